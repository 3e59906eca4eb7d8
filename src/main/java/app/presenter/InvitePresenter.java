/*
 * Runs a screen that invites a phone number into the user's organization under the role given by
 * the intent's userType and userLevel. When the role is type 4 at level 2, a grade and class must
 * first be chosen through TreeSimpleChooseActivity; the choice comes back by way of launcher into
 * handleChooseResult. validateAndInvite checks the input and then calls sendInvite. A successful
 * invite posts InviteRoleChangedEvent and closes the page. initFromIntent must run before
 * registerLauncher, because registerLauncher checks the role fields.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.api.OrganizationApi;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.MessageView2;

import com.blankj.utilcode.util.RegexUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.event.InviteRoleChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.TreeSimpleChooseActivity;

public class InvitePresenter
        extends BasePresenter<MessageView2> {

    public static final String TAG = InvitePresenter.class.getSimpleName();

    /**
     * Both come from the intent. A value of 0 means no role was given.
     */
    public int userType;
    public int userLevel;
    /**
     * Filled by handleChooseResult and sent with the invite. They stay null for roles that never
     * open the chooser.
     */
    public String gradeContent;
    public String classContent;
    public ActivityResultLauncher<Intent> launcher;

    /**
     * Only onError uses this: it shows a confirm dialog titled invite_failed. onFailure shows a
     * toast instead.
     */
    public final void showInviteFailed(String message) {
        String title = ResourceUtils.getString(R.string.invite_failed);
        if (isViewAttached()) {
            getView().showConfirmDialog(title,
                    message,
                    R.string.confirm);
        }
    }

    /**
     * Uses launcher, which registerLauncher sets only for the type 4, level 2 role.
     */
    public void openRoleChooser() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            getView().startActivityWithLauncher(intent,
                    TreeSimpleChooseActivity.class,
                    launcher);
        }
    }

    /**
     * Sends the current role fields and grade and class as they stand. The success event carries
     * the same type and level.
     */
    public final void sendInvite(String phone) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String authToken = UserInfoCache.getInstance().getToken();
        String organId = UserInfoCache.getInstance().getOrgId();
        OrganizationApi.getInstance().inviteOrganization(
                authToken,
                organId,
                phone,
                userType,
                userLevel,
                gradeContent,
                classContent,
                new RequestCallback<String, String>() {
                    @Override
                    public void onSuccess(String message) {
                        InviteRoleChangedEvent inviteRoleChangedEvent = new InviteRoleChangedEvent();
                        inviteRoleChangedEvent.setuType(userType);
                        inviteRoleChangedEvent.setuLevel(userLevel);
                        EventBusHelper.post(inviteRoleChangedEvent);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(message);
                            getView().finishPage();
                        }
                    }

                    @Override
                    public void onFailure(String code, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(code);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            showInviteFailed(err);
                        }
                    }
                });
    }

    /**
     * Results other than RESULT_OK, or results with no data, keep the earlier choice. The view
     * shows grade and class joined with no separator.
     */
    public final void handleChooseResult(ActivityResult result) {
        Logger2.log(TAG, "RESULT = " + result);
        if (result != null
                && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                gradeContent = data.getStringExtra("grade_content");
                classContent = data.getStringExtra("class_content");

                Logger2.log(TAG, "gradeContent = " + gradeContent + " | classContent = " + classContent);
                if (isViewAttached()) {
                    getView().setGradeContent(gradeContent + classContent);
                }
            }
        }
    }

    /**
     * A missing extra reads as 0, so either field missing gives the unknown-type toast and sets no
     * title.
     */
    public void initFromIntent(Intent intent) {
        userType = intent.getIntExtra("userType", 0);
        userLevel = intent.getIntExtra("userLevel", 0);
        Logger2.log(TAG, "U_TYPE = " + userType +
                " | U_LEVEL = " + userLevel);
        // 0 - 未知身份
        if (userType == 0 || userLevel == 0) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
        } else {
            String roleName = UserInfoCache.getInstance().getRoleName(userType, userLevel);
            if (isViewAttached()) {
                getView().setTitleText("邀请成为：" + roleName);
                // 该角色需要选择年级和班级
                if (userType == 4
                        && userLevel == 2) {
                    getView().setGradeVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Registers only for the type 4, level 2 role; for any other role launcher stays null.
     */
    public void registerLauncher(AppCompatActivity activity) {
        // 该角色需要选择年级和班级
        if (userType == 4
                && userLevel == 2) {
            launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                handleChooseResult(result);
            });
        }
    }

    /**
     * An empty phone returns without a message. The grade and class check comes before the phone
     * format check.
     */
    public void validateAndInvite(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // 该角色需要选择年级和班级
        if (userType == 4
                && userLevel == 2) {
            if (TextUtils.isEmpty(gradeContent)
                    || TextUtils.isEmpty(classContent)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_class_and_grade_tips);
                }
                return;
            }
        }
        // A phone rejected by RegexUtils.isMobileExact gets a toast and no request.
        if (!RegexUtils.isMobileExact(phone)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_correct_phone);
            }
            return;
        }

        sendInvite(phone);
    }

}
