/*
 * Minimal BaseView screen whose one added method sets a @StringRes title.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * Toast 宿主视图
 */
public interface ToastHostView extends BaseView {
    void setTitleRes(@StringRes int titleResId);
}
