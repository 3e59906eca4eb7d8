/*
 * Course edit and detail screen: callers add row views into a base-info container and a more
 * container, fill head, label, name and intro text, toggle the visibility of several sections, and
 * open status, grade-scope and remind dialogs by string resource ID.
 */
package app.view;

import android.view.View;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.SingleCourseStatusOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.List;

/**
 * 课程详情视图
 */
public interface CourseDetailView extends BaseView {

    /**
     * 添加视图到更多布局
     *
     * @param view 更多布局视图
     */
    void addViewToMore(View view);

    /**
     * 添加视图到基本信息布局
     *
     * @param view 基本信息布局视图
     */
    void addViewToBase(View view);

    /**
     * 设置课程名称
     *
     * @param s 课程名称
     */
    void setCourseName(String s);

    /**
     * 显示课程状态选择器
     *
     * @param titleResId  标题字符串资源 ID
     * @param list        课程状态选项
     * @param statusResId 字符串资源 ID
     */
    void showStatusPicker(@StringRes int titleResId,
                          List<SingleCourseStatusOption> list,
                          @StringRes int statusResId);
    void setActionText(@StringRes int textId);
    /**
     * Controls whether the course name set through setCourseName can be edited.
     */
    void setCourseNameEditable(boolean editable);
    void setLabelTwo(String name);
    void setHeadName(String name);
    void setLabelOne(String name);
    void loadHeadPhoto(String url);
    void setLabelThree(String name);
    void setMoreVisibility(int visibility);
    void setHeadDesc(String headDesc);
    void setBaseContainerVisibility(int visibility);
    void setPublishVisibility(int visibility);
    void setHeadDetailVisibility(int visibility);
    void setIntro(String intro);
    /**
     * Receives the intro length already formatted as a String, not as a count.
     */
    void setIntroLength(String result);
    void setPageTitle(@StringRes int titleId);
    void showRemindDialog(@StringRes int title, @StringRes int message, @StringRes int confirmStringId);
    /**
     * Grade-scope picker fed by a first-level list and a second level given as a list of lists of
     * GradeScopeBean.
     */
    void showGradeScopePicker(@StringRes int titleId, List<GradeScopeBean> firstLevel, List<List<GradeScopeBean>> secondLevel);
}
