package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.List;

/**
 * 单项选择视图
 */
public interface SingleChoiceView extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置多选模式
     *
     * @param multiChoice 是否多选
     */
    void setMultiChoice(boolean multiChoice);

    /**
     * 显示标题
     *
     * @param titleTextId 标题ID
     */
    void showTitle(@StringRes int titleTextId);

    /**
     * 显示状态
     *
     * @param status 加载状态
     */
    void setStatus(LoadingPagerLayout.Status status);

    /**
     * 清除选择
     */
    void clearSelection();

    /**
     * 设置是否可用
     *
     * @param b 是否可用
     */
    void setEnabled(boolean b);

    /**
     * 设置选择数量
     *
     * @param count 选择数量
     */
    void setOptionCount(int count);

    /**
     * 设置可见性
     *
     * @param b 可见性
     */
    void setVisible(boolean b);

    /**
     * 重置
     */
    void reset();

    /**
     * 显示文本提示信息
     *
     * @param hint 文本提示信息
     */
    void setHint(String hint);

    /**
     * 显示选项列表
     *
     * @param titleStringId   列表标题ID
     * @param selectOptions   列表数据
     * @param confirmStringId 字符串ID
     */
    void showOptions(@StringRes int titleStringId,
                     List<ISingleOption> selectOptions,
                     @StringRes int confirmStringId);

    /**
     * 设置选中状态
     *
     * @param selected 选中状态
     */
    void setSelected(boolean selected);

    /**
     * 设置位置
     *
     * @param position 位置
     */
    void setPosition(int position);

    /**
     * 设置文本
     *
     * @param text 文本
     */
    void setText(String text);

    /**
     * 设置勾选状态
     *
     * @param checked 勾选状态
     */
    void setChecked(boolean checked);

    /**
     * 设置选中位置
     *
     * @param index 选中位置
     */
    void setSelectedIndex(int index);

}
