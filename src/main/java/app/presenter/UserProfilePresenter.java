/*
 * Backs a profile-completion screen where the user picks a portrait and a sex and then submits a
 * name. The portrait comes from the gallery or the camera through MediaGetProcessor.
 * handleMediaList then uploads it in one of two ways, chosen by ImageUrlHelper.isQiNiuEnabled:
 * fetch a token and upload through QiNiuUploader, or send the file through FileUploadApi. Both
 * ways store the returned path in portraitUrl and show a thumbnail. submitUserInfo needs a
 * non-blank name and a portraitUrl and sends them with sex through userApi. On success,
 * loadUserInfo fetches and saves fresh user info, posts UserInfoChangedEvent and closes the page.
 * initHelpers must run before pickPortrait, capturePhoto or choosePhoto, which do nothing while
 * their helpers are null.
 */
package app.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.api.FileUploadApi;
import app.api.QiNiuTokenApi;
import app.api.UserApi;
import app.common.MediaUtils2;
import app.impl.UserInfoRepository;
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
import app.view.OptionSheetView;
import app.view.UserPickCallback;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleSexOption;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants.MIME_TYPE;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserProfilePresenter extends BasePresenter<OptionSheetView> {
    public static final String TAG = UserProfilePresenter.class.getSimpleName();
    /**
     * Set only in loadUserInfo, after fresh user info has been saved.
     */
    public boolean infoUpdated;
    /**
     * Path returned by an upload. showPortrait appends it to ImageUrlHelper.getBaseUrl(). It stays
     * null until an upload succeeds, and while it is empty submitUserInfo refuses to send.
     */
    public String portraitUrl;
    public MediaPermissionHelper permissionHelper;
    public MediaGetProcessor mediaProcessor;
    /**
     * Sends the profile update in submitUserInfo.
     */
    public UserPickCallback userApi;
    /**
     * Either 1 or 2, matching the two options built in pickSex. It starts at 1 until onSexSelected
     * changes it.
     */
    public int sex;

    public UserProfilePresenter() {
        this.userApi = new UserInfoRepository();
        this.sex = 1;
    }

    public void closePage() {
        if (isViewAttached()) {
            getView().finishPage();
        }
    }

    public void submitUserInfo(String name) {
        // A name made only of spaces, such as "   ", trims to empty and is rejected the same way
        // as null or "".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.name_not_empty);
            }
        } else if (TextUtils.isEmpty(this.portraitUrl)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_set_portrait);
            }
        } else {
            if (isViewAttached()) {
                // The loading indicator shown here stays up through loadUserInfo, whose callbacks
                // dismiss it.
                getView().showLoading();
            }
            this.userApi.updateUserInfo(UserInfoCache.getInstance().getToken(), UserInfoCache.getInstance().getId(), name, this.portraitUrl, this.sex, new RequestCallback<UserInfo, String>() {
                public void onSuccess(UserInfo userInfo) {
                    // Success does not close the page directly. loadUserInfo refreshes the stored
                    // profile first, then dismisses loading and finishes.
                    loadUserInfo();
                }

                public void onError(String message) {
                    if (UserProfilePresenter.this.isViewAttached()) {
                        UserProfilePresenter.this.getView().dismissLoading();
                        UserProfilePresenter.this.getView().showToast(message);
                    }
                }

                public void onFailure(String message, Exception exception) {
                    if (UserProfilePresenter.this.isViewAttached()) {
                        UserProfilePresenter.this.getView().dismissLoading();
                        UserProfilePresenter.this.getView().showToast(message);
                    }
                }
            });
        }
    }

    public void pickPortrait(Context context) {
        String[] permissions = MediaPermissions.storagePermissions;
        // API level 28 and above uses a different permission set.
        if (Build.VERSION.SDK_INT >= 28) {
            permissions = MediaPermissions.storagePermissionsApi28;
        }
        MediaPermissionHelper mediaPermissionHelper = this.permissionHelper;
        if (mediaPermissionHelper != null) {
            mediaPermissionHelper.configure(1, permissions).setCallback(new MediaPermissionHelper.PermissionCallback() {
                public void onGranted(String... permissions) {
                    if (UserProfilePresenter.this.isViewAttached()) {
                        UserProfilePresenter.this.getView().showPhotoPicker(R.string.upload_portrait);
                    }
                }

                // A denial is ignored, so no picker opens and no message is shown.
                public void onDenied(String... permissions) {
                }
            }).requestPermissions();
        }
    }

    /**
     * The values 1 and 2 set here come back through onSexSelected.
     */
    public void pickSex() {
        List<ISingleOption> options = new ArrayList<>();
        options.add(new SingleSexOption(ResourceUtils.getString(R.string.man), 1));
        options.add(new SingleSexOption(ResourceUtils.getString(R.string.woman), 2));
        if (isViewAttached()) {
            getView().showOptionDialog(R.string.select_sex, options);
        }
    }

    /**
     * Opens the gallery for one image, cropped to a 1:1 aspect and compressed. Results go to
     * handleMediaList, and errors are only logged.
     */
    public void capturePhoto() {
        if (this.mediaProcessor != null) {
            Logger2.info(TAG, "测试新框架");
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            pictureOptions.setAspectX(1);
            pictureOptions.setAspectY(1);
            pictureOptions.setMaxByteSize(1000L);
            pictureOptions.setMaxCount(1);
            mediaProcessor.openGallery(new MediaGetProcessor.SelectOptions()
                    .setMimeType(MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(pictureOptions)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    Logger2.info(TAG, "测试新框架 onSuccess = " + result);
                    handleMediaList(result);
                }

                @Override
                public void onError(String message) {
                    Logger2.info(TAG, "测试新框架 onFailed = " + message);
                }
            }));
        }
    }

    /**
     * Opens the camera rather than the gallery. It uses the same square crop and compression but
     * sets no max count.
     */
    public void choosePhoto() {
        if (mediaProcessor != null) {
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            pictureOptions.setAspectX(1);
            pictureOptions.setAspectY(1);
            pictureOptions.setMaxByteSize(1000L);
            mediaProcessor.openCamera(new MediaGetProcessor.SelectOptions()
                    .setMimeType(MIME_TYPE.IMAGE)
                    .setCropEnabled(true)
                    .setCompressEnabled(true)
                    .setPictureOptions(pictureOptions)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    Logger2.info(TAG, "测试新框架 onSuccess = " + result);
                    handleMediaList(result);
                }

                @Override
                public void onError(String message) {
                    Logger2.info(TAG, "测试新框架 onFailed = " + message);
                }
            }));
        }
    }

    /**
     * Used when the QiNiu upload is off. handleMediaList shows loading before calling this method,
     * and every callback here dismisses it.
     */
    public final void uploadFile(String path) {
        File file = new File(path);
        String token = UserInfoCache.getInstance().getToken();
        String fileName = file.getName();
        Logger2.info(TAG, "FILE_NAME = " + fileName);
        FileUploadApi.getInstance().uploadFile(token, file, fileName, "file", null, new RequestCallback<String, String>() {
            public void onSuccess(String uploadedPath) {
                Logger2.info(TAG, "UPLOAD_PIC_RESULT = " + uploadedPath);
                // The path is stored before showPortrait runs, because showPortrait builds its URL
                // from portraitUrl.
                portraitUrl = uploadedPath;
                showPortrait();
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }

            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    public final void fetchUploadToken(final LocalMedia localMedia) {
        // Loading covers only the token request; the QiNiu upload shows its own progress through
        // setShowProgress.
        if (isViewAttached()) {
            getView().showLoading();
        }
        QiNiuTokenApi.getInstance().getQiNiuToken(UserInfoCache.getInstance().getToken(), 1, new RequestCallback<QiNiuTokenDetail, String>() {
            public void onSuccess(QiNiuTokenDetail qiNiuTokenDetail) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // uploadIcon does nothing when the token detail is null.
                uploadIcon(localMedia, qiNiuTokenDetail);
            }

            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    public final void loadUserInfo() {
        UserApi.getInstance().getUserInfo(UserInfoCache.getInstance().getToken(), new RequestCallback<UserInfo, String>() {
            public void onSuccess(UserInfo userInfo) {
                // The save and the infoUpdated flag both happen before the event is posted. The
                // page then closes only when the view is attached.
                UserApi.getInstance().saveUserInfo(userInfo);
                infoUpdated = true;
                EventBusHelper.post(new UserInfoChangedEvent());
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().finishPage();
                }
            }

            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    public final void uploadIcon(LocalMedia localMedia, QiNiuTokenDetail qiNiuTokenDetail) {
        // Nothing happens when either argument is null, when no parameters are built, or when the
        // view is detached, because the uploader is bound to the view's activity.
        if (localMedia != null && qiNiuTokenDetail != null) {
            List<FileParameter> parameters = QiNiuUploader.buildSingleMediaParameters(UploadType.IMAGE_ICON, qiNiuTokenDetail, localMedia);
            if (!parameters.isEmpty() && isViewAttached()) {
                QiNiuUploader.getInstance().bind(getView().getActivity()).setShowProgress(true).upload(parameters, qiNiuTokenDetail.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                    public void onSuccess(List<FileParameter> list, boolean cancelled) {
                        // A cancelled upload leaves portraitUrl and the thumbnail unchanged.
                        if (!cancelled) {
                            applyUploadResults(list);
                        }
                    }

                    public void onError(String message) {
                        if (isViewAttached()) {
                            getView().showToast(message);
                        }
                    }

                    public void onProgress(int num, int total) {
                        Logger2.info(TAG, "onUploadProgress num = " + num + " | total = " + total);
                    }
                });
            }
        }
    }

    public final void showPortrait() {
        // Joins the base URL with portraitUrl, then asks for a square image that is
        // ImageConfig.thumbnailSize on each side.
        String scaleImageUrl = MediaUtils2.scaleImageUrl(ImageUrlHelper.getBaseUrl() + this.portraitUrl, ImageConfig.thumbnailSize, ImageConfig.thumbnailSize);
        if (isViewAttached()) {
            getView().showPortrait(scaleImageUrl);
        }
    }

    public final void handleMediaList(List<LocalMedia> list) {
        // Only the first item is used; a null or empty list does nothing.
        if (list != null && list.size() > 0) {
            LocalMedia localMedia = list.get(0);
            String availablePath = localMedia.getAvailablePath();
            // An empty path shows a failure toast and uploads nothing.
            if (TextUtils.isEmpty(availablePath)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.capture_pic_failed);
                }
                return;
            }
            // The QiNiu path shows loading inside fetchUploadToken; the direct upload needs
            // loading shown here, before uploadFile.
            if (ImageUrlHelper.isQiNiuEnabled()) {
                fetchUploadToken(localMedia);
            } else {
                if (isViewAttached()) {
                    getView().showLoading();
                }
                uploadFile(availablePath);
            }
        }
    }

    public final void applyUploadResults(List<FileParameter> list) {
        try {
            if (list != null && !list.isEmpty()) {
                FileParameter fileParameter = list.get(0);
                // Only a parameter with status 1 updates portraitUrl; any other status leaves the
                // current portrait in place.
                if (fileParameter.getStatus() == 1) {
                    Logger2.info(TAG, "FILE_PARAMETER = " + fileParameter);
                    this.portraitUrl = fileParameter.getResult();
                    showPortrait();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the result is printed, and the portrait stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Both helpers are built from the activity; until this runs, the pick and capture methods skip
     * their work.
     */
    public void initHelpers(AppCompatActivity appCompatActivity) {
        this.permissionHelper = new MediaPermissionHelper(appCompatActivity);
        this.mediaProcessor = new MediaGetProcessor(appCompatActivity);
        if (isViewAttached()) {
            getView().setTitleRes(R.string.complete_info);
        }
    }

    public void cancelUpload() {
        // Resets only the QiNiu uploader; an upload through FileUploadApi is not touched here.
        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().reset();
        }
    }

    public void onSexSelected(ISingleOption iSingleOption) {
        if (iSingleOption != null) {
            String text = iSingleOption.getText();
            // The value must be an Integer, as pickSex builds it; any other type throws
            // ClassCastException before the sex text is set.
            int sex = ((Integer) iSingleOption.getValue()).intValue();
            Logger2.info(TAG, "TEXT = " + text + " | VALUE = " + sex);
            if (isViewAttached()) {
                getView().setSexText(text);
            }
            // Stored for the next submitUserInfo call; nothing is sent until then.
            this.sex = sex;
        }
    }
}
