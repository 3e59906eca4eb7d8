package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 文本视图
 */
public interface TextView2 extends ListView {

    /**
     * 显示提示信息
     *
     * @param messageId 提示信息
     */
    void showMessage(@StringRes int messageId);

    /**
     * 设置文本
     *
     * @param text 文本
     */
    void setText(String text);

    /**
     * 设置提示文本
     *
     * @param tipText 提示文本
     */
    void setTip(String tipText);
}
