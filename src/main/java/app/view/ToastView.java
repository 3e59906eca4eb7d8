/*
 * ListView screen whose one added method shows a @StringRes title.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * Toast视图
 */
public interface ToastView extends ListView {
    void showTitle(@StringRes int message);
}
