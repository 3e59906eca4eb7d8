package app.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.List;

import app.mvp.BaseView;

/**
 * View driving option, grade and confirm pickers. It also exposes its host AppCompatActivity.
 */
public interface PickerView extends BaseView {
    void setPickerTitle(@StringRes int pickerItem);
    /**
     * Only the second argument is a string resource id.
     */
    void setItemText(int customDateFormat, @StringRes int customDateFormat1);
    /**
     * The second argument is a drawable resource id.
     */
    void setSerialInfo(String serialStr, @DrawableRes int permissionState);
    void showToast(@StringRes int stateResId);
    void showProgress(@StringRes int stateResId);
    /**
     * Options come as a flat list plus a list of lists.
     */
    void showGradePicker(@StringRes int pickerItem,List<GradeScopeBean> optionList,List<List<GradeScopeBean>> subSelectOption);
    void showOptionPicker(@StringRes int pickerItem,List<ISingleOption> groupList);
    /**
     * All four arguments are string resource ids, so swapping two still compiles.
     */
    void showConfirmDialog(@StringRes int scopeType, @StringRes int startNameStr, @StringRes int endNameStr, @StringRes int holidayAlertText);
    AppCompatActivity getHostActivity();
    void setDate(int type, String date);
    void updateDate(int type, String date, boolean resetData);
    void updateHour(int previousHour, int currentHour);
}
