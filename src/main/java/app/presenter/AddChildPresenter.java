/*
 * Drives an add-child form: it collects a name, student number, school, class, relation, sex and
 * avatar, checks the student number with the server, and then submits the child. Picker screens
 * return through the three launchers, whose handlers store the chosen school, class or relation
 * and echo it to the view. The avatar starts as a random preset for the current sex, and an
 * uploaded photo (Qiniu or the app's own upload API) replaces it for good. Submitting calls
 * editStudent, then reloads the children list, caches it, posts ChildrenInfoChangedEvent and
 * closes the page. attachActivity and registerResultLaunchers must run first, or the photo,
 * permission and chooser calls do nothing or get null launchers.
 */
package app.presenter;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.api.FamilyApi;
import app.api.FileUploadApi;
import app.api.QiNiuTokenApi;
import app.common.MediaUtils2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;
import app.view.NameView;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleSexOption;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.event.ChildrenInfoChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.SearchChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;

import app.logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.common.AvatarUrls;
import image.ImageConfig;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

/**
 * 添加孩子
 */
public class AddChildPresenter extends BasePresenter<NameView> {
    private static final String TAG = AddChildPresenter.class.getSimpleName();

    /**
     * 权限请求统一接口
     */
    private MediaPermissionHelper permissionHelper;

    /**
     * 媒体处理类
     */
    private MediaGetProcessor mediaProcessor;

    /**
     * Set only by registerResultLaunchers and used by chooseSchoolClass, so that method must have
     * run before the class picker opens.
     */
    private ActivityResultLauncher<Intent> gradeLauncher;

    /**
     * Set by registerResultLaunchers and handed to the view in chooseRelation; it is null until
     * that registration runs.
     */
    private ActivityResultLauncher<Intent> relationLauncher;

    /**
     * Set by registerResultLaunchers and used by searchSchool; the result comes back to
     * handleSchoolResult.
     */
    private ActivityResultLauncher<Intent> schoolLauncher;

    /**
     * 头像路径
     */
    private String avatarUrl;

    /**
     * 是否已经上传过头像
     */
    private boolean hasUploadedAvatar;

    /**
     * 学校
     */
    private OrganizationDetail school;

    /**
     * 班级
     */
    private SchoolClassDetail schoolClass;

    /**
     * 关系
     */
    private DictionariesBean relation;

    /**
     * 1：男；2：女
     */
    private int sexType = 1;

    /**
     * True only after the server accepted the exact number now in the input; any text change
     * resets it, and saveChild uses it to choose between submitting and checking first.
     */
    private boolean studentNumberChecked;

    {
        // Starts unchecked, so the first save or the first focus loss always runs a server check.
        studentNumberChecked = false;
    }

    /**
     * 初始化方法
     *
     * @param activity 当前界面关联的Activity实例
     */
    public void attachActivity(AppCompatActivity activity) {
        // Both helpers are built here and nowhere else; requestAlbumPermission, takePhoto and
        // pickPhoto do nothing while they are null.
        permissionHelper = new MediaPermissionHelper(activity);
        mediaProcessor = new MediaGetProcessor(activity);

        if (isViewAttached()) {
            getView().setPageTitle(R.string.add_child);
        }

        // Shows a preset male avatar at once, because sexType starts at 1 and nothing has been
        // uploaded yet.
        randomizeAvatar();
    }

    /**
     * 注册页面返回结果的回调
     *
     * @param activity activity实例
     */
    public void registerResultLaunchers(AppCompatActivity activity) {
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so this method belongs in the activity's creation path.
        schoolLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSchoolResult);
        gradeLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleGradeResult);
        relationLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleRelationResult);
    }

    private void handleSchoolResult(ActivityResult result) {
        Logger2.d(TAG, "handleChooseSchoolReturn = " + result);

        if (result == null || result.getResultCode() != RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        OrganizationDetail school = (OrganizationDetail) data.getSerializableExtra("school_detail");
        if (school == null) {
            return;
        }

        // A different school, or the first one chosen, makes the stored class stale. For example,
        // with school A and a class chosen, picking school B with another OId clears the class and
        // the grade text, while picking A again keeps both.
        if (this.school == null || !TextUtils.equals(this.school.getOId(), school.getOId())) {
            this.schoolClass = null;
            if (isViewAttached()) {
                getView().setGrade("");
            }
        }

        // Stored after the comparison above, which needs the previous school.
        this.school = school;

        String name = school.getOName();

        if (isViewAttached()) {
            getView().setSchool(name);
        }
    }

    private void handleGradeResult(ActivityResult result) {
        if (result == null || result.getResultCode() != RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        // The class picker returns its choice under the key grade_detail; a missing extra leaves
        // the current class unchanged.
        SchoolClassDetail _class = (SchoolClassDetail) data.getSerializableExtra("grade_detail");
        if (_class == null) {
            return;
        }

        this.schoolClass = _class;

        // The display text joins grade and class with no separator, so a grade "G3" and class "C2"
        // show as "G3C2".
        String name = _class.getCGrade() + _class.getCClass();

        if (isViewAttached()) {
            getView().setGrade(name);
        }
    }

    private void handleRelationResult(ActivityResult result) {
        if (result == null || result.getResultCode() != RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        // The relation picker returns a DictionariesBean under the key content; the D id is sent
        // on submit and the D value is shown.
        DictionariesBean relation = (DictionariesBean) data.getSerializableExtra("content");
        if (relation == null) {
            return;
        }

        this.relation = relation;

        String name = relation.getDValue();
        if (isViewAttached()) {
            getView().setRelation(name);
        }
    }

    /**
     * 取消当前的一切上传任务
     */
    public void cancelUploads() {
        // Only the Qiniu path has a shared uploader to reset; uploads through the app's own upload
        // API are not stopped here.
        if (ImageUrlHelper.isQiNiuEnabled()) {
            // 如果是七牛那边的文件通道，取消图片上传
            QiNiuUploader.getInstance().reset();
        }
    }

    /**
     * 当选择性别时
     */
    public void onSexSelected(ISingleOption selectedOption) {
        if (selectedOption == null) {
            return;
        }

        String text = selectedOption.getText();
        int value = (int) selectedOption.getValue();
        Logger2.d(TAG, "TEXT = " + text + " | VALUE = " + value);

        // Choosing the sex already set changes nothing, so the random avatar is not rolled again.
        if (sexType == value) {
            return;
        }

        this.sexType = value;

        if (isViewAttached()) {
            getView().setSex(text);
        }

        // Rolls a new preset avatar for the new sex, unless a photo has been uploaded.
        randomizeAvatar();
    }

    public void onPageScrollStateChanged(int state) {
        // State 0 is treated as the pager coming to rest; an unchecked number is then checked
        // quietly, with no submit afterwards.
        if (state == 0) {
            if (studentNumberChecked == false) {
                checkStudentNumber(false);
            }
        }
    }

    /**
     * 当EditText的数字变化时
     */
    public void onInputTextChanged(CharSequence s) {
        // Any edit voids an earlier check, so the changed number must be verified again before it
        // can be submitted.
        studentNumberChecked = false;
    }

    /**
     * 当EditText的焦点变化时
     *
     * @param hasFocus true：有焦点
     */
    public void onInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            return;
        }

        // Leaving the field runs a quiet check (isDirect false), so errors are shown but nothing
        // is submitted.
        if (studentNumberChecked == false) {
            checkStudentNumber(false);
        }
    }

    /**
     * Checks run in this order, and the first one that fails shows its toast and stops: name,
     * student number, school, class, relation. Once all pass, a verified number is submitted at
     * once and an unverified one is checked first, then submitted.
     */
    public void saveChild(String name, String studentNum) {
        // 孩子名字不能为空
        if (TextUtils.isEmpty(name)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.child_name_not_empty_tips);
            }
            return;
        }

        // 学号不能为空
        if (TextUtils.isEmpty(studentNum)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.student_number_not_empty_tips);
            }
            return;
        }

        // 学校
        if (school == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_school_tips);
            }
            return;
        }

        // 班级
        if (schoolClass == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_school_class_tips);
            }
            return;
        }

        // 关系
        if (relation == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_relation_tips);
            }
            return;
        }

        if (studentNumberChecked) {
            // True asks submitChildInfo to show the loading indicator itself, since no check is
            // running to have shown it.
            submitChildInfo(name, studentNum, true);
        } else {
            // 当用户未检测就立即点击按钮的时候
            checkStudentNumber(true);
        }
    }

    /**
     * 校验学号
     *
     * @param isDirect true：校验通过后直接提交孩子信息；false：什么也不做
     */
    private void checkStudentNumber(boolean isDirect) {
        // Reads the number from the view rather than from a parameter; with no view the empty
        // string makes the method return without a server call.
        String studentNum = isViewAttached() ? getView().getStudentNumber() : "";

        // 学号不能为空
        if (TextUtils.isEmpty(studentNum)) {
            // Only an explicit save shows the empty-number toast; quiet checks from focus loss or
            // scrolling stay silent.
            if (isDirect) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.student_number_not_empty_tips);
                }
            }
            return;
        }

        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        // The empty second argument is passed as is; only the student number comes from the form.
        FamilyApi.getInstance().verifyStudentNumber(token, "", studentNum, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String errorCode, Exception e) {
                studentNumberChecked = false;
                if (isViewAttached()) {
                    getView().showToast(errorCode);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Unlike onFailure, this path also clears the entered number, so the user must
                // type it again.
                studentNumberChecked = false;
                if (isViewAttached()) {
                    getView().showToast(errorMsg);
                    getView().clearStudentNumber();
                    getView().dismissLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                // Guards against edits made while the request was in flight: the check counts only
                // if the verified number still matches the input. If the user typed "123", the
                // check began, and the field now reads "1234", the flag stays false.
                studentNumberChecked = isViewAttached() && TextUtils.equals(studentNum, getView().getStudentNumber());
                // On a save-triggered check the loading shown here stays up, and submitChildInfo
                // gets false so it does not show it again; refreshChildren dismisses it at the
                // end.
                if (isDirect && studentNumberChecked) {
                    if (isViewAttached()) {
                        String name = getView().getName();
                        String studentNum = getView().getStudentNumber();
                        submitChildInfo(name, studentNum, false);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                }
            }
        });
    }

    /**
     * 申请相册授权
     */
    public void requestAlbumPermission(Context context) {
        String[] permissions = MediaPermissions.legacyPermissions;
        // Devices on API 28 and above request the modern permission set and older ones the legacy
        // set; on grant the view shows the picture-source dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = MediaPermissions.modernPermissions;
        }
        if (permissionHelper != null) {
            // The 1 is passed as given to configure, along with the chosen permission set.
            MediaPermissionHelper config = permissionHelper.configure(1, permissions);
            config.setCallback(new MediaPermissionHelper.PermissionCallback() {
                @Override
                public void onGranted(String... permissions) {
                    if (isViewAttached()) {
                        getView().showImagePickerDialog(R.string.alter_portrait);
                    }
                }

                @Override
                public void onDenied(String... permissions) {

                }
            }).requestPermissions();
        }
    }

    /**
     * 班级选择界面
     */
    public void chooseSchoolClass() {
        // A class can only be picked within a school, and the picker is sent that school's id.
        if (school == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_priority_choose_school_tips);
            }
            return;
        }

        // 跳转
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("school_id", school.getOId());

            getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, gradeLauncher);
        }
    }

    /**
     * 跳转到选择选择关系界面
     */
    public void chooseRelation() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            getView().startActivityWithLauncher(intent, SimpleChooseActivity.class, relationLauncher);
        }
    }

    /**
     * 跳转到选择学校页面
     */
    public void searchSchool() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("create_enable", false);
            getView().startActivityWithLauncher(intent, SearchChooseActivity.class, schoolLauncher);
        }
    }

    /**
     * 选择性别
     */
    public void chooseSex() {
        List<ISingleOption> dataList = new ArrayList<>();
        // The option values 1 and 2 match sexType, so onSexSelected can copy the chosen value
        // straight into it.
        dataList.add(new SingleSexOption(ResourceUtils.getString(R.string.man), 1));
        dataList.add(new SingleSexOption(ResourceUtils.getString(R.string.woman), 2));

        if (isViewAttached()) {
            getView().showSingleOptionDialog(R.string.select_sex, dataList);
        }
    }

    /**
     * 调用系统相机
     */
    public void takePhoto() {
        // Null until attachActivity runs; the call is then ignored.
        if (mediaProcessor == null) {
            return;
        }

        Logger2.d(TAG, "测试新框架");
        MediaGetProcessor.PictureOptions options = new MediaGetProcessor.PictureOptions();
        // With aspect X and Y both 1, crop enabled below keeps the avatar square.
        options.setAspectX(1);
        options.setAspectY(1);
        options.setMaxByteSize(1000L);
        // Only the camera path sets a count; both paths crop to a 1:1 aspect.
        options.setMaxCount(1);

        MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions();
        selectOptions.setMimeType(MediaConstants.MIME_TYPE.IMAGE);
        selectOptions.setCropEnabled(true);
        selectOptions.setCompressEnabled(true);
        selectOptions.setPictureOptions(options);
        selectOptions.setResultCallback(new MediaGetProcessor.ResultCallback() {
            @Override
            public void onResult(List<LocalMedia> result) {
                Logger2.d(TAG, "测试新框架 onSuccess = " + result);

                handlePickedMedia(result);
            }

            @Override
            public void onError(String msg) {
                Logger2.d(TAG, "测试新框架 onFailed = " + msg);
            }
        });

        // The result callback is called with the picked media, which handlePickedMedia uploads.
        mediaProcessor.openCamera(selectOptions);
    }

    /**
     * 从图库选择图片
     */
    public void pickPhoto() {
        if (mediaProcessor == null) {
            return;
        }

        // Same crop, size and callback settings as takePhoto, but opening the gallery, with no max
        // count set.
        MediaGetProcessor.PictureOptions options = new MediaGetProcessor.PictureOptions();
        options.setAspectX(1);
        options.setAspectY(1);
        options.setMaxByteSize(1000L);

        MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions();
        selectOptions.setMimeType(MediaConstants.MIME_TYPE.IMAGE);
        selectOptions.setCropEnabled(true);
        selectOptions.setCompressEnabled(true);
        selectOptions.setPictureOptions(options);
        selectOptions.setResultCallback(new MediaGetProcessor.ResultCallback() {
            @Override
            public void onResult(List<LocalMedia> result) {
                Logger2.d(TAG, "测试新框架 onSuccess = " + result);

                handlePickedMedia(result);
            }

            @Override
            public void onError(String msg) {
                Logger2.d(TAG, "测试新框架 onFailed = " + msg);
            }
        });

        mediaProcessor.openGallery(selectOptions);
    }

    /**
     * 当从系统相机或相册界面返回的时候
     *
     * @param result 返回结果
     */
    private void handlePickedMedia(List<LocalMedia> result) {
        // 图片的空值判定
        LocalMedia media = null;

        // Only the first item is used; a null or empty list ends the flow with no message.
        if (result != null && result.size() > 0) {
            media = result.get(0);
        } else {
            return;
        }

        // An empty available path is reported as a capture failure, since there is no file to
        // upload.
        String url = media.getAvailablePath();

        if (TextUtils.isEmpty(url)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.capture_pic_failed);
            }
            return;
        }

        // The upload channel follows ImageUrlHelper.isQiNiuEnabled: Qiniu first fetches an upload
        // token, and the other path posts the file to the app's own upload API.
        if (ImageUrlHelper.isQiNiuEnabled()) {
            // 上传到七牛服务器
            uploadAvatarToQiniu(media);
        } else {
            // The Qiniu path shows its own loading inside uploadAvatarToQiniu, so loading is shown
            // here only for the app's own upload path.
            if (isViewAttached()) {
                getView().showLoading();
            }

            uploadAvatarFile(url);
        }
    }

    /**
     * 上传图片到自己服务器
     *
     * @param coverFilePath 本地图片路径
     */
    private void uploadAvatarFile(String coverFilePath) {
        File file = new File(coverFilePath);

        String token = UserInfoCache.getInstance().getToken();
        String fileName = file.getName();
        // The file is sent under the form field name "file"; a success returns the image path that
        // becomes avatarUrl.
        FileUploadApi.getInstance().uploadFile(token, file, fileName, "file", null, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String errorCode, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorCode);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onSuccess(String imageUrl) {
                Logger2.d(TAG, "UPLOAD_PIC_RESULT = " + imageUrl);

                avatarUrl = imageUrl;
                // Once a photo is uploaded, randomizeAvatar stops replacing it, so changing sex
                // later keeps this image.
                hasUploadedAvatar = true;
                showAvatarImage();

                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 提交孩子信息
     */
    private void submitChildInfo(String name, String studentNum, boolean isLoading) {
        // False is passed when a save-triggered check already showed the loading indicator, so it
        // is not shown twice.
        if (isLoading) {
            if (isViewAttached()) {
                getView().showLoading();
            }
        }

        String token = UserInfoCache.getInstance().getToken();

        // These reads rely on saveChild having checked that relation, school and class are not
        // null.
        String relationId = relation.getDId();
        String schoolId = school.getOId();
        String classId = schoolClass.getCId();

        // avatarUrl holds either the random preset path or the uploaded one; sexType is 1 or 2, as
        // chooseSex builds it.
        FamilyApi.getInstance().editStudent(token, "",
                name, "", avatarUrl, sexType, "", "", relationId,
                studentNum, schoolId, classId, 1, new RequestCallback<String, String>() {
                    @Override
                    public void onFailure(String errorCode, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(errorCode);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(String successTips) {
                        // Loading stays up while the children list is reloaded; refreshChildren
                        // dismisses it.
                        refreshChildren(successTips);
                    }
                });
    }

    private void refreshChildren(String successTips) {
        String token = UserInfoCache.getInstance().getToken();
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onFailure(String errorCode, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorCode);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onSuccess(List<MyChildren> data) {
                String userId = UserInfoCache.getInstance().getId();
                // The fresh list is cached under the current user's id before the event is posted,
                // so listeners that read the cache see the new child.
                MyChildrenCache.getInstance().saveChildren(userId, data);

                // 发送通知
                EventBusHelper.post(new ChildrenInfoChangedEvent());

                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(successTips);

                    // The page closes only when a view is attached; the cache update and the event
                    // happen either way.
                    getView().finishPage();
                }
            }
        });
    }

    /**
     * 上传图片到七牛服务器
     */
    private void uploadAvatarToQiniu(LocalMedia media) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();

        // A failed token request dismisses loading and shows the error; a success dismisses it and
        // moves on to the upload, whose progress the uploader shows itself.
        QiNiuTokenApi.getInstance().getQiNiuToken(token, 1, new RequestCallback<QiNiuTokenDetail, String>() {
            @Override
            public void onFailure(String errorCode, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorCode);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onSuccess(QiNiuTokenDetail detail) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                uploadMediaWithToken(media, detail);
            }
        });
    }

    /**
     * 真实的上传图片
     *
     * @param media 待上传的媒体文件
     * @param token 七牛token
     */
    private void uploadMediaWithToken(LocalMedia media, QiNiuTokenDetail token) {
        if (media == null) {
            return;
        }

        if (token == null) {
            return;
        }

        // 动态构建媒体参数
        List<FileParameter> parameters = QiNiuUploader.buildSingleMediaParameters(UploadType.IMAGE_ICON, token, media);
        // No parameters means nothing to upload, so the method returns without a message.
        if (parameters.isEmpty()) {
            return;
        }

        String tokenValue = token.getQiNiuUploadToken();

        if (isViewAttached()) {
            // The shared uploader is bound to the current activity so it can show progress; with
            // no view attached nothing is uploaded.
            QiNiuUploader uploader = QiNiuUploader.getInstance().bind(getView().getActivity());
            uploader.setShowProgress(true).upload(parameters, tokenValue, new QiNiuUploader.UploadCallback() {
                @Override
                public void onSuccess(List<FileParameter> parameters, boolean isEnd) {
                    // Calls with isEnd true are skipped; only the other calls pass their
                    // parameters to handleUploadedMedia.
                    if (isEnd) {
                        return;
                    }
                    // 处理上传的图片结果
                    handleUploadedMedia(parameters);
                }

                @Override
                public void onProgress(int num, int total) {
                    Logger2.d(TAG, "onUploadProgress num = " + num + " | total = " + total);
                }

                @Override
                public void onError(String message) {
                    if (isViewAttached()) {
                        getView().showToast(message);
                    }
                }
            });
        }
    }

    private void handleUploadedMedia(List<FileParameter> parameters) {
        try {
            if (parameters != null && parameters.isEmpty() == false) {
                FileParameter parameter = parameters.get(0);
                Logger2.d(TAG, "FILE_PARAMETER = " + parameter);
                // Only status 1 counts as success and sets the avatar; any other status leaves the
                // current avatar as it is.
                int type = parameter.getStatus();
                if (type == 1) {
                    // 上传成功
                    avatarUrl = parameter.getResult();
                    hasUploadedAvatar = true;

                    showAvatarImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当切换性别时，随机选择头像，1：男；2：女
     */
    private void randomizeAvatar() {
        // An uploaded photo always wins over the presets.
        if (hasUploadedAvatar) {
            return;
        }

        // sexType 2 picks the female list and any other value the male list; nextInt(length) gives
        // an index from 0 to length-1 and throws if the list is empty.
        String[] avatarSource = sexType == 2 ? AvatarUrls.femaleAvatars : AvatarUrls.maleAvatars;
        int length = avatarSource.length;

        Random ra = new Random();
        int index = ra.nextInt(length);

        avatarUrl = avatarSource[index];
        Logger2.d(TAG, "随机系统头像 = " + avatarUrl + " | index = " + index);

        showAvatarImage();
    }

    private void showAvatarImage() {
        // avatarUrl is used as a path appended to ImageUrlHelper.getBaseUrl(), for preset and
        // uploaded images alike.
        String url = ImageUrlHelper.getBaseUrl() + avatarUrl;
        // 优化缩略图的大小处理
        int size = ImageConfig.imageSize;
        // Asks for a square thumbnail of ImageConfig.imageSize on both sides, to match the square
        // crop.
        url = MediaUtils2.scaleImageUrl(url, size, size);

        if (isViewAttached()) {
            getView().loadPortrait(url);
        }
    }
}
