/*
 * Manages a list of image slots for certificates or illustrations. It builds the slots from the
 * launching Intent, lets the user pick a picture for a slot, uploads it, and writes the returned
 * URL and bitmap back into that slot; the resulting URL list is then returned as an activity
 * result. The numeric mediaType from the Intent selects titles, limits and how results are
 * returned. selectedPosition ties an asynchronous upload to the slot that was tapped, and the slot
 * updates driven by an upload are posted to the main handler. Uploads go either through a token
 * request and the QiNiu uploader, or as a direct file upload, depending on ImageUrlHelper.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonMediaListAdapter;
import com.privinix.xxkt.module.adapter.bean.MediaItemInfo;
import com.privinix.xxkt.module.adapter.holder.CommonMediaItemVH;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants.MIME_TYPE;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.FileUploadApi;
import app.api.QiNiuTokenApi;
import app.common.MediaUtils2;
import app.impl.MediaItemFactory;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.common.ResourceUtils;
import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;
import app.logging.Logger2;
import app.view.MediaItemSource;
import app.view.PageStateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传 Presenter，负责管理证书或插图图片的选择、预览、上传和回显。
 */
public class MediaUploadPresenter extends BasePresenter<PageStateView>
        implements CommonMediaItemVH.OnItemClickListener,
        CommonMediaItemVH.OnItemActionListener,
        CommonMediaItemVH.OnLoadedClickListener {
    public static final String TAG = MediaUploadPresenter.class.getSimpleName();

    public CommonMediaListAdapter adapter;

    /**
     * 0, 1 and 2 get the certificate title and 3 the illustration title; type 2 never shows the
     * add button and shows an empty page when no content arrives.
     */
    public int mediaType;

    /**
     * Passed to the adapter by setItems, and the positions reported by item clicks index into this
     * list.
     */
    public final List<MediaItemInfo> mediaItems = new ArrayList<>();

    // 当前选中的索引
    public int selectedPosition = -1;

    /**
     * Set when an upload result is applied or a slot is removed; for types 0 and 1 it decides
     * between RESULT_OK and RESULT_CANCELED.
     */
    public boolean changed = false;

    public MediaItemSource itemFactory = new MediaItemFactory();

    public MediaPermissionHelper permissionHelper;

    public MediaGetProcessor mediaProcessor;

    /**
     * 选择图片
     */
    @Override
    public void onItemClick(View view, MediaItemInfo itemInfo, int position) {
        Logger2.log(TAG, "onChooseMedia itemInfo = " + itemInfo + " | position = " + position);
        // Recorded even when the view is detached, so a later upload result still targets this
        // slot.
        selectedPosition = position;
        if (!isViewAttached()) {
            return;
        }
        Context context = getView().getHostActivity();
        checkPermissionAndPick(context);
    }

    /**
     * 取消正在执行的媒体上传任务
     */
    public void cancelUploadTasks() {
        // Only the QiNiu uploader is reset here; requests started by uploadLocalFile are not
        // touched.
        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().reset();
        }
    }

    /**
     * Posting keeps the adapter change on the main thread, whichever thread calls this.
     */
    public final void postMarkItemLoading() {
        ResourceUtils.getMainHandler().post(this::markItemLoading);
    }

    public final void postResetItem() {
        ResourceUtils.getMainHandler().post(this::resetItemState);
    }

    /**
     * Only the first parameter is read, which matches the single-file upload; status 1 decodes the
     * local source file and posts it with the result URL, and any other status posts nothing.
     */
    public final void processUploadResults(List<FileParameter> fileList) {
        try {
            if (fileList == null || fileList.isEmpty()) {
                return;
            }
            FileParameter fileParameter = fileList.get(0);
            if (fileParameter.getStatus() == 1) {
                Logger2.log(TAG, "FILE_PARAMETER = " + fileParameter);
                Bitmap bitmap;
                // The bitmap is decoded from the local file, not downloaded: path mode reads
                // getPath, otherwise the LocalMedia's available path.
                if (fileParameter.isPathMode()) {
                    String path = fileParameter.getPath();
                    bitmap = BitmapFactory.decodeFile(path);
                } else {
                    LocalMedia localMedia = fileParameter.getLocalMedia();
                    String path = localMedia.getAvailablePath();
                    bitmap = BitmapFactory.decodeFile(path);
                }
                postUploadedBitmap(bitmap, fileParameter.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void postUploadedBitmap(Bitmap bitmap, String picUrl) {
        // Flagged before posting, so the change counts even if applying it to the slot later
        // throws.
        changed = true;
        ResourceUtils.getMainHandler().post(() -> applyUploadedItem(picUrl, bitmap));
    }

    /**
     * 移除图片
     */
    @Override
    public void onRemoveClick(View view, MediaItemInfo itemInfo, int position) {
        Logger2.log(TAG, "onMediaRemove itemInfo = " + itemInfo + " | position = " + position);
        // A position past the end is ignored, but the add button is still refreshed.
        if (mediaItems.size() > position) {
            mediaItems.remove(position);
            if (adapter != null) {
                // A full refresh, because every later position shifts down by one.
                adapter.notifyDataSetChanged();
            }
            changed = true;
        }
        updateAddButton();
    }

    /**
     * 退出编辑状态，恢复上一个状态
     */
    @Override
    public void onEditorClick(View view, MediaItemInfo itemInfo, int position) {
        // Restores the state saved by onItemLongClick; payload 1 lets the adapter rebind only part
        // of the row.
        itemInfo.setState(itemInfo.getLastState());
        if (adapter != null) {
            adapter.notifyItemChanged(position, 1);
        }
    }

    /**
     * 记录当前状态并进入编辑状态
     */
    @Override
    public void onItemLongClick(View view, MediaItemInfo itemInfo, int position) {
        // The state before EDITOR is saved so onEditorClick can return to it; for example, LOADED
        // goes to EDITOR and back to LOADED.
        itemInfo.setLastState(itemInfo.getState());
        itemInfo.setState(MediaItemInfo.State.EDITOR);
        if (adapter != null) {
            adapter.notifyItemChanged(position, 1);
        }
    }

    /**
     * 添加证书或插图
     */
    public void addEmptyItem() {
        // The new slot is appended, so only the last index is notified.
        MediaItemInfo mediaInfo = itemFactory.createEmptyItem(mediaType);
        mediaItems.add(mediaInfo);
        if (adapter != null) {
            adapter.notifyItemInserted(mediaItems.size() - 1);
        }
        updateAddButton();
    }

    /**
     * 权限检测，授权后提示上传证书或插图
     */
    public void checkPermissionAndPick(final Context context) {
        // Devices on API 28 and above use a separate permission set; request code 1 is passed to
        // the helper.
        String[] requiredPermission = MediaPermissions.LEGACY_PERMISSIONS;
        if (Build.VERSION.SDK_INT >= 28) {
            requiredPermission = MediaPermissions.PERMISSIONS_API_28;
        }
        if (permissionHelper != null) {
            permissionHelper
                    .configure(1, requiredPermission)
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... permissions) {
                            // On grant only a tip is shown for the current type: certificate for 0
                            // and 1, illustration for 3, and nothing for 2.
                            if (!isViewAttached()) {
                                return;
                            }
                            if (mediaType == 0 || mediaType == 1) {
                                getView().showTip(R.string.upload_certificate);
                            } else if (mediaType == 3) {
                                getView().showTip(R.string.upload_illustration);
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
     * 最多上传10张
     */
    public final void updateAddButton() {
        // Type 2 never shows the add button; other types show it below 10 slots, so 9 slots show
        // it and 10 hide it, and blank slots count toward the limit.
        if (mediaType == 2) {
            if (isViewAttached()) {
                getView().setAddVisible(View.GONE);
            }
        } else {
            if (mediaItems.size() >= 10) {
                if (isViewAttached()) {
                    getView().setAddVisible(View.GONE);
                }
            } else {
                if (isViewAttached()) {
                    getView().setAddVisible(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Gallery pick limited to one compressed, uncropped image with a 1000 max byte size; the
     * result goes to startUpload.
     */
    public void pickImagesLogged() {
        if (mediaProcessor != null) {
            Logger2.log(TAG, "测试新框架");
            MediaGetProcessor.PictureOptions options = new MediaGetProcessor.PictureOptions();
            options.setAspectX(-1);
            options.setAspectY(-1);
            options.setMaxByteSize(1000L);
            options.setMaxCount(1);
            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions()
                    .setMimeType(MIME_TYPE.IMAGE)
                    .setCropEnabled(false)
                    .setCompressEnabled(true)
                    .setPictureOptions(options)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> medias) {
                            Logger2.log(TAG, "测试新框架 onSuccess = " + medias);
                            startUpload(medias);
                        }

                        @Override
                        public void onError(String reason) {
                            Logger2.log(TAG, "测试新框架 onFailed = " + reason);
                        }
                    });
            mediaProcessor.openGallery(selectOptions);
        }
    }

    /**
     * Uses the same options as the gallery pick, but opens the camera and leaves maxCount unset;
     * the result also goes to startUpload.
     */
    public void pickImages() {
        if (mediaProcessor != null) {
            MediaGetProcessor.PictureOptions options = new MediaGetProcessor.PictureOptions();
            options.setAspectX(-1);
            options.setAspectY(-1);
            options.setMaxByteSize(1000L);
            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions()
                    .setMimeType(MIME_TYPE.IMAGE)
                    .setCropEnabled(false)
                    .setCompressEnabled(true)
                    .setPictureOptions(options)
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> medias) {
                            Logger2.log(TAG, "测试新框架 onSuccess = " + medias);
                            startUpload(medias);
                        }

                        @Override
                        public void onError(String reason) {
                            Logger2.log(TAG, "测试新框架 onFailed = " + reason);
                        }
                    });
            mediaProcessor.openCamera(selectOptions);
        }
    }

    /**
     * The catch covers a selectedPosition of -1, or one past the end after a removal.
     */
    private void markItemLoading() {
        try {
            MediaItemInfo item = mediaItems.get(selectedPosition);
            item.setState(MediaItemInfo.State.LOADING);
            refreshItem(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshItem(int position) {
        try {
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the URL and bitmap, so a failed upload leaves a blank NORMAL slot that the submit
     * methods skip.
     */
    private void resetItemState() {
        try {
            MediaItemInfo item = mediaItems.get(selectedPosition);
            item.setState(MediaItemInfo.State.NORMAL);
            item.setPicUrl("");
            item.setPicBitmap(null);
            refreshItem(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL and LOADED state are always set; width and height are stored as strings from the
     * bitmap, so a null bitmap keeps the sizes the slot already had.
     */
    private void applyUploadedItem(String imageUrl, Bitmap bitmap) {
        try {
            MediaItemInfo item = mediaItems.get(selectedPosition);
            item.setPicUrl(imageUrl);
            item.setState(MediaItemInfo.State.LOADED);
            item.setPicBitmap(bitmap);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Logger2.log(TAG, "上传成功后的图片的大小 width = " + width + " | height = " + height);
                item.setWidth("" + width);
                item.setHeight("" + height);
            }
            refreshItem(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取七牛云上传凭证后，上传选中的图片
     */
    public final void uploadMediaItems(LocalMedia localMedia, QiNiuTokenDetail qiNiuTokenDetail) {
        // Both inputs are required; a null token detail from the token request ends here with no
        // slot change.
        if (localMedia == null
                || qiNiuTokenDetail == null) {
            return;
        }
        // IMAGE_CURRICULUM is used only for type 3; every other type uploads as IMAGE_CERT.
        UploadType uploadType = UploadType.IMAGE_CERT;
        if (mediaType == 3) {
            uploadType = UploadType.IMAGE_CURRICULUM;
        }
        List<FileParameter> fileParameterList = QiNiuUploader.buildSingleMediaParameters(uploadType, qiNiuTokenDetail, localMedia);
        if (!fileParameterList.isEmpty()) {
            // The slot is marked loading before the upload starts, so the view shows progress on
            // the tapped slot.
            postMarkItemLoading();
            if (isViewAttached()) {
                QiNiuUploader
                        .getInstance()
                        .bind(getView().getHostActivity())
                        .setShowProgress(false)
                        .upload(fileParameterList, qiNiuTokenDetail.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                            @Override
                            public void onSuccess(List<FileParameter> fileList, boolean failed) {
                                // A true failed flag resets the slot; otherwise the results are
                                // decoded and applied.
                                if (failed) {
                                    postResetItem();
                                } else {
                                    processUploadResults(fileList);
                                }
                            }

                            @Override
                            public void onProgress(int num, int total) {
                                Logger2.log(TAG, "onUploadProgress num = " + num + " | total = " + total);
                            }

                            @Override
                            public void onError(String errorInfo) {
                                // The reset on error happens only while a view is attached.
                                if (isViewAttached()) {
                                    postResetItem();
                                    getView().showToast(errorInfo);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Only the first picked item is used; an empty path shows a toast and returns before any slot
     * changes.
     */
    public final void startUpload(List<LocalMedia> localMediaList) {
        if (localMediaList != null
                && localMediaList.size() > 0) {
            LocalMedia media = localMediaList.get(0);
            String mediaPath = media.getAvailablePath();
            if (TextUtils.isEmpty(mediaPath)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.capture_pic_failed);
                }
                return;
            }

            // The QiNiu path first fetches a token; the other path uploads the file directly.
            if (ImageUrlHelper.isQiNiuEnabled()) {
                uploadMediaWithToken(media);
            } else {
                uploadLocalFile(mediaPath);
            }
        }
    }

    public final void loadInitialMedia(ArrayList<FileDetail> detailList) {
        if (detailList != null && !detailList.isEmpty()) {
            int size = detailList.size();
            // True for types 0 and 3, or any type other than 1 and 2; it is passed to the factory
            // for every item.
            boolean isShift = mediaType != 1 && mediaType != 2;
            for (int i = 0; i < size; i++) {
                FileDetail fileDetail = detailList.get(i);
                String url = fileDetail.getFUrl();

                MediaItemInfo mediaInfo = itemFactory.createItem(url, isShift, mediaType);
                mediaItems.add(mediaInfo);
            }
        } else {
            // With no content, type 2 shows the empty page, while every other type gets one blank
            // slot to fill.
            if (mediaType == 2) {
                if (isViewAttached()) {
                    getView().setStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                MediaItemInfo mediaInfo = itemFactory.createEmptyItem(mediaType);
                mediaItems.add(mediaInfo);
            }
        }
        updateAddButton();
    }

    /**
     * Converts every slot, blank ones included, so a preview position lines up with the adapter
     * position; each URL is completed by MediaUtils2 first.
     */
    public final List<LocalMedia> toLocalMediaList() {
        List<LocalMedia> mediaList = new ArrayList<>();
        int size = mediaItems.size();
        for (int i = 0; i < size; i++) {
            MediaItemInfo mediaItem = mediaItems.get(i);
            String path = mediaItem.getPicUrl();
            path = MediaUtils2.completeUrl(path);
            mediaList.add(MediaUtils2.toLocalMediaFromPath(path));
        }
        return mediaList;
    }

    /**
     * Creates the permission helper and media processor that the pick and preview methods check
     * for null; with a null Intent, mediaType keeps its value, 0 by default.
     */
    public void initFromIntent(AppCompatActivity activity, Intent intent) {
        permissionHelper = new MediaPermissionHelper(activity);
        mediaProcessor = new MediaGetProcessor(activity);

        ArrayList<FileDetail> detailList = null;

        if (intent != null) {
            mediaType = intent.getIntExtra("type", 0);
            detailList = (ArrayList<FileDetail>) intent.getSerializableExtra("content");
        }

        if (mediaType == 0
                || mediaType == 1
                || mediaType == 2) {
            if (isViewAttached()) {
                getView().setTitleRes(R.string.certificate);
                // The hint shows only for type 0, and the footer only for type 1.
                if (mediaType == 0) {
                    getView().setHintVisible(View.VISIBLE);
                } else {
                    getView().setHintVisible(View.GONE);
                }
                if (mediaType == 1) {
                    getView().setFooterVisible(View.VISIBLE);
                } else {
                    getView().setFooterVisible(View.GONE);
                }
            }
        } else if (mediaType == 3) {
            if (isViewAttached()) {
                getView().setTitleRes(R.string.illustration);
                getView().setActionDesc(R.string.add);
                getView().setHintVisible(View.GONE);
            }
        }

        // Runs for every type, including types with no title setup.
        loadInitialMedia(detailList);
    }

    public void setupRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new CommonMediaListAdapter(context);
        // The row width is the screen width minus 60dp and the height is half of that; for
        // example, a 1080px screen at density 3 gives 900 by 450.
        final int rowWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(60.0F);
        final int rowHeight = rowWidth / 2;

        adapter.setItemSize(rowWidth, rowHeight);

        adapter.setItems(mediaItems);
        // This presenter is passed as all three listeners, matching the three holder interfaces it
        // implements.
        adapter.setClickListener(this);
        adapter.setPlayListener(this);
        adapter.setCheckListener(this);
        recyclerView.setAdapter(adapter);
        // NoneItemAnimator is set and then read back as a SimpleItemAnimator, so per-item change
        // notifications rebind with zero change duration.
        recyclerView.setItemAnimator(new NoneItemAnimator());
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
    }

    /**
     * 媒体预览
     */
    public final void previewMedia(List<LocalMedia> localMedias, int position) {
        if (mediaProcessor != null) {
            // Download is allowed only for type 1; delete and long-press download are always off.
            boolean download = (mediaType == 1);
            MediaGetProcessor.PreviewOptions previewOptions = new MediaGetProcessor.PreviewOptions();
            previewOptions
                    .setDelete(false)
                    .setDownload(download)
                    .setLongPressDownload(false)
                    .setPosition(position);
            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions()
                    .addSelected(localMedias)
                    .setPreviewOptions(previewOptions);
            mediaProcessor.openPreview(selectOptions);
        }
    }

    /**
     * 媒体预览
     */
    @Override
    public void onLoadedClick(View view, MediaItemInfo itemInfo, int position) {
        Logger2.log(TAG, "onMediaPreview itemInfo = " + itemInfo + " | position = " + position);
        // 执行媒体预览
        previewMedia(toLocalMediaList(), position);
    }

    /**
     * Slots with an empty URL are skipped, so three slots with one blank give two entries. Type 0
     * returns OK only if something changed; types 1 and 2 just finish the page; type 3 always
     * returns OK.
     */
    public void submitSelectedMedia() {
        int size = mediaItems.size();
        ArrayList<FileDetail> certificateUrls = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MediaItemInfo mediaItem = mediaItems.get(i);
            String picUrl = mediaItem.getPicUrl();
            if (TextUtils.isEmpty(picUrl)) {
                continue;
            }
            String width = mediaItem.getWidth();
            String height = mediaItem.getHeight();

            FileDetail fileDetail = new FileDetail();
            fileDetail.setFUrl(picUrl);
            fileDetail.setFWidth(width);
            fileDetail.setFHigh(height);
            certificateUrls.add(fileDetail);
        }

        if (mediaType == 0) {
            if (changed) {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("certificate_urls", certificateUrls);
                    getView().setActivityResult(Activity.RESULT_OK, intent);
                }
            } else {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("certificate_urls", certificateUrls);
                    getView().setActivityResult(Activity.RESULT_CANCELED, intent);
                }
            }
        } else if (mediaType == 2 || mediaType == 1) {
            if (isViewAttached()) {
                getView().finishPage();
            }
        } else if (mediaType == 3) {
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("certificate_urls", certificateUrls);
                getView().setActivityResult(Activity.RESULT_OK, intent);
            }
        }
    }

    /**
     * 返回证书列表（仅类型1）
     */
    public void finishWithCertificateUrls() {
        // Builds the list the same way as submitSelectedMedia, but only type 1 sets a result, OK
        // if changed and CANCELED otherwise; this method does not finish the page.
        int size = mediaItems.size();
        ArrayList<FileDetail> certificateUrls = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MediaItemInfo mediaItem = mediaItems.get(i);
            String picUrl = mediaItem.getPicUrl();
            if (TextUtils.isEmpty(picUrl)) {
                continue;
            }
            String width = mediaItem.getWidth();
            String height = mediaItem.getHeight();

            FileDetail fileDetail = new FileDetail();
            fileDetail.setFUrl(picUrl);
            fileDetail.setFWidth(width);
            fileDetail.setFHigh(height);
            certificateUrls.add(fileDetail);
        }
        if (mediaType == 1) {
            if (changed) {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("certificate_urls", certificateUrls);
                    getView().setActivityResult(Activity.RESULT_OK, intent);
                }
            } else {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("certificate_urls", certificateUrls);
                    getView().setActivityResult(Activity.RESULT_CANCELED, intent);
                }
            }
        }
    }

    /**
     * Shows loading while requesting an upload token with the cached user token; every callback
     * dismisses the loading while a view is attached.
     */
    public final void uploadMediaWithToken(LocalMedia localMedia) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        QiNiuTokenApi.getInstance().getQiNiuToken(token, 1, new RequestCallback<QiNiuTokenDetail, String>() {
            @Override
            public void onError(String err) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(err);
                }
            }

            @Override
            public void onSuccess(QiNiuTokenDetail qiNiuToken) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // A null token detail ends in uploadMediaItems without touching the slot.
                uploadMediaItems(localMedia, qiNiuToken);
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * The slot is marked loading before the request; the file is sent under the field name "file"
     * with its own file name.
     */
    public final void uploadLocalFile(String filePath) {
        postMarkItemLoading();
        File file = new File(filePath);
        String token = UserInfoCache.getInstance().getToken();
        String fileName = file.getName();
        FileUploadApi.getInstance().uploadFile(token, file, fileName, "file", null, new RequestCallback<String, String>() {
            @Override
            public void onError(String err) {
                if (isViewAttached()) {
                    postResetItem();
                    getView().showToast(err);
                }
            }

            @Override
            public void onSuccess(String imageUrl) {
                // On success, the bitmap is decoded from the local file and posted together with
                // the returned URL.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                postUploadedBitmap(bitmap, imageUrl);
            }

            @Override
            public void onFailure(String message, Exception ex) {
                if (isViewAttached()) {
                    postResetItem();
                    getView().showToast(message);
                }
            }
        });
    }
}
