package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 提示视图
 */
public interface PromptView extends ListView {

    /**
     * 显示标题
     *
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 显示消息
     *
     * @param message 消息
     */
    void setMessage(String message);

    /**
     * 显示提示信息
     *
     * @param hintStringId 提示信息ID
     */
    void showMessage(@StringRes int hintStringId);

    /**
     * 设置提示文本
     *
     * @param hint 提示文本
     */
    void setHint(String hint);
}
