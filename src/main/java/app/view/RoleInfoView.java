/*
 * Role info screen: item views are added and cleared, the avatar loads from a URL or a
 * @DrawableRes, name, description and titles are set, cancel, confirm, next and menu are shown or
 * hidden, and confirm and picker dialogs open.
 */
package app.view;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.picker.PickerDataBean;

import java.util.ArrayList;

/**
 * 角色信息视图
 */
public interface RoleInfoView extends BaseView {

    /**
     * 添加角色信息条目视图
     *
     * @param view 条目视图
     */
    void addRoleInfoItemView(View view);
    /**
     * Clears the views added through addRoleInfoItemView, so the list can be rebuilt.
     */
    void clearRoleInfoItemViews();
    AppCompatActivity getHostActivity();
    void loadAvatar(String url);
    void loadPhotoRes(@DrawableRes int resId);
    void setCancelText(int resId);
    void setCancelVisibility(int visible);
    void setConfirmText(int resId);
    void setConfirmVisibility(int visible);
    void setDescription(String phone);
    void setHeaderClickable(boolean clickable);
    void setAuthorityTitle(int resId);
    void setMenuVisibility(int visible);
    void setName(String name);
    void setPageTitle(int resId);
    void setNextText(int resId);
    void setNextVisible(int visible);
    void showConfirmDialog(int titleRes, int tipRes, int leftRes, int rightRes);
    void showPicker(@StringRes int titleRes, ArrayList<PickerDataBean> dataBeans);
}
