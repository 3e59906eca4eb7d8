/*
 * Contract for a profile detail form. A presenter reads the days' checked state as a Boolean list
 * and sets a day's state by number. It fills intro, skill, leave-word and work start and end
 * texts, toggles submit, and opens a time picker fed three option lists.
 */
package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.picker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

public interface OptionPickerView extends BaseView {
    List<Boolean> getDaysChecked();
    void setPageTitle(int resId);
    void setSubmitVisibility(int visibility);
    void setDayChecked(int day, boolean check);
    void showBishopCourse(String text);
    void showCertificateCount(String text);
    void showIntro(String text);
    void showLeaveWords(String text);
    void showSkill(String text);
    void showWorkEnd(String text);
    void showWorkStart(String text);
    void showTimePicker(int title, ArrayList<PickerDataBean> options1, ArrayList<PickerDataBean> options2, ArrayList<PickerDataBean> options3);
}
