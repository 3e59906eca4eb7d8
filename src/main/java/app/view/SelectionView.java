package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

/**
 * 选择视图
 */
public interface SelectionView extends BaseView {

    /**
     * 设置提示
     *
     * @param hint 提示文本
     */
    void setHint(String hint);

    /**
     * 设置标题
     *
     * @param title 标题文本
     */
    void setTitleText(String title);

    /**
     * 清除选择
     */
    void clearSelection();

    /**
     * 设置结果
     *
     * @param result 结果
     */
    void setValue(String result);

    /**
     * 设置选择位置
     *
     * @param position 选择位置
     */
    void setPosition(int position);

    /**
     * 显示选项列表
     *
     * @param titleStringId 标题ID
     * @param list          选项列表
     * @param second        字符串ID
     */
    void showOptions(@StringRes int titleStringId, List<ISingleOption> list, @StringRes int second);

    /**
     * 重置选择
     */
    void reset();

    /**
     * 隐藏
     */
    void dismiss();
}
