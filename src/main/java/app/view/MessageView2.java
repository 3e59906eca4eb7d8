package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 消息视图
 */
public interface MessageView2 extends BaseView {

    /**
     * 设置消息
     *
     * @param message 消息
     */
    void setMessage(String message);

    /**
     * 设置主题
     *
     * @param subject 主题
     */
    void setSubject(String subject);

    /**
     * 设置代码
     *
     * @param code 代码
     */
    void setCode(int code);

    /**
     * 显示对话框
     *
     * @param title      标题
     * @param message    消息
     * @param positiveId 按钮文本ID
     */
    void showDialog(String title,
                    String message,
                    @StringRes int positiveId);
}
