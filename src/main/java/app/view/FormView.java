package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 表单视图
 */
public interface FormView extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置提交状态
     *
     * @param enable 是否启用提交按钮
     */
    void setSubmitEnabled(boolean enable);

    /**
     * 设置内容
     *
     * @param text 内容
     */
    void setContent(String text);

    /**
     * 设置提示文本
     *
     * @param text 提示文本
     */
    void setHint(String text);

    /**
     * 设置最大长度
     *
     * @param maxCount 最大长度
     */
    void setMaxCount(int maxCount);

    /**
     * 清空数据
     */
    void clear();
}
