/*
 * ListView-based dialog with a header whose title, subtitle and visibility are set separately,
 * dismissal, and a confirm dialog built from four ints.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 对话框视图
 */
public interface DialogView2 extends ListView {

    /**
     * 隐藏或关闭
     */
    void dismiss();
    void setHeaderSubtitle(String message);
    void setHeaderTitle(String message);
    void setHeaderVisibility(int visibility);
    void showConfirmDialog(int titleRes, int messageRes, int negativeRes, int positiveRes);
}
