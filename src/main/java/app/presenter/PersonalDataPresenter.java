/*
 * Drives the personal-data screen. It fills an OptionView from the user record cached in
 * UserInfoCache, opens editors and pickers, and writes changes back through
 * UserApi.updateUserInfo. After each successful save, refreshUserInfo fetches the full record and
 * stores it. It then redraws only the changed field and posts a UserInfoChangedEvent. A picked
 * avatar goes through handleSelectedMedia to either a QiNiu upload (token first, then upload) or a
 * direct file upload, and both paths end in saveAvatar. The host activity must call
 * registerLaunchers and attachActivity before the editor, picker and permission methods are used,
 * because those fields stay null until then.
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

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleSexOption;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.AlterPhoneActivity;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.MorePersonalDataActivity;
import com.privinix.xxkt.module.mvp.ui.ProvincesActivity;

import app.api.FileUploadApi;
import app.api.QiNiuTokenApi;
import app.api.UserApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.view.OptionView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalDataPresenter extends BasePresenter<OptionView> {

    public static final String TAG = PersonalDataPresenter.class.getSimpleName();

    /**
     * Created in attachActivity. requestCameraPermission does nothing while this is null.
     */
    public MediaPermissionHelper permissionHelper;
    /**
     * Created in attachActivity. Both picker methods return early while this is null.
     */
    public MediaGetProcessor mediaProcessor;
    /**
     * The three launchers are set only by registerLaunchers and stay null until then. The editor
     * and region methods hand them to the view unchecked.
     */
    public ActivityResultLauncher<Intent> nameLauncher;
    public ActivityResultLauncher<Intent> regionLauncher;
    public ActivityResultLauncher<Intent> phoneLauncher;

    /**
     * Builds the permission and media helpers for the given activity, sets the title and draws the
     * profile once. Calling it again replaces both helpers with new ones bound to the new
     * activity.
     */
    public void attachActivity(AppCompatActivity activity) {
        permissionHelper = new MediaPermissionHelper(activity);
        mediaProcessor = new MediaGetProcessor(activity);

        if (isViewAttached()) {
            getView().setTitleText(R.string.personal_data);
        }

        showUserProfile();
    }

    /**
     * Binds each launcher to its result handler: the name editor to handleNameResult, the phone
     * editor to handleNicknameResult, and the region picker to handleRegionResult. The AndroidX
     * result API requires this registration before the activity reaches STARTED.
     */
    public void registerLaunchers(AppCompatActivity activity) {
        nameLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleNameResult
        );

        phoneLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleNicknameResult
        );

        regionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleRegionResult
        );
    }

    public void showUserProfile() {
        // The cached image value is appended to the base URL, then scaled to a square thumbnail
        // that is ImageConfig.thumbSize on each side.
        String newImg = ImageUrlHelper.getBaseUrl() + UserInfoCache.getInstance().getImg();
        int thumbSize = ImageConfig.thumbSize;
        String newImgUrl = MediaUtils2.scaleImageUrl(
                newImg,
                thumbSize,
                thumbSize
        );

        String name = UserInfoCache.getInstance().getRealName();
        String phone = UserInfoCache.getInstance().getPhone();
        // Sex code 2 shows the woman label. Every other value, including 1, shows the man label.
        String sex = UserInfoCache.getInstance().getSex() == 2 ? ResourceUtils.getString(R.string.woman) : ResourceUtils.getString(R.string.man);
        // Province and city are joined with one space, the same format showRegion uses after a
        // region change.
        String regionInfo = UserInfoCache.getInstance().getProvince() + " " + UserInfoCache.getInstance().getCity();

        if (isViewAttached()) {
            getView().setAvatar(newImgUrl);
            getView().setName(name);
            getView().setPhone(phone);
            getView().setSex(sex);
            getView().setOrgInfo(regionInfo);
        }

        // The teacher entry and its tip are shown together only for after-school teachers. For
        // everyone else they are set to GONE, so they take no layout space.
        if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
            if (isViewAttached()) {
                getView().setTeacherVisibility(View.VISIBLE);
                getView().setTeacherTipVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setTeacherVisibility(View.GONE);
                getView().setTeacherTipVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing for users who are not after-school teachers. A teacher with no teacher record
     * gets a confirm dialog asking them to complete it. Otherwise MorePersonalDataActivity opens
     * with type 1, whereas openMorePersonalData passes type 0.
     */
    public void openTeacherProfile() {
        if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
            if (UserInfoCache.getInstance().getTeacher() == null) {
                if (isViewAttached()) getView().showConfirmDialog(R.string.remind, R.string.complete_teacher_date_tips, R.string.to_complete);
            } else {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    getView().startActivityTo(intent, MorePersonalDataActivity.class);
                }
            }
        }
    }

    /**
     * Resets the shared QiNiu uploader only when QiNiu uploads are enabled, which is the same
     * condition handleSelectedMedia uses to choose that path.
     */
    public void cancelPendingUpload() {
        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().reset();
        }
    }

    /**
     * Receives the choice from the dialog built by openSexPicker. The option value is cast to int
     * and saved as the sex code, so picking the woman option (value 2) calls saveSex(2).
     */
    public void onSingleOptionSelected(ISingleOption data) {
        if (data == null)
            return;

        String text = data.getText();
        int value = (int) data.getValue();
        Logger2.log(TAG, "TEXT = " + text + " | VALUE = " + value);
        saveSex(value);
    }

    /**
     * 去更多详细资料
     */
    public void openMorePersonalData() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            getView().startActivityTo(intent, MorePersonalDataActivity.class);
        }
    }

    /**
     * 测试第三方图片选择框
     */
    public void pickImagesWithSelector() {
        if (mediaProcessor == null)
            return;

        Logger2.log(TAG, "测试新框架");

        // Asks for a square 1:1 crop, at most one picked image, and 1000L as the maximum byte
        // size.
        MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
        pictureOptions.setAspectX(1);
        pictureOptions.setAspectY(1);
        pictureOptions.setMaxByteSize(1000L);
        pictureOptions.setMaxCount(1);

        MediaGetProcessor.SelectOptions options = new MediaGetProcessor.SelectOptions()
                .setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                .setCropEnabled(true)
                .setCompressEnabled(true)
                .setPictureOptions(pictureOptions)
                .setResultCallback(new MediaGetProcessor.ResultCallback() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Logger2.log(TAG, "测试新框架 onSuccess = " + result);
                        handleSelectedMedia(result);
                    }

                    @Override
                    public void onError(String errorText) {
                        Logger2.log(TAG, "测试新框架 onFailed = " + errorText);
                    }
                });

        mediaProcessor.openGallery(options);
    }

    /**
     * 测试拍照
     */
    public void pickImagesWithGallery() {
        if (mediaProcessor == null)
            return;

        Logger2.log(TAG, "测试新框架");

        // Same options as the gallery path except that no maximum count is set, and the processor
        // opens the camera instead of the gallery.
        MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
        pictureOptions.setAspectX(1);
        pictureOptions.setAspectY(1);
        pictureOptions.setMaxByteSize(1000L);

        MediaGetProcessor.SelectOptions options = new MediaGetProcessor.SelectOptions()
                .setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                .setCropEnabled(true)
                .setCompressEnabled(true)
                .setPictureOptions(pictureOptions)
                .setResultCallback(new MediaGetProcessor.ResultCallback() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Logger2.log(TAG, "测试新框架 onSuccess = " + result);
                        handleSelectedMedia(result);
                    }

                    @Override
                    public void onError(String errorText) {
                        Logger2.log(TAG, "测试新框架 onFailed = " + errorText);
                    }
                });

        mediaProcessor.openCamera(options);
    }

    /**
     * Chooses the permission set by platform: API 28 (P) and above request
     * MediaPermissions.imagePermissions, and older versions request storagePermissions. The
     * request uses code 1. A grant opens the portrait dialog, and a denial does nothing.
     */
    public void requestCameraPermission(Context context) {
        String[] permission = MediaPermissions.storagePermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permission = MediaPermissions.imagePermissions;
        }

        if (permissionHelper != null) {
            permissionHelper.configure(1, permission)
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... permissions) {
                            if (isViewAttached()) getView().showPortraitDialog(R.string.alter_portrait);
                        }

                        @Override
                        public void onDenied(String... permissions) {
                        }
                    }).requestPermissions();
        }
    }

    /**
     * Opens AlterSingleDataActivity in real-name mode with the current name, title text and type
     * passed as extras. The result goes to handleNameResult, which rereads the name from the cache
     * rather than from the returned intent.
     */
    public void openNameEditor() {
        String name = UserInfoCache.getInstance().getRealName();
        Intent intent = new Intent();
        intent.putExtra("type", AlterSingleDataType.REAL_NAME);
        intent.putExtra("content", name);
        intent.putExtra("title", ResourceUtils.getString(R.string.alter_name));

        if (isViewAttached())
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, nameLauncher);
    }

    /**
     * Opens AlterPhoneActivity with an empty intent. Its result arrives in handleNicknameResult
     * through phoneLauncher.
     */
    public void openPhoneEditor() {
        if (isViewAttached())
            getView().startActivityWithLauncher(new Intent(), AlterPhoneActivity.class, phoneLauncher);
    }

    /**
     * Type 2 is passed to ProvincesActivity. handleRegionResult reads the chosen province and city
     * from its result.
     */
    public void openRegionPicker() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            getView().startActivityWithLauncher(intent, ProvincesActivity.class, regionLauncher);
        }
    }

    /**
     * Offers two options with values 1 and 2. These are the sex codes that showSex and
     * showUserProfile map back to labels.
     */
    public void openSexPicker() {
        List<ISingleOption> list = new ArrayList<>();
        list.add(new SingleSexOption(ResourceUtils.getString(R.string.man), 1));
        list.add(new SingleSexOption(ResourceUtils.getString(R.string.woman), 2));

        if (isViewAttached())
            getView().showSingleOptionDialog(R.string.select_sex, list);
    }

    /**
     * Acts only on RESULT_OK and only rereads the cached name, so the editor must have updated
     * UserInfoCache before returning.
     */
    public final void handleNameResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            String name = UserInfoCache.getInstance().getRealName();
            if (isViewAttached())
                getView().setName(name);
        }
    }

    /**
     * Handles the phone editor result. On RESULT_OK it shows the phone number now held in the
     * cache.
     */
    public final void handleNicknameResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            String phone = UserInfoCache.getInstance().getPhone();
            if (isViewAttached())
                getView().setPhone(phone);
        }
    }

    /**
     * Needs RESULT_OK, a data intent, and both the province_detail and city_detail extras; if any
     * is missing, nothing is saved. The short name of each region is what saveRegion sends.
     */
    public final void handleRegionResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                RegionData province = (RegionData) data.getSerializableExtra("province_detail");
                RegionData city = (RegionData) data.getSerializableExtra("city_detail");

                Logger2.log(TAG, "PROVINCE = " + province);
                Logger2.log(TAG, "CITY = " + city);

                if (province != null && city != null) {
                    saveRegion(province.getRSimpleName(), city.getRSimpleName());
                }
            }
        }
    }

    /**
     * Tells other listeners that the cached user record changed. Every successful refreshUserInfo
     * calls this, whatever its type.
     */
    public final void postUserInfoChangedEvent() {
        EventBusHelper.post(new UserInfoChangedEvent());
    }

    /**
     * Sends only the new image URL: the other fields are null and the sex slot holds -1, the slot
     * saveSex fills with its code. On success, refreshUserInfo(0) reloads the record and redraws
     * the avatar. On failure, loading is closed and the message is shown.
     */
    public final void saveAvatar(String imageUrl) {
        String token = UserInfoCache.getInstance().getToken();
        String accountId = UserInfoCache.getInstance().getId();

        UserApi.getInstance().updateUserInfo(token, accountId, imageUrl, null, -1, null, null, new RequestCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo result) {
                refreshUserInfo(0);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Shows loading first. It stays up until refreshUserInfo(2) closes it or an error here does.
     * City is passed before province in the update call.
     */
    public final void saveRegion(String province, String city) {
        if (isViewAttached())
            getView().showLoading();

        String token = UserInfoCache.getInstance().getToken();
        String accountId = UserInfoCache.getInstance().getId();

        UserApi.getInstance().updateUserInfo(token, accountId, null, null, -1, city, province, new RequestCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo result) {
                refreshUserInfo(2);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Sends only the sex code, with no loading indicator, so errors just show a toast. Success
     * refreshes with type 1.
     */
    public final void saveSex(int sex) {
        String token = UserInfoCache.getInstance().getToken();
        String accountId = UserInfoCache.getInstance().getId();

        UserApi.getInstance().updateUserInfo(token, accountId, null, null, sex, null, null, new RequestCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo result) {
                refreshUserInfo(1);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached())
                    getView().showToast(errorMsg);
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                if (isViewAttached())
                    getView().showToast(errorMsg);
            }
        });
    }

    /**
     * Fetches the whole user record after an update and stores it with saveUserInfo before
     * redrawing, so the show methods read fresh cache values. The type picks what to redraw: 0
     * redraws the avatar and also saves the current login to history, 1 the sex, and 2 the region.
     * Any other value redraws nothing but still posts the event and closes loading.
     */
    public final void refreshUserInfo(final int type) {
        String token = UserInfoCache.getInstance().getToken();
        UserApi.getInstance().getUserInfo(token, new RequestCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo result) {
                UserApi.getInstance().saveUserInfo(result);

                if (type == 0) {
                    LoginHistoryCache.getInstance().saveCurrentLogin();
                    showPortrait();
                } else if (type == 1) {
                    showSex();
                } else if (type == 2) {
                    showRegion();
                }

                postUserInfoChangedEvent();

                if (isViewAttached())
                    getView().dismissLoading();
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().showToast(errorMsg);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                if (isViewAttached()) {
                    getView().showToast(errorMsg);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Shows loading while the upload token is fetched, passing the user token and the value 1.
     * Loading is closed before the upload starts, because the uploader is set to show its own
     * progress.
     */
    public final void requestUploadToken(LocalMedia imageMedia) {
        if (isViewAttached())
            getView().showLoading();

        String token = UserInfoCache.getInstance().getToken();
        QiNiuTokenApi.getInstance().getQiNiuToken(token, 1, new RequestCallback<QiNiuTokenDetail, String>() {
            @Override
            public void onSuccess(QiNiuTokenDetail result) {
                if (isViewAttached())
                    getView().dismissLoading();

                uploadImageWithToken(imageMedia, result);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Builds the parameter list for one image of type IMAGE_ICON. An empty list stops here, and so
     * does a detached view, because the uploader must be bound to the view's activity.
     */
    public final void uploadImageWithToken(LocalMedia imageMedia, QiNiuTokenDetail tokenDetail) {
        if (imageMedia == null || tokenDetail == null)
            return;

        List<FileParameter> fileParameters = QiNiuUploader.buildSingleMediaParameters(
                UploadType.IMAGE_ICON,
                tokenDetail,
                imageMedia
        );

        if (fileParameters.isEmpty())
            return;

        if (!isViewAttached())
            return;

        QiNiuUploader.getInstance()
                .bind(getView().getActivity())
                .setShowProgress(true)
                .upload(fileParameters, tokenDetail.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                    @Override
                    public void onSuccess(List<FileParameter> parameters, boolean isTimeout) {
                        // A timed-out upload is dropped without saving the avatar and without any
                        // message.
                        if (isTimeout)
                            return;

                        handleUploadResult(parameters);
                    }

                    @Override
                    public void onProgress(int currentSize, int totalSize) {
                        // Progress is only logged; the visible progress comes from the uploader
                        // itself.
                        Logger2.log(TAG, "onUploadProgress num = " + currentSize + " | total = " + totalSize);
                    }

                    @Override
                    public void onError(String message) {
                        if (isViewAttached())
                            getView().showToast(message);
                    }
                });
    }

    /**
     * Only the first parameter counts, and only a status of 1 passes its result to saveAvatar as
     * the new image URL. Any exception here is printed and swallowed, so it never escapes into the
     * upload callback.
     */
    public final void handleUploadResult(List<FileParameter> parameters) {
        try {
            if (parameters == null || parameters.isEmpty())
                return;

            FileParameter detail = parameters.get(0);
            Logger2.log(TAG, "FILE_PARAMETER = " + detail);

            if (detail.getStatus() == 1) {
                saveAvatar(detail.getResult());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    public final void uploadImageFile(String filePath) {
        // Direct upload used when QiNiu is disabled. The file name comes from the path, and the
        // file is sent under the form field "file". The string the server returns is saved as the
        // avatar URL. Loading was shown by handleSelectedMedia and is closed on error here or
        // later by refreshUserInfo.
        File imgFile = new File(filePath);
        String token = UserInfoCache.getInstance().getToken();
        String fileName = imgFile.getName();

        FileUploadApi.getInstance().uploadFile(token, imgFile, fileName, "file", null, new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String result) {
                Logger2.log(TAG, "UPLOAD_PIC_RESULT = " + result);
                saveAvatar(result);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Builds the URL the same way as showUserProfile: base URL plus the cached image, scaled to a
     * thumbSize square. It runs after refreshUserInfo has stored the new image.
     */
    public final void showPortrait() {
        String newImg = ImageUrlHelper.getBaseUrl() + UserInfoCache.getInstance().getImg();
        int thumbSize = ImageConfig.thumbSize;
        String newImgUrl = MediaUtils2.scaleImageUrl(
                newImg,
                thumbSize,
                thumbSize
        );

        if (isViewAttached())
            getView().setAvatar(newImgUrl);
    }

    /**
     * Reads the refreshed cache and joins the two values with one space, as showUserProfile does.
     */
    public final void showRegion() {
        String province = UserInfoCache.getInstance().getProvince();
        String city = UserInfoCache.getInstance().getCity();

        if (isViewAttached())
            getView().setOrgInfo(province + " " + city);
    }

    /**
     * Same mapping as showUserProfile: code 2 shows woman, and anything else shows man.
     */
    public final void showSex() {
        String sex = UserInfoCache.getInstance().getSex() == 2 ? ResourceUtils.getString(R.string.woman) : ResourceUtils.getString(R.string.man);
        if (isViewAttached())
            getView().setSex(sex);
    }

    /**
     * Uses only the first picked item; a null or empty list does nothing. An empty available path
     * shows a capture-failed toast and stops. With QiNiu enabled, the token request shows loading
     * itself. Otherwise loading is shown here before the direct upload.
     */
    public final void handleSelectedMedia(List<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            LocalMedia imageMedia = result.get(0);
            String imgPath = imageMedia.getAvailablePath();
            if (TextUtils.isEmpty(imgPath)) {
                if (isViewAttached())
                    getView().showToastResId(R.string.capture_pic_failed);
                return;
            }

            if (ImageUrlHelper.isQiNiuEnabled()) {
                requestUploadToken(imageMedia);
            } else {
                if (isViewAttached())
                    getView().showLoading();

                uploadImageFile(imgPath);
            }
        }
    }
}
