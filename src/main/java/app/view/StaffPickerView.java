package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.picker.StaffChooseBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

/**
 * View with a staff picker, photo actions, the staff row, the content length and a loading dialog.
 * It also exposes its host AppCompatActivity.
 */
public interface StaffPickerView extends BaseView {
    /**
     * Takes an index with the staff list, which is passed as given.
     */
    void showStaffPicker(int index, ArrayList<StaffChooseBean> staffChooseBeanArrayList);
    AppCompatActivity getHostActivity();
    /**
     * All four arguments are string resource ids.
     */
    void showConfirmDialog(@StringRes int mentorStr, @StringRes int applyStr, @StringRes int undo, @StringRes int companyPromotionStr);
    void showPhotoActions(@StringRes int holdIdCardTitle, List<SinglePhotoActionOption> groupList);
    void setTitleRes(@StringRes int title);
    void setStaffVisibility(int visibility);
    void setStaffName(String name);
    void setContentLengthText(String text);
    void showLoadingDialog(String message);
    void updateLoadingMessage(String message);
    void dismissLoadingDialog();
}
