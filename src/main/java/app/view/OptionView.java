package app.view;

import androidx.annotation.StringRes;

import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

/**
 * 选择视图
 */
public interface OptionView extends BaseView {

    /**
     * 设置提示
     *
     * @param hint 提示
     */
    void setHint(String hint);

    /**
     * 显示标题
     *
     * @param titleId 标题
     */
    void showTitle(@StringRes int titleId);

    /**
     * 设置说明
     *
     * @param describe 说明
     */
    void setDescription(String describe);

    /**
     * 显示错误
     *
     * @param error 错误文本
     */
    void setError(String error);

    /**
     * 设置标签
     *
     * @param typeText 标签
     */
    void setLabel(String typeText);

    /**
     * 显示选项
     *
     * @param typeTitleId 标题字符串ID
     * @param options     选项列表
     */
    void showSingleOptions(@StringRes int typeTitleId, List<ISingleOption> options);

    /**
     * 设置当前选项
     *
     * @param currentIndex 当前选项位置
     */
    void setSelectedOption(int currentIndex);

    /**
     * 设置选项数量
     *
     * @param count 选项数量
     */
    void setOptionCount(int count);

    /**
     * 显示信息
     *
     * @param stringId 信息文本
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示选择
     *
     * @param titleStringId   标题字符串ID
     * @param cancelStringId  取消按钮字符串ID
     * @param confirmStringId 确认按钮字符串ID
     */
    void showOptions(@StringRes int titleStringId,
                     @StringRes int cancelStringId,
                     @StringRes int confirmStringId);

    /**
     * 设置副标题
     *
     * @param subtitle 副标题
     */
    void setSubtitle(String subtitle);

    /**
     * 获取活动
     */
    AppCompatActivity getActivity();
}
