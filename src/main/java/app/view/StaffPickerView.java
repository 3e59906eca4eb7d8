package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.picker.StaffChooseBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

/**
 * View with a staff picker, photo actions and mentor and staff setters. It also exposes its host
 * AppCompatActivity.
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
    void showToast(@StringRes int mentorStr);
    void clearStaff();
    void setBiddingMoney(String biddingMoney);
    void setStaffs(String staffs);
    void showPhotoActions(@StringRes int holdIdCardTitle, List<SinglePhotoActionOption> groupList);
    void setMentor(String mentor);
    void setMentorId(String mentorId);
    /**
     * Takes a plain count, not a resource id.
     */
    void setCustomerCount(int parentCustomerStr);
}
