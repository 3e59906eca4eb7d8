package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择器视图
 */
public interface PickerView2 extends BaseView {

    /**
     * 显示提示信息
     *
     * @param messageId 提示信息
     */
    void showMessage(@StringRes int messageId);

    /**
     * 设置选择器文本
     *
     * @param text 选择器文本
     */
    void setPickerText(String text);

    /**
     * 显示日期选择器
     *
     * @param titleRes         标题资源
     * @param booleans         日期类型
     * @param selectedCalendar 选中日期
     * @param minDate          最小日期
     * @param maxDate          最大日期
     */
    void showDatePicker(@StringRes int titleRes,
                        boolean[] booleans,
                        Calendar selectedCalendar,
                        Calendar minDate,
                        Calendar maxDate);

    /**
     * 设置显示文本
     *
     * @param text 显示文本
     */
    void setDisplayText(String text);

    /**
     * 显示选择器
     *
     * @param titleRes           标题资源
     * @param dataBeans          第一层数据列表
     * @param firstDataBeanList  第二层数据列表
     * @param secondDataBeanList 第三层数据列表
     */
    void showOptionPicker(@StringRes int titleRes,
                          ArrayList<PickerDataBean> dataBeans,
                          ArrayList<PickerDataBean> firstDataBeanList,
                          ArrayList<PickerDataBean> secondDataBeanList);

    /**
     * 显示年级选择器
     *
     * @param titleRes            标题资源
     * @param selectedGradeList   选中年级
     * @param selectedGradeLevels 选中年级等级
     */
    void showGradePicker(@StringRes int titleRes,
                         List<GradeScopeBean> selectedGradeList,
                         List<List<GradeScopeBean>> selectedGradeLevels);


    /**
     * 获取选中的数据
     *
     * @return 选中的数据
     */
    List<Boolean> getSelectedStates();


    /**
     * 设置选中状态
     *
     * @param position 位置
     * @param checked  是否选中
     */
    void setChecked(int position, boolean checked);

    /**
     * 设置条目是否可用
     *
     * @param position 位置
     * @param enabled  是否可用
     */
    void setItemEnabled(int position, boolean enabled);

    /**
     * 设置选中的文本
     *
     * @param selectedText 选中的文本
     */
    void setSummaryText(String selectedText);

    /**
     * 设置文本
     *
     * @param text 文本
     */
    void setHintText(String text);

    /**
     * 设置标签文本
     *
     * @param selectedText 标签文本
     */
    void setLabelText(String selectedText);

    /**
     * 设置值
     *
     * @param valueText 值
     */
    void setValueText(String valueText);

    /**
     * 设置标题
     *
     * @param titleText 标题
     */
    void setTitleText(String titleText);

    /**
     * 清除选中
     */
    void clearSelection();

    /**
     * 设置标签
     *
     * @param tagText 标签
     */
    void setTagText(String tagText);

    /**
     * 设置注释
     *
     * @param noteText 注释
     */
    void setNoteText(String noteText);

    /**
     * 设置详情
     *
     * @param detailText 详情
     */
    void setDetailText(String detailText);

    /**
     * 设置说明
     *
     * @param captionText 说明
     */
    void setCaptionText(String captionText);

    /**
     * 设置选中的位置
     *
     * @param initialIndex 选中的位置
     */
    void setSelectedIndex(int initialIndex);

    /**
     * 设置选中的文本
     *
     * @param selectedText 选中的文本
     */
    void setSelectedText(String selectedText);
}
