package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.MyChildren;

import java.util.List;

import app.mvp.BaseView;

/**
 * View with a child picker and many plain text setters. Only the picker title, setJoinText and the
 * dialog take resource ids.
 */
public interface ChildSelectView extends BaseView {
    void showTitle(String title);
    void showAddress(String address);
    void showDetail(String detail);
    void setOperateVisibility(int visibility);
    void showDesc(String desc);
    void showUnit(String unit);
    void showJoinPersons(String persons);
    void showJoinScope(String scope);
    void setJoinText(int textRes);
    void setSignUpEnabled(boolean enabled);
    void showCharge(String charge);
    void showTime(String time);
    void showChildrenDialog(@StringRes int titleRes, List<MyChildren> children);
    void loadPhoto(String photoUrl);
    void showConfirmDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int cancelRes, @StringRes int confirmRes);
}
