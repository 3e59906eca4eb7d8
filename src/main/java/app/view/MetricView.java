package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 单位视图
 */
public interface MetricView extends BaseView {

    /**
     * 显示提示信息
     *
     * @param hintTextId 提示信息ID
     */
    void showMessage(@StringRes int hintTextId);

    /**
     * 设置标题
     *
     * @param title 标题
     */
    void setTitleText(String title);

    /**
     * 设置错误
     *
     * @param error 错误文本
     */
    void setErrorText(String error);

    /**
     * 获取值
     *
     * @return 值
     */
    float getValue();

    /**
     * 显示选项
     *
     * @param options       标题资源
     * @param timesStringId 选项资源
     * @param radioStringId 选项资源
     * @param scoreStringId 选项资源
     */
    void showActions(@StringRes int options,
                     @StringRes int timesStringId,
                     @StringRes int radioStringId,
                     @StringRes int scoreStringId);

    /**
     * 设置单位文本
     *
     * @param unit 单位
     */
    void setUnitText(String unit);
}
