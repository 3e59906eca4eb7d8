package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.MyChildren;

import java.util.List;

import app.mvp.BaseView;

/**
 * View with a child picker and many plain text setters. Only the picker title, setActionText and
 * the dialog take resource ids.
 */
public interface ChildSelectView extends BaseView {
    /**
     * The title is a string resource id, and the child list is passed as given.
     */
    void showChildPicker(@StringRes int childNameStr, List<MyChildren> myChildrenList);
    void setDeviceName(String deviceName);
    void setPermissionText(String permissionStr);
    void setNewPhone(String newPhone);
    void setCertificateText(String certificateList);
    void setQrUrl(String qrUrl);
    void setEquipmentName(String equipmentName);
    void setAmount(String amount);
    void setLevelRate(String levelRate);
    void setBandName(String bandName);
    void setCardNo(String cardNoStr);
    void setType(int type);
    void setActionText(@StringRes int successActionTxt);
    void setConfirmEnabled(boolean confirmEnabled);
    /**
     * All four arguments are string resource ids.
     */
    void showConfirmDialog(@StringRes int title, @StringRes int hint1, @StringRes int hint2, @StringRes int closeExpire);
}
