/*
 * Contract for a form made of numbered rows. The presenter picks a row by its int item to set its
 * title resource, text, enabled state and visibility. It also sets the photo label, loads a photo
 * with a placeholder drawable and opens grade, single-option, photo and alert dialogs.
 */
package app.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.List;

import app.mvp.BaseView;

public interface PickerView extends BaseView {
    void showGradePicker(@StringRes int pickerItem,List<GradeScopeBean> optionList,List<List<GradeScopeBean>> subSelectOption);
    AppCompatActivity getActivity();
    void loadPhoto(String fileUrl, @DrawableRes int loadingRes);
    /**
     * Unlike setItemText, this call also sets the row's enabled state along with its text.
     */
    void setItemContent(int item, String text, boolean enabled);
    void setItemTitle(int item, @StringRes int resId);
    void setItemVisibility(int item, int visible);
    void setPhotoLabel(@StringRes int resId);
    void setTitle(@StringRes int resId);
    void showPhotoDialog(int selectCountLimit);
    void showSingleOptionPicker(int titleRes, List<ISingleOption> options);
    void showAlertDialog(@StringRes int titleRes, @StringRes int messageRes, @StringRes int negativeRes, @StringRes int positiveRes);
    void setItemText(int item, String text);
}
