package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 文本输入视图
 */
public interface TextInputView2 extends BaseView {

    /**
     * 显示提示信息
     *
     * @param messageId 提示信息
     */
    void showMessage(@StringRes int messageId);

    /**
     * 获取输入框提示信息
     *
     * @return 输入框提示信息
     */
    String getHint();

    /**
     * 设置输入框内容
     *
     * @param content 输入框内容
     */
    void setInput(String content);

    /**
     * 获取输入框内容
     *
     * @return 输入框内容
     */
    String getInput();
}
