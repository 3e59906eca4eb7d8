/*
 * Content editing screen: text goes in through setContent and comes back through getContent, while
 * hint, input type, confirm visibility and title shape the field.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 内容视图接口
 */
public interface ContentView extends BaseView {

    /**
     * 获取内容
     *
     * @return 文本内容
     */
    String getContent();

    /**
     * 设置内容
     *
     * @param content 文本内容
     */
    void setContent(String content);
    void disableContentKeyListener();
    void setInputHint(int hint);
    void setInputType(int contentInputType);
    void setConfirmVisibility(int visibility);
    void setTitle(String title);
}
