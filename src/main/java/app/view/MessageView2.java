/*
 * Sets a grade row's visibility and text and a title string, and shows a confirm dialog that
 * carries a role int.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 消息视图
 */
public interface MessageView2 extends BaseView {
    void setGradeVisibility(int visibility);
    void setGradeContent(String content);
    void setTitleText(String title);
    void showConfirmDialog(String title, String content, int role);
}
