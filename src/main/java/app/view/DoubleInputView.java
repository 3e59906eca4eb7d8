package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title and a confirm dialog.
 */
public interface DoubleInputView extends BaseView {
    void showTitle(int resId);
    void showConfirmDialog(String title, String message, int strNegativeButton, int strPositiveButton);
}
