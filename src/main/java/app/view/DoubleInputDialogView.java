package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title and a confirm dialog.
 */
public interface DoubleInputDialogView extends BaseView {
    void setTitleRes(int titleRes);
    void showConfirmDialog(String title, String content, int cancelRes, int confirmRes);
}
