/*
 * Form screen: content text is pushed in, key input can be disabled, and confirm visibility, hint,
 * save enabled state and title are set.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 表单视图
 */
public interface FormView extends BaseView {

    /**
     * 设置内容
     *
     * @param text 内容
     */
    void setContent(String text);
    void disableContentKeyListener();
    void setConfirmVisibility(int visibility);
    void setHintResId(int hint);
    void setSaveEnabled(boolean enabled);
    void setTitle(String title);
}
