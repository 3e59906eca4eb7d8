package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.Calendar;
import java.util.List;

import app.mvp.BaseView;

/**
 * View with a date picker, a height picker, photo actions and profile text setters. It also
 * exposes its host AppCompatActivity.
 */
public interface CalendarPickerView extends BaseView {
    void showToast(@StringRes int stateResId);
    AppCompatActivity getHostActivity();
    void setName(String name);
    /**
     * Calendar is mutable, so changing selectedDate or minDate after this call also changes any
     * copy the view keeps.
     */
    void showDatePicker(@StringRes int pickerItem, boolean[] type, Calendar selectedDate, Calendar minDate);
    void setNickname(String name);
    void setCode(String code);
    void setSubHeadName(String subHeadName);
    void setHeight(String height);
    void setIdNumber(String idNumber);
    void setAge(String age);
    void setEducation(String education);
    void setNationality(String nationality);
    void showPhotoActions(@StringRes int holdIdCardTitle, List<SinglePhotoActionOption> groupList);
    /**
     * Height options come as a flat list plus a list of lists.
     */
    void showHeightPicker(@StringRes int pickerItem,List<GradeScopeBean> heightOption,List<List<GradeScopeBean>> subHeightOption);
}
