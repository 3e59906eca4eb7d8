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
     * 设置时间
     *
     * @param time 时间
     */
    void setTime(String time);

    /**
     * 设置日期
     *
     * @param date 日期
     */
    void setDate(String date);

    /**
     * 设置老师名称
     *
     * @param teacherName 老师名称
     */
    void setTeacherName(String teacherName);

    /**
     * 设置课程地址
     *
     * @param address 课程地址
     */
    void setAddress(String address);

    /**
     * 设置课程地点
     *
     * @param place 课程地点
     */
    void setLocation(String place);

    /**
     * 设置课程时长
     *
     * @param duration 时长
     */
    void setDuration(int duration);

    /**
     * 设置课程描述
     *
     * @param description 描述
     */
    void setDescription(String description);

    /**
     * 设置学员数量
     *
     * @param studentCount 学员数量
     */
    void setStudentCount(int studentCount);

    /**
     * 设置备注
     *
     * @param note 备注
     */
    void setRemark(String note);

    /**
     * 设置学位数量
     *
     * @param seatCount 学位数量
     */
    void setSeatCount(int seatCount);

    /**
     * 设置课程价格
     *
     * @param coursePrice 课程价格
     */
    void setPrice(String coursePrice);

    /**
     * 设置收藏状态
     *
     * @param b 是否收藏
     */
    void setFavorite(boolean b);

    /**
     * 设置课程状态
     *
     * @param status 课程状态
     */
    void setCourseStatus(int status);

    /**
     * 显示提示信息
     *
     * @param infoResId 提示信息字符串资源 ID
     */
    void showMessage(@StringRes int infoResId);

    /**
     * 显示选项列表
     *
     * @param menuResId     标题字符串资源 ID
     * @param requiredResId 确认字符串资源 ID
     * @param cancelResId   取消字符串资源 ID
     */
    void showOptions(@StringRes int menuResId,
                     @StringRes int requiredResId,
                     @StringRes int cancelResId);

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

    /**
     * 显示年级选择器
     *
     * @param titleResId        标题字符串资源 ID
     * @param selectedList      年级数据
     * @param selectedGradeList 年级子数据列表
     */
    void showGradePicker(@StringRes int titleResId,
                         List<GradeScopeBean> selectedList,
                         List<List<GradeScopeBean>> selectedGradeList);

    /**
     * 显示标题
     *
     * @param titleResId 标题字符串资源 ID
     */
    void showTitle(@StringRes int titleResId);
}
