/*
 * Course-editing form: most setters take preformatted strings, weekday states are read back as
 * Booleans and can be reset or set per weekday, and grade-scope, cascade and time pickers plus a
 * @StringRes toast are raised.
 */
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
     * Returns the weekday check states as a List of Boolean, read back after the user edits them.
     */
    List<Boolean> getWeekCheckStates();
    void resetWeekdays();
    void setSite(String content);
    void setConsumable(String content);
    void setCourseName(String content);
    void setCourseStartDate(String content);
    void setJoinAbortTime(String content);
    void setJoinNumber(String content);
    void setJoinScope(String content);
    void setJoinStartTime(String content);
    void setCourseDuration(String content);
    void setLessonNum(String content);
    void setPageTitle(int titleRes);
    void setSchoolTime(String content);
    void setTeacherNames(String content);
    void setWeekdayChecked(int weekday, boolean isChecked);
    void setWeekdayEnabled(int weekday, boolean isEnabled);
    void setWeeksContainerVisibility(int visibility);
    void showGradeScopePicker(int title, List<GradeScopeBean> beans, List<List<GradeScopeBean>> list);
    /**
     * Three-level cascade picker taking a separate ArrayList of PickerDataBean for each level.
     */
    void showCascadePicker(int title, ArrayList<PickerDataBean> options1, ArrayList<PickerDataBean> options2, ArrayList<PickerDataBean> options3);
    /**
     * Takes a boolean array named type plus current, start and end Calendar values.
     */
    void showTimePicker(int title, boolean[] type, Calendar current, Calendar start, Calendar end);
    void showToast(@StringRes int resId);
}
