/*
 * ListView screen that sets add-button and title text by @StringRes ID and opens a four-ID confirm
 * dialog.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 错误 Toast 视图
 */
public interface ErrorToastView extends ListView {
    void setAddButtonText(@StringRes int resId);
    void showTitle(@StringRes int resId);
    void showConfirmDialog(@StringRes int titleResId, @StringRes int messageResId, @StringRes int negative, @StringRes int positive);
}
