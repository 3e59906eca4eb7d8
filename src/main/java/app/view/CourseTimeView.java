/*
 * Contract for a course time adjustment screen. It sets the teacher name and title, and opens
 * input and confirm dialogs, a two-level course picker and a single-list time picker. Every dialog
 * argument marked @StringRes is a resource id, not literal text.
 */
package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.picker.AdjustCourseTimeBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

public interface CourseTimeView extends BaseView {
    void setTeacherName(String name);
    void showTitle(@StringRes int titleRes);
    void showInputDialog(@StringRes int title, @StringRes int content, @StringRes int hint, @StringRes int cancelBtn, @StringRes int okBtn);
    void showCoursePicker(@StringRes int title, List<AdjustCourseTimeBean> firstList, List<List<AdjustCourseTimeBean>> secondList);
    void showTimePicker(@StringRes int title, ArrayList<AdjustCourseTimeBean> list);
    void showConfirmDialog(@StringRes int title, @StringRes int content, @StringRes int cancelBtn, @StringRes int okBtn);
}
