package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 通用动作视图
 */
public interface CommonActionView extends BaseView {

    /**
     * 显示标题
     *
     * @param titleId 标题ID
     */
    void showTitle(@StringRes int titleId);

    /**
     * 设置子标题
     *
     * @param subtitle 子标题
     */
    void setSubtitle(String subtitle);

    /**
     * 设置动作文本
     *
     * @param text 动作文本
     */
    void setActionText(String text);

    /**
     * 设置提示
     *
     * @param hint 提示文本
     */
    void setHint(String hint);

    /**
     * 设置索引
     *
     * @param index 索引
     */
    void setIndex(int index);

    /**
     * 设置等级
     *
     * @param pos 等级
     */
    void setLevel(int pos);

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置标签
     *
     * @param type 标签
     */
    void setLabel(String type);

    /**
     * 设置说明
     *
     * @param describe 说明
     */
    void setDescription(String describe);

    /**
     * 显示动作
     *
     * @param actionTitleId 动作标题ID
     * @param actionValueId 动作值ID
     * @param actionStatementId 动作描述ID
     * @param actionDetailId 动作详情ID
     */
    void showActions(@StringRes int actionTitleId,
                     @StringRes int actionValueId,
                     @StringRes int actionStatementId,
                     @StringRes int actionDetailId);
}
