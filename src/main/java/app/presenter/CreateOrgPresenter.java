/*
 * Drives a create screen for an organization, school or supplier, depending on the user type read
 * from the launching Intent. initWithIntent must run first: it validates the extras, builds the
 * media helpers and sets up the view, and registerResultLaunchers then uses the user type it
 * stored. The picked image travels from the gallery or camera through onMediaListReceived to a
 * plain or QiNiu upload, which stores its relative path in imageUrl. School grades are fetched,
 * flattened and paired into a two-level start/end picker, and region choices come back from
 * ProvincesActivity. submit checks the collected fields before submitCreate sends them, and
 * handleCreateResult routes the reply by entry type.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.view.ActionSheetView;

import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.event.CreateOrgChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.ApplyIdentityActivity;
import com.privinix.xxkt.module.mvp.ui.ProvincesActivity;

import app.api.DictionaryApi;
import app.api.FileUploadApi;
import app.api.OrganizationApi;
import app.api.QiNiuTokenApi;

import app.mvp.BasePresenter;
import app.mvp.RequestCallback;

import app.common.MediaUtils2;

import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;

import app.logging.Logger2;

import image.ImageConfig;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：创建机构|创建学校|创建供应商.
 */
public class CreateOrgPresenter extends BasePresenter<ActionSheetView> {

    /**
     * Log tag; it takes the simple class name, so log output follows a class rename.
     */
    private static final String TAG = CreateOrgPresenter.class.getSimpleName();

    // type 0: 自己或工作室创建机构时的创建入口 | 1: 从机构页面创建机构 | 2: 从课程|管理 创建机构
    private int type = 0;
    // 6. 管理员 4.学校 2. 机构 5.供应商
    private int userType = -1;
    // 会员等级
    private int userLevel = -1;
    // 会员身份
    private String userIdentity;
    // 相册图片选择|相机拍照
    private MediaGetProcessor mediaProcessor;
    // 权限申请封装类
    private MediaPermissionHelper permissionHelper;
    /**
     * Launcher for ApplyIdentityActivity, used only after a successful create with entry type 0;
     * onApplyResult receives its result.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    // 地址选择
    private ActivityResultLauncher<Intent> provinceLauncher;
    // 图片地址（不包含图片域名）
    private String imageUrl;
    // 地址选择
    private RegionData provinceRegion;
    /**
     * Filled together with provinceRegion and areaRegion by onRegionResult; submit and the
     * location text need all three to be non-null.
     */
    private RegionData cityRegion;
    /**
     * District level of the chosen region; its name is sent as the area in both the municipality
     * and the province layouts.
     */
    private RegionData areaRegion;
    // 开始年级和结束年级，格式为：开始-结束
    private String yearScopeText;
    // 年级列表
    private List<DictionariesBean> gradeList;
    /**
     * True only while the user has tapped the grade field before grades are loaded; it makes the
     * load show a loading dialog and open the picker once data arrives.
     */
    private boolean pendingGradeLoad = false;
    // 用户选择年级级联Group
    private final List<GradeScopeBean> gradeScopes = new ArrayList<>();
    /**
     * Holds the end-grade choices for each start grade: the group at index i lists every grade
     * after grade i.
     */
    private final List<List<GradeScopeBean>> gradeScopeGroups = new ArrayList<>();
    // 机构id（type为2时传入）
    private String organizationId;

    /**
     * 初始化.
     */
    public void initWithIntent(AppCompatActivity activity, Intent data) {
        // A null Intent keeps every default, so entry type 0 then fails the check below because
        // userType is still -1.
        if (data != null) {
            type = data.getIntExtra("type", type);
            userType = data.getIntExtra("user_type", -1);
            userLevel = data.getIntExtra("user_level", -1);
            userIdentity = data.getStringExtra("user_identity");
            // Only entry type 2 carries a target organization id; submitCreate later sends it as
            // dataId.
            if (type == 2) {
                organizationId = data.getStringExtra("id");
            }
        }
        // Entry type 0 needs user type, level and identity, and types 1 and 2 need only the user
        // type; other types skip validation. On failure the method returns before the helpers are
        // built, so the image pickers and permission request later do nothing.
        if (type == 0) {
            if (userType == -1 || userLevel == -1 || TextUtils.isEmpty(userIdentity)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                    getView().setActivityResult(Activity.RESULT_CANCELED, null);
                }
                return;
            }
        } else if ((type == 1 || type == 2) && userType == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
                getView().setActivityResult(Activity.RESULT_CANCELED, null);
            }
            return;
        }

        // Both helpers are bound to this activity; pickIllustration, pickImage and
        // pickImageWithCallbacks each check for null because of the early return above.
        permissionHelper = new MediaPermissionHelper(activity);
        // 图片获取回调处理类
        mediaProcessor = new MediaGetProcessor(activity);

        // User type 2, 4 or 5 picks the labels and decides whether the grade and detailed-address
        // rows are shown; other values leave the layout as it is.
        if (userType == 2) {
            // 机构
            if (isViewAttached()) {
                getView().setTitleText(R.string.create_organization);
                getView().setNameLabel(R.string.organization_name);
                getView().setImageLabel(R.string.organization_image);
                getView().setIntroLabel(R.string.organization_intro);
                getView().setLocationLabel(R.string.organization_location);
                // 年级不可见|详细地址不可见
                getView().setGradeVisibility(View.GONE);
                getView().setDetailAddressVisibility(View.GONE);
            }
        } else if (userType == 4) {
            // 学校
            if (isViewAttached()) {
                getView().setTitleText(R.string.create_school);
                getView().setNameLabel(R.string.school_name);
                getView().setImageLabel(R.string.school_image);
                getView().setIntroLabel(R.string.school_intro);
                getView().setLocationLabel(R.string.school_location);
                // 年级可见|详细地址可见
                getView().setGradeVisibility(View.VISIBLE);
                getView().setDetailAddressVisibility(View.VISIBLE);
            }
            // 请求年级列表
            loadGradeList();
        } else if (userType == 5) {
            // 供应商
            if (isViewAttached()) {
                getView().setTitleText(R.string.create_supplier);
                getView().setNameLabel(R.string.supplier_name);
                getView().setImageLabel(R.string.supplier_image);
                getView().setIntroLabel(R.string.supplier_intro);
                getView().setLocationLabel(R.string.supplier_location);
                // 年级不可见|详细地址不可见
                getView().setGradeVisibility(View.GONE);
                getView().setDetailAddressVisibility(View.GONE);
            }
        }

        // 重置提示
        showTextCountHint(0);
    }

    /**
     * 注册结果回调.
     */
    public void registerResultLaunchers(AppCompatActivity activity) {
        // AndroidX requires launchers to be registered before the activity starts, and this check
        // reads userType, so call this method after initWithIntent during creation. For non-school
        // users provinceLauncher stays null.
        if (userType == 4) {
            // 地区选择
            provinceLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onRegionResult(result));
        }
        // 申请信息回调
        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Every result of the apply screen goes through onApplyResult, which maps it onto this
            // screen's own result.
            onApplyResult(result);
        });
    }

    /**
     * 取消七牛上传.
     */
    public void cancelUpload() {
        // Resets the shared QiNiuUploader instance only when QiNiu uploads are on; plain uploads
        // are not touched.
        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().reset();
        }
    }

    /**
     * 输入的文本监听个性的提示.
     */
    public void updateTextCount(CharSequence s) {
        // Passes the current length to the hint, with 0 for null or empty text; for example a
        // 12-character intro yields a count of 12.
        showTextCountHint(!TextUtils.isEmpty(s) ? s.length() : 0);
    }

    /**
     * 选择年级返回结果.
     */
    public void updateYearScope(int selectedStartIndex, int selectedEndIndex) {
        // Both names stay null unless the indexes fall inside the lists, and yearScopeText changes
        // only when both are found. For example grades A, B, C, D with start index 1 and end index
        // 0 give B, then group 1 is [C, D], so the text becomes "B-C".
        String startYear = null;
        String endYear = null;
        if (gradeScopes.size() > selectedStartIndex) {
            GradeScopeBean gradeBean = gradeScopes.get(selectedStartIndex);
            startYear = gradeBean.getName();
            Logger2.d(TAG, "开始年级 = " + startYear);
        }
        if (gradeScopeGroups.size() > selectedStartIndex) {
            List<GradeScopeBean> endGradeBeans = gradeScopeGroups.get(selectedStartIndex);
            if (endGradeBeans != null && endGradeBeans.size() > selectedEndIndex) {
                GradeScopeBean gradeBean2 = endGradeBeans.get(selectedEndIndex);
                endYear = gradeBean2.getName();
                Logger2.d(TAG, "结束年级 = " + endYear);
            }
        }
        if (!TextUtils.isEmpty(startYear) && !TextUtils.isEmpty(endYear)) {
            yearScopeText = startYear + "-" + endYear;
            if (isViewAttached()) {
                getView().setYearScopeContent(yearScopeText);
            }
        }
    }

    /**
     * 名称|简介输入个性提示.
     */
    private void showTextCountHint(int count) {
        // 你还可以输入x个字符
        String formatStr = ResourceUtils.getString(R.string.input_max_length_500);
        // MessageFormat fills the {0}-style placeholder in the string resource with the count.
        String result = MessageFormat.format(formatStr, count);
        if (isViewAttached()) {
            getView().setIntroLengthText(result);
        }
    }

    /**
     * 年级点击.
     */
    public void onYearScopeClick() {
        // gradeList is null until a load has produced grades, so a tap before then sets the
        // pending flag and reloads; the picker then opens from buildGradeScopes.
        if (gradeList == null) {
            pendingGradeLoad = true;
            loadGradeList();
        } else {
            showYearScopePicker();
        }
    }

    /**
     * 选择图片.
     */
    public void pickIllustration(Context ctx) {
        String[] permissions;
        // Android P and later use a different permission set from MediaPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = MediaPermissions.PERMISSIONS_P;
        } else {
            permissions = MediaPermissions.PERMISSIONS;
        }

        if (permissionHelper != null) {
            // Requests the permissions with request code 1. Only a grant opens the photo dialog; a
            // denial does nothing visible.
            permissionHelper.configure(1, permissions)
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... permissions) {
                            if (isViewAttached()) {
                                getView().showPhotoDialog(R.string.upload_illustration);
                            }
                        }

                        @Override
                        public void onDenied(String... permissions) {

                        }
                    })
                    .requestPermissions();
        }
    }

    /**
     * 弹框上传.
     */
    public void submit(String organizationName, String organizationIntro, String organizationLocation, String schoolDetailAddress) {
        // Checks run in order and stop at the first failure with its toast: name, uploaded image,
        // intro, then, for schools only, grade range, full region and detailed address.
        if (StringUtils.isTrimEmpty(organizationName)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.name_can_not_empty);
            }
            return;
        }
        // imageUrl is set only after an upload succeeds, so a picked but still-uploading image
        // does not pass this check.
        if (StringUtils.isEmpty(imageUrl)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_upload_illustration);
            }
            return;
        }
        if (StringUtils.isTrimEmpty(organizationIntro)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.intro_can_not_empty);
            }
            return;
        }
        if (userType == 4) {
            if (TextUtils.isEmpty(yearScopeText)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_year_scope_tips);
                }
                return;
            }
            // The location text alone is not enough; all three region levels from onRegionResult
            // must be present.
            if (StringUtils.isEmpty(organizationLocation) || provinceRegion == null || cityRegion == null || areaRegion == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_choose_location_info);
                }
                return;
            }
            if (StringUtils.isTrimEmpty(schoolDetailAddress)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.detailed_address_can_not_empty);
                }
                return;
            }
        }
        // 上传会员信息
        submitCreate(organizationName, organizationIntro, schoolDetailAddress);
    }

    /**
     * 打开地址选择框（省份-城市-地区）.
     */
    public void openProvincePicker() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            // Passes type 3 to ProvincesActivity; the result comes back through provinceLauncher
            // to onRegionResult.
            intent.putExtra("type", 3);
            getView().startActivityWithLauncher(intent, ProvincesActivity.class, provinceLauncher);
        }
    }


    /**
     * 组装数据进行机构创建.
     */
    private void submitCreate(String organizationName, String organizationIntro, String schoolDetailAddress) {
        // 显示弹框
        if (isViewAttached()) {
            // The loading dialog stays until the request callback dismisses it or an unknown user
            // type stops the request.
            getView().showLoading();
        }

        // 登录token
        String token = UserInfoCache.getInstance().getToken();
        // 名称
        String name = organizationName;
        // id
        String id = "";
        // 机构类型（1=机构，2=学校，3=供应商，4=管理员）
        int type;
        // Maps user type to the server's organization type: 2 to 1, 4 to 2, 5 to 3, 6 to 4. The
        // local variable type hides the entry-type field, so the entry type is read as this.type
        // further down.
        if (userType == 2) {
            // 机构
            type = 1;
        } else if (userType == 4) {
            // 学校
            type = 2;
        } else if (userType == 5) {
            // 供应商
            type = 3;
        } else if (userType == 6) {
            // 管理员
            type = 4;
        } else {
            if (isViewAttached()) {
                getView().dismissLoading();
                getView().showToastResId(R.string.unknown_type);
                return;
            }
            type = -1;
        }
        // 简介
        String info = organizationIntro;
        // 机构头像图片
        String iconImgFileName = imageUrl;
        // 年级范围，格式为 开始-结束
        String scope = yearScopeText != null ? yearScopeText : "";
        // 省份
        String provinceName = "";
        // 城市
        String cityName = "";
        // 区县
        String areaName = "";
        // When the province has exactly one child, that child's name is sent as the city instead
        // of cityRegion's name; otherwise all three levels are sent as chosen. Without a full
        // region the three names stay empty.
        if (provinceRegion != null && cityRegion != null && areaRegion != null) {
            List<RegionData> proCitList = provinceRegion.getChildList();
            if (proCitList != null && proCitList.size() == 1) {
                // 某个直辖市的处理
                provinceName = provinceRegion.getRName();
                cityName = proCitList.get(0).getRName();
                areaName = areaRegion.getRName();
            } else {
                // 其他省份：省份-城市-区县
                provinceName = provinceRegion.getRName();
                cityName = cityRegion.getRName();
                areaName = areaRegion.getRName();
            }
        }
        // 详细地址
        String detailAddress = schoolDetailAddress;
        // 经度
        double longitude = -1;
        // 纬度
        double latitude = -1;
        // 地址描述
        String address = "";
        int data = -1;
        String dataId = "";
        // Entry types 1 and 2 send data 2. With user type 2, type 1 sends the current user's id
        // and type 2 sends organizationId; other user types send an empty dataId. Entry type 0
        // sends -1 and an empty string.
        if (this.type == 1 || this.type == 2) {
            // 从机构页面创建机构|从课程|管理中创建机构
            if (userType == 2) {
                if (this.type == 1) {
                    // 机构 + 当前登录用户
                    dataId = UserInfoCache.getInstance().getId();
                } else {
                    // 机构 + 机构
                    dataId = organizationId;
                }
            }
            data = 2;
        }
        // updateOrganizationDetail with the empty id above serves as the create call.
        OrganizationApi.getInstance().updateOrganizationDetail(token, id, name, info, iconImgFileName, type, scope, provinceName, cityName, areaName, detailAddress,
                longitude, latitude, address, data, dataId, new RequestCallback<OrganizationDetail, String>() {
            @Override
            public void onSuccess(OrganizationDetail result) {
                // 关闭弹框
                if (isViewAttached()) {
                    // Loading is dismissed before the result is routed, so the next screen or
                    // finish does not leave a dialog open.
                    getView().dismissLoading();
                }
                // 后续处理各种情况
                handleCreateResult(result);
            }

            @Override
            public void onError(String e) {
                // Both error paths show the message before dismissing the loading dialog.
                if (isViewAttached()) {
                    getView().showToast(e);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 图片选择合并版.
     */
    public void pickImageWithCallbacks() {
        if (mediaProcessor != null) {
            // Gallery picker: one image at most, cropped square by the 1:1 aspect and compressed,
            // with a size limit of 1000L in the unit MediaGetProcessor uses.
            Logger2.d(TAG, "测试新框架");
            // 图片裁剪相关参数设置
            MediaGetProcessor.PictureOptions options = new MediaGetProcessor.PictureOptions();
            options.setAspectX(1);
            options.setAspectY(1);
            options.setMaxByteSize(1000L);
            options.setMaxCount(1);
            // 选项合并
            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions()
                    .setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(options)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            Logger2.d(TAG, "测试新框架 onSuccess = " + result);
                            // A picked image takes the same path as a camera shot, through
                            // onMediaListReceived.
                            onMediaListReceived(result);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            // Errors are only logged; the user gets no message.
                            Logger2.d(TAG, "测试新框架 onFailed = " + errorMessage);
                        }
                    });
            mediaProcessor.openGallery(selectOptions);
        }
    }

    /**
     * 拍照合并版.
     */
    public void pickImage() {
        // Camera version of the gallery picker with the same crop, compression and size settings;
        // it sets no max count.
        if (mediaProcessor != null) {
            // 图片裁剪相关参数设置
            MediaGetProcessor.PictureOptions options = new MediaGetProcessor.PictureOptions();
            options.setAspectX(1);
            options.setAspectY(1);
            options.setMaxByteSize(1000L);
            // 选项合并
            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions()
                    .setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(options)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            Logger2.d(TAG, "测试新框架 onSuccess = " + result);
                            // The captured image goes to onMediaListReceived just as a gallery
                            // pick does.
                            onMediaListReceived(result);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            Logger2.d(TAG, "测试新框架 onFailed = " + errorMessage);
                        }
                    });
            mediaProcessor.openCamera(selectOptions);
        }
    }

    /**
     * 图片上传.
     */
    private void uploadIllustration(String result) {
        // 文件
        File file = new File(result);
        // token
        String token = UserInfoCache.getInstance().getToken();
        // 文件名
        String name = file.getName();
        // 文件参数
        String param = "file";
        // Plain multipart upload with the field name "file" and the file's own name;
        // onMediaListReceived shows the loading dialog and this callback closes it.
        FileUploadApi.getInstance().uploadFile(token, file, name, param, null, new RequestCallback<String, String>() {

            @Override
            public void onSuccess(String result) {
                // 图片地址
                imageUrl = result;
                // 显示图片
                showImagePreview();
                // 关闭弹框
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(e);
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * 加载年级.
     */
    private void loadGradeList() {
        // The loading dialog is shown only while the user waits for a tap to open the picker; the
        // preload from initWithIntent stays silent.
        String token = UserInfoCache.getInstance().getToken();

        if (pendingGradeLoad) {
            if (isViewAttached()) {
                getView().showLoading();
            }
        }

        // Asks for the "grade_list" dictionary with level 2 and an empty filter; the groups that
        // come back hold the grades as children.
        DictionaryApi.getInstance().fetchDictionaryItems(token, "grade_list", 2, "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onSuccess(List<DictionariesBean> result) {
                if (pendingGradeLoad) {
                    // 关闭弹框
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                }

                // Builds the picker lists whether or not the user is waiting; buildGradeScopes
                // decides whether to open the picker.
                buildGradeScopes(result);
            }

            @Override
            public void onError(String e) {
                // Errors are shown only when the user asked for the picker; a failed silent
                // preload leaves gradeList null so the next tap retries.
                if (pendingGradeLoad) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(e);
                    }
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (pendingGradeLoad) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * 七牛文件上传前需要请求七牛token.
     */
    private void requestUploadToken(LocalMedia selectItemBean) {
        // Loading covers only the token request; the uploader then shows its own progress.
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        // 上传场景
        int scene = 1;
        // Fetches an upload token for scene 1; a successful reply leads straight to uploadMedia
        // with the same media item.
        QiNiuTokenApi.getInstance().getQiNiuToken(token, scene, new RequestCallback<QiNiuTokenDetail, String>() {
            @Override
            public void onSuccess(QiNiuTokenDetail result) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                uploadMedia(selectItemBean, result);
            }

            @Override
            public void onError(String e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(e);
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * 选择图片后，直接进行上传存储.
     */
    private void uploadMedia(LocalMedia media,
                             QiNiuTokenDetail qiNiuTokenDetail) {
        // A missing media item or token ends the upload without a message.
        if (media == null || qiNiuTokenDetail == null) {
            return;
        }
        // 封装上传参数
        List<FileParameter> parameterList = QiNiuUploader.buildSingleMediaParameters(UploadType.IMAGE_ICON, qiNiuTokenDetail, media);
        // No upload parameters means there is nothing to send, so it returns silently.
        if (parameterList.isEmpty()) {
            return;
        }

        if (isViewAttached()) {
            // The uploader needs the view's activity, so nothing is uploaded while the view is
            // detached. Progress display is turned on and progress counts are only logged.
            QiNiuUploader.getInstance().bind(getView().getActivity()).setShowProgress(true)
                    .upload(parameterList, qiNiuTokenDetail.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                        @Override
                        public void onSuccess(List<FileParameter> uploadingParameterList,
                                              boolean isSameWithOld) {
                            // When isSameWithOld is true the uploaded files match the previous
                            // state, so imageUrl and the preview stay as they are.
                            if (isSameWithOld) {
                                // 完成状态没有变化
                                return;
                            }
                            onUploadedFiles(uploadingParameterList);
                        }

                        @Override
                        public void onProgress(int num, int total) {
                            Logger2.d(TAG, "onUploadProgress num = " + num + " | total = " + total);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (isViewAttached()) {
                                getView().showToast(errorMsg);
                            }
                        }


                    });
        }
    }

    /**
     * 显示缩放后的图片.
     */
    private void showImagePreview() {
        // Nothing is shown until imageUrl holds a path.
        if (!TextUtils.isEmpty(imageUrl)) {
            // 组合图片链接域名
            String origUrl = ImageUrlHelper.getImageHost() + imageUrl;
            // The full URL is the configured host plus the stored path, scaled to a square of
            // ImageConfig.THUMB_SIZE on each side.
            String finalUrl = MediaUtils2.scaleImageUrl(origUrl, ImageConfig.THUMB_SIZE,
                    ImageConfig.THUMB_SIZE);

            if (isViewAttached()) {
                getView().loadImage(finalUrl);
            }
        }
    }

    /**
     * 更新地址.
     */
    private void updateRegionText() {
        String proviceName, cityName, districtName, locationText;
        // With all three levels present the text is built as below; if any is missing the location
        // row is cleared and hidden.
        if (provinceRegion != null && cityRegion != null && areaRegion != null) {
            List<RegionData> proCitList = provinceRegion.getChildList();
            // A province with exactly one child shows only city plus district, without the
            // province name, matching what submitCreate sends as the city.
            if (proCitList != null && proCitList.size() == 1) {
                // 某个直辖市的处理：城市+区县
                cityName = proCitList.get(0).getRName();
                districtName = areaRegion.getRName();
                locationText = cityName + districtName;
            } else {
                // 其他省份
                proviceName = provinceRegion.getRName();
                cityName = cityRegion.getRName();
                districtName = areaRegion.getRName();
                locationText = proviceName + cityName + districtName;
            }

            if (isViewAttached()) {
                // 拼接地址
                getView().setLocationText(locationText);
                getView().setLocationVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setLocationText("");
                getView().setLocationVisibility(View.GONE);
            }
        }
    }

    /**
     * 年级选择.
     */
    private void showYearScopePicker() {
        if (isViewAttached()) {
            // Passes the start list and the end-grade groups; the chosen indexes come back through
            // updateYearScope.
            getView().showYearScopePicker(R.string.year_scope, gradeScopes, gradeScopeGroups);
        }
    }


    /**
     * 认证申请反馈.
     */
    private void onApplyResult(ActivityResult result) {
        // RESULT_OK is passed on with the apply screen's data, RESULT_CANCELED is passed on as
        // result code 2, and any other code is ignored.
        if (result != null) {
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_OK) {
                // 成功申请
                if (isViewAttached()) {
                    // 返回申请信息
                    getView().setActivityResult(resultCode, result.getData());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // 取消申请
                if (isViewAttached()) {
                    getView().setActivityResult(2, result.getData());
                }
            }
        }
    }

    /**
     * 地区选择返回.
     */
    private void onRegionResult(ActivityResult result) {
        // Only an OK result with data replaces the region; a cancel keeps the previous choice.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // 省份
                provinceRegion = (RegionData) data.getSerializableExtra("province_detail");
                // 城市
                cityRegion = (RegionData) data.getSerializableExtra("city_detail");
                // 区县
                areaRegion = (RegionData) data.getSerializableExtra("area_detail");
                // 更新地址文本
                updateRegionText();
            }
        }
    }

    /**
     * 创建机构结果处理.
     */
    private void handleCreateResult(OrganizationDetail result) {
        // A null reply does nothing, and the loading dialog has already been dismissed.
        if (result != null) {
            // Entry type 0 goes on to the apply screen and carries the created organization plus
            // the user fields from initWithIntent.
            if (type == 0) {
                // 进入申请信息页面
                Intent intentMessage = new Intent();
                intentMessage.putExtra("type", 0);
                intentMessage.putExtra("user_type", userType);
                intentMessage.putExtra("user_level", userLevel);
                intentMessage.putExtra("user_identity", userIdentity);
                // 机构数据先传到申请信息页面
                intentMessage.putExtra("content", result);
                if (isViewAttached()) {
                    getView().startActivityWithLauncher(intentMessage, ApplyIdentityActivity.class, resultLauncher);
                }
            } else if (type == 1) {
                // 通知机构页面，机构增加成功
                CreateOrgChangedEvent event = new CreateOrgChangedEvent();
                event.setType(userType);
                EventBusHelper.post(event);
                // 提示
                String msgStr = result.getTips();
                // 关闭当前页面
                if (isViewAttached()) {
                    getView().showToast(msgStr);
                    getView().finishPage();
                }
            } else if (type == 2) {
                // 机构增加
                String msgStr = result.getTips();
                if (isViewAttached()) {
                    // 提示
                    getView().showToast(msgStr);
                    // 返回数据
                    Intent intent = new Intent();
                    intent.putExtra("organizationDetail", result);
                    // 关闭当前页面
                    getView().setActivityResult(Activity.RESULT_OK, intent);
                }
            }
        }
    }

    /**
     * 生成年级数据，级联弹框数据.
     */
    private void buildGradeScopes(List<DictionariesBean> gradeList) {
        // A null reply leaves the earlier lists unchanged.
        if (gradeList == null) {
            return;
        }
        // Clearing first lets a reload replace rather than append; gradeList stays null if no
        // group has children, so a later tap reloads.
        this.gradeList = null;
        gradeScopes.clear();
        gradeScopeGroups.clear();
        int groupCount = gradeList.size();
        // 收集每组下的年级
        for (int i = 0; i < groupCount; i++) {
            DictionariesBean bean = gradeList.get(i);
            List<DictionariesBean> children = bean.getChildList();
            if (children != null && !children.isEmpty()) {
                int childCount = children.size();
                for (int j = 0; j < childCount; j++) {
                    DictionariesBean childBean = children.get(j);
                    if (this.gradeList == null) {
                        this.gradeList = new ArrayList<>();
                    }
                    this.gradeList.add(childBean);
                }
            }
        }

        if (this.gradeList != null) {
            Logger2.d(TAG, "年级列表数据数量 = " + this.gradeList.size());
            // 数据格式重新定义
            int mergerCount = this.gradeList.size();
            for (int i = 0; i < mergerCount; i++) {
                DictionariesBean bean = this.gradeList.get(i);
                GradeScopeBean scopeBean = new GradeScopeBean(bean);
                gradeScopes.add(scopeBean);
            }
            // 每个集合够成的列表数量 = 总数量-一级当前位置
            int listSize = gradeScopes.size();
            // Each start grade gets every later grade as its possible ends. For grades A, B, C, D
            // the groups are [B, C, D], [C, D], [D] and [].
            for (int i = 0; i < listSize; i++) {
                // 二级数据
                List<GradeScopeBean> itemChildren = new ArrayList<>();
                for (int j = i + 1; j < listSize; j++) {
                    itemChildren.add(gradeScopes.get(j));
                }
                gradeScopeGroups.add(itemChildren);
            }

            // 排除最后一条数据
            gradeScopes.remove(listSize - 1);
        }

        // 直接弹出框：首次加载
        if (pendingGradeLoad) {
            pendingGradeLoad = false;
            showYearScopePicker();
        }
    }

    /**
     * Takes only the first item, since each picker returns one image.
     */
    private void onMediaListReceived(List<LocalMedia> files) {
        if (files == null || files.size() <= 0) {
            return;
        }
        LocalMedia selectItemBean = files.get(0);
        // getAvailablePath returns the path after any crop or compression, whichever the picker
        // produced.
        String result = selectItemBean.getAvailablePath();

        // 图片地址为空
        if (TextUtils.isEmpty(result)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.capture_pic_failed);
            }
        } else {
            // 七牛上传
            if (ImageUrlHelper.isQiNiuEnabled()) {
                requestUploadToken(selectItemBean);
            } else {
                // 显示弹框
                if (isViewAttached()) {
                    getView().showLoading();
                }
                // 普通上传
                uploadIllustration(result);
            }
        }
    }

    /**
     * Only the first parameter is read, and status 1 marks a finished upload whose result becomes
     * imageUrl. Any exception is printed and the previous image stays.
     */
    private void onUploadedFiles(List<FileParameter> uploadingParameterList) {
        try {
            if (uploadingParameterList != null && !uploadingParameterList.isEmpty()) {
                FileParameter parameter = uploadingParameterList.get(0);
                // 上传成功
                if (parameter.getStatus() == 1) {
                    Logger2.d(TAG, "FILE_PARAMETER = " + parameter);
                    // 获取某个文件上传地址
                    imageUrl = parameter.getResult();
                    showImagePreview();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
