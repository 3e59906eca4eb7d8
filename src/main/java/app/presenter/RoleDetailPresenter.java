/*
 * Drives one role-detail screen whose content depends on the integer type read from the launching
 * intent: teacher (0), audit certificates (1, 2, 6, 8), organizations (3, 5, 7, 9, 10), students
 * (11 to 13) and join applications (14, 15). The host calls readIntentExtras, then
 * registerResultLauncher, then loadContent, and finally unregisterEvents, because loadContent
 * registers with EventBus. Each load method fetches one record by roleId, stores it in a public
 * field and calls the matching bind method, which fills the header and rebuilds the option rows
 * through RoleInfoView. Button taps, row taps, picker results and bus events then branch on type
 * again and act on the stored record.
 */
package app.presenter;

import com.blankj.utilcode.util.StringUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.api.ApplyRepository;
import app.api.AuthorityRepository;
import app.api.FamilyApi;
import app.api.OrganizationApi;
import app.api.TeacherApi;
import app.api.UserApi;
import app.common.MediaUtils2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.RoleInfoView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.apply.ApplyInfo;
import com.privinix.xxkt.module.bean.apply.ApplyInfoDetail;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.bean.org.AuditCertificationDetail;
import com.privinix.xxkt.module.bean.org.AuditCertificationInfo;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.org.OrganizationManagerDetail;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.event.LeagueApplyChangedEvent;
import com.privinix.xxkt.module.event.OrderAffirmDealEvent;
import com.privinix.xxkt.module.event.StaffAuthResultEvent;
import com.privinix.xxkt.module.event.SupplierAuthorityChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.CertificateEditActivity;
import com.privinix.xxkt.module.mvp.ui.CourseManagerActivity;
import com.privinix.xxkt.module.mvp.ui.CreateOrganizationActivity;
import com.privinix.xxkt.module.mvp.ui.GradeManageActivity;
import com.privinix.xxkt.module.mvp.ui.MyAttendanceActivity;
import com.privinix.xxkt.module.mvp.ui.MyPerformanceActivity;
import com.privinix.xxkt.module.mvp.ui.OMContainerActivity;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.SearchChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleContainerActivity;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;
import com.privinix.xxkt.module.mvp.ui.SupplierAuthEditActivity;
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.common.TimeFormatter;
import image.ImageConfig;
import image.ImageUrlHelper;

public class RoleDetailPresenter extends BasePresenter<RoleInfoView> {
    /**
     * Record shown on the organization screens. On the apply screen (14) it instead holds the
     * school picked through requestCode 2 or the organization created through requestCode 4, and
     * submitApply sends its id.
     */
    public OrganizationDetail organizationDetail;
    /**
     * Set only from the supplier picker result (requestCode 3). The create-organization row and
     * submitApply check it before the applicant can be given an organization.
     */
    public OrganizationDetail supplierDetail;
    /**
     * Filled by loadAuditDetail. bindAuditCertificate, approve and reject, callContact,
     * onCertificateClick and onViewRefresh read it, and each returns early while it is null.
     */
    public AuditCertificationDetail auditCertificate;
    public TeacherInfo teacherInfo;
    /**
     * Student record from loadChildDetail. onActivityResult changes its number fields in place
     * when the number editor returns, and then the rows are rebound from it.
     */
    public MyChildren myChildren;
    public ApplyInfoDetail applyInfoDetail;
    /**
     * Stays null unless registerResultLauncher ran for type 11, 12 or 14. Every
     * startActivityWithLauncher call in this class passes it, so those launches belong only on
     * those screens.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Id of the record to fetch. Its meaning follows type: teacher id for 0, child id for 11 to
     * 13, apply id for 14 and 15, organization id for the organization types, and invite role id
     * for the audit types.
     */
    public String roleId;
    /**
     * Sent as the second argument of the audit detail request, and used by the student row to open
     * the class's student list. An empty value makes that row do nothing.
     */
    public String classId;
    /**
     * Read only by loadOrganizationDetail, and only for type 9.
     */
    public String authorityCode;
    /**
     * Comes from the intent, not from the server. It is only shown as the count on the student row
     * of the type 1 audit screen.
     */
    public int studentCount;
    // Screen kind taken from the "type" extra; -1 when it is missing.
    public int type = -1;
    // Which launched screen the next activity result belongs to.
    public int requestCode = -1;
    /**
     * Set by confirmRemove so the confirm dialog's callback knows what to do. onRemoveConfirmed
     * acts only when it equals PENDING_ACTION_REMOVE_STUDENT.
     */
    public int pendingAction = -1;
    private static final int PENDING_ACTION_REMOVE_STUDENT = 0;

    /**
     * Copies the launch extras into fields and reports whether the screen can go on. A null intent
     * leaves type at -1, so it is handled like a missing type: a toast when the view is attached,
     * then false. studentCount defaults to 0 and the string extras may stay null. Both
     * registerResultLauncher and loadContent read type, so this must run first.
     */
    public boolean readIntentExtras(Intent intent) {
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
            roleId = intent.getStringExtra("roleId");
            studentCount = intent.getIntExtra("studentCount", 0);
            classId = intent.getStringExtra("classId");
            authorityCode = intent.getStringExtra("authorityCode");
        }
        if (this.type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        return true;
    }

    /**
     * Registers the result callback only for the screens that launch pickers or editors (11, 12
     * and 14), so it needs type to be read already. AndroidX requires registerForActivityResult to
     * be called before the activity reaches STARTED, so call this during creation. Every result
     * then arrives in onActivityResult.
     */
    public void registerResultLauncher(androidx.appcompat.app.AppCompatActivity activity) {
        if (type == 11 || type == 12 || type == 14) {
            resultLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onActivityResult);
        }
    }

    /**
     * Registers for bus events, sets the title and whether the header is clickable, and starts the
     * one fetch the type needs. The fetch callback binds the view later. Type 0 also shows the
     * next button. Types 2, 6 and 8 get the auth-apply title in place of info. A type matched by
     * no branch still registers for events but loads nothing.
     */
    public void loadContent() {
        EventBusHelper.register(this);
        if (type == 0) {
            if (isViewAttached()) {
                getView().setPageTitle(R.string.info);
                getView().setNextText(R.string.home_pager);
                getView().setNextVisible(View.VISIBLE);
                getView().setHeaderClickable(true);
            }
            loadTeacherDetail();
            return;
        }
        if (type == 1 || type == 2 || type == 6 || type == 8) {
            int titleRes = R.string.info;
            if (type == 2 || type == 6 || type == 8) {
                titleRes = R.string.auth_apply;
            }
            if (isViewAttached()) {
                getView().setPageTitle(titleRes);
                getView().setHeaderClickable(false);
            }
            loadAuditDetail();
            return;
        }
        if (type == 3 || type == 5 || type == 7 || type == 9 || type == 10) {
            if (isViewAttached()) {
                if (type == 3) {
                    getView().setPageTitle(R.string.organization_info);
                } else if (type == 5) {
                    getView().setPageTitle(R.string.school_info);
                } else if (type == 7 || type == 9) {
                    getView().setPageTitle(R.string.supplier_info);
                } else if (type == 10) {
                    getView().setPageTitle(R.string.school);
                }
                getView().setHeaderClickable(false);
            }
            loadOrganizationDetail();
        } else if (type == 11 || type == 12 || type == 13) {
            if (isViewAttached()) {
                getView().setPageTitle(R.string.student_info);
                getView().setHeaderClickable(false);
            }
            loadChildDetail();
        } else if (type == 14 || type == 15) {
            if (isViewAttached()) {
                getView().setPageTitle(R.string.details);
                getView().setHeaderClickable(false);
            }
            loadApplyDetail();
        }
    }

    /**
     * Opens the supplier authority editor. For type 1 it passes the certificate user's id with
     * editor type 0, and only for super admins once the certificate and its user are loaded. For
     * type 10 it passes the school id with editor type 1. Other types do nothing.
     */
    public void onViewRefresh() {
        if (type == 1) {
            if (auditCertificate != null && UserInfoCache.getInstance().isSuperAdmin()) {
                UserInfoDTO user = auditCertificate.getUser();
                if (user != null) {
                    String userId = user.getUId();
                    if (isViewAttached()) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 0);
                        intent.putExtra("id", userId);
                        getView().startActivityTo(intent, SupplierAuthEditActivity.class);
                    }
                }
            }
        } else if (type == 10 && organizationDetail != null) {
            String orgId = organizationDetail.getOId();
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("id", orgId);
                getView().startActivityTo(intent, SupplierAuthEditActivity.class);
            }
        }
    }

    /**
     * The action per type matches the label the bind methods put on the cancel-side button. For
     * example, type 12 labels that button reject and routes here to onRejectClick, and type 11
     * labels it remove and routes to confirmRemove. Type 0 dials only for org admins, whose
     * cancel-side label is make telephone.
     */
    public void onPrimaryAction() {
        if (type == 0) {
            if (UserInfoCache.getInstance().isOrgAdmin()) {
                callContact();
            }
            return;
        }
        if (type == 2 || type == 6 || type == 8) {
            onRejectClick();
            return;
        }
        if (type == 11) {
            confirmRemove();
            return;
        }
        if (type == 12) {
            onRejectClick();
            return;
        }
        if (type == 14) {
            reviewApplyLaunch();
            return;
        }
    }

    /**
     * Matches the confirm-side label: view attendance (type 0 org admin), make telephone (type 0
     * others and type 1), pass (2, 6, 8, 12), change class (11), confirm pass (14) and order
     * settlement (10). The attendance screen opens only once teacherInfo is loaded.
     */
    public void onSecondaryAction() {
        if (type == 0) {
            if (UserInfoCache.getInstance().isOrgAdmin()) {
                if (teacherInfo != null) {
                    String teacherUserId = teacherInfo.getUId();
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("teacherUserId", teacherUserId);
                    if (isViewAttached()) {
                        getView().startActivityTo(intent, MyAttendanceActivity.class);
                    }
                }
            } else {
                callContact();
            }
            return;
        }
        if (type == 1) {
            callContact();
            return;
        }
        if (type == 2 || type == 6 || type == 8) {
            onApproveClick();
            return;
        }
        if (type == 11) {
            openSchoolChoose();
            return;
        }
        if (type == 12) {
            onApproveClick();
            return;
        }
        if (type == 14) {
            submitApply();
            return;
        }
        if (type == 10) {
            openOrderSettlement();
            return;
        }
    }

    /**
     * pos indexes the pickerData built by bindChildDetail, and each entry's param is a parent's
     * phone number, so choosing an entry dials it. A pos at or past the size, or a call before any
     * data is built, does nothing.
     */
    public void onPickerItemSelected(int pos) {
        if (pickerData != null && pickerData.size() > pos) {
            String phone = pickerData.get(pos).getParam();
            dialPhone(phone);
        }
    }

    /**
     * The teacher row opens the teacher home on tab 0, while onTeacherTabClick opens tab 1.
     */
    public void onEditTeacherClick() {
        if (type == 0) {
            openTeacherHome(0);
        }
    }

    /**
     * Called when the dialog from confirmRemove is confirmed. The student is removed only when
     * that dialog was opened for removal.
     */
    public void onRemoveConfirmed() {
        if (pendingAction == PENDING_ACTION_REMOVE_STUDENT) {
            removeStudent();
        }
    }

    public void onViewRefreshNoop() {
    }

    /**
     * Pairs with the register call in loadContent. The host calls it when the page goes away so
     * that bus events stop reaching this presenter.
     */
    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    /**
     * Builds one settings-style row: full width, 45dp tall, 18dp start padding, white selector
     * background, a title, right-hand content text that is always visible, and an optional arrow.
     * rowClickable only sets clickability; callers attach their own listeners. lineVisibility
     * decides whether the row's divider shows. Several callers store the result as a FrameLayout,
     * so OptionItemView extends it.
     */
    public final OptionItemView createOptionItem(Context context, @StringRes int titleRes,
                                            String hintContent, boolean nextIconVisible,
                                            boolean rowClickable, int lineVisibility) {
        OptionItemView itemView = new OptionItemView(context);
        itemView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                com.blankj.utilcode.util.SizeUtils.dp2px(45.0F)));
        itemView.setPaddingRelative(com.blankj.utilcode.util.SizeUtils.dp2px(18.0F), 0, 0, 0);
        itemView.setBackgroundResource(R.drawable.selector_common_white_item_bg);
        itemView.setNextIconVisible(nextIconVisible);
        itemView.setTitle(titleRes);
        itemView.setLineVisibility(lineVisibility);
        itemView.setNextContent(hintContent);
        itemView.setNextContentVisible(true);
        itemView.setClickable(rowClickable);
        return itemView;
    }

    /**
     * Rejects with status 3. For 2, 6 and 8 it needs the loaded certificate and its info, whose
     * record id goes to checkOrganization; missing data returns without feedback. For 12 it sends
     * the student's status instead.
     */
    public final void onRejectClick() {
        if (type == 2 || type == 6 || type == 8) {
            if (auditCertificate == null) {
                return;
            }
            AuditCertificationInfo certInfo = auditCertificate.getInfo();
            if (certInfo == null) {
                return;
            }
            String certId = certInfo.getRId();
            submitStaffAuth(certId, 3);
            return;
        }
        if (type == 12) {
            submitAuthStatus(3);
        }
    }

    /**
     * Same routing as onRejectClick, but with status 2 for approval.
     */
    public final void onApproveClick() {
        if (type == 2 || type == 6 || type == 8) {
            if (auditCertificate == null) {
                return;
            }
            AuditCertificationInfo certInfo = auditCertificate.getInfo();
            if (certInfo == null) {
                return;
            }
            String certId = certInfo.getRId();
            submitStaffAuth(certId, 2);
            return;
        }
        if (type == 12) {
            submitAuthStatus(2);
        }
    }

    /**
     * Opens the class picker for the student's school and sets requestCode 1, so onActivityResult
     * passes the chosen class id to changeClass. It relies on resultLauncher, which exists on type
     * 11, the only screen that routes here.
     */
    public final void openSchoolChoose() {
        if (myChildren == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        String schoolId = myChildren.getSchoolId();
        intent.putExtra("school_id", schoolId);
        requestCode = 1;
        getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, resultLauncher);
    }

    /**
     * Detaches the student from its class through deleteStudentClass. On success the page result
     * becomes RESULT_OK so the caller can refresh, but the page stays open. Errors and failures
     * both show the message from the request.
     */
    public final void removeStudent() {
        if (myChildren == null) {
            return;
        }
        String childId = myChildren.getSId();
        String token = UserInfoCache.getInstance().getToken();
        FamilyApi.getInstance().deleteStudentClass(token, childId, new RequestCallback<String, String>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(response);
                    getView().setActivityResult(Activity.RESULT_OK, new Intent());
                }
            }
        });
    }

    /**
     * Sets the student's check status (2 from approve, 3 from reject) through editStudent, passing
     * blanks and 0 for every other argument. On success it closes the page, then refreshes user
     * counts and posts StaffAuthResultEvent with the status. Those last two steps run even if the
     * view has detached.
     */
    public final void submitAuthStatus(int status) {
        if (myChildren == null) {
            return;
        }
        String token = UserInfoCache.getInstance().getToken();
        String studentId = myChildren.getSId();
        if (isViewAttached()) {
            getView().showLoading();
        }
        FamilyApi.getInstance().editStudent(token, studentId, "", "", "", 0, "", "", "", "", "", "", status, new RequestCallback<String, String>() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(response);
                    getView().finishPage();
                }
                UserApi.getInstance().refreshUserCount();
                EventBusHelper.post(new StaffAuthResultEvent(status));
            }
        });
    }

    /**
     * Only records the pending action and shows the dialog. The removal itself waits for
     * onRemoveConfirmed.
     */
    public final void confirmRemove() {
        pendingAction = PENDING_ACTION_REMOVE_STUDENT;
        if (isViewAttached()) {
            getView().showConfirmDialog(R.string.remind, R.string.remove_student_message_tips,
                    R.string.cancel, R.string.confirm);
        }
    }

    /**
     * Moves the student into the given class. As with removeStudent, success only sets RESULT_OK
     * and keeps the page open.
     */
    public final void changeClass(String classId) {
        if (myChildren == null) {
            return;
        }
        String studentId = myChildren.getSId();
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        FamilyApi.getInstance().transferStudents(token, studentId, classId, new RequestCallback<String, String>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(response);
                    getView().setActivityResult(Activity.RESULT_OK, new Intent());
                }
            }
        });
    }

    /**
     * Passes the whole teacherInfo object, which is still null if the detail has not loaded yet.
     */
    public final void openTeacherHome(int tabIndex) {
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("teacherInfo", teacherInfo);
        intent.putExtra("tabIndex", tabIndex);
        if (isViewAttached()) {
            getView().startActivityTo(intent, TeacherHomeActivity.class);
        }
    }

    /**
     * Type 0 dials the teacher's phone and type 1 dials the phone on the certificate info. Any
     * other type, or a record that is not loaded yet, does nothing.
     */
    public final void callContact() {
        if (type == 0) {
            if (teacherInfo != null) {
                String uPhone = teacherInfo.getUPhone();
                dialPhone(uPhone);
            }
        } else if (type == 1 && auditCertificate != null) {
            AuditCertificationInfo auditInfo = auditCertificate.getInfo();
            if (auditInfo != null) {
                dialPhone(auditInfo.getUPhone());
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still has to place the
     * call. Any exception while building or starting the intent is caught and printed, so a failed
     * launch is only visible in the log.
     */
    public final void dialPhone(String phone) {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            if (isViewAttached()) {
                getView().startActivity2(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the order container on its settlement page, tab 1, for the school shown on type 10.
     */
    public final void openOrderSettlement() {
        if (type == 10 && organizationDetail != null) {
            String schoolId = organizationDetail.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", OrderManageV2Type.COURSE_ORDER_SETTLEMENT);
            intent.putExtra("tabIndex", 1);
            intent.putExtra("id", schoolId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, OMContainerActivity.class);
            }
        }
    }

    /**
     * Opens grade management for this school with mode 2. Only type 10 binds this row.
     */
    public final void onGradeManageClick(View view) {
        if (type == 10 && organizationDetail != null) {
            String schoolId = organizationDetail.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            intent.putExtra("school_id", schoolId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, GradeManageActivity.class);
            }
        }
    }

    /**
     * Passes the whole organization object rather than just its id, unlike the other role-manager
     * launches.
     */
    public final void onGeneralManagerClick(View view) {
        if (organizationDetail == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", RolesManagerType.SCHOOL_1_SUPPLIER_GENERAL_MANAGE);
        intent.putExtra("organizationDetail", organizationDetail);
        if (isViewAttached()) {
            getView().startActivityTo(intent, RolesManagerActivity.class);
        }
    }

    public final void onClassClick(View view) {
        openSimpleContainer(1);
    }

    public final void onContainerClick(View view) {
        openSimpleContainer(0);
    }

    /**
     * containerType is 0 from the history-order row and 1 from the underway-course row. Both rows
     * exist only on type 10, which the check repeats.
     */
    public final void openSimpleContainer(int containerType) {
        if (type == 10 && organizationDetail != null) {
            String schoolId = organizationDetail.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", containerType);
            intent.putExtra("id", schoolId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, SimpleContainerActivity.class);
            }
        }
    }

    /**
     * Shared failure path for the loads and submits. It hides the loading indicator and shows the
     * message.
     */
    public final void showErrorMessage(String message) {
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().showToast(message);
        }
    }

    /**
     * Opens the organization's order home on tab 1. onOrderClick reaches it directly for super
     * admins, and handleAuthorities reaches it for business admins after an authority check.
     */
    public final void openOrderOrgHome() {
        if (organizationDetail != null) {
            String schoolId = organizationDetail.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", OrderManageV2Type.COURSE_ORDER_ORG_HOME);
            intent.putExtra("tabIndex", 1);
            intent.putExtra("id", schoolId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, OMContainerActivity.class);
            }
        }
    }

    private void copyAddress() {
        if (isViewAttached()) {
            getView().showToastResId(R.string.address_copied);
        }
    }

    /**
     * Picks the role-manager mode from the screen type and, for type 3, from the user's admin
     * role. For a type 3 user who is neither super nor business admin, the intent goes out with no
     * type extra.
     */
    public final void onManagersClick(View view) {
        if (organizationDetail == null) {
            return;
        }
        String orgId = organizationDetail.getOId();
        Intent intent = new Intent();
        if (type == 5 || type == 10) {
            intent.putExtra("type", RolesManagerType.PLATFORM_1_SCHOOL_LEADER);
        } else if (type == 3) {
            if (UserInfoCache.getInstance().isSuperAdmin()) {
                intent.putExtra("type", RolesManagerType.SUPPLIER_1_ORG_MANAGER);
            } else if (UserInfoCache.getInstance().isBusinessAdmin()) {
                intent.putExtra("type", RolesManagerType.SUPPLIER_2_ORG_MANAGER);
            }
        } else if (type == 7) {
            intent.putExtra("type", RolesManagerType.PLATFORM_1_SUPPLIER_MANAGER);
        } else if (type == 9) {
            intent.putExtra("type", RolesManagerType.SCHOOL_1_SUPPLIER_SUPER_MANAGE);
        }
        intent.putExtra("id", orgId);
        if (isViewAttached()) {
            getView().startActivityTo(intent, RolesManagerActivity.class);
        }
    }

    /**
     * Teacher list of an organization on type 3. As in onManagersClick, the mode depends on the
     * user's admin role.
     */
    public final void onOrgTeacherClick(View view) {
        if (type == 3 && organizationDetail != null) {
            String orgId = organizationDetail.getOId();
            Intent intent = new Intent();
            if (UserInfoCache.getInstance().isSuperAdmin()) {
                intent.putExtra("type", RolesManagerType.SUPPLIER_1_ORG_ACT);
            } else if (UserInfoCache.getInstance().isBusinessAdmin()) {
                intent.putExtra("type", RolesManagerType.SUPPLIER_2_ORG_ACT);
            }
            intent.putExtra("id", orgId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, RolesManagerActivity.class);
            }
        }
    }

    public final void onTourTeacherClick(View view) {
        if (type == 10 && organizationDetail != null) {
            String orgId = organizationDetail.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", RolesManagerType.SUPPLIER_1_SCHOOL_TOUR_TEACHER);
            intent.putExtra("id", orgId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, RolesManagerActivity.class);
            }
        }
    }

    /**
     * Opens the course manager in mode 1, titled with the course string, for the organization on
     * type 3.
     */
    public final void onCourseClick(View view) {
        if (type == 3 && organizationDetail != null) {
            String orgId = organizationDetail.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            String title = ResourceUtils.getString(R.string.course);
            intent.putExtra("title", title);
            intent.putExtra("id", orgId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, CourseManagerActivity.class);
            }
        }
    }

    public final void onTeacherTabClick(View view) {
        openTeacherHome(1);
    }

    /**
     * Needs teacherInfo. It sends both the teacher's user id and organization id, because the
     * performance screen is opened in mode 1.
     */
    public final void onPerformanceClick(View view) {
        if (teacherInfo != null) {
            String teacherUserId = teacherInfo.getUId();
            String orgId = teacherInfo.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("organizationId", orgId);
            intent.putExtra("teacherUserId", teacherUserId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, MyPerformanceActivity.class);
            }
        }
    }

    /**
     * Only the type 1 audit screen, and only with a non-empty classId from the intent, opens the
     * class's student list in mode 5.
     */
    public void onStudentClick(View view) {
        if (type == 1) {
            if (!TextUtils.isEmpty(classId)) {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 5);
                    intent.putExtra("classId", classId);
                    getView().startActivityTo(intent, StudentManageActivity.class);
                }
            }
        }
    }

    /**
     * Takes the certificate files from teacherInfo on type 0 and from the audit record on types 1,
     * 2, 6 and 8, then copies them into an ArrayList so the list fits the Serializable putExtra
     * overload. A null or empty list sends a null content extra, yet the editor still opens in
     * mode 2.
     */
    public final void onCertificateClick(View view) {
        if (type == 0 || type == 1 || type == 2 || type == 6 || type == 8) {
            ArrayList<FileDetail> list = null;
            List<FileDetail> certificateList = null;
            if (type == 0) {
                if (teacherInfo != null) {
                    certificateList = teacherInfo.getFiles();
                }
            } else {
                if (auditCertificate != null) {
                    certificateList = auditCertificate.getFiles();
                }
            }
            if (certificateList != null && !certificateList.isEmpty()) {
                list = new ArrayList<>();
                int size = certificateList.size();
                for (int i = 0; i < size; i++) {
                    list.add(certificateList.get(i));
                }
            }
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.putExtra("content", list);
                getView().startActivityTo(intent, CertificateEditActivity.class);
            }
        }
    }

    /**
     * Joins province, city, region and street with null parts turned into empty strings, then
     * copies the result to the clipboard. For example, "P", null, "R", "A" gives "PRA" with no
     * separators.
     */
    public final void onAddressClick(View view) {
        if (type == 5 || type == 6) {
            if (organizationDetail != null) {
                String address = StringUtils.null2Length0(organizationDetail.getOProvince()) +
                        StringUtils.null2Length0(organizationDetail.getOCity()) +
                        StringUtils.null2Length0(organizationDetail.getORegion()) +
                        StringUtils.null2Length0(organizationDetail.getOAddress());
                com.blankj.utilcode.util.ClipboardUtils.copyText(address);
                copyAddress();
            }
        }
    }

    /**
     * pos matches the four rows bindApplyDetail adds: 0 picks a school, 1 picks a supplier, 2
     * creates an organization under the chosen supplier, and 3 dials the applicant. requestCode is
     * set right before each launch so onActivityResult can tell the result apart. Position 2 shows
     * a toast and stops until a supplier is chosen.
     */
    public final void onRoleItemClick(View view, int pos) {
        if (!isViewAttached()) {
            return;
        }
        switch (pos) {
            case 0: {
                Intent intent = new Intent();
                intent.putExtra("type", 7);
                intent.putExtra("create_enable", true);
                if (isViewAttached()) {
                    requestCode = 2;
                    getView().startActivityWithLauncher(intent, SearchChooseActivity.class, resultLauncher);
                }
                break;
            }
            case 1: {
                Intent intent = new Intent();
                intent.putExtra("type", 8);
                intent.putExtra("create_enable", true);
                if (isViewAttached()) {
                    requestCode = 3;
                    getView().startActivityWithLauncher(intent, SearchChooseActivity.class, resultLauncher);
                }
                break;
            }
            case 2: {
                if (supplierDetail == null) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_first_choose_supplier_tips);
                    }
                    return;
                }
                String supplierId = supplierDetail.getOId();
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.putExtra("user_type", 2);
                intent.putExtra("id", supplierId);
                if (isViewAttached()) {
                    requestCode = 4;
                    getView().startActivityWithLauncher(intent, CreateOrganizationActivity.class, resultLauncher);
                }
                break;
            }
            case 3: {
                if (applyInfoDetail != null) {
                    ApplyInfo applyInfo = applyInfoDetail.getApply();
                    if (applyInfo != null) {
                        String contactPhone = applyInfo.getATel();
                        dialPhone(contactPhone);
                    }
                }
                break;
            }
        }
    }

    /**
     * Approves the application after checking that the needed choice exists. Sort 1 needs a picked
     * school. Sort 2 needs an organization, and the toast tells the user to pick a supplier first
     * or to create the organization. Any other sort leaves orgId empty and shows the
     * missing-parameters toast; an organization whose id is empty ends the same way.
     */
    public final void submitApply() {
        if (applyInfoDetail == null) {
            return;
        }
        ApplyInfo info = applyInfoDetail.getApply();
        if (info == null) {
            return;
        }
        int applyType = info.getASort();
        String orgId = "";
        if (applyType == 1) {
            if (organizationDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_school_tips);
                }
                return;
            }
            orgId = organizationDetail.getOId();
        } else if (applyType == 2) {
            if (organizationDetail == null) {
                if (supplierDetail == null) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_choose_supplier_tips);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_create_organization_tips);
                    }
                }
                return;
            }
            orgId = organizationDetail.getOId();
        }
        if (TextUtils.isEmpty(orgId)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return;
        }
        reviewApply(2, orgId);
    }

    /**
     * Ignoring an application sends status 3 with no organization id.
     */
    public final void reviewApplyLaunch() {
        reviewApply(3, "");
    }

    /**
     * Sends the decision for the loaded application. On success it refreshes user counts and posts
     * LeagueApplyChangedEvent before touching the view, so both happen even after the view
     * detaches. The page then closes.
     */
    public final void reviewApply(int status, String organizationId) {
        if (applyInfoDetail == null) {
            return;
        }
        ApplyInfo info = applyInfoDetail.getApply();
        if (info == null) {
            return;
        }
        String applyId = info.getAId();
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        ApplyRepository.getInstance().approveApply(token, status, applyId, organizationId, new RequestCallback<String, String>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(String response) {
                UserApi.getInstance().refreshUserCount();
                EventBusHelper.post(new LeagueApplyChangedEvent(status));
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(response);
                    getView().finishPage();
                }
            }
        });
    }

    /**
     * Fetches the current user's authorities for the given code, and the result goes to
     * handleAuthorities. An empty code returns before any loading indicator is shown.
     */
    public final void loadAuthorities(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        if (isViewAttached()) {
            getView().showLoading();
        }
        AuthorityRepository.getInstance().fetchAuthorityListByRole(token, userId, code, new RequestCallback<List<AuthorityDetail>, String>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(List<AuthorityDetail> responseBody) {
                handleAuthorities(responseBody);
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMessage);
                }
            }
        });
    }

    /**
     * Any non-empty authority list counts as access and opens the order home. Null or empty shows
     * the not-obtained toast. The loading indicator is dismissed in both cases.
     */
    public final void handleAuthorities(List<AuthorityDetail> list) {
        if (list != null && list.size() > 0) {
            openOrderOrgHome();
        } else {
            if (isViewAttached()) {
                getView().showToastResId(R.string.authority_not_obtained_tips);
            }
        }
        if (isViewAttached()) {
            getView().dismissLoading();
        }
    }

    /**
     * Sends the certificate decision through checkOrganization. On success it refreshes user
     * counts, closes the page and posts StaffAuthResultEvent. The event is posted after the view
     * calls, and even when the view has detached.
     */
    public final void submitStaffAuth(String certId, int status) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        OrganizationApi.getInstance().checkOrganization(token, certId, status, new RequestCallback<String, String>() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                UserApi.getInstance().refreshUserCount();
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(response);
                    getView().finishPage();
                }
                EventBusHelper.post(new StaffAuthResultEvent(status));
            }
        });
    }

    /**
     * Entry point for every launcher result. Results other than RESULT_OK, or without data, are
     * dropped. The shared requestCode field tells which launch the result belongs to, so only the
     * latest launch is tracked.
     */
    public final void onActivityResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                // The student-number editor returns the new number in "content". It goes to
                // sNumber when the check status is 0 or 2 and to formerNumber otherwise, and then
                // the rows are rebuilt.
                if (requestCode == 0) {
                    String studentNumber = intent.getStringExtra("content");
                    if (myChildren != null) {
                        int check = myChildren.getSCheck();
                        if (check == 0 || check == 2) {
                            myChildren.setSNumber(studentNumber);
                        } else {
                            myChildren.setFormerNumber(studentNumber);
                        }
                    }
                    bindChildDetail();
                } else if (requestCode == 1) {
                    SchoolClassDetail classDetail = (SchoolClassDetail) intent.getSerializableExtra("grade_detail");
                    if (classDetail != null) {
                        String classId = classDetail.getCId();
                        changeClass(classId);
                    }
                } else if (requestCode == 2) {
                    organizationDetail = (OrganizationDetail) intent.getSerializableExtra("school_detail");
                    bindApplyDetail();
                } else if (requestCode == 3) {
                    OrganizationDetail serializableExtra = (OrganizationDetail) intent.getSerializableExtra("organizationDetail");
                    if (organizationDetail == null) {
                        supplierDetail = serializableExtra;
                    } else {
                        String supplierId;
                        if (supplierDetail != null) {
                            supplierId = supplierDetail.getOId();
                        } else {
                            supplierId = "";
                        }
                        if (serializableExtra != null) {
                            supplierDetail = serializableExtra;
                            if (!supplierId.equals(serializableExtra.getOId())) {
                                organizationDetail = null;
                            }
                        } else {
                            supplierDetail = null;
                            organizationDetail = null;
                        }
                    }
                    bindApplyDetail();
                } else if (requestCode == 4) {
                    organizationDetail = (OrganizationDetail) intent.getSerializableExtra("organizationDetail");
                    bindApplyDetail();
                }
            }
        }
    }

    /**
     * Parent entries for the contact picker. bindChildDetail rebuilds it on each bind, and
     * onPickerItemSelected reads the phone stored as param.
     */
    public ArrayList<PickerDataBean> pickerData;

    /**
     * Fills the student header and rows, then sets the bottom buttons for the type. Called after
     * loading and again after the number editor returns, so it clears and rebuilds the rows each
     * time. The photo is the base URL plus the stored path, scaled to the thumbnail size. A sex
     * value of 2 shows woman and every other value shows man.
     */
    public final void bindChildDetail() {
        if (myChildren == null) {
            return;
        }
        String photo = myChildren.getSPhoto();
        String studentPhotoUrl = ImageUrlHelper.getBaseUrl() + photo;
        studentPhotoUrl = MediaUtils2.scaleImageUrl(studentPhotoUrl, ImageConfig.THUMB_SIZE, ImageConfig.THUMB_SIZE);
        String studentName = myChildren.getSName();
        int sex = myChildren.getSSex();
        String studentSex = ResourceUtils.getString(R.string.man);
        if (sex == 2) {
            studentSex = ResourceUtils.getString(R.string.woman);
        }
        String classOrSchoolLabel = "";
        String studentGrade = "";
        String studentNumber = "";
        // Types 11 and 13 show the current school, class and number, while 12 shows the former
        // ones. Grade and class are joined with no separator, so "Grade 3" and "Class 2" give
        // "Grade 3Class 2".
        if (type == 11 || type == 13) {
            classOrSchoolLabel = myChildren.getOName();
            studentGrade = myChildren.getCGrade() + myChildren.getCClass();
            studentNumber = myChildren.getSNumber();
        } else if (type == 12) {
            classOrSchoolLabel = myChildren.getFormerSchool();
            studentGrade = myChildren.getFormerGrade() + myChildren.getFormerClass();
            studentNumber = myChildren.getFormerNumber();
        }
        // Each parent becomes "name phone" text with the phone as param. For example, two
        // relatives give two picker entries and a parents row showing a count of 2. The list is
        // cleared first so a rebind does not duplicate entries.
        List<MyChildren.RelListDTO> relList = myChildren.getRelList();
        int parentCount = relList == null ? 0 : relList.size();
        if (pickerData == null) {
            pickerData = new ArrayList<>();
        }
        pickerData.clear();
        if (parentCount > 0) {
            int size = relList.size();
            for (int i = 0; i < size; i++) {
                MyChildren.RelListDTO dto = relList.get(i);
                String name = dto.getRelName();
                String phone = dto.getUPhone();
                String content = name + " " + phone;
                pickerData.add(new PickerDataBean(content, phone));
            }
        }
        if (isViewAttached()) {
            getView().loadAvatar(studentPhotoUrl);
            getView().setName(studentName);
            getView().setDescription(classOrSchoolLabel);
        }
        // The student number is editable, with an arrow and a click handler, only for class
        // teachers on types 11 and 12.
        boolean studentNumberVisible = false;
        boolean studentNumberClickable = false;
        if (type == 11 || type == 12) {
            if (UserInfoCache.getInstance().isClassTeacher()) {
                studentNumberVisible = true;
                studentNumberClickable = true;
            }
        }
        if (isViewAttached()) {
            getView().clearRoleInfoItemViews();
            androidx.appcompat.app.AppCompatActivity context = getView().getHostActivity();
            OptionItemView gradeItem = createOptionItem(context, R.string.grade, studentGrade, false, false, View.VISIBLE);
            getView().addRoleInfoItemView(gradeItem);
            OptionItemView sexItem = createOptionItem(context, R.string.sex, studentSex, false, false, View.VISIBLE);
            getView().addRoleInfoItemView(sexItem);
            OptionItemView numberItem = createOptionItem(context, R.string.student_number, studentNumber, studentNumberVisible, studentNumberClickable, View.VISIBLE);
            if (studentNumberClickable) {
                numberItem.setOnClickListener(this::onStudentNumberClick);
            }
            getView().addRoleInfoItemView(numberItem);
            FrameLayout parentItem = createOptionItem(context, R.string.parents, parentCount + "人", true, true, View.GONE);
            parentItem.setOnClickListener(this::onParentsClick);
            getView().addRoleInfoItemView(parentItem);
        }
        // Type 12 shows pass and reject, which onSecondaryAction and onPrimaryAction route to the
        // status update.
        if (type == 12) {
            if (isViewAttached()) {
                getView().setConfirmVisibility(View.VISIBLE);
                getView().setCancelVisibility(View.VISIBLE);
                getView().setConfirmText(R.string.auth_pass);
                getView().setCancelText(R.string.reject);
            }
            return;
        }
        // On type 11 the buttons depend on the user's current type: 4 gets change class and
        // remove, 5 gets only change class, and other values leave the buttons as they are. Type
        // 13 sets no buttons.
        if (type == 11) {
            int laterNumber = UserInfoCache.getInstance().getCurrentType();
            if (laterNumber == 4) {
                if (isViewAttached()) {
                    getView().setConfirmVisibility(View.VISIBLE);
                    getView().setCancelVisibility(View.VISIBLE);
                    getView().setConfirmText(R.string.change_of_class);
                    getView().setCancelText(R.string.remove);
                }
                return;
            } else if (laterNumber == 5) {
                if (isViewAttached()) {
                    getView().setConfirmVisibility(View.VISIBLE);
                    getView().setConfirmText(R.string.change_of_class);
                }
                return;
            }
        }
    }

    public final void onParentsClick(View view) {
        if (type == 11 || type == 12 || type == 13) {
            if (isViewAttached()) {
                getView().showPicker(R.string.contact_parents, pickerData);
            }
        }
    }

    public final void onStudentNumberClick(View view) {
        if (myChildren == null) {
            return;
        }
        String studentId = myChildren.getSId();
        int check = myChildren.getSCheck();
        String studentNumber = "";
        if (type == 11) {
            studentNumber = myChildren.getSNumber();
        } else if (type == 12) {
            studentNumber = myChildren.getFormerNumber();
        }
        if (TextUtils.isEmpty(studentNumber)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", AlterSingleDataType.CHILD_STUDENT_NUMBER);
        String title = ResourceUtils.getString(R.string.alter_student_number);
        intent.putExtra("title", title);
        intent.putExtra("content", studentNumber);
        intent.putExtra("childId", studentId);
        intent.putExtra("check", check);
        requestCode = 0;
        if (isViewAttached()) {
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, resultLauncher);
        }
    }

    /**
     * Fills the application header and rows. It runs after loading and again after each picker
     * result, so the rows are cleared and rebuilt, and the names chosen in this session replace
     * the server's names. The header icon depends on the sort: 1 uses the school icon, 2 the
     * organization icon, and anything else a square placeholder.
     */
    public final void bindApplyDetail() {
        if (applyInfoDetail == null) {
            return;
        }
        ApplyInfo applyInfo = applyInfoDetail.getApply();
        String contactName = "";
        String contactPhone = "";
        String consultContent = "";
        String role = "";
        String schoolName = "";
        String supplierName = "";
        int roleId = R.drawable.ic_square_picture;
        int applyType = -1;
        if (applyInfo != null) {
            contactName = String.valueOf(applyInfo.getAContact());
            contactName = applyInfo.getAName();
            contactPhone = applyInfo.getATel();
            consultContent = "申请留言：" + applyInfo.getALeave();
            applyType = applyInfo.getASort();
            if (applyType == 1) {
                roleId = R.drawable.ic_league_school;
            } else if (applyType == 2) {
                roleId = R.drawable.ic_league_org;
            }
            role = applyInfo.getAType();
            schoolName = applyInfoDetail.getOrgName();
            supplierName = applyInfoDetail.getSupplierName();
        }
        if (isViewAttached()) {
            getView().loadPhotoRes(roleId);
            getView().setName(contactName);
            getView().setDescription(consultContent);
        }
        if (isViewAttached()) {
            getView().clearRoleInfoItemViews();
            androidx.appcompat.app.AppCompatActivity context = getView().getHostActivity();
            OptionItemView roleItem = createOptionItem(context, R.string.identity, role, false, false, View.VISIBLE);
            getView().addRoleInfoItemView(roleItem);
            // The school, supplier and organization rows get an arrow and a click handler only on
            // type 14. Type 15 shows the same data read-only.
            boolean schoolSlaveSleeve = type == 14;
            if (applyType == 1) {
                OptionItemView schoolItem = createOptionItem(context, R.string.school, schoolName, schoolSlaveSleeve, schoolSlaveSleeve, View.VISIBLE);
                if (schoolSlaveSleeve) {
                    if (organizationDetail != null) {
                        schoolItem.setNextContent(organizationDetail.getOName());
                    }
                    schoolItem.setNextContentHint(R.string.please_select);
                    schoolItem.setOnClickListener(this::onFirstItemClick);
                }
                getView().addRoleInfoItemView(schoolItem);
            } else if (applyType == 2) {
                OptionItemView supplierItem = createOptionItem(context, R.string.supplier, supplierName, schoolSlaveSleeve, schoolSlaveSleeve, View.VISIBLE);
                OptionItemView organizationItem = createOptionItem(context, R.string.organization, schoolName, schoolSlaveSleeve, schoolSlaveSleeve, View.VISIBLE);
                if (schoolSlaveSleeve) {
                    if (supplierDetail != null) {
                        supplierItem.setNextContent(supplierDetail.getOName());
                    }
                    if (organizationDetail != null) {
                        organizationItem.setNextContent(organizationDetail.getOName());
                    }
                    supplierItem.setNextContentHint(R.string.please_select);
                    supplierItem.setOnClickListener(this::onSecondItemClick);
                    organizationItem.setNextContentHint(R.string.to_create);
                    organizationItem.setOnClickListener(this::onThirdItemClick);
                }
                getView().addRoleInfoItemView(supplierItem);
                getView().addRoleInfoItemView(organizationItem);
            }
            // The phone row is always clickable, on both 14 and 15, and dials the applicant
            // through onRoleItemClick position 3.
            boolean contactSlaveSleeve = true;
            OptionItemView itemView = createOptionItem(context, R.string.telephone, contactPhone, contactSlaveSleeve, contactSlaveSleeve, View.GONE);
            itemView.setOnClickListener(this::onFourthItemClick);
            getView().addRoleInfoItemView(itemView);
        }
        // Type 14 shows confirm pass and ignore. Every other type hides both buttons.
        if (type == 14) {
            if (isViewAttached()) {
                getView().setConfirmVisibility(View.VISIBLE);
                getView().setCancelVisibility(View.VISIBLE);
                getView().setConfirmText(R.string.confirm_pass);
                getView().setCancelText(R.string.ignore);
            }
            return;
        }
        if (isViewAttached()) {
            getView().setConfirmVisibility(View.GONE);
            getView().setCancelVisibility(View.GONE);
        }
        return;
    }

    private void onFirstItemClick(View view) {
        onRoleItemClick(view, 0);
    }

    private void onSecondItemClick(View view) {
        onRoleItemClick(view, 1);
    }

    private void onThirdItemClick(View view) {
        onRoleItemClick(view, 2);
    }

    private void onFourthItemClick(View view) {
        onRoleItemClick(view, 3);
    }

    /**
     * Fills the certificate header and rows, then sets the menu and buttons. Values from the
     * certificate info come first, and the user record fills in a photo, name or phone that is
     * still empty. The identity text comes from the cache's role name for the user's type and
     * level.
     */
    public final void bindAuditCertificate() {
        if (auditCertificate == null) {
            return;
        }
        AuditCertificationInfo auditInfo = auditCertificate.getInfo();
        String name = "";
        String organizationName = "";
        String identity = "";
        String contact = "";
        String imgUrl = "";
        String progress = "";
        String className = "";
        // This local type is the certified user's type and shadows the screen type field. The
        // checks below that concern the screen use this.type explicitly.
        int type=-1;
        int level=-1;
        if (auditInfo != null) {
            String photo = auditInfo.getUImg();
            imgUrl = ImageUrlHelper.getBaseUrl() + photo;
            name = auditInfo.getURealname();
            contact = auditInfo.getUPhone();
            organizationName = auditInfo.getOName();
            type=auditInfo.getUType();
            level=auditInfo.getULevel();
            progress = auditInfo.getCGrade();
            className = auditInfo.getCClass();
            identity=UserInfoCache.getInstance().getRoleName(type,level);
        }
        // Sex comes only from the user record. It defaults to 1, shown as man, when there is no
        // user, and any value other than 1 shows woman.
        UserInfoDTO user = auditCertificate.getUser();
        int certificateType=1;
        if (user != null) {
            if (TextUtils.isEmpty(imgUrl)) {
                String photo = user.getUImg();
                imgUrl = ImageUrlHelper.getBaseUrl() + photo;
            }
            if (TextUtils.isEmpty(name)) {
                name = user.getURealname();
            }
            if (TextUtils.isEmpty(contact)) {
                contact = user.getUPhone();
            }
            certificateType = user.getUSex();
        }
        List<FileDetail> certificateList = auditCertificate.getFiles();
        int certificateCount = certificateList == null ? 0 : certificateList.size();
        imgUrl = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.THUMB_SIZE, ImageConfig.THUMB_SIZE);
        if (isViewAttached()) {
            getView().loadAvatar(imgUrl);
            getView().setName(name);
            getView().setDescription(contact);
        }
        // The first row's label follows the user type: 2 gives organization, 4 gives school, and 5
        // gives supplier. Other values keep 0.
        int typeLabelRes = 0;
        if (type == 2) {
            typeLabelRes = R.string.organization;
        } else if (type == 4) {
            typeLabelRes = R.string.school;
        }
        else if(type==5){
            typeLabelRes = R.string.supplier;
        }
        if (isViewAttached()) {
            getView().clearRoleInfoItemViews();
            androidx.appcompat.app.AppCompatActivity context = getView().getHostActivity();
            OptionItemView organizationItem = createOptionItem(context, typeLabelRes, organizationName, false, false, View.VISIBLE);
            getView().addRoleInfoItemView(organizationItem);
            OptionItemView identityItem = createOptionItem(context, R.string.identity, identity, false, false, View.VISIBLE);
            getView().addRoleInfoItemView(identityItem);
            String sexText = ResourceUtils.getString(certificateType == 1 ? R.string.man : R.string.woman);
            OptionItemView sexItem = createOptionItem(context, R.string.sex, sexText, false, false, View.VISIBLE);
            getView().addRoleInfoItemView(sexItem);
            // Users of type 4 and level 2 get a class row. On the type 1 screen they also get a
            // student row that shows the count from the intent and opens the student list.
            if (type == 4 && level == 2) {
                OptionItemView classItem = createOptionItem(context, R.string.class_and_grade, progress + className, false, false, View.VISIBLE);
                getView().addRoleInfoItemView(classItem);
                if (this.type == 1) {
                    FrameLayout studentItem = createOptionItem(context, R.string.student, studentCount + "人", true, true, View.VISIBLE);
                    studentItem.setOnClickListener(this::onStudentClick);
                    getView().addRoleInfoItemView(studentItem);
                }
            }
            FrameLayout certificateItem = createOptionItem(context, R.string.certificate, certificateCount + "张", true, true, View.GONE);
            certificateItem.setOnClickListener(this::onCertificateClick);
            getView().addRoleInfoItemView(certificateItem);
        }
        // The menu is shown only for type 5, level 2 users when the viewer is a super admin. Any
        // other user type or level hides it; a type 5, level 2 user with a viewer who is not a
        // super admin leaves it unchanged.
        if(type == 5 && level == 2){
            if(UserInfoCache.getInstance().isSuperAdmin() && isViewAttached()){
                getView().setMenuVisibility(View.VISIBLE);
            }
        }else{
            if(isViewAttached()){
                getView().setMenuVisibility(View.GONE);
            }
        }
        // Type 1 is a view of an existing role with only a call button. The pending types 2, 6 and
        // 8 get pass and reject.
        if (this.type == 1) {
            if (isViewAttached()) {
                getView().setConfirmVisibility(View.VISIBLE);
                getView().setConfirmText(R.string.make_telephone);
            }
            return;
        }
        if (isViewAttached()) {
            getView().setConfirmVisibility(View.VISIBLE);
            getView().setCancelVisibility(View.VISIBLE);
            getView().setConfirmText(R.string.auth_pass);
            getView().setCancelText(R.string.reject);
        }
        return;
    }

    /**
     * Fills the organization header, with a fixed prefix before the introduction, and a manager
     * row, then adds rows specific to the type. The manager row's count is the size of the manage
     * list, and 0 when the list is null.
     */
    public final void bindOrganization() {
        if (organizationDetail == null) {
            return;
        }
        String logo = organizationDetail.getOLogo();
        String imgUrl = ImageUrlHelper.getBaseUrl() + logo;
        imgUrl = MediaUtils2.scaleImageUrl(imgUrl, ImageConfig.THUMB_SIZE, ImageConfig.THUMB_SIZE);
        String name = organizationDetail.getOName();
        String desc = organizationDetail.getOPresentation();
        List<OrganizationManagerDetail> managerList = organizationDetail.getManageList();
        int managerCount = managerList == null ? 0 : managerList.size();
        if (isViewAttached()) {
            getView().loadAvatar(imgUrl);
            getView().setName(name);
            getView().setDescription("简介：" + desc);
        }
        // The manager row is labelled school leader for schools (5, 10), super manager for
        // suppliers (7, 9) and manager otherwise (3).
        int manageTypeRes = R.string.manager;
        if (type == 5 || type == 10) {
            manageTypeRes = R.string.school_leader;
        } else if (type == 7 || type == 9) {
            manageTypeRes = R.string.super_manager;
        }
        if (isViewAttached()) {
            getView().clearRoleInfoItemViews();
            androidx.appcompat.app.AppCompatActivity context = getView().getHostActivity();
            FrameLayout managerItem = createOptionItem(context, manageTypeRes, managerCount + "个", true, true, View.VISIBLE);
            managerItem.setOnClickListener(this::onManagersClick);
            getView().addRoleInfoItemView(managerItem);
            // Only schools on type 5 get the grade-scope and address rows. The address row copies
            // the joined address through onAddressClick.
            if (type == 5) {
                OptionItemView yearItem = createOptionItem(context, R.string.year, organizationDetail.getOGradeScope(), false, false, View.VISIBLE);
                getView().addRoleInfoItemView(yearItem);
                String address = StringUtils.null2Length0(organizationDetail.getOProvince()) +
                        StringUtils.null2Length0(organizationDetail.getOCity()) +
                        StringUtils.null2Length0(organizationDetail.getORegion()) +
                        StringUtils.null2Length0(organizationDetail.getOAddress());
                FrameLayout addressItem = createOptionItem(context, R.string.address, address, true, true, View.GONE);
                addressItem.setOnClickListener(this::onAddressClick);
                getView().addRoleInfoItemView(addressItem);
            }
            // Type 3 shows course, teacher and order counts, and each row opens its own list. The
            // order row goes through the authority check in onOrderClick.
            if (type == 3) {
                int courseCount = organizationDetail.getCurriculumCount();
                int teacherCount = organizationDetail.getTeacherCount();
                int orderCount = organizationDetail.getOrderCount();
                FrameLayout courseItem = createOptionItem(context, R.string.course, courseCount + "个", true, true, View.VISIBLE);
                courseItem.setOnClickListener(this::onCourseClick);
                getView().addRoleInfoItemView(courseItem);
                FrameLayout teacherItem = createOptionItem(context, R.string.teacher, teacherCount + "人", true, true, View.VISIBLE);
                teacherItem.setOnClickListener(this::onOrgTeacherClick);
                getView().addRoleInfoItemView(teacherItem);
                FrameLayout orderItem = createOptionItem(context, R.string.order, orderCount + "笔", true, true, View.GONE);
                orderItem.setOnClickListener(this::onOrderClick);
                getView().addRoleInfoItemView(orderItem);
            }
            // The ordinary-manager count on type 9 is the size of the authority list, and the row
            // opens the general manager screen with the whole organization.
            if (type == 9) {
                List<?> userCourseAuthority = organizationDetail.getAuthorityList();
                int authorityCount = userCourseAuthority == null ? 0 : userCourseAuthority.size();
                FrameLayout managerLiteItem = createOptionItem(context, R.string.ordinary_manager, authorityCount + "个", true, true, View.GONE);
                managerLiteItem.setOnClickListener(this::onGeneralManagerClick);
                getView().addRoleInfoItemView(managerLiteItem);
            }
            // Type 10 shows the staff-side rows, turns on the menu and changes the authority
            // title. Its confirm button opens order settlement.
            if (type == 10) {
                int directorCount = organizationDetail.getTourTeacherCount();
                int classCount = organizationDetail.getClassCount();
                int orderCount = organizationDetail.getOrderCount();
                int courseCount = organizationDetail.getCurriculumCount();
                FrameLayout directorItem = createOptionItem(context, R.string.teaching_director, directorCount + "人", true, true, View.VISIBLE);
                directorItem.setOnClickListener(this::onTourTeacherClick);
                getView().addRoleInfoItemView(directorItem);
                FrameLayout classItem = createOptionItem(context, R.string.all_class_and_grade, classCount + "班", true, true, View.VISIBLE);
                classItem.setOnClickListener(this::onGradeManageClick);
                getView().addRoleInfoItemView(classItem);
                FrameLayout orderItem = createOptionItem(context, R.string.history_order, orderCount + "单", true, true, View.VISIBLE);
                orderItem.setOnClickListener(this::onContainerClick);
                getView().addRoleInfoItemView(orderItem);
                FrameLayout performanceItem = createOptionItem(context, R.string.underway_course, courseCount + "个", true, true, View.GONE);
                performanceItem.setOnClickListener(this::onClassClick);
                getView().addRoleInfoItemView(performanceItem);
                getView().setMenuVisibility(View.VISIBLE);
                getView().setAuthorityTitle(R.string.staffing);
            }
        }
        if(type==10){
            if(isViewAttached()){
                getView().setConfirmVisibility(View.VISIBLE);
                getView().setConfirmText(R.string.order_settlement);
            }
        }
        return;
    }

    /**
     * Business admins first need the authority for a fixed code, checked through loadAuthorities.
     * Super admins go straight to the order home. Other users and other types do nothing.
     */
    public final void onOrderClick(View view) {
        if (type == 3) {
            if (UserInfoCache.getInstance().isBusinessAdmin()) {
                loadAuthorities("curriculum_xxgtqrkc");
            } else if (UserInfoCache.getInstance().isSuperAdmin()) {
                openOrderOrgHome();
            }
        }
    }

    /**
     * organizationId is always roleId. Type 9 also sends the user's own organization id, the
     * authority code from the intent and roleId as the school id. Type 10 sends the user's own
     * organization as the school id. Every other type sends blanks.
     */
    public final void loadOrganizationDetail() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        String organizationId = roleId;
        String schoolId = "";
        String currentOrgId = "";
        String code = "";
        if (type == 9) {
            currentOrgId = UserInfoCache.getInstance().getOrgId();
            code = authorityCode;
            schoolId = roleId;
        } else if (type == 10) {
            schoolId = UserInfoCache.getInstance().getOrgId();
        }
        OrganizationApi.getInstance().getOrganizationDetail(token, organizationId, schoolId, currentOrgId, code, new RequestCallback<OrganizationDetail, String>() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(OrganizationDetail organizationDetail) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // The callback parameter shadows the field, so the qualified this is needed to
                // store the result before bindOrganization reads it.
                RoleDetailPresenter.this.organizationDetail = organizationDetail;
                bindOrganization();
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showErrorMessage(errorMessage);
            }
        });
    }

    /**
     * Fetches the student by roleId and stores it before binding, because the later actions read
     * myChildren.
     */
    public final void loadChildDetail() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        String childId = roleId;
        FamilyApi.getInstance().getChildDetail(token, childId, new RequestCallback<MyChildren, String>() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(MyChildren myChild) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                myChildren = myChild;
                bindChildDetail();
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showErrorMessage(errorMessage);
            }
        });
    }

    /**
     * Fetches the application by roleId. bindApplyDetail later merges it with any picks made in
     * this session.
     */
    public final void loadApplyDetail() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        String applyId = roleId;
        ApplyRepository.getInstance().fetchApplyDetail(token, applyId, new RequestCallback<ApplyInfoDetail, String>() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(ApplyInfoDetail applyInfo) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                applyInfoDetail = applyInfo;
                bindApplyDetail();
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showErrorMessage(errorMessage);
            }
        });
    }

    /**
     * Sends roleId and classId to the audit detail request. It is called from loadContent and
     * again when a supplier authority event arrives on type 1.
     */
    public final void loadAuditDetail() {
        String token = UserInfoCache.getInstance().getToken();
        String inviteRoleId = roleId;
        String apiCode = classId;
        OrganizationApi.getInstance().getAuditCertificateDetail(token, inviteRoleId, apiCode, new RequestCallback<AuditCertificationDetail, String>() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(AuditCertificationDetail detail) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                auditCertificate = detail;
                bindAuditCertificate();
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showErrorMessage(errorMessage);
            }
        });
    }

    /**
     * Fetches the teacher by roleId. bindTeacherDetail only binds when type is 0.
     */
    public final void loadTeacherDetail() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        TeacherApi.getInstance().getTeacherInfo(token, roleId, new RequestCallback<TeacherInfo, String>() {
            @Override
            public void onError(String errorMessage) {
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(TeacherInfo teacherInfo) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // Same shadowing as in loadOrganizationDetail: the parameter hides the field, so
                // the qualified this is used to store it.
                RoleDetailPresenter.this.teacherInfo = teacherInfo;
                bindTeacherDetail();
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showErrorMessage(errorMessage);
            }
        });
    }

    /**
     * Fills the teacher header with the scaled photo, name and phone, then six rows: organization,
     * subject, working time, courses, performance score and certificate count. The course,
     * performance and certificate rows open their own screens.
     */
    public final void bindTeacherDetail() {
        if (teacherInfo == null || type != 0) {
            return;
        }
        String certificate = teacherInfo.getUImg();
        String photoUrl = ImageUrlHelper.getBaseUrl() + certificate;
        photoUrl = MediaUtils2.scaleImageUrl(photoUrl, ImageConfig.THUMB_SIZE, ImageConfig.THUMB_SIZE);
        String phone = teacherInfo.getUPhone();
        String name = teacherInfo.getURealname();
        if (isViewAttached()) {
            getView().loadAvatar(photoUrl);
            getView().setName(name);
            getView().setDescription(phone);
        }
        String organizationName = teacherInfo.getOName();
        String courseType = teacherInfo.getTBishopCourse();
        String performance = teacherInfo.getAssess();
        List<FileDetail> fileList = teacherInfo.getFiles();
        int certificateCount = 0;
        if (fileList != null && !fileList.isEmpty()) {
            certificateCount = fileList.size();
        }
        // Only courses with status 2 and check 2 are listed, joined by a separator. For example, A
        // (2, 2), B (1, 2) and C (2, 2) give A and C. With no match the row shows a zero-count
        // text.
        StringBuilder builder = new StringBuilder();
        List<CourseDetail> courseList = teacherInfo.getCurriculumList();
        if (courseList != null && !courseList.isEmpty()) {
            int size = courseList.size();
            for (int i = 0; i < size; i++) {
                CourseDetail detail = courseList.get(i);
                int status = detail.getCStatus();
                int approve = detail.getCCheck();
                if (status != 2 || approve != 2) {
                    continue;
                }
                String courseName = detail.getCName();
                int length = builder.length();
                if (length != 0) {
                    builder.append("、");
                }
                builder.append(courseName);
            }
        }
        String courseNames = builder.toString();
        if (TextUtils.isEmpty(courseNames)) {
            courseNames = "0个";
        }
        // Working time is formatted from the weekdays and the start and end times. An empty result
        // is replaced by a fixed placeholder.
        String classHours = TimeFormatter.formatWorkTime(teacherInfo.getTWorkWeeks(), teacherInfo.getTWorkStart(), teacherInfo.getTWorkEnd());
        if (TextUtils.isEmpty(classHours)) {
            classHours = "无";
        }
        if (isViewAttached()) {
            androidx.appcompat.app.AppCompatActivity context = getView().getHostActivity();
            OptionItemView organizationItem = createOptionItem(context, R.string.organization, organizationName, false, false, View.VISIBLE);
            OptionItemView courseTypeItem = createOptionItem(context, R.string.subject, courseType, false, false, View.VISIBLE);
            OptionItemView classHoursItem = createOptionItem(context, R.string.time, classHours, false, false, View.VISIBLE);
            FrameLayout courseItem = createOptionItem(context, R.string.course, courseNames, true, true, View.VISIBLE);
            courseItem.setOnClickListener(this::onTeacherTabClick);
            FrameLayout performanceItem = createOptionItem(context, R.string.performance, performance + "分", true, true, View.GONE);
            performanceItem.setOnClickListener(this::onPerformanceClick);
            FrameLayout certificateItem = createOptionItem(context, R.string.certificate, certificateCount + "张", true, true, View.VISIBLE);
            certificateItem.setOnClickListener(this::onCertificateClick);
            getView().addRoleInfoItemView(organizationItem);
            getView().addRoleInfoItemView(courseTypeItem);
            getView().addRoleInfoItemView(classHoursItem);
            getView().addRoleInfoItemView(courseItem);
            getView().addRoleInfoItemView(performanceItem);
            getView().addRoleInfoItemView(certificateItem);
        }
        // Org admins get view attendance and make telephone. Everyone else gets only make
        // telephone, and onSecondaryAction dials for them.
        if (UserInfoCache.getInstance().isOrgAdmin()) {
            if (isViewAttached()) {
                getView().setConfirmVisibility(View.VISIBLE);
                getView().setCancelVisibility(View.VISIBLE);
                getView().setConfirmText(R.string.view_attendance);
                getView().setCancelText(R.string.make_telephone);
            }
            return;
        }
        if (isViewAttached()) {
            getView().setConfirmVisibility(View.VISIBLE);
            getView().setConfirmText(R.string.make_telephone);
        }
        return;
    }

    /**
     * Delivered on the main thread, since it touches the view. An order confirmation reloads the
     * organization counts, but only on type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAffirmDealEvent(OrderAffirmDealEvent event) {
        if (type == 3) {
            loadOrganizationDetail();
        }
    }

    /**
     * A supplier authority change at level 1 reloads the certificate on the type 1 screen. A null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplierAuthorityChangedEvent(SupplierAuthorityChangedEvent event) {
        if (type == 1 && event != null && event.getLevel() == 1) {
            loadAuditDetail();
        }
    }
}
