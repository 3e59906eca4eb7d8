/*
 * Contract a presenter drives for an activity edit form. Literal String setters fill the address,
 * content, times, join scope and join limit. The pickers and photo actions take a title resource
 * id together with their data.
 */
package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.Calendar;
import java.util.List;

import app.mvp.BaseView;

/**
 * View with date and grade-scope pickers, photo actions and the activity text setters. It also
 * exposes its host AppCompatActivity.
 */
public interface CalendarPickerView extends BaseView {
    AppCompatActivity getViewContext();
    void setTitleRes(int resId);
    void setAddressText(String address);
    void showChargePeople(String content);
    void setContentText(String content);
    void setEndTimeText(String content);
    void showGradeScopePicker(int titleRes, List<GradeScopeBean> era, List<List<GradeScopeBean>> scope);
    void showIllustration(String path);
    void setJoinAbortTimeText(String content);
    void showJoinLimit(String content);
    void setJoinScopeText(String content);
    void showPhotoActions(int titleRes, List<SinglePhotoActionOption> options);
    void setStartTimeText(String content);
    /**
     * typeFlag is a boolean array handed to the time picker, and min and max are the Calendar
     * limits given with it.
     */
    void showTimePickerDialog(int titleRes, boolean[] typeFlag, Calendar min, Calendar max);
}
