/*
 * Shows and edits either the signed-in user's personal data or the current organization's data on
 * one list-style screen, choosing the mode from an intent extra stored in pageType. A tapped row
 * opens an edit screen through a shared result launcher, opens a picker on the PickerView, or
 * copies the address. The editField value set before each launch decides how the returned result
 * is handled. Every change sets updateKind and then goes through updateUserInfo or updateOrgInfo,
 * and the apply methods read updateKind to decide which cached field and row to refresh. Photo
 * changes run a permission request, a media pick and an upload through QiNiuUploader or
 * FileUploadApi, then join the same update path.
 */
package app.presenter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleSexOption;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.org.OrganizationManagerDetail;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.AddressEditActivity;
import com.privinix.xxkt.module.mvp.ui.AlterPhoneActivity;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataMLActivity;
import com.privinix.xxkt.module.mvp.ui.MorePersonalDataActivity;
import com.privinix.xxkt.module.mvp.ui.ProvincesActivity;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.UserInfoActivity;

import app.api.DictionaryApi;
import app.api.FileUploadApi;
import app.api.OrganizationApi;
import app.api.QiNiuTokenApi;
import app.api.UserApi;
import app.common.MediaUtils2;
import app.logging.Logger2;
import image.ImageConfig;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.view.PickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All UI work goes to the PickerView held by BasePresenter, and every view call here is guarded by
 * isViewAttached. Network callbacks that arrive after the view detaches still update fields such
 * as orgDetail, but they skip the UI.
 */
public class OrgInfoPresenter extends BasePresenter<PickerView> {

    public static final String TAG = OrgInfoPresenter.class.getSimpleName();
    /**
     * Screen mode from the "type" extra: 0 labels the rows as personal data and 1 as organization
     * data. -1 means readIntentType found no type; most methods do nothing for any value other
     * than 0 or 1.
     */
    public int pageType = -1;
    /**
     * One launcher serves every edit screen, so all their results arrive in onEditResult, which
     * tells them apart only through editField.
     */
    public ActivityResultLauncher<Intent> editLauncher;
    /**
     * Created in attachActivity; requestMediaPermission does nothing while it is null.
     */
    public MediaPermissionHelper permissionHelper;
    /**
     * Which edit screen was launched last: 0 real name, 1 phone, 2 province and city, 3
     * organization name, 4 introduction, 5 address. It is set just before each launch and is not
     * cleared after the result is handled.
     */
    public int editField = -1;
    /**
     * Created in attachActivity; pickImages and pickSingleImage do nothing while it is null.
     */
    public MediaGetProcessor mediaProcessor;
    /**
     * Organization loaded by loadOrgDetail and then patched in place by applyOrgDetail. While it
     * is null, the organization edits, the roles screen and updateOrgInfo all do nothing.
     */
    public OrganizationDetail orgDetail;
    /**
     * Flattened grade entries. Null means they are not loaded yet, or that the last load had no
     * child entries, and in both cases onYearPickerClick fetches them again.
     */
    public List<DictionariesBean> gradeList;
    /**
     * Set when the user asks for the grade picker before the grades are loaded. While it is set,
     * loadGradeList shows loading and error toasts, and buildGradeList opens the picker once the
     * data arrives.
     */
    public boolean pendingGradePicker = false;
    /**
     * Start grades for the two-column picker: every flattened grade except the last.
     */
    public final List<GradeScopeBean> gradeScopes = new ArrayList<>();
    /**
     * Matches gradeScopes by index. Entry i holds every grade after start grade i, so an end grade
     * always comes later than its start. This list keeps one more entry than gradeScopes, and that
     * last entry is empty.
     */
    public final List<List<GradeScopeBean>> endGradeScopes = new ArrayList<>();
    /**
     * Pending change kind read by the apply methods. For the user, 0 is avatar, 1 sex and 2
     * region; for the organization, 10 is logo, 11 name, 12 introduction, 13 address and 14 grade
     * scope. -1 means none; refreshUserInfo and failed user updates reset it.
     */
    public int updateKind = -1;
    /**
     * Held as one method reference so the same instance can be removed after it was added.
     * openAddressEdit registers it, and it is removed by copyAddress on the first clipboard change
     * or by release.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener addressCopyListener = this::copyAddress;

    /**
     * Requires readIntentType to have set pageType first. On the organization page orgDetail is
     * still null at this point, so the rows stay empty until loadOrgDetail's success calls
     * showOrgInfo again.
     */
    public void initView() {
        setupTabs();
        fillCurrentInfo();
        loadOrgAndGrades();
    }

    /**
     * Must run before any photo flow; without it the permission request and both pick methods skip
     * silently.
     */
    public void attachActivity(AppCompatActivity a) {
        permissionHelper = new MediaPermissionHelper(a);
        mediaProcessor = new MediaGetProcessor(a);
    }

    /**
     * Returns false and shows a toast when the extra is missing, so the caller can stop before
     * calling initView.
     */
    public boolean readIntentType(Intent it) {
        pageType = it.getIntExtra("type", -1);
        if (pageType == -1) {
            if (isViewAttached()) getView().showToastResId(R.string.unknown_type);
            return false;
        }
        return true;
    }

    /**
     * The AndroidX Activity Result API only allows registration before the activity reaches the
     * started state, so this belongs in early setup.
     */
    public void registerEditLauncher(AppCompatActivity a) {
        editLauncher = a.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);
    }

    /**
     * Resets the shared QiNiuUploader singleton, and only when QiNiu uploads are enabled.
     */
    public void clearMediaCache() {
        if (ImageUrlHelper.isQiNiuEnabled()) QiNiuUploader.getInstance().reset();
    }

    /**
     * Opens MorePersonalDataActivity with type 0, whereas checkTeacherInfo opens it with type 1.
     */
    public void onReset() {
        openMorePersonalDataType(0);
    }

    /**
     * Detaches the address copy listener in case no clipboard change arrived after the last copy.
     */
    public void release() {
        ClipboardUtils.removeChangedListener(addressCopyListener);
    }

    /**
     * The start index points into gradeScopes, and the end index points into
     * endGradeScopes.get(start), so end counts from just after the start. With grades A to F,
     * gradeScopes is A to E and endGradeScopes[1] is C to F. Start 1 and end 2 therefore give
     * "B-E", which is sent as the grade scope with updateKind 14.
     */
    public void onGradeScopeSelected(int start, int end) {
        String sGrade = null;
        String eGrade = null;
        if (gradeScopes.size() > start) {
            sGrade = gradeScopes.get(start).getName();
            Logger2.log(TAG, "\u5f00\u59cb\u5e74\u7ea7 = " + sGrade);
        }
        // Bounds checks make an out-of-range index leave eGrade null, and then nothing is sent.
        if (endGradeScopes.size() > start) {
            List<GradeScopeBean> gsb = endGradeScopes.get(start);
            if (gsb != null && gsb.size() > end) {
                eGrade = gsb.get(end).getName();
                Logger2.log(TAG, "\u7ed3\u675f\u5e74\u7ea7 = " + eGrade);
            }
        }
        // Only the grade scope carries a value; every other organization field is passed as an
        // empty string.
        if (!TextUtils.isEmpty(sGrade) && !TextUtils.isEmpty(eGrade)) {
            String grades = sGrade + "-" + eGrade;
            updateKind = 14;
            updateOrgInfo("", "", "", grades, "", "", "", "");
        }
    }

    /**
     * Positions follow the rows labelled in setupTabs, so the same position means a different row
     * depending on pageType. Positions without a case are ignored.
     */
    public void onItemClicked(int pos) {
        if (pageType == 0) {
            switch (pos) {
                case 0: {
                    openRealNameEdit();
                    break;
                }
                case 1: {
                    openPhoneEdit();
                    break;
                }
                case 2: {
                    openSexPicker();
                    break;
                }
                case 3: {
                    openProvincePicker();
                    break;
                }
                case 4: {
                    checkTeacherInfo();
                    break;
                }
                case 5: {
                    openUserInfoPage();
                    break;
                }
            }
        } else if (pageType == 1) {
            switch (pos) {
                case 0: {
                    openNameEdit();
                    break;
                }
                case 1: {
                    openIntroEdit();
                    break;
                }
                case 2: {
                    openAddressEdit();
                    break;
                }
                case 3: {
                    openRolesManager();
                    break;
                }
                case 4: {
                    onYearPickerClick();
                    break;
                }
            }
        }
    }

    /**
     * Option values come from openSexPicker: 1 for man and 2 for woman. The other user fields are
     * passed as empty strings.
     */
    public void onSexOptionSelected(ISingleOption option) {
        if (option != null) {
            String text = option.getText();
            // The cast assumes the option holds an Integer, which SingleSexOption is given in
            // openSexPicker.
            int value = (Integer) option.getValue();
            Logger2.log(TAG, "TEXT = " + text + " | VALUE = " + value);
            updateKind = 1;// 修改个人用户信息
            updateUserInfo("", "", value, "", "");
        }
    }

    /**
     * On the personal page any user gets the permission request. On the organization page only
     * level 1 users of types 2, 4 or 5 get it, and other taps have no effect.
     */
    public void onPhotoClick() {
        if (pageType == 0) {
            requestMediaPermission();
        } else if (pageType == 1) {
            int type = UserInfoCache.getInstance().getCurrentType();
            int level = UserInfoCache.getInstance().getLevel();
            if (type == 2
                    || type == 4
                    || type == 5) {
                if (level == 1) {
                    requestMediaPermission();
                }
            }
        }
    }

    /**
     * Gallery pick of one image, cropped to 1:1 and compressed with the size limit value 1000. The
     * first result goes to handleMediaResult; errors are only logged.
     */
    public void pickImages() {
        if (mediaProcessor != null) {
            Logger2.log(TAG, "\u6d4b\u8bd5\u65b0\u6846\u67b6");
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            pictureOptions.setAspectX(1);
            pictureOptions.setAspectY(1);
            pictureOptions.setMaxByteSize(1000L);
            pictureOptions.setMaxCount(1);
            MediaGetProcessor.SelectOptions params = new MediaGetProcessor.SelectOptions();
            params.setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(pictureOptions)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> medias) {
                            Logger2.log(TAG, "\u6d4b\u8bd5\u65b0\u6846\u67b6 onSuccess = " + medias);
                            handleMediaResult(medias);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger2.log(TAG, "\u6d4b\u8bd5\u65b0\u6846\u67b6 onFailed = " + errMsg);
                        }
                    });
            mediaProcessor.openGallery(params);
        }
    }

    /**
     * Uses the same crop and compression settings as pickImages, but opens the camera and sets no
     * maximum count.
     */
    public void pickSingleImage() {
        if (mediaProcessor != null) {
            Logger2.log(TAG, "\u6d4b\u8bd5\u65b0\u6846\u67b6");
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            pictureOptions.setAspectX(1);
            pictureOptions.setAspectY(1);
            pictureOptions.setMaxByteSize(1000L);
            MediaGetProcessor.SelectOptions params = new MediaGetProcessor.SelectOptions();
            params.setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(pictureOptions)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> medias) {
                            Logger2.log(TAG, "\u6d4b\u8bd5\u65b0\u6846\u67b6 onSuccess = " + medias);
                            handleMediaResult(medias);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger2.log(TAG, "\u6d4b\u8bd5\u65b0\u6846\u67b6 onFailed = " + errMsg);
                        }
                    });
            mediaProcessor.openCamera(params);
        }
    }

    /**
     * Rows 4 and 5 are hidden first and then shown according to type, so each call starts with
     * both hidden. On the personal page, type 2 shows row 4, and at level 2 also row 5, labelled
     * teacher and organization. On the organization page only type 4 gets the grade row at
     * position 4.
     */
    public final void setupTabs() {
        final int type = UserInfoCache.getInstance().getCurrentType();
        final int level = UserInfoCache.getInstance().getLevel();
        if (pageType == 0) {
            // 个人信息
            if (isViewAttached()) {
                getView().setTitle(R.string.personal_data);
                getView().setPhotoLabel(R.string.portrait);
                getView().setItemTitle(0, R.string.name);
                getView().setItemTitle(1, R.string.telephone);
                getView().setItemTitle(2, R.string.sex);
                getView().setItemTitle(3, R.string.region);
                // 默认隐藏第五、六项
                getView().setItemVisibility(4, View.GONE);
                getView().setItemVisibility(5, View.GONE);
                if (type == 2) {
                    // 培训机构
                    getView().setItemVisibility(4, View.VISIBLE);
                    // Level 2 under type 2 moves the organization label to row 5 and puts the
                    // teacher label on row 4.
                    if (level == 2) {
                        getView().setItemVisibility(5, View.VISIBLE);
                        getView().setItemTitle(4, R.string.teacher);
                        getView().setItemTitle(5, R.string.organization);
                    } else {
                        getView().setItemTitle(4, R.string.organization);
                    }
                } else if (type == 4) {
                    getView().setItemVisibility(4, View.VISIBLE);
                    // 学校
                    getView().setItemTitle(4, R.string.school);
                } else if (type == 5) {
                    getView().setItemVisibility(4, View.VISIBLE);
                    // 业务供应商
                    getView().setItemTitle(4, R.string.supplier);
                }
            }
        } else if (pageType == 1) {
            // 机构信息
            if (isViewAttached()) {
                getView().setPhotoLabel(R.string.illustration);
                getView().setItemTitle(0, R.string.part_name);
                getView().setItemTitle(1, R.string.brief_introduction);
                getView().setItemTitle(2, R.string.address);
                // 默认隐藏第五、六项
                getView().setItemVisibility(4, View.GONE);
                getView().setItemVisibility(5, View.GONE);
                if (type == 2) {
                    getView().setTitle(R.string.organization_info);
                    // 培训机构
                    getView().setItemTitle(3, R.string.manager);
                } else if (type == 4) {
                    getView().setTitle(R.string.school_info);
                    // 学校
                    getView().setItemTitle(3, R.string.leader);
                    // 第五项显示,文字：年级
                    getView().setItemVisibility(4, View.VISIBLE);
                    getView().setItemTitle(4, R.string.year);
                } else if (type == 5) {
                    getView().setTitle(R.string.supplier_info);
                    // 业务供应商
                    getView().setItemTitle(3, R.string.manager);
                }
            }
        }
    }

    /**
     * The portrait URL is the base URL plus the cached relative path, scaled to a THUMB_SIZE
     * square. Sex 2 shows woman and any other value shows man. The region is shown as "province
     * city" with a space between.
     */
    public final void showUserInfo() {
        String img = UserInfoCache.getInstance().getImg();
        String portrait = ImageUrlHelper.getBaseUrl() + img;
        int s = ImageConfig.THUMB_SIZE;
        portrait = MediaUtils2.scaleImageUrl(portrait, s, s);
        String p1 = UserInfoCache.getInstance().getRealName();
        String p2 = UserInfoCache.getInstance().getPhone();
        String p3 = UserInfoCache.getInstance().getSex() == 2
                ? ResourceUtils.getString(R.string.woman) : ResourceUtils.getString(R.string.man);
        String p4 = UserInfoCache.getInstance().getProvince()
                + " "
                + UserInfoCache.getInstance().getCity();
        if (isViewAttached()) {
            getView().loadPhoto(portrait, R.drawable.ic_normal_portrait_58);
            getView().setItemText(0, p1);
            getView().setItemText(1, p2);
            getView().setItemText(2, p3);
            getView().setItemText(3, p4);
        }
    }

    /**
     * Does nothing until orgDetail is set. Address parts are joined with no separator, with null
     * parts turned into empty text by null2Length0. Row 3 shows the manager count followed by a
     * fixed suffix, and the count is 0 when the list is null.
     */
    public final void showOrgInfo() {
        if (orgDetail != null) {
            String logo = orgDetail.getOLogo();
            logo = ImageUrlHelper.getBaseUrl() + logo;
            int s = ImageConfig.THUMB_SIZE;
            String portrait = MediaUtils2.scaleImageUrl(logo, s, s);
            String p1 = orgDetail.getOName();
            String p2 = orgDetail.getOPresentation();
            String p3 = StringUtils.null2Length0(orgDetail.getOProvince())
                    + StringUtils.null2Length0(orgDetail.getOCity())
                    + StringUtils.null2Length0(orgDetail.getORegion())
                    + StringUtils.null2Length0(orgDetail.getOAddress());
            List<OrganizationManagerDetail> managerDetails = orgDetail.getManageList();
            int size = managerDetails != null ? managerDetails.size() : 0;
            String p4 = size + "\u4eba";
            if (isViewAttached()) {
                getView().loadPhoto(portrait, R.drawable.ic_square_picture);
                getView().setItemText(0, p1);
                getView().setItemText(1, p2);
                getView().setItemText(2, p3);
                getView().setItemText(3, p4);
            }
            // Only type 4 fills row 4 with the grade scope, and the row is editable only at level
            // 1.
            int type = UserInfoCache.getInstance().getCurrentType();
            if (type == 4) {
                String g = orgDetail.getOGradeScope();
                int level = UserInfoCache.getInstance().getLevel();
                boolean edit = level == 1;
                if (isViewAttached()) {
                    getView().setItemContent(4, g, edit);
                }
            }
        }
    }

    /**
     * Picks the fill source by pageType; any other value leaves the rows unchanged.
     */
    public final void fillCurrentInfo() {
        if (pageType == 0) {
            showUserInfo();
        } else if (pageType == 1) {
            showOrgInfo();
        }
    }

    /**
     * Direct upload used when QiNiu is disabled. The loading shown by handleMediaResult is
     * dismissed on failure, and on success it stays up until the update path finishes. The file
     * name is passed as the third argument under the name orgId, with the literal "file" next to
     * it.
     */
    public final void uploadPicture(String path) {
        File file = new File(path);
        String token = UserInfoCache.getInstance().getToken();
        String orgId = file.getName();
        String fa = "file";
        FileUploadApi.getInstance().uploadFile(token, file, orgId, fa, null,
                new RequestCallback<String, String>() {
                    @Override
                    public void onFailure(String errMsg, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(errMsg);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(error);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger2.log(TAG, "UPLOAD_PIC_RESULT = " + result);
                        applyUploadedUrl(result);
                    }
                });
    }

    /**
     * Callers give a value only for the changed field and pass empty strings and sex -1 for the
     * rest. The API call receives city before province, the reverse of this method's parameters.
     * On success applyUserInfo refreshes the row and calls refreshUserInfo, which dismisses the
     * loading shown here.
     */
    public final void updateUserInfo(String headImg, String realName, int sex, String province, String city) {
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        if (isViewAttached()) getView().showLoading();
        UserApi.getInstance().updateUserInfo(token, userId,
                headImg, realName, sex, city, province,
                new RequestCallback<UserInfo, String>() {
                    @Override
                    public void onFailure(String errMsg, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(errMsg);
                        }
                        // A failed update clears the pending kind so a later response cannot be
                        // applied as this change.
                        updateKind = -1;
                    }

                    @Override
                    public void onError(String error) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(error);
                        }
                        updateKind = -1;
                    }

                    @Override
                    public void onSuccess(UserInfo data) {
                        applyUserInfo(data);
                    }
                });
    }

    /**
     * Sends the id and type from orgDetail together with the one changed field; callers pass the
     * other fields empty. The trailing -1.0, -1.0, "", -1, "" are the same on every call. Nothing
     * happens, not even loading, when orgDetail is null.
     */
    public final void updateOrgInfo(String logo, String name, String presentation, String gradeScope, String province, String city, String region, String address) {
        if (orgDetail != null) {
            String token = UserInfoCache.getInstance().getToken();
            String orgId = orgDetail.getOId();
            int type = orgDetail.getOType();
            if (isViewAttached()) getView().showLoading();
            OrganizationApi.getInstance().updateOrganizationDetail(token, orgId,
                    name, presentation, logo, type, gradeScope, province, city, region, address, -1.0, -1.0, "", -1, "",
                    new RequestCallback<OrganizationDetail, String>() {
                        @Override
                        public void onFailure(String errMsg, Exception e) {
                            if (isViewAttached()) {
                                getView().showToast(errMsg);
                                getView().dismissLoading();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            if (isViewAttached()) {
                                getView().showToast(error);
                                getView().dismissLoading();
                            }
                        }

                        // The server tips are toasted first, then applyOrgDetail patches the field
                        // chosen by updateKind.
                        @Override
                        public void onSuccess(OrganizationDetail data) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                if (data != null) getView().showToast(data.getTips());
                            }
                            applyOrgDetail(data);
                        }
                    });
        }
    }

    /**
     * Values 1 and 2 are the ones onSexOptionSelected sends and showUserInfo reads back.
     */
    public final void openSexPicker() {
        List<ISingleOption> list = new ArrayList<>();
        list.add(new SingleSexOption(ResourceUtils.getString(R.string.man), 1));
        list.add(new SingleSexOption(ResourceUtils.getString(R.string.woman), 2));
        if (isViewAttached()) getView().showSingleOptionPicker(R.string.select_sex, list);
    }

    /**
     * Sets editField 0 only together with the launch, so onEditResult re-reads the real name from
     * UserInfoCache when the screen returns.
     */
    public final void openRealNameEdit() {
        String name = UserInfoCache.getInstance().getRealName();
        Intent it = new Intent();
        it.putExtra("type", AlterSingleDataType.REAL_NAME);
        it.putExtra("content", name);
        it.putExtra("title", ResourceUtils.getString(R.string.alter_name));
        if (isViewAttached()) {
            editField = 0;
            getView().startActivityWithLauncher(it, AlterSingleDataActivity.class, editLauncher);
        }
    }

    /**
     * Prefills the current organization name. The edited name comes back as the "content" extra
     * and is sent with updateKind 11.
     */
    public final void openNameEdit() {
        if (orgDetail != null) {
            String name = orgDetail.getOName();
            Intent it = new Intent();
            it.putExtra("type", AlterSingleDataType.EDIT_ORG_NAME);
            it.putExtra("content", name);
            it.putExtra("title", ResourceUtils.getString(R.string.part_name));
            if (isViewAttached()) {
                editField = 3;
                getView().startActivityWithLauncher(it, AlterSingleDataActivity.class, editLauncher);
            }
        }
    }

    /**
     * Passes no extras. On success onEditResult shows the phone number from UserInfoCache instead
     * of reading the result intent.
     */
    public final void openPhoneEdit() {
        if (isViewAttached()) {
            editField = 1;
            getView().startActivityWithLauncher(new Intent(), AlterPhoneActivity.class, editLauncher);
        }
    }

    /**
     * Cancelled and null results are ignored. For 0 and 1 only cached values are redisplayed; 2
     * reads RegionData extras and updates the user's region; 3 to 5 read string extras and update
     * the organization. For 2 to 5 a missing data intent means nothing happens.
     */
    public final void onEditResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (editField == 0) {
                String name = UserInfoCache.getInstance().getRealName();
                if (isViewAttached()) getView().setItemText(0, name);
            } else if (editField == 1) {
                String phone = UserInfoCache.getInstance().getPhone();
                if (isViewAttached()) getView().setItemText(1, phone);
            } else if (editField == 2) {
                if (data != null) {
                    RegionData provinceBean = (RegionData) data.getSerializableExtra("province_detail");
                    RegionData cityBean = (RegionData) data.getSerializableExtra("city_detail");
                    // Both province and city must be present; only their simple names are sent.
                    if (provinceBean != null && cityBean != null) {
                        String province = provinceBean.getRSimpleName();
                        String city = cityBean.getRSimpleName();
                        updateKind = 2;// 修改用户信息
                        updateUserInfo("", "", -1, province, city);
                    }
                }
            } else if (editField == 3) {
                if (data != null) {
                    String orgName = data.getStringExtra("content");
                    updateKind = 11;// 尝试修改机构信息
                    updateOrgInfo("", orgName, "", "", "", "", "", "");
                }
            } else if (editField == 4) {
                if (data != null) {
                    String orgDesc = data.getStringExtra("content");
                    updateKind = 12;// 尝试修改机构信息-简介
                    updateOrgInfo("", "", orgDesc, "", "", "", "", "");
                }
            } else if (editField == 5) {
                if (data != null) {
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    String region = data.getStringExtra("region");
                    String location = data.getStringExtra("address");
                    updateKind = 13;// 尝试修改机构信息-地址
                    updateOrgInfo("", "", "", "", province, city, region, location);
                }
            }
        }
    }

    /**
     * Passes type 2 to ProvincesActivity. The chosen region comes back in onEditResult as the
     * "province_detail" and "city_detail" extras.
     */
    public final void openProvincePicker() {
        if (isViewAttached()) {
            Intent it = new Intent();
            it.putExtra("type", 2);
            editField = 2;
            getView().startActivityWithLauncher(it, ProvincesActivity.class, editLauncher);
        }
    }

    /**
     * Works only on the organization page. Level 1 users of types 2, 4 or 5 edit the address in
     * AddressEditActivity. Other levels of those types get the joined address copied to the
     * clipboard instead, and other types get nothing.
     */
    public final void openAddressEdit() {
        if (pageType == 1 && orgDetail != null) {
            String province = orgDetail.getOProvince();
            String city = orgDetail.getOCity();
            String region = orgDetail.getORegion();
            String location = orgDetail.getOAddress();
            int type = UserInfoCache.getInstance().getCurrentType();
            int level = UserInfoCache.getInstance().getLevel();
            if (type == 2
                    || type == 4
                    || type == 5) {
                // 机构管理员-允许修改
                if (level == 1) {
                    Intent it = new Intent();
                    it.putExtra("title", ResourceUtils.getString(R.string.address));
                    it.putExtra("province", province);
                    it.putExtra("city", city);
                    it.putExtra("region", region);
                    it.putExtra("address", location);
                    if (isViewAttached()) {
                        editField = 5;
                        getView().startActivityWithLauncher(it, AddressEditActivity.class, editLauncher);
                    }
                } else {
                    //复制到剪切板
                    String address = province + city + region + location;
                    // Removing before adding keeps a single registration if the user taps again
                    // before a clipboard change arrives; the copy below then changes the clip and
                    // triggers copyAddress.
                    ClipboardUtils.removeChangedListener(addressCopyListener);
                    ClipboardUtils.addChangedListener(addressCopyListener);
                    ClipboardUtils.copyText(address);
                }
            }
        }
    }

    /**
     * Uses the multi-line edit screen. The new text returns as "content" and is sent with
     * updateKind 12.
     */
    public final void openIntroEdit() {
        if (orgDetail != null) {
            String desc = orgDetail.getOPresentation();
            Intent it = new Intent();
            it.putExtra("type", AlterSingleDataType.ML_EDIT_ORG_INTRO);
            it.putExtra("content", desc);
            it.putExtra("title", ResourceUtils.getString(R.string.brief_introduction));
            if (isViewAttached()) {
                editField = 4;
                getView().startActivityWithLauncher(it, AlterSingleDataMLActivity.class, editLauncher);
            }
        }
    }

    /**
     * The first role check that matches, in this order, picks the RolesManagerType; if none match,
     * the intent carries no type. The screen opens only once orgDetail is loaded, and it receives
     * the organization id.
     */
    public final void openRolesManager() {
        Intent it = new Intent();
        if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
            it.putExtra("type", RolesManagerType.ORG_2_ORG_MANAGER);
        } else if (UserInfoCache.getInstance().isOrgAdmin()) {
            it.putExtra("type", RolesManagerType.ORG_1_ORG_MANAGER);
        } else if (UserInfoCache.getInstance().isPatrolTeacher()) {
            it.putExtra("type", RolesManagerType.SCHOOL_3_SCHOOL_LEADER);
        } else if (UserInfoCache.getInstance().isClassTeacher()) {
            it.putExtra("type", RolesManagerType.SCHOOL_2_SCHOOL_LEADER);
        } else if (UserInfoCache.getInstance().isSchoolLeader()) {
            it.putExtra("type", RolesManagerType.SCHOOL_1_SCHOOL_LEADER);
        } else if (UserInfoCache.getInstance().isBusinessAdmin()) {
            it.putExtra("type", RolesManagerType.SUPPLIER_2_SUPER_MANAGER);
        } else if (UserInfoCache.getInstance().isSuperAdmin()) {
            it.putExtra("type", RolesManagerType.SUPPLIER_1_SUPER_MANAGER);
        }
        if (orgDetail != null) {
            String orgId = orgDetail.getOId();
            it.putExtra("id", orgId);
            if (isViewAttached()) getView().startActivityTo(it, RolesManagerActivity.class);
        }
    }

    /**
     * Works only on the personal page. After-school teachers whose data still needs setup get a
     * reminder dialog, and the others among them open MorePersonalDataActivity with type 1. All
     * other users open UserInfoActivity.
     */
    public final void checkTeacherInfo() {
        if (pageType == 0) {
            if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                // 资料未完善时提示先去完善
                if (UserInfoCache.getInstance().needsTeacherSetup()) {
                    if (isViewAttached()) {
                        getView().showAlertDialog(R.string.remind, R.string.complete_teacher_date_tips, -1, R.string.to_complete);
                    }
                } else {
                    openMorePersonalDataType(1);
                }
            } else {
                openUserInfoPage();
            }
        }
    }

    /**
     * The first tap loads the grades and defers the picker through pendingGradePicker; later taps
     * reuse the lists already built.
     */
    public final void onYearPickerClick() {
        if (gradeList == null) {
            pendingGradePicker = true;
            loadGradeList();
        } else {
            showGradePicker();
        }
    }

    /**
     * Applies only the first file, and only when its status is 1. Any exception is printed and
     * swallowed so it does not leave this callback.
     */
    public final void onUploadedImages(List<FileParameter> data) {
        try {
            if (data != null && !data.isEmpty()) {
                FileParameter pic = data.get(0);
                Logger2.log(TAG, "FILE_PARAMETER = " + pic);
                if (pic.getStatus() == 1) {
                    applyUploadedUrl(pic.getResult());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds upload parameters for a single icon image and uploads them with the token from
     * detail, using the uploader's own progress display. Both inputs must be non-null and the view
     * must be attached.
     */
    public final void uploadOrgImage(LocalMedia img, QiNiuTokenDetail detail) {
        if (img != null && detail != null) {
            // 上传头像
            List<FileParameter> list = QiNiuUploader
                    .buildSingleMediaParameters(UploadType.IMAGE_ICON, detail, img);
            if (!list.isEmpty() && isViewAttached()) {
                QiNiuUploader.getInstance()
                        .bind(getView().getActivity())
                        .setShowProgress(true)
                        .upload(list, detail.getQiNiuUploadToken(),
                                new QiNiuUploader.UploadCallback() {
                                    @Override
                                    public void onSuccess(List<FileParameter> data, boolean manual) {
                                        // Results flagged manual return here and are not applied
                                        // to the portrait or the logo.
                                        if (manual) {
                                            return;
                                        }
                                        onUploadedImages(data);
                                    }

                                    @Override
                                    public void onProgress(int num, int total) {
                                        Logger2.log(TAG, "onUploadProgress num = "
                                                + num + " | total = " + total);
                                    }

                                    @Override
                                    public void onError(String error) {
                                        if (isViewAttached()) getView().showToast(error);
                                    }
                                });
            }
        }
    }

    /**
     * Opens UserInfoActivity with type 1.
     */
    public final void openUserInfoPage() {
        Intent it = new Intent();
        it.putExtra("type", 1);
        if (isViewAttached()) {
            getView().startActivityTo(it, UserInfoActivity.class);
        }
    }

    /**
     * Loading happens only on the organization page. Grades are preloaded only for school leaders;
     * others fetch them on their first year-picker tap.
     */
    public final void loadOrgAndGrades() {
        if (pageType == 1) {
            loadOrgDetail();
            if (UserInfoCache.getInstance().isSchoolLeader()) {
                loadGradeList();
            }
        }
    }

    /**
     * Picks the permission set by SDK level, with API 28 (P) and above using PERMISSIONS_FROM_28.
     * A grant opens the photo dialog titled for the page type; a denial does nothing.
     */
    public final void requestMediaPermission() {
        String[] permissions = MediaPermissions.PERMISSIONS_BEFORE_28;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = MediaPermissions.PERMISSIONS_FROM_28;
        }
        if (permissionHelper != null) {
            permissionHelper.configure(1, permissions)
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... perms) {
                            if (isViewAttached()) {
                                if (pageType == 0) {
                                    getView().showPhotoDialog(R.string.alter_portrait);
                                } else if (pageType == 1) {
                                    getView().showPhotoDialog(R.string.alter_illustration);
                                }
                            }
                        }

                        @Override
                        public void onDenied(String... perms) {

                        }
                    })
                    .requestPermissions();
        }
    }

    /**
     * Shared way to open the more-personal-data screen with the given type.
     */
    public final void openMorePersonalDataType(int type) {
        if (isViewAttached()) {
            Intent it = new Intent();
            it.putExtra("type", type);
            getView().startActivityTo(it, MorePersonalDataActivity.class);
        }
    }

    /**
     * Passes both lists as they stand; gradeScopes[i] pairs with endGradeScopes[i].
     */
    public final void showGradePicker() {
        if (isViewAttached()) {
            getView().showGradePicker(R.string.year_scope, gradeScopes, endGradeScopes);
        }
    }

    /**
     * Copies only the field named by updateKind into orgDetail and its row; null data or an
     * unknown kind changes nothing. updateKind is not reset in this method.
     */
    public final void applyOrgDetail(OrganizationDetail data) {
        if (data != null) {
            switch (updateKind) {
                case 10: {
                    String logo = data.getOLogo();
                    if (orgDetail != null) {
                        orgDetail.setOLogo(logo);
                    }
                    // The stored logo stays a relative path; only the displayed copy gets the base
                    // URL and thumbnail size.
                    logo = ImageUrlHelper.getBaseUrl() + logo;
                    int s = ImageConfig.THUMB_SIZE;
                    logo = MediaUtils2.scaleImageUrl(logo, s, s);
                    if (isViewAttached()) {
                        getView().loadPhoto(logo, R.drawable.ic_square_picture);
                    }
                    break;
                }
                case 11: {
                    String orgName = data.getOName();
                    if (orgDetail != null) {
                        orgDetail.setOName(orgName);
                    }
                    if (isViewAttached()) {
                        getView().setItemText(0, orgName);
                    }
                    break;
                }
                case 12: {
                    String orgDesc = data.getOPresentation();
                    if (orgDetail != null) {
                        orgDetail.setOPresentation(orgDesc);
                    }
                    if (isViewAttached()) {
                        getView().setItemText(1, orgDesc);
                    }
                    break;
                }
                case 13: {
                    String province = data.getOProvince();
                    String city = data.getOCity();
                    String region = data.getORegion();
                    String location = data.getOAddress();
                    if (orgDetail != null) {
                        orgDetail.setOProvince(province);
                        orgDetail.setOCity(city);
                        orgDetail.setORegion(region);
                        orgDetail.setOAddress(location);
                    }
                    String address = province + city + region + location;
                    if (isViewAttached()) getView().setItemText(2, address);
                    break;
                }
                // Start, end and scope all come from the server response, not from the names
                // picked in onGradeScopeSelected.
                case 14: {
                    int sGrade = data.getOGradeStart();
                    int eGrade = data.getOGradeEnd();
                    String grade = data.getOGradeScope();
                    if (orgDetail != null) {
                        orgDetail.setOGradeStart(sGrade);
                        orgDetail.setOGradeEnd(eGrade);
                        orgDetail.setOGradeScope(grade);
                    }
                    if (isViewAttached()) getView().setItemText(4, grade);
                    break;
                }
            }
        }
    }

    /**
     * Writes the change named by updateKind from the response into UserInfoCache and the matching
     * row, and toasts the server tips. It then always calls refreshUserInfo, even for null input,
     * which clears loading and updateKind.
     */
    public final void applyUserInfo(UserInfo e) {
        if (e != null) {
            UserInfoDTO data = e.getData();
            if (data != null) {
                if (updateKind == 0) {
                    String url = data.getUImg();
                    UserInfoCache.getInstance().setImg(url);
                    url = ImageUrlHelper.getBaseUrl() + url;
                    int s = ImageConfig.THUMB_SIZE;
                    url = MediaUtils2.scaleImageUrl(url, s, s);
                    if (isViewAttached()) {
                        getView().loadPhoto(url, R.drawable.ic_normal_portrait_58);
                    }
                    // After a portrait change the current login record is saved through
                    // LoginHistoryCache.
                    LoginHistoryCache.getInstance().saveCurrentLogin();
                } else if (updateKind == 1) {
                    int sex = data.getUSex();
                    UserInfoCache.getInstance().setSex(sex);
                    String text = sex == 2
                            ? ResourceUtils.getString(R.string.woman)
                            : ResourceUtils.getString(R.string.man);
                    if (isViewAttached()) {
                        getView().setItemText(2, text);
                    }
                } else if (updateKind == 2) {
                    String province = data.getUProvince();
                    String city = data.getUCity();
                    UserInfoCache.getInstance().setProvince(province);
                    UserInfoCache.getInstance().setCity(city);
                    String text = province + " " + city;
                    if (isViewAttached()) getView().setItemText(3, text);
                }
            }
            if (isViewAttached()) getView().showToast(e.getTips());
        }
        refreshUserInfo();
    }

    /**
     * Takes only the first item and its available path, and an empty path shows the capture-failed
     * toast. With QiNiu enabled the media goes through requestUploadToken; otherwise its path is
     * uploaded directly.
     */
    public final void handleMediaResult(List<LocalMedia> list) {
        if (list != null && list.size() > 0) {
            LocalMedia media = list.get(0);
            String path = media.getAvailablePath();
            if (TextUtils.isEmpty(path)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.capture_pic_failed);
                }
            } else {
                if (ImageUrlHelper.isQiNiuEnabled()) {
                    requestUploadToken(media);
                } else {
                    if (isViewAttached()) getView().showLoading();
                    uploadPicture(path);
                }
            }
        }
    }

    /**
     * Loading is dismissed as soon as the token arrives, because uploadOrgImage then relies on the
     * uploader's own progress display.
     */
    public final void requestUploadToken(final LocalMedia img) {
        if (isViewAttached()) getView().showLoading();
        String token = UserInfoCache.getInstance().getToken();
        int way = 1;// 采取哪种方式请求上传令牌
        QiNiuTokenApi.getInstance().getQiNiuToken(token, way, new RequestCallback<QiNiuTokenDetail, String>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errMsg);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onSuccess(QiNiuTokenDetail data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                uploadOrgImage(img, data);
            }
        });
    }

    /**
     * Both upload paths end here. pageType decides whether the returned URL becomes the user
     * portrait with updateKind 0 or the organization logo with updateKind 10.
     */
    public final void applyUploadedUrl(String url) {
        if (pageType == 0) {
            updateKind = 0;// 修改个人用户头像
            updateUserInfo(url, "", -1, "", "");
        } else if (pageType == 1) {
            updateKind = 10;// 修改机构信息
            updateOrgInfo(url, "", "", "", "", "", "", "");
        }
    }

    /**
     * Last step of every user update. On success it saves the fresh user info. On any outcome it
     * posts UserInfoChangedEvent, dismisses loading and clears updateKind.
     */
    public final void refreshUserInfo() {
        String token = UserInfoCache.getInstance().getToken();
        UserApi.getInstance().getUserInfo(token, new RequestCallback<UserInfo, String>() {
            @Override
            public void onFailure(String errMsg, Exception e) {
                EventBusHelper.post(new UserInfoChangedEvent());
                if (isViewAttached()) getView().dismissLoading();
                updateKind = -1;
            }

            @Override
            public void onError(String error) {
                EventBusHelper.post(new UserInfoChangedEvent());
                if (isViewAttached()) getView().dismissLoading();
                updateKind = -1;
            }

            @Override
            public void onSuccess(UserInfo e) {
                UserApi.getInstance().saveUserInfo(e);
                EventBusHelper.post(new UserInfoChangedEvent());
                if (isViewAttached()) getView().dismissLoading();
                updateKind = -1;
            }
        });
    }

    /**
     * Fetches the grade_list dictionary at level 2 with empty text. Loading and error toasts
     * appear only while pendingGradePicker is set, so a background preload stays silent.
     */
    public final void loadGradeList() {
        String token = UserInfoCache.getInstance().getToken();
        String code = "grade_list";
        int level = 2;
        String text = "";
        if (pendingGradePicker && isViewAttached()) {
            getView().showLoading();
        }
        DictionaryApi.getInstance().fetchDictionaryItems(token, code, level, text,
                new RequestCallback<List<DictionariesBean>, String>() {
                    @Override
                    public void onFailure(String errMsg, Exception e) {
                        if (pendingGradePicker) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(errMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (pendingGradePicker) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(error);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<DictionariesBean> data) {
                        if (pendingGradePicker) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }
                        }
                        // 年级范围
                        buildGradeList(data);
                    }
                });
    }

    /**
     * Flattens the children of every top-level dictionary entry into gradeList, then builds the
     * picker data. Each call rebuilds gradeList, gradeScopes and endGradeScopes from scratch.
     */
    public final void buildGradeList(List<DictionariesBean> data) {
        // A null list leaves the previous grade data and the pending flag untouched.
        if (data != null) {
            gradeList = null;
            gradeScopes.clear();
            endGradeScopes.clear();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                DictionariesBean each = data.get(i);
                List<DictionariesBean> list = each.getChildList();
                if (list != null && !list.isEmpty()) {
                    int size2 = list.size();
                    for (int j = 0; j < size2; j++) {
                        DictionariesBean one = list.get(j);
                        if (gradeList == null) {
                            gradeList = new ArrayList<>();
                        }
                        gradeList.add(one);
                    }
                }
            }
            if (gradeList != null) {
                Logger2.log(TAG, "\u5e74\u7ea7\u5217\u8868\u6570\u636e\u6570\u91cf = " + gradeList.size());
                size = gradeList.size();
                for (int i = 0; i < size; i++) {
                    DictionariesBean bean = gradeList.get(i);
                    gradeScopes.add(new GradeScopeBean(bean));
                }
                // 每个开始年级对应其后的所有年级作为结束年级
                int n = gradeScopes.size();
                // With grades A, B and C, endGradeScopes becomes [B, C], [C] and []. After the
                // removal below, gradeScopes is A, B.
                for (int i = 0; i < n; i++) {
                    List<GradeScopeBean> tmp = new ArrayList<>();
                    for (int j = i + 1; j < n; j++) {
                        GradeScopeBean node = gradeScopes.get(j);
                        tmp.add(node);
                    }
                    endGradeScopes.add(tmp);
                }
                // The last grade cannot start a range because no later grade exists; its empty
                // entry in endGradeScopes is kept.
                gradeScopes.remove(n - 1);
            }
            // The picker opens even when no child grades were found, with both lists empty.
            if (pendingGradePicker) {
                pendingGradePicker = false;
                // 显示年级选择器
                showGradePicker();
            }
        }
    }

    /**
     * Loads the organization named by the cached org id, passing empty province, city and region.
     * Success replaces orgDetail as a whole and fills the rows.
     */
    public final void loadOrgDetail() {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String province = "";
        String city = "";
        String region = "";
        if (isViewAttached()) getView().showLoading();
        OrganizationApi.getInstance().getOrganizationDetail(token, orgId,
                province, city, region,
                new RequestCallback<OrganizationDetail, String>() {
                    @Override
                    public void onFailure(String errMsg, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(errMsg);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(error);
                        }
                    }

                    @Override
                    public void onSuccess(OrganizationDetail data) {
                        orgDetail = data;
                        showOrgInfo();
                        if (isViewAttached()) getView().dismissLoading();
                    }
                });
    }

    /**
     * Removes itself first so later clipboard changes, from this app or others, do not show the
     * copied toast again.
     */
    private void copyAddress() {
        ClipboardUtils.removeChangedListener(addressCopyListener);
        if (isViewAttached()) {
            getView().showToastResId(R.string.address_copied);
        }
    }

}
