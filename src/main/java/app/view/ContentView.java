package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 内容视图接口
 */
public interface ContentView extends BaseView {

    /**
     * 显示信息
     *
     * @param stringId 信息文本
     */
    void showMessage(@StringRes int stringId);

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

    /**
     * 设置最大长度
     *
     * @param max 最大长度
     */
    void setMaxLength(int max);

    /**
     * 清空内容
     */
    void clear();

    /**
     * 设置当前字符长度
     *
     * @param charLen 字符长度
     */
    void setCount(int charLen);

    /**
     * 设置输入提示
     *
     * @param hint 提示内容
     */
    void setHint(String hint);
}
