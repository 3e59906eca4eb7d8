/*
 * Form that reads phone and name back as strings, shows a relation value and sets an int title.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 文本输入视图
 */
public interface TextInputView2 extends BaseView {
    String getPhone();
    String getName();
    void showRelation(String relationValue);
    void setTitleRes(int title);
}
