package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.List;

/**
 * 年级视图
 */
public interface GradeView extends BaseView {

    /**
     * 显示年级选择器
     *
     * @param titleRes            标题资源
     * @param selectedGradeList   已选年级
     * @param selectedGradeLevels 已选年级等级
     */
    void showGradePicker(@StringRes int titleRes,
                         List<GradeScopeBean> selectedGradeList,
                         List<List<GradeScopeBean>> selectedGradeLevels);

    /**
     * 显示摘要
     *
     * @param text 摘要文本
     */
    void setSummaryText(String text);

    /**
     * 显示提示
     *
     * @param stringId 提示文本
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示标签
     *
     * @param labelId 标签资源
     */
    void showLabel(@StringRes int labelId);

    /**
     * 显示年级
     *
     * @param text 年级文本
     */
    void setGradeText(String text);

    /**
     * 显示班级
     *
     * @param text 班级文本
     */
    void setClassText(String text);

    /**
     * 显示学校
     *
     * @param text 学校文本
     */
    void setSchoolText(String text);

    /**
     * 显示学科
     *
     * @param text 学科文本
     */
    void setSubjectText(String text);

    /**
     * 显示区域
     *
     * @param text 区域文本
     */
    void setRegionText(String text);

    /**
     * 显示学期
     *
     * @param text 学期文本
     */
    void setTermText(String text);

    /**
     * 显示年级索引
     *
     * @param index 年级索引
     */
    void setGradeIndex(int index);

    /**
     * 设置选中
     *
     * @param position 选中位置
     */
    void setSelectedIndex(int position);

    /**
     * 设置年份
     *
     * @param year 年份
     */
    void setYearText(String year);

    /**
     * 获取选中索引
     *
     * @return 选中索引
     */
    int getSelectedIndex();
}
