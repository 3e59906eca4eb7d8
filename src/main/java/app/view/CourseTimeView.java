package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.picker.AdjustCourseTimeBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

/**
 * View with course-time pickers and two dialog forms.
 */
public interface CourseTimeView extends BaseView {
    void showToast(@StringRes int stateResId);
    void setCourseTime(String customGetInfoOptionsStr);
    /**
     * Options come as a flat list plus a list of lists.
     */
    void showCourseTimePicker(@StringRes int pickerItem, List<AdjustCourseTimeBean> packageStatus, List<List<AdjustCourseTimeBean>> signTypeOptions);
    void showDatePicker(@StringRes int pickerItem, ArrayList<AdjustCourseTimeBean> failedPrivilegeStr);
    /**
     * All four arguments are string resource ids, so swapping two still compiles.
     */
    void showConfirmDialog(@StringRes int scopeType, @StringRes int startNameStr, @StringRes int endNameStr, @StringRes int holidayAlertText);
    /**
     * All five arguments are string resource ids.
     */
    void showOptionDialog(@StringRes int pickerItem, @StringRes int userInfoName, @StringRes int viewDetail, @StringRes int expandFileDialogHintStr, @StringRes int subHeadName);
}
