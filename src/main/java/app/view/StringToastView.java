/*
 * ListView screen whose one added method sets a title by int value.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * Toast 视图
 */
public interface StringToastView extends ListView {
    void showTitle(int resId);
}
