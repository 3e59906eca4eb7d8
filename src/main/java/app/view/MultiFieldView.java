package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.picker.PickerDataBean;

import java.util.ArrayList;

import app.mvp.BaseView;

/**
 * View with a work-time picker, many text setters and two dialog forms.
 */
public interface MultiFieldView extends BaseView {
    void showWorkTimePicker(@StringRes int pickerItem, ArrayList<PickerDataBean> workTimeOption);
    void showToast(@StringRes int stateResId);
    void setRecycle(boolean isRecycle);
    void setOrderState(String viewOrderState);
    void setType(int type);
    void setSendTime(String sendTime);
    void setListText(String stringArrayList);
    void setWaitText(String waitTouchTxt);
    void setMaterialText(String materialBuyCalcTxt);
    void setPriceText(String recentThemePriceText);
    void setInviteText(String inviteStaffText);
    void setRechargeRecord(String rechargeRecord);
    void setNextEnabled(boolean next);
    /**
     * All four arguments are string resource ids.
     */
    void showConfirmDialog(@StringRes int title, @StringRes int hint1, @StringRes int hint2, @StringRes int closeExpire);
    /**
     * Same shape as showConfirmDialog, with a fifth string resource id.
     */
    void showOptionDialog(@StringRes int title, @StringRes int hint1, @StringRes int hint2, @StringRes int closeExpire, @StringRes int finishStr);
}
