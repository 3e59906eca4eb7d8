/*
 * Contract a presenter drives for a detail form with a bottom selection bar. String setters fill
 * the name, phone, descriptions and count, and loadPortrait takes an image url. showTitle takes a
 * resource id, while showTitleText takes literal text.
 */
package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.picker.PickerDataBean;

import java.util.ArrayList;

import app.mvp.BaseView;

/**
 * View with a menu picker, many text setters and two dialog forms.
 */
public interface MultiFieldView extends BaseView {
    /**
     * Both dialog methods take only string resource ids; the menu dialog adds a hint, so it takes
     * five instead of four.
     */
    void showConfirmDialog(@StringRes int title, @StringRes int hint1, @StringRes int hint2, @StringRes int closeExpire);
    void setBottomVisibility(int visibility);
    void requestRefresh(boolean enabled);
    void setSelectAll(boolean checked);
    void showCount(String count);
    void showExtDesc(String desc);
    void showExtDescLabel(String desc);
    void loadPortrait(String url);
    void showDesc(String desc);
    void showName(String name);
    void showPhone(String phone);
    void showTitleText(String text);
    void showMenuDialog(@StringRes int title, @StringRes int message, @StringRes int hint, @StringRes int cancel, @StringRes int confirm);
    void showPicker(@StringRes int title, ArrayList<PickerDataBean> data);
    void showTitle(@StringRes int resId);
}
