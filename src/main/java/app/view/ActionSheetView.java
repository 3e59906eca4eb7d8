package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.List;

import app.mvp.BaseView;

/**
 * View with a grade picker and several setters. Some take string resource ids and some take plain
 * ints.
 */
public interface ActionSheetView extends BaseView {
    void showProgress(@StringRes int pv);
    void setMonthText(@StringRes int lastMonthNameStr);
    void setTipText(@StringRes int selectTipNameStr);
    void setWorkHint(@StringRes int lastWorkInput);
    void setStateText(@StringRes int stateResId);
    /**
     * The ints for sign state, mark number and height are plain values, not resource ids.
     */
    void setSignState(int signOnOffS);
    void setMarkNum(int markNum);
    /**
     * Options come as a flat list plus a list of lists.
     */
    void showGradePicker(@StringRes int pickerItem, List<GradeScopeBean> constellationInput, List<List<GradeScopeBean>> subConstellationOption);
    void setHeight(int height);
    void setSinceTime(String sinceTime);
    void showToast(@StringRes int stateResId);
    AppCompatActivity getHostActivity();
    void setJobs(String jobs);
    void setIntroduce(String rightIntroduce);
    void setMessageName(String msgInfoName);
}
