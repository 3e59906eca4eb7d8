package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.picker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

/**
 * View with text setters, per-type boolean option states and a picker fed by three option lists.
 */
public interface OptionPickerView extends BaseView {
    void setStateText(String waitDownState);
    void setType(int type);
    void setCancelledText(String cancelledStr);
    void setLeaveStartTime(String leaveStartAt);
    void setPayState(String viewPayAliState);
    void setListText(String stringArrayList);
    /**
     * Stores one boolean against an int type. getOptionStates returns the states as a list.
     */
    void setOptionState(int type,boolean state);
    void setCountry(String countryStr);
    void setEvaluationResult(String evaluationResults);
    void showToast(@StringRes int stateResId);
    /**
     * Takes a string resource id for the title, then three separate option lists.
     */
    void showTimePicker(@StringRes int pickerItem, ArrayList<PickerDataBean> planDateOption, ArrayList<PickerDataBean> dayOption, ArrayList<PickerDataBean> hourOption);
    /**
     * Elements of a List<Boolean> can be null unless the implementation rules that out.
     */
    List<Boolean> getOptionStates();
}
