/*
 * Drives a screen where the user applies for an identity in an organization. init reads the type,
 * user type, level, identity and organization detail from the launching Intent and binds the view.
 * For a school at level 1 with no stored grade scope, it also prefetches the grade dictionary.
 * That dictionary is turned into start grades and matching lists of later end grades for a
 * two-column picker, and a chosen pair is written to the server and copied back into the local
 * organization. Class and certificate choices return through launchers that registerLaunchers
 * creates from userType and userLevel, so it has to run after init. submit validates the collected
 * state, posts the application, then reloads the cached user info before setting the activity
 * result.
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

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.event.YearScopeChangeEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CertificateEditActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;
import com.privinix.xxkt.module.network.bean.FilesParam;
import com.privinix.xxkt.module.network.bean.OrgParam;

import app.api.DictionaryApi;
import app.api.OrganizationApi;
import app.api.UserApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.JsonUtil;
import app.logging.Logger2;
import app.event.EventBusHelper;
import app.common.ResourceUtils;

import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.GradeView;

public class OrgIdentityPresenter extends BasePresenter<GradeView> {

    public static final String TAG = OrgIdentityPresenter.class.getSimpleName();

    // 身份类型
    public int type;
    // 用户类型
    public int userType;
    // 用户层级
    public int userLevel;
    /**
     * Passed straight to the view by bindOrganizationView and never validated.
     */
    public String userIdentity;

    /**
     * Deserialized from the "content" extra in init. Binding, class choice, submit and scope
     * updates all stop or do nothing while it is null, and applyOrganizationScope writes the
     * server's grade fields back into it.
     */
    public OrganizationDetail organization;

    // 选择班级的启动器
    public ActivityResultLauncher<Intent> classLauncher;

    // 选择资质证书的启动器
    public ActivityResultLauncher<Intent> certificateLauncher;

    // 所选择的班级详情
    public SchoolClassDetail schoolClass;

    // 学校/组织的资质证书 - 图片链接地址
    public ArrayList<FileDetail> certificateFiles;

    // 年级数据
    public boolean gradeLoading = false;
    /**
     * True while a grade dictionary request is in flight and cleared in every callback, so a click
     * during a background prefetch waits for that request instead of starting a second one.
     */
    private boolean gradeRequestPending = false;
    /**
     * Stays null until processGradeList finds at least one child item, so null means "not loaded"
     * and the next year-scope click fetches again.
     */
    public List<DictionariesBean> gradeList;
    /**
     * Index i here pairs with index i of endGrades, which holds only the grades after it, so the
     * picker can never offer an end before its start.
     */
    public final List<GradeScopeBean> startGrades = new ArrayList<>();
    public final List<List<GradeScopeBean>> endGrades = new ArrayList<>();

    // 选中的年级参考范围
    public String yearScope;

    /**
     * Three cases: data already loaded opens the picker; a request already running only shows
     * loading; otherwise a new request starts. Setting gradeLoading first makes the eventual
     * success open the picker.
     */
    public void onYearScopeClick() {
        if (gradeList == null) {
            // 加载年级参考范围
            gradeLoading = true;
            if (gradeRequestPending) {
                if (isViewAttached()) {
                    getView().showLoading();
                }
            } else {
                loadGradeList();
            }
        } else {
            // 显示年级范围
            showYearScopePicker();
        }
    }

    /**
     * School checks run first: level 2 needs a chosen class, and level 1 needs a scope. The
     * organization and the -1 type checks follow, then the payload is built.
     */
    public void submit() {
        if (userType == 4) {
            if (userLevel == 2) {
                if (schoolClass == null) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_choose_class_and_grade_tips);
                    }
                    return;
                }
            } else if (userLevel == 1) {
                // A scope is required only when the year-scope row is visible, which
                // bindOrganizationView allows only when the organization had no stored grade
                // scope.
                if (isViewAttached() && getView().getYearScopeVisibility() == View.VISIBLE && TextUtils.isEmpty(yearScope)) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.please_choose_year_scope_tips);
                    }
                    return;
                }
            }
        }

        if (organization == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.organization_detail_empty);
            }
            return;
        }

        // -1 is the default init uses when an extra is missing.
        if (type == -1 || userType == -1 || userLevel == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        try {
            String oId = organization.getOId();
            OrgParam param = new OrgParam();
            param.setoId(oId);
            // The org payload comes from serializing an OrgParam holding only the oId through
            // JsonUtil and parsing it back into a JSONObject.
            JSONObject orgData = new JSONObject(JsonUtil.toJson(param));

            // Stays null and is passed as null when no certificates were chosen.
            JSONArray filesArray = null;
            if (certificateFiles != null && !certificateFiles.isEmpty()) {

                List<FilesParam> files = new ArrayList<>();

                int size = certificateFiles.size();
                for (int i = 0; i < size; i++) {
                    String fUrl = certificateFiles.get(i).getFUrl();
                    FilesParam fp = new FilesParam();
                    // Each certificate is sent with an empty name and only its URL.
                    fp.setfName("");
                    fp.setfUrl(fUrl);
                    files.add(fp);
                }

                filesArray = new JSONArray(JsonUtil.toJson(files));
            }

            submitOrganization(orgData, filesArray);
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    /**
     * Opens the class chooser with type 0 and the school id. Nothing happens without an
     * organization, and classLauncher exists only for a school at level 2.
     */
    public void chooseClass() {
        if (!isViewAttached()) {
            return;
        }
        if (organization != null) {
            String oId = organization.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("school_id", oId);
            getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, classLauncher);
        }
    }

    /**
     * Loading UI is shown only when gradeLoading is set, meaning the user is waiting, so the
     * prefetch from bindOrganizationView runs silently.
     */
    public final void loadGradeList() {
        String token = UserInfoCache.getInstance().getToken();

        gradeRequestPending = true;
        if (gradeLoading && isViewAttached()) {
            getView().showLoading();
        }

        DictionaryApi.getInstance().fetchDictionaryItems(token, "grade_list", 2, "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onError(String error) {
                // Clearing the flag on every outcome lets the next click retry with a fresh
                // request.
                gradeRequestPending = false;
                if (gradeLoading && isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                gradeRequestPending = false;
                if (gradeLoading && isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onSuccess(List<DictionariesBean> result) {
                gradeRequestPending = false;
                if (gradeLoading && isViewAttached()) {
                    getView().dismissLoading();
                }
                // 处理年级列表数据
                processGradeList(result);
            }
        });
    }

    /**
     * Called after a successful application. It saves the fresh user info, posts the change event
     * and returns tips as "result_tips" with RESULT_OK. The loading shown by submitOrganization is
     * dismissed here in every outcome.
     */
    public final void updateUserInfo(String tips) {
        String token = UserInfoCache.getInstance().getToken();
        UserApi.getInstance().getUserInfo(token, new RequestCallback<UserInfo, String>() {
            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onSuccess(UserInfo result) {
                // 保存
                UserApi.getInstance().saveUserInfo(result);
                // 发送用户信息变更事件
                EventBusHelper.post(new UserInfoChangedEvent());
                if (isViewAttached()) {
                    getView().dismissLoading();
                    Intent rIntent = new Intent();
                    rIntent.putExtra("result_tips", tips);
                    getView().setActivityResult(Activity.RESULT_OK, rIntent);
                }
            }
        });
    }

    /**
     * Sends only the oId, the organization type and the new scope. Every other string argument is
     * empty and every numeric one is -1.
     */
    public final void updateOrganization(String yearScope) {
        if (organization == null) {
            return;
        }
        String token = UserInfoCache.getInstance().getToken();
        String oId = organization.getOId();
        int oType = organization.getOType();

        if (isViewAttached()) {
            getView().showLoading();
        }

        OrganizationApi.getInstance().updateOrganizationDetail(
                token,
                oId,
                "",
                "",
                "",
                oType,
                yearScope,
                "",
                "",
                "",
                "",
                -1.0,
                -1.0,
                "",
                -1,
                "",
                new RequestCallback<OrganizationDetail, String>() {
                    @Override
                    public void onError(String error) {
                        if (isViewAttached()) {
                            getView().showToast(error);
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(String message, Exception exception) {
                        if (isViewAttached()) {
                            getView().showToast(message);
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(OrganizationDetail result) {
                        // 抛出年级参考范围变更事件
                        EventBusHelper.post(new YearScopeChangeEvent());
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToastResId(R.string.operate_success);
                        }

                        // 更新本地参数
                        applyOrganizationScope(result);
                    }
                });
    }

    /**
     * The dialog receives both lists, and the chosen positions come back through
     * onYearScopeSelected as indices into them.
     */
    public final void showYearScopePicker() {
        if (isViewAttached()) {
            getView().showGradeDialog(R.string.year_scope, startGrades, endGrades);
        }
    }

    /**
     * The label joins grade and class with no separator, for example "3" and "2" give "32".
     */
    public final void onClassChosen(ActivityResult result) {
        Logger2.debug(TAG, "RESULT = " + result);
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                // 拿到所选择的班级详情
                SchoolClassDetail data = (SchoolClassDetail) intent.getSerializableExtra("grade_detail");
                if (data != null) {
                    // 保存班级信息
                    schoolClass = data;
                    String className = data.getCGrade() + data.getCClass();
                    if (isViewAttached()) {
                        getView().setGrade(className);
                    }
                }
            }
        }
    }

    /**
     * Only the children of each top-level item are collected, in order, and the parents are
     * skipped. Entries are appended to gradeList, startGrades and endGrades rather than replacing
     * them.
     */
    public final void processGradeList(List<DictionariesBean> result) {
        if (result != null) {
            int size = result.size();
            for (int i = 0; i < size; i++) {
                DictionariesBean bean = result.get(i);
                List<DictionariesBean> childList = bean.getChildList();
                if (childList != null && !childList.isEmpty()) {
                    int childSize = childList.size();
                    for (int j = 0; j < childSize; j++) {
                        bean = childList.get(j);
                        if (gradeList == null) {
                            gradeList = new ArrayList<>();
                        }
                        gradeList.add(bean);
                    }
                }
            }

            // 处理年级范围
            if (gradeList != null) {
                Logger2.debug(TAG, "年级列表数据数量 = " + gradeList.size());
                int gSize = gradeList.size();
                for (int j = 0; j < gSize; j++) {
                    DictionariesBean bean = gradeList.get(j);
                    GradeScopeBean gBean = new GradeScopeBean(bean);
                    startGrades.add(gBean);
                }

                // Example with grades A, B, C: endGrades becomes [B, C], [C], [] and startGrades
                // briefly holds A, B, C.
                int sgSize = startGrades.size();
                for (int s = 0; s < sgSize; s++) {
                    List<GradeScopeBean> endList = new ArrayList<>();
                    for (int e = s + 1; e < sgSize; e++) {
                        GradeScopeBean gBean = startGrades.get(e);
                        endList.add(gBean);
                    }
                    endGrades.add(endList);
                }

                // 最后一个开始年级没有可选的结束年级，因此予以移除
                startGrades.remove(startGrades.size() - 1);
            }

            // A set flag means the user clicked while data was loading, so the picker opens now
            // and the flag is reset.
            if (gradeLoading) {
                gradeLoading = false;
                // 显示年级范围
                showYearScopePicker();
            }
        }
    }

    /**
     * Copies the start, end and scope returned by the server into the local organization and shows
     * the scope text. A null response changes nothing.
     */
    public final void applyOrganizationScope(OrganizationDetail result) {
        if (result != null) {
            int oGradeStart = result.getOGradeStart();
            int oGradeEnd = result.getOGradeEnd();
            String oGradeScope = result.getOGradeScope();

            // 更新年级参考范围数据
            if (organization != null) {
                organization.setOGradeStart(oGradeStart);
                organization.setOGradeEnd(oGradeEnd);
                organization.setOGradeScope(oGradeScope);
            }

            if (isViewAttached()) {
                getView().setYearScope(oGradeScope);
            }
        }
    }

    /**
     * A non-empty returned list replaces the current list. A missing or empty one clears the
     * existing list in place. Either way the hint is refreshed.
     */
    public final void onCertificatesChosen(ActivityResult result) {
        Logger2.debug(TAG, "RESULT = " + result);
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // 更新资质证书信息
                ArrayList<FileDetail> ccFiles = (ArrayList<FileDetail>) data.getSerializableExtra("certificate_urls");
                if (ccFiles != null && !ccFiles.isEmpty()) {
                    this.certificateFiles = ccFiles;
                } else {
                    if (certificateFiles != null) {
                        certificateFiles.clear();
                    }
                }
                refreshCertificateHint();
            }
        }
    }

    /**
     * With no certificates the audit hint shows and the count is blank. Otherwise the hint is
     * blank and the count reads "共N张", for example "共3张" for three files.
     */
    public final void refreshCertificateHint() {
        if (certificateFiles == null || certificateFiles.isEmpty()) {
            if (isViewAttached()) {
                getView().setCertificateHint(ResourceUtils.getString(R.string.upload_certificate_audit_hint));
                getView().setCertificateCount("");
            }
        } else {
            if (isViewAttached()) {
                getView().setCertificateHint("");
                getView().setCertificateCount("共" + certificateFiles.size() + "张");
            }
        }
    }

    /**
     * Requires a non-null organization, which init checks first. User type 2 gets the organization
     * title, 4 the school title and 5 the supplier title, and other types keep the view's existing
     * title. A level 1 school with no stored scope starts a silent grade prefetch and shows the
     * year-scope row.
     */
    public final void bindOrganizationView() {
        int orgTitle = -1;
        // 班级选择布局仅在学校且层级为 2 时显示
        int classVisibility = View.GONE;
        int yearScopeVisibility = View.GONE;
        if (userType == 2) {
            // 企业
            orgTitle = R.string.organization;
        } else if (userType == 4) {
            // 学校
            orgTitle = R.string.school;
            if (userLevel == 1) {
                if (TextUtils.isEmpty(organization.getOGradeScope())) {
                    loadGradeList();
                    yearScopeVisibility = View.VISIBLE;
                }
            } else if (userLevel == 2) {
                classVisibility = View.VISIBLE;
            }
        } else if (userType == 5) {
            orgTitle = R.string.supplier;
        }

        String orgName = organization.getOName();

        String realName = UserInfoCache.getInstance().getRealName();
        String phone = UserInfoCache.getInstance().getPhone();

        if (isViewAttached()) {
            getView().setOrganization(orgName);
            if (orgTitle != -1) {
                getView().setOrganizationTitle(orgTitle);
            }

            getView().setIdentity(userIdentity);

            // The grade row is only ever made visible here and is never hidden explicitly.
            if (classVisibility != View.GONE) {
                // 显示班级选择布局
                getView().setGradeVisibility(View.VISIBLE);
            }

            getView().setName(realName);
            getView().setTelephone(phone);
            getView().setYearScopeVisibility(yearScopeVisibility);
        }
    }

    /**
     * Any missing int extra becomes -1 and stops init before binding, as does a missing
     * organization, and each case shows its own toast.
     */
    public void init(Intent intent) {
        if (isViewAttached()) {
            getView().setTitleRes(R.string.add_identity);
        }
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
            organization = (OrganizationDetail) intent.getSerializableExtra("content");
            userType = intent.getIntExtra("user_type", -1);
            userLevel = intent.getIntExtra("user_level", -1);
            userIdentity = intent.getStringExtra("user_identity");
        }

        if (type == -1 || userType == -1 || userLevel == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        if (organization == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.organization_detail_empty);
            }
            return;
        }

        bindOrganizationView();
    }

    /**
     * registerForActivityResult must run before the activity is started, and this method reads
     * userType and userLevel, so it belongs after init. The class launcher is created only for a
     * school at level 2, and the certificate launcher always.
     */
    public void registerLaunchers(AppCompatActivity activity) {
        if (userType == 4) {
            // 学校
            if (userLevel == 2) {
                classLauncher = activity.registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> onClassChosen(result)
                );
            }
        }

        // 资质证书
        certificateLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onCertificatesChosen(result)
        );
    }

    /**
     * start indexes startGrades, and end indexes endGrades.get(start), which counts from the grade
     * after the start. With A, B, C, start 0 and end 1 give "A-C". Out-of-range indices leave a
     * name null and nothing is sent.
     */
    public void onYearScopeSelected(int start, int end) {
        int sSize = startGrades.size();
        String startGrade = null;
        if (sSize > start) {
            startGrade = startGrades.get(start).getName();
            Logger2.debug(TAG, "开始年级 = " + startGrade);
        }
        String endGrade = null;
        int eSize = endGrades.size();
        if (eSize > start) {
            List<GradeScopeBean> endList = endGrades.get(start);
            if (endList != null) {
                int endSize = endList.size();
                if (endSize > end) {
                    endGrade = endList.get(end).getName();
                    Logger2.debug(TAG, "结束年级 = " + endGrade);
                }
            }
        }

        if (!TextUtils.isEmpty(startGrade) && !TextUtils.isEmpty(endGrade)) {
            // The field is set before the server confirms, so a failed update still leaves it
            // filled for submit's check.
            this.yearScope = startGrade + "-" + endGrade;
            // 修改年级参考范围
            updateOrganization(yearScope);
        }
    }

    /**
     * Passes the current list, which may be null, as "content" so the editor starts from the
     * existing certificates.
     */
    public void editCertificates() {
        if (!isViewAttached()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        // 传递原来的资质证书
        intent.putExtra("content", certificateFiles);
        getView().startActivityWithLauncher(intent, CertificateEditActivity.class, certificateLauncher);
    }

    /**
     * Loading stays up through updateUserInfo, which dismisses it. The application's result string
     * becomes the tips returned to the caller.
     */
    public final void submitOrganization(JSONObject orgData, JSONArray filesArray) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        String sClassId = "";
        String sClass = "";
        if (schoolClass != null) {
            // Only the grade part of the chosen class is sent as the class name, together with its
            // id. Both stay empty when no class was chosen.
            sClass = schoolClass.getCGrade();
            sClassId = schoolClass.getCId();
        }

        OrganizationApi.getInstance().applyOrganizationRole(token, orgData, filesArray, userType, userLevel, sClass, sClassId, new RequestCallback<String, String>() {
            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                // 更新用户数据
                updateUserInfo(result);
            }
        });
    }

}
