/*
 * Drives a screen that publishes a post made of text plus picked images or videos, either for a
 * course (type 3, with a chosen teacher) or for a member (type 1). Picks flow into
 * handleSelectedMedia: a video becomes pendingMedia and may pass through the trim screen (over
 * 60.9 s) and a low-quality compression (over 800 KB per second) before upload, while images go up
 * as one batch from selectedMediaList. startUpload sends files either through the Qiniu uploader
 * after fetching a token or through UploadThread, and both result handlers prefix the returned
 * paths with the base URL and append them to mediaList, which the grid adapter shows. mediaKind
 * (-1 empty, 1 images, 2 video) limits which sources and MIME types later picks offer. The host is
 * expected to call parseIntent, initHelpers, setupRecyclerView and registerTrimLauncher before the
 * user acts, and submitDynamic finally sends the text plus buildFilesParam's relative paths.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.api.DynamicApi;
import app.api.QiNiuTokenApi;
import app.api.UserApi;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import image.ImageUrlHelper;
import com.privinix.xxkt.module.media.MediaPermissions;
import app.common.JsonUtil;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import com.privinix.xxkt.module.utils.video.AppConfigHolder;
import app.upload2.QiNiuUploader;
import app.logging.Logger2;
import app.common.PriceFormatter;
import app.view.StaffPickerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.DynamicPhotoEditListAdapter;
import com.privinix.xxkt.module.adapter.holder.DynamicPhotoEditItemVH;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.picker.StaffChooseBean;
import com.privinix.xxkt.module.event.DynamicChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaConstants;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.TrimVideoActivity;
import com.privinix.xxkt.module.network.bean.FilesDynamicParam;
import com.privinix.xxkt.module.utils.recyclerview.FullyGridLayoutManager;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import upload.FileParameter;
import upload.UploadThread;

import org.json.JSONArray;

/**
 * 动态发布页面 Presenter（发布课程动态、发布成员动态）
 */
public class DynamicPublishPresenter extends BasePresenter<StaffPickerView> implements DynamicPhotoEditItemVH.OnPhotoEditListener {
    public static final String TAG = DynamicPublishPresenter.class.getSimpleName();
    // 类型
    public int type = -1;
    // 课程详情（发布课程动态）
    public CourseDetail courseDetail;
    // 课程订单详情（发布课程动态）
    public CourseOrderDetail courseOrderDetail;
    // 意图传入的ID，发布成员动态时为会员ID
    public String targetId;
    // 发布人选中位置
    public int selectedStaffIndex = -1;
    // 内容
    public String content;
    // 媒体列表
    public final ArrayList<LocalMedia> mediaList = new ArrayList<>();
    // 照片编辑适配器
    public DynamicPhotoEditListAdapter adapter;
    // 图片、视频允许最大张数
    public int maxCount = 9;
    /**
     * Video awaiting trim, compression or upload. While it is non-null, processSelectedMedia,
     * startUpload, fetchUploadToken, uploadMedia and both result handlers take their video branch;
     * the result handlers reset it to null once an upload finishes.
     */
    public LocalMedia pendingMedia;
    /**
     * Batch from the latest pick that was not routed as a video; the upload steps read it only
     * when pendingMedia is null.
     */
    public List<LocalMedia> selectedMediaList;
    /**
     * -1 while nothing has been added, 1 after an image batch is appended, 2 after a video is
     * appended; deleting the last item sets it back to -1. It decides the camera options in
     * showSourceOptionDialog and the gallery MIME type and image limit in pickVideoAndImage.
     */
    public int mediaKind = -1;
    /**
     * Index saved by onDeleteClick while the confirm dialog is open and read by
     * onItemDeleteConfirmed.
     */
    public int deletePosition = -1;
    // 发布老师、成员列表
    public final ArrayList<StaffChooseBean> staffList = new ArrayList<>();
    /**
     * Both helpers are created in initHelpers; the permission check, the pickers and the preview
     * depend on them.
     */
    public MediaPermissionHelper permissionHelper;
    public MediaGetProcessor mediaProcessor;
    /**
     * Upload thread for the non-Qiniu path; cancelUpload releases it and clears the reference.
     */
    public UploadThread fileUploader;
    /**
     * Registered by registerTrimLauncher and handed to the trim screen launch in
     * handleSelectedMedia.
     */
    public ActivityResultLauncher<Intent> trimLauncher;
    /**
     * Output file of the latest compression; updateCompressedMedia repoints pendingMedia to it.
     */
    public String compressedPath;
    /**
     * Callbacks for the compression started in compressVideoIfNeeded. Success closes the dialog
     * and continues to upload through updateCompressedMedia; failure only closes the dialog and
     * shows a toast, so no upload starts from there.
     */
    public com.vincent.videocompressor.VideoCompress.CompressListener compressListener = new com.vincent.videocompressor.VideoCompress.CompressListener () {
        @Override
        public void onStart() {
            Logger2.log(TAG, "VideoCompress onStart");
            if (isViewAttached()) {
                // The dialog opens at 0 percent and onProgress replaces its text as compression
                // advances.
                getView().showLoadingDialog(getCompressMessage(0));
            }
        }

        @Override
        public void onSuccess() {
            Logger2.log(TAG, "VideoCompress onSuccess");
            if (isViewAttached()) {
                getView().dismissLoadingDialog();
            }
            updateCompressedMedia();
        }

        @Override
        public void onFail() {
            Logger2.log(TAG, "VideoCompress onFail");
            if (isViewAttached()) {
                getView().dismissLoadingDialog();
                getView().showToastResId(R.string.compress_failed);
            }
        }

        @Override
        public void onProgress(float percent) {
            Logger2.log(TAG, "VideoCompress onProgress = " + percent);
            if (isViewAttached()) {
                // The cast truncates the fraction, so a progress of 42.7 shows as 42.
                getView().updateLoadingMessage(getCompressMessage((int) percent));
            }
        }
    };


    //region 意图传递参数
    public boolean parseIntent(Intent intent) {
        // Checks run in this order: type 3 needs a courseDetail or courseOrderDetail extra, then
        // every type needs a non-empty id, then type must be present (its default is -1). Each
        // failure shows a toast and returns false; for example type 3 without either course extra
        // fails before the id is checked.
        type = intent.getIntExtra("type", -1);
        targetId = intent.getStringExtra("id");
        if (type == 3) {
            this.courseDetail = (CourseDetail) intent.getSerializableExtra("courseDetail");
            this.courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");

            if (this.courseDetail == null && this.courseOrderDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        }

        if (TextUtils.isEmpty(targetId)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }

        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }

        return true;
    }
    //endregion

    //region 初始化界面和数据
    public void initHelpers(AppCompatActivity activity) {
        // Run this after parseIntent, because refreshStaffList reads type and the course details,
        // and the helpers created here are used later by the permission check, the pickers and the
        // preview.
        this.permissionHelper = new MediaPermissionHelper(activity);
        this.mediaProcessor = new MediaGetProcessor(activity);
        if (isViewAttached()) {
            getView().setTitleRes(R.string.publish_dynamic);
        }
        refreshStaffList();
        updateInputCount();
    }

    /**
     * 初始化内容编辑RecyclerView和适配器
     * @param context 上下文
     * @param recyclerView RecyclerView
     */
    public void setupRecyclerView(Context context, RecyclerView recyclerView) {
        // 网格布局，每行3个item
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        // 关闭更改动画
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are turned off so notifyDataSetChanged after an upload redraws items
        // in place; the cast holds for RecyclerView's default DefaultItemAnimator.
        if (animator != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // 包装recyclerview的GridSpacingItemDecoration作为装饰（一行3个item，间距8），再通过addItemDecoration添加这个修饰
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, com.blankj.utilcode.util.SizeUtils.dp2px(8.0F), false));
        // 创建适配器
        this.adapter = new DynamicPhotoEditListAdapter(context);
        // 设置图片和视频允许选择的最大张数
        this.adapter.setMaxCount(maxCount);
        // 绑定数据
        this.adapter.setMedias(mediaList);
        // 设置回调监听
        this.adapter.setItemListener(this);
        // RecyclerView绑定适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED; the trim screen's result is routed to onTrimResult.
     */
    public void registerTrimLauncher(AppCompatActivity activity) {
        this.trimLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onTrimResult(result));
    }

    /**
     * Only type 3 shows the publisher row. staffList is rebuilt from courseDetail's users, or from
     * courseOrderDetail's when courseDetail is null, and the first entry is preselected. With a
     * null or empty user list the row stays visible with an empty name and selectedStaffIndex
     * keeps its previous value.
     */
    public final void refreshStaffList() {
        if (type == 3) {
            // 默认选中的发布人名称
            String defaultStaffName = "";
            staffList.clear();
            if (courseDetail != null || courseOrderDetail != null) {
                // 老师列表
                List<UserInfoDTO> userList;
                if (courseDetail != null) {
                    userList = courseDetail.getUserList();
                } else {
                    userList = courseOrderDetail.getUserList();
                }
                if (userList != null && userList.size() > 0) {
                    selectedStaffIndex = 0;
                    int size = userList.size();
                    // Entries are added in list order, so index i in staffList is the user at
                    // index i, which onStaffSelected and submitDynamic rely on.
                    for (int i = 0; i < size; i++) {
                        UserInfoDTO data = userList.get(i);
                        String staffName = data.getURealname();
                        String staffId = data.getUId();

                        if (i == 0) {
                            defaultStaffName = staffName;
                        }
                        staffList.add(new StaffChooseBean(staffName, staffId));
                    }
                }
            }

            if (isViewAttached()) {
                getView().setStaffVisibility(View.VISIBLE);
                getView().setStaffName(defaultStaffName);
            }
        } else {
            if (isViewAttached()) {
                getView().setStaffVisibility(View.GONE);
                getView().setStaffName("");
            }
        }
    }

    /**
     * Null or empty content counts as 0; for example 15 typed characters put 15 into the
     * input_max_length_200 template.
     */
    public final void updateInputCount() {
        int length = TextUtils.isEmpty(content) ? 0 : content.length();
        String formatCount = MessageFormat.format(ResourceUtils.getString(R.string.input_max_length_200), length);
        if (isViewAttached()) {
            getView().setContentLengthText(formatCount);
        }
    }
    //endregion

    //region 选择图片或视频
    @Override
    public void onAddClick() {
        Logger2.log(TAG, "onOpenPicture");
        // 检查权限后选择图片或视频
        checkPermissionThenOpen();
    }

    /**
     * 选择权限后，弹出图片和视频选择弹框
     */
    public final void checkPermissionThenOpen() {
        // 提前配置所需的权限列表
        String[] perms;
        // The permission set depends on the platform level. When permissionHelper is still null
        // (initHelpers not yet run) the method does nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            perms = MediaPermissions.MODERN_PERMISSIONS;
        } else {
            perms = MediaPermissions.LEGACY_PERMISSIONS;
        }

        // 检查权限后选择图片或视频
        if (permissionHelper != null) {
            permissionHelper.configure(2, perms)
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... grantedPermissions) {
                            // Clearing pendingMedia before the sources open keeps a leftover video
                            // from an earlier attempt from steering the next result into the video
                            // branch; a denial does nothing.
                            pendingMedia = null;
                            showSourceOptionDialog();
                        }

                        @Override
                        public void onDenied(String... deniedPermissions) {
                        }
                    })
                    .requestPermissions();
        }
    }
    //endregion

    //region 弹出选择图片或视频弹框
    /**
     * 显示底部文本菜单（拍照、录视频、从相册选择）
     */
    public final void showSourceOptionDialog() {
        List<SinglePhotoActionOption> actionList = new ArrayList<>();

        // The camera choices follow mediaKind: with nothing added both photo and video are
        // offered, after images only photo, after a video only video. The album entry (value 3) is
        // added in every case.
        if (mediaKind == -1) {
            // 添加"拍照"选项
            actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.take_picture), 1));

            // 添加"录视频"选项
            actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.record_video), 2));
        } else if (mediaKind == 1) {
            // 添加"拍照"选项
            actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.take_picture), 1));
        } else if (mediaKind == 2) {
            // 添加"录视频"选项
            actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.record_video), 2));
        }

        // 添加"从相册选择"选项
        actionList.add(new SinglePhotoActionOption(ResourceUtils.getString(R.string.from_album_select), 3));

        if (isViewAttached()) {
            getView().showPhotoActions(R.string.choose_operation, actionList);
        }
    }

    public void onSingleOptionSelected(ISingleOption action) {
        if (action != null) {
            String text = action.getText();
            // The option value is cast to Integer; 1 opens the camera for a photo, 2 records a
            // video, 3 opens the gallery, and any other value does nothing.
            int value = (Integer) action.getValue();
            Logger2.log(TAG, "TEXT = " + text + " | VALUE = " + value);

            if (value == 1) {
                pickImage();
            } else if (value == 2) {
                pickVideo();
            } else if (value == 3) {
                pickVideoAndImage();
            }
        }
    }
    //endregion

    //region 打开相机拍照
    public final void pickImage() {
        // 配置图片选项
        MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
        // 图片压缩的最大大小
        pictureOptions.setMaxByteSize(1000L);

        // 创建选择参数
        MediaGetProcessor.SelectOptions options = new MediaGetProcessor.SelectOptions()
                .setMimeType(MediaConstants.MIME_TYPE.IMAGE)
                .setCropEnabled(false) // 是否裁切
                .setCompressEnabled(true) // 是否压缩
                .setPictureOptions(pictureOptions) // 图片选项
                .setResultCallback(new MediaGetProcessor.ResultCallback() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        // Camera photos take the same route as gallery picks through
                        // handleSelectedMedia; errors are ignored.
                        dispatchSelectedMedia(DynamicPublishPresenter.this, list);
                    }

                    @Override
                    public void onError(String s) {

                    }
                });

        // 打开相机拍照
        mediaProcessor.openCamera(options);
    }
    //endregion

    //region 打开相机录视频
    public final void pickVideo() {
        // Records one clip with a 60-second cap; handleSelectedMedia still compares its duration
        // with 60900 ms and sends longer clips to the trim screen.
        if (mediaProcessor != null) {
            // 配置视频选项
            MediaGetProcessor.VideoOptions videoOptions = new MediaGetProcessor.VideoOptions();
            // 最大选择数量
            videoOptions.setMaxCount(1);
            // 最大视频时长（秒）
            videoOptions.setMaxDuration(60);

            // 创建选择参数
            MediaGetProcessor.SelectOptions options = new MediaGetProcessor.SelectOptions()
                    .setMimeType(MediaConstants.MIME_TYPE.VIDEO)
                    .setCropEnabled(false) // 是否裁切
                    .setCompressEnabled(true) // 是否压缩
                    .setVideoOptions(videoOptions) // 视频选项
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> list) {
                            dispatchSelectedMedia(DynamicPublishPresenter.this, list);
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });

            // 打开相机录视频
            mediaProcessor.openCamera(options);
        }
    }
    //endregion

    //region 从相册选择图片和视频
    public final void pickVideoAndImage() {
        // When images are already present, only the free image slots are offered: with 4 items in
        // mediaList the gallery allows 9 - 4 = 5 more. Otherwise up to 9 images may be picked.
        if (mediaProcessor != null) {
            // 配置图片选项
            MediaGetProcessor.PictureOptions pictureOptions = new MediaGetProcessor.PictureOptions();
            // 图片压缩的最大大小
            pictureOptions.setMaxByteSize(1000L);

            if (mediaKind == 1) {
                // 图片最大选择数量
                pictureOptions.setMaxCount(9 - mediaList.size());
            } else {
                // 图片最大选择数量
                pictureOptions.setMaxCount(9);
            }

            // 配置视频选项
            MediaGetProcessor.VideoOptions videoOptions = new MediaGetProcessor.VideoOptions();
            // 最大选择数量
            videoOptions.setMaxCount(1);
            // 最大视频时长（秒）
            videoOptions.setMaxDuration(60);

            // 创建选择参数
            MediaConstants.MIME_TYPE mimeType = MediaConstants.MIME_TYPE.IMAGE_VIDEO;
            // With nothing added the gallery shows both types, after images only images, after a
            // video only videos.
            if (mediaKind == 1) {
                mimeType = MediaConstants.MIME_TYPE.IMAGE;
            } else if (mediaKind == 2) {
                mimeType = MediaConstants.MIME_TYPE.VIDEO;
            }
            // clearSelected makes each gallery session start without the previous selection.
            MediaGetProcessor.SelectOptions options = new MediaGetProcessor.SelectOptions()
                    .setMimeType(mimeType)
                    .setCropEnabled(false) // 是否裁切
                    .setCompressEnabled(true) // 是否压缩
                    .setPictureOptions(pictureOptions) // 图片选项
                    .setVideoOptions(videoOptions) // 视频选项
                    .clearSelected() // 清空已选择的资源
                    .setResultCallback(new MediaGetProcessor.ResultCallback() {
                        @Override
                        public void onResult(List<LocalMedia> list) {
                            Logger2.log(TAG, "测试新框架 onSuccess = " + list);
                            dispatchSelectedMedia(DynamicPublishPresenter.this, list);
                        }

                        @Override
                        public void onError(String s) {
                            Logger2.log(TAG, "测试新框架 onFailed = " + s);
                        }
                    });

            // 打开相册
            mediaProcessor.openGallery(options);
        }
    }
    //endregion

    //region 多媒体选择回调结果
    public static void dispatchSelectedMedia(DynamicPublishPresenter presenter, List<LocalMedia> selectList) {
        // Static forwarder used by the pick callbacks to reach handleSelectedMedia.
        presenter.handleSelectedMedia(selectList);
    }

    @Override
    public void onItemClick(View v, int position) {
        // 图片预览、视频播放
        Logger2.log(TAG, "onItemView position = " + position);

        // -1 and out-of-range positions are ignored; otherwise the whole list is previewed,
        // starting at the tapped item.
        if (mediaList.size() > position && position != -1) {
            previewMedia(mediaList, position);
        }
    }

    /**
     * Branch point after a pick or a trim: a pending video goes through the per-second size check
     * in compressVideoIfNeeded, anything else uploads at once.
     */
    public final void processSelectedMedia() {
        if (pendingMedia != null) {
            compressVideoIfNeeded();
        } else {
            startUpload();
        }
    }

    //endregion

    //region 删除图片或视频
    @Override
    public void onDeleteClick(View v, int position) {
        // 删除图片
        Logger2.log(TAG, "onItemDelete position = " + position);

        // Same bounds check as onItemClick; the index waits in deletePosition until the user
        // confirms.
        if (mediaList.size() <= position || position == -1) {
            return;
        }
        deletePosition = position;

        if (isViewAttached()) {
            getView().showConfirmDialog(R.string.remind, R.string.common_remove_confirm_tips, R.string.cancel, R.string.confirm);
        }
    }

    public void onItemDeleteConfirmed() {
        // Checked again against the current list so an index that no longer fits never reaches
        // removeItem.
        if (mediaList.size() <= deletePosition || deletePosition == -1) {
            return;
        }

        if (adapter != null) {
            adapter.removeItem(deletePosition);
        }
        // Once the list is empty, mediaKind returns to -1, so the next pick again offers photo and
        // video and the gallery shows both types.
        if (mediaList.size() == 0) {
            mediaKind = -1;
        }
    }
    //endregion

    //region 选择发布老师或成员
    public void showStaffPicker() {
        // Opens only when staffList has entries, which refreshStaffList fills only for type 3.
        if (staffList.size() > 0 && isViewAttached()) {
            getView().showStaffPicker(R.string.choose_teacher, staffList);
        }
    }

    public void onStaffSelected(int position) {
        // The chosen index is stored for submitDynamic, which reads the publisher id from
        // staffList at that index.
        if (staffList.size() > position) {
            selectedStaffIndex = position;
            // 依据下标取到老师或成员
            StaffChooseBean data = staffList.get(position);
            String selectedStaffName = data.getName();
            if (isViewAttached()) {
                getView().setStaffName(selectedStaffName);
            }
        }
    }
    //endregion

    //region 回调接口结果参数
    /**
     * 构建请求文件参数
     * @return 文件参数JSONArray
     */
    @Nullable
    public final JSONArray buildFilesParam() {
        // Returns null when mediaList is empty or when any step throws; submitDynamic passes that
        // null on as the files argument.
        JSONArray filesArray = null;
        try {
            int size = mediaList.size();
            if (size > 0) {
                List<FilesDynamicParam> fileParams = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    LocalMedia localMedia = mediaList.get(i);
                    // 图片或视频路径（去除baseUrl）
                    String filePath = localMedia.getCustomData();
                    // The upload handlers store base URL + uploaded path in customData, so
                    // removing the base URL gives back the relative path; base + p becomes p.
                    filePath = filePath.replace(ImageUrlHelper.getBaseUrl(), "");

                    // 封面路径（去除baseUrl）
                    String coverPath = localMedia.getVideoThumbnailPath();
                    // An item without a thumbnail is sent as (file, empty). An item with one,
                    // which the upload handlers set for a video's cover, is sent as (cover, file),
                    // so the order of the two fields differs between the cases.
                    if (TextUtils.isEmpty(coverPath)) {
                        fileParams.add(new FilesDynamicParam(filePath, ""));
                    } else {
                        coverPath = coverPath.replace(ImageUrlHelper.getBaseUrl(), "");
                        fileParams.add(new FilesDynamicParam(coverPath, filePath));
                    }

                    Logger2.log(TAG, "customData = " + filePath);
                    Logger2.log(TAG, "thumbPath = " + coverPath);
                }

                // The list is serialized by JsonUtil and parsed back so the API receives an
                // org.json JSONArray.
                String listJson = JsonUtil.toJson(fileParams);
                filesArray = new JSONArray(listJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filesArray;
    }
    //endregion

    //region 发布动态
    public void onSubmitClick() {
        // Only text is required; a post without media passes null files from buildFilesParam.
        if (TextUtils.isEmpty(content)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_share_content_tips);
            }
            return;
        }

        submitDynamic();
    }

    /**
     * 内容输入变化时更新内容和字数
     */
    public void onContentChanged(CharSequence text) {
        // A null text becomes an empty string, so updateInputCount and the submit check both see
        // length 0.
        if (text != null) {
            content = text.toString();
        } else {
            content = "";
        }
        updateInputCount();
    }

    /**
     * Fields depend on type. Type 3 sends the course id (courseDetail first, else
     * courseOrderDetail), the selected teacher id and contentType 2. Type 1 sends targetId as the
     * member id and contentType 1. Any other type sends empty ids and contentType 0. orderCode and
     * the argument after contents are sent as empty strings.
     */
    public final void submitDynamic() {
        // 用户令牌
        String token = UserInfoCache.getInstance().getToken();
        // 课程ID
        String cId = "";
        // 会员ID
        String uId = "";
        // 发布老师或成员ID
        String publishStaffId = "";
        String orderCode = "";
        // 内容类型
        int contentType = 0;

        if (type == 3) {
            if (courseDetail != null) {
                cId = courseDetail.getCId();
            } else {
                if (courseOrderDetail != null) {
                    cId = courseOrderDetail.getCId();
                }
            }

            // The teacher id is sent only when selectedStaffIndex is a valid index into staffList;
            // otherwise it stays empty.
            if (staffList.size() > selectedStaffIndex && selectedStaffIndex != -1) {
                // 依据下标取到老师或成员
                StaffChooseBean data = staffList.get(selectedStaffIndex);
                publishStaffId = data.getId();
            }

            contentType = 2;
        } else if (type == 1) {
            uId = targetId;
            contentType = 1;
        }
        String contents = this.content;
        JSONArray files = buildFilesParam();

        if (isViewAttached()) {
            getView().showLoading();
        }
        // Loading is shown before the request, and each callback dismisses it if the view is still
        // attached.
        DynamicApi.getInstance().publishDynamic(token, cId, uId, publishStaffId, orderCode, contentType,
                contents, "", files, new RequestCallback<String, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    // On success other screens are notified through DynamicChangedEvent, member
                    // posts (type 1) also refresh the user counts, and then the server's message
                    // is shown and the page closes.
                    @Override
                    public void onSuccess(String data) {
                        // 通知动态已变更
                        EventBusHelper.post(new DynamicChangedEvent());

                        if (type == 1) {
                            UserApi.getInstance().refreshUserCount();
                        }

                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(data);
                            getView().finishPage();
                        }
                    }
                });
    }
    //endregion

    //region 获取七牛云上传Token
    public final void fetchUploadToken() {
        // 图片和视频总数大于0，需要上传视频或图片
        int totalSize = 0;
        // The token request asks for one token per file: 2 for a pending video (clip plus cover)
        // or the size of selectedMediaList. With 0 files no request is sent and nothing uploads.
        if (pendingMedia != null) {
            // 视频
            totalSize++;
            // 封面图片
            totalSize++;
        } else {
            if (selectedMediaList != null) {
                totalSize = selectedMediaList.size();
            }
        }
        if (totalSize > 0) {
            if (isViewAttached()) {
                getView().showLoading();
            }
            String token = UserInfoCache.getInstance().getToken();
            QiNiuTokenApi.getInstance().getQiNiuToken(token, totalSize, new RequestCallback<QiNiuTokenDetail, String>() {
                @Override
                public void onFailure(String msg, Exception e) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(msg);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(msg);
                    }
                }

                @Override
                public void onSuccess(QiNiuTokenDetail data) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                    // After the dialog closes, the token detail goes to uploadMedia through
                    // dispatchUploadToken.
                    dispatchUploadToken(DynamicPublishPresenter.this, data);
                }
            });
        }
    }

    public static void dispatchUploadToken(DynamicPublishPresenter presenter, QiNiuTokenDetail tokenDetail) {
        presenter.uploadMedia(tokenDetail);
    }
    //endregion


    //region 七牛云上传图片或视频
    public final void uploadMedia(QiNiuTokenDetail tokenDetail) {
        // A null token detail ends the flow here. For a video the clip parameters come first and
        // the cover is appended; otherwise one parameter set is built from the selected items.
        if (tokenDetail == null) {
            return;
        }

        List<app.upload2.FileParameter> qiNiuUploadParams = null;
        if (pendingMedia != null) {
            // 视频
            qiNiuUploadParams = QiNiuUploader.buildSingleMediaParameters(UploadType.VIDEO_DYNAMIC, tokenDetail, pendingMedia);

            // 封面
            String videoCover = pendingMedia.getVideoThumbnailPath();
            // The cover is added through buildPathParameters; the result handler tells cover and
            // clip apart by isPathMode rather than by position.
            List<app.upload2.FileParameter> pathParams = QiNiuUploader.buildPathParameters(UploadType.IMAGE_DYNAMIC, tokenDetail, videoCover, 1);
            qiNiuUploadParams.addAll(pathParams);
        } else {
            if (selectedMediaList != null && selectedMediaList.size() > 0) {
                qiNiuUploadParams = QiNiuUploader.buildMediaParameters(UploadType.IMAGE_DYNAMIC, tokenDetail, selectedMediaList);
            }
        }

        // The upload starts only while the view is attached, because the uploader is bound to the
        // host activity for its progress display.
        if (qiNiuUploadParams != null && qiNiuUploadParams.size() > 0) {
            if (isViewAttached()) {
                QiNiuUploader.getInstance()
                        .bind(getView().getHostActivity())
                        .setShowProgress(true)
                        .upload(qiNiuUploadParams, tokenDetail.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
                            @Override
                            public void onProgress(int current, int total) {

                            }

                            @Override
                            public void onSuccess(List<app.upload2.FileParameter> fileParameters, boolean isInterrupted) {
                                // 上传被中断时不处理结果
                                if (isInterrupted) {
                                    // An interrupted upload returns here without touching
                                    // mediaList or pendingMedia.
                                    return;
                                }
                                // Qiniu results go to handleVideoUploadResults, which deals with
                                // image batches as well as videos.
                                dispatchVideoUploadResults(DynamicPublishPresenter.this, fileParameters);
                            }

                            @Override
                            public void onError(String msg) {
                                if (isViewAttached()) {
                                    getView().showToast(msg);
                                }
                            }
                        });
            }
        }
    }

    /**
     * 停止正在进行的上传
     */
    public void stopUpload() {
        // Cancels the uploader that startUpload would use under the current configuration.
        if (ImageUrlHelper.isQiNiuEnabled()) {
            QiNiuUploader.getInstance().cancel();
        } else {
            cancelUpload();
        }
    }
    //endregion


    //region 上传图片或视频
    public final void startUpload() {
        // Qiniu mode first fetches a token. Otherwise UploadThread gets the files directly: a
        // pending video plus its cover when a thumbnail path exists, or every selected item.
        if (ImageUrlHelper.isQiNiuEnabled()) {
            // 七牛云上传：先请求上传token
            fetchUploadToken();
        } else {
            List<FileParameter> parameters = new ArrayList<>();

            if (pendingMedia != null) {
                parameters.add(FileParameter.fromMedia(pendingMedia));

                String coverPath = pendingMedia.getVideoThumbnailPath();
                if (!TextUtils.isEmpty(coverPath)) {
                    parameters.add(FileParameter.fromPath(coverPath));
                }
            } else {
                if (selectedMediaList != null && selectedMediaList.size() > 0) {
                    int size = selectedMediaList.size();
                    for (int i = 0; i < size; i++) {
                        parameters.add(FileParameter.fromMedia(selectedMediaList.get(i)));
                    }
                }
            }

            // Nothing starts when the list is empty or the view is detached.
            if (parameters.size() > 0) {
                if (isViewAttached()) {
                    fileUploader = new UploadThread(getView().getHostActivity());
                    fileUploader.setShowDialog(true);
                    fileUploader.setListener(new UploadThread.UploadCallback() {
                        @Override
                        public void onStart() {
                            Logger2.log(TAG, "开始上传");
                        }

                        @Override
                        public void onProgress(int num, int total) {
                            Logger2.log(TAG, "上传进度 num = " + num + " total = " + total);
                        }

                        @Override
                        public void onFinish(List<FileParameter> fileParameters, boolean isInterrupted) {
                            Logger2.log(TAG, "上传完成 fileParameters = " + fileParameters + " | isInterrupted = " + isInterrupted);
                            // Finished or interrupted, the results go to handleImageUploadResults,
                            // which clears pendingMedia in both cases.
                            dispatchImageUploadResults(DynamicPublishPresenter.this, fileParameters, isInterrupted);
                        }
                    });
                    fileUploader.setFiles(parameters);
                    fileUploader.start();
                }
            }
        }
    }

    /**
     * 取消文件上传
     */
    public final void cancelUpload() {
        // Releasing the thread and dropping the reference lets the next startUpload create a new
        // one.
        if (fileUploader != null) {
            fileUploader.release();
            fileUploader = null;
        }
    }

    /**
     * Handles UploadThread results. An interrupted upload only clears pendingMedia. A pending
     * video needs exactly two results, each with status 1; path-mode results set the cover URL and
     * the others set the video URL in customData, both prefixed with the base URL.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void handleImageUploadResults(@Nullable List<FileParameter> fileParameters, boolean isInterrupted) {
        if (isInterrupted) {
            pendingMedia = null;
            return;
        }
        if (fileParameters != null) {
            if (pendingMedia != null) {
                int parameterSize = fileParameters.size();
                // Any other count counts as failure: a single result with status other than 1
                // shows its tips, and a single result with status 1 shows the generic upload
                // failure message.
                if (parameterSize == 2) {
                    // 视频和视频封面
                    String errorString = "";
                    for (int i = 0; i < parameterSize; i++) {
                        FileParameter parameter = fileParameters.get(i);
                        int status = parameter.getStatus();
                        // The first result with a status other than 1 stops the loop, and its tips
                        // become the error shown.
                        if (status != 1) {
                            errorString = parameter.getTips();
                            break;
                        }

                        // true:自定义路径，false:LocalMedia
                        boolean isPath = parameter.isPath();
                        String path = parameter.getResult();
                        // Results carry the path without the base URL. It is prefixed here and
                        // stripped again in buildFilesParam before publishing.
                        String adjustPath = ImageUrlHelper.getBaseUrl() + path;
                        if (isPath) {
                            pendingMedia.setVideoThumbnailPath(adjustPath);
                        } else {
                            pendingMedia.setCustomData(adjustPath);
                        }
                    }
                    if (TextUtils.isEmpty(errorString)) {
                        mediaList.add(pendingMedia);
                        // 更新可添加媒体的个数
                        if (adapter != null) {
                            // After a video, the adapter limit drops to 3 and mediaKind becomes 2,
                            // which restricts later picks to video.
                            adapter.setMaxCount(3);
                            // 更新UI界面
                            adapter.notifyDataSetChanged();
                        }
                        mediaKind = 2;
                    } else {
                        if (isViewAttached()) {
                            getView().showToast(errorString);
                        }
                    }
                } else {
                    String errorString = "";
                    if (parameterSize > 0) {
                        FileParameter parameter = fileParameters.get(0);
                        int status = parameter.getStatus();
                        if (status != 1) {
                            errorString = parameter.getTips();
                        }
                    }

                    if (TextUtils.isEmpty(errorString)) {
                        errorString = ResourceUtils.getString(R.string.upload_failed_tips);
                    }

                    if (isViewAttached()) {
                        getView().showToast(errorString);
                    }
                }
            } else {
                // For an image batch each status-1 result is appended and the others are skipped.
                // Path-mode results get a new LocalMedia whose path and customData are the full
                // URL; the others reuse the picked LocalMedia with customData set.
                if (selectedMediaList != null && selectedMediaList.size() > 0) {
                    int size = fileParameters.size();
                    for (int i = 0; i < size; i++) {
                        FileParameter parameter = fileParameters.get(i);
                        int status = parameter.getStatus();
                        if (status == 1) {
                            // true:自定义路径，false:LocalMedia
                            boolean isPath = parameter.isPath();
                            String path = parameter.getResult();
                            String adjustPath = ImageUrlHelper.getBaseUrl() + path;
                            if (isPath) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(adjustPath);
                                localMedia.setCustomData(adjustPath);
                                mediaList.add(localMedia);
                            } else {
                                LocalMedia localMedia = parameter.getLocalMedia();
                                localMedia.setCustomData(adjustPath);
                                mediaList.add(localMedia);
                            }
                        }
                    }

                    // 更新可添加媒体的个数
                    if (adapter != null) {
                        // These steps run after the loop however many results succeeded: the limit
                        // goes back to 9 and mediaKind to 1.
                        adapter.setMaxCount(9);
                        // 更新UI界面
                        adapter.notifyDataSetChanged();
                    }
                    mediaKind = 1;
                }
            }
        }
        // Cleared on every non-interrupted exit as well, so the next pick starts without a pending
        // video.
        pendingMedia = null;
    }
    //endregion

    //region 结果处理和压缩列表更新
    public final void handleSelectedMedia(List<LocalMedia> medias) {
        // Null or empty picks are ignored. Only while nothing is added or a video is present does
        // the first item decide: if it is a video it becomes pendingMedia and the other items of
        // the list are not used.
        if (medias != null && medias.size() > 0) {
            if (mediaKind == -1 || mediaKind == 2) {
                // 选择的第一个媒体为视频时单独处理
                LocalMedia media = medias.get(0);
                String mimeType = media.getMimeType();
                boolean isVideo = PictureMimeType.isHasVideo(mimeType);
                if (isVideo) {
                    pendingMedia = media;
                    Logger2.log(TAG, "mVideoLocalMedia = " + pendingMedia);

                    // 超过60秒（含900毫秒余量）的视频需要先剪辑
                    long duration = media.getDuration();
                    // Duration is in milliseconds: 61000 ms opens the trim screen and resumes in
                    // onTrimResult, while 60500 ms goes straight on.
                    if (duration > 60900) {
                        String path = media.getAvailablePath();
                        // 打开视频剪辑页面
                        Intent intent = new Intent();
                        intent.putExtra("videoPath", path);
                        if (isViewAttached()) {
                            getView().startActivityWithLauncher(intent, TrimVideoActivity.class, trimLauncher);
                        }
                    } else {
                        processSelectedMedia();
                    }
                    // The video branch ends here, so selectedMediaList keeps whatever batch it
                    // held before.
                    return;
                }
            }

            // The list is kept whole in selectedMediaList; this covers image picks and every pick
            // made once images exist.
            selectedMediaList = medias;
            processSelectedMedia();
        }
    }

    /**
     * Static forwarders route upload callbacks to this presenter's handlers: UploadThread results
     * to handleImageUploadResults, Qiniu results to handleVideoUploadResults.
     */
    public static void dispatchImageUploadResults(DynamicPublishPresenter presenter, @Nullable List<FileParameter> fileParameters, boolean isInterrupted) {
        presenter.handleImageUploadResults(fileParameters, isInterrupted);
    }

    public static void dispatchVideoUploadResults(DynamicPublishPresenter presenter, @Nullable List<app.upload2.FileParameter> fileParameters) {
        presenter.handleVideoUploadResults(fileParameters);
    }

    /**
     * Handles Qiniu results with the same rules as handleImageUploadResults, but tracks success
     * with a flag and uses the generic failure message when a failing result carries no tips.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void handleVideoUploadResults(@Nullable List<app.upload2.FileParameter> fileParameters) {
        if (fileParameters != null) {
            if (pendingMedia != null) {
                int parameterSize = fileParameters.size();
                if (parameterSize == 2) {
                    // 视频和视频封面
                    boolean uploadSuccess = true;
                    String errorString = "";
                    for (int i = 0; i < parameterSize; i++) {
                        app.upload2.FileParameter parameter = fileParameters.get(i);
                        int status = parameter.getStatus();
                        if (status != 1) {
                            uploadSuccess = false;
                            errorString = parameter.getTips();
                            break;
                        }

                        // true:自定义路径，false:LocalMedia
                        boolean isPath = parameter.isPathMode();
                        String path = parameter.getResult();
                        String adjustPath = ImageUrlHelper.getBaseUrl() + path;
                        if (isPath) {
                            pendingMedia.setVideoThumbnailPath(adjustPath);
                        } else {
                            pendingMedia.setCustomData(adjustPath);
                        }
                    }
                    if (uploadSuccess) {
                        mediaList.add(pendingMedia);
                        // 更新可添加媒体的个数
                        if (adapter != null) {
                            adapter.setMaxCount(3);
                            // 更新UI界面
                            adapter.notifyDataSetChanged();
                        }
                        mediaKind = 2;
                    } else {
                        if (isViewAttached()) {
                            if (TextUtils.isEmpty(errorString)) {
                                errorString = ResourceUtils.getString(R.string.upload_failed_tips);
                            }
                            getView().showToast(errorString);
                        }
                    }
                } else {
                    String errorString = "";
                    // With a pending video and a count other than 2, the first result decides the
                    // message; a single result with status 1 still shows the generic failure.
                    app.upload2.FileParameter parameter = fileParameters.get(0);
                    int status = parameter.getStatus();
                    if (status != 1) {
                        errorString = parameter.getTips();
                    }

                    if (TextUtils.isEmpty(errorString)) {
                        errorString = ResourceUtils.getString(R.string.upload_failed_tips);
                    }

                    if (isViewAttached()) {
                        getView().showToast(errorString);
                    }
                }
            } else {
                if (selectedMediaList != null && selectedMediaList.size() > 0) {
                    int size = fileParameters.size();
                    for (int i = 0; i < size; i++) {
                        app.upload2.FileParameter parameter = fileParameters.get(i);
                        int status = parameter.getStatus();
                        if (status == 1) {
                            // true:自定义路径，false:LocalMedia
                            boolean isPath = parameter.isPathMode();
                            String path = parameter.getResult();
                            String adjustPath = ImageUrlHelper.getBaseUrl() + path;
                            if (isPath) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(adjustPath);
                                localMedia.setCustomData(adjustPath);
                                mediaList.add(localMedia);
                            } else {
                                LocalMedia localMedia = parameter.getLocalMedia();
                                localMedia.setCustomData(adjustPath);
                                mediaList.add(localMedia);
                            }
                        }
                    }

                    // 更新可添加媒体的个数
                    if (adapter != null) {
                        adapter.setMaxCount(9);
                        // 更新UI界面
                        adapter.notifyDataSetChanged();
                    }
                    mediaKind = 1;
                }
            }
        }
        // Reset at the end as in handleImageUploadResults; an interrupted Qiniu upload returns
        // before reaching this handler.
        pendingMedia = null;
    }
    //endregion

    //region 预览图片或视频
    public final void previewMedia(List<LocalMedia> mediaList, int position) {
        // Preview runs with delete, download and long-press save turned off; the whole list is
        // passed as selected and position chooses the starting page.
        if (mediaProcessor != null) {
            // 配置预览选项
            MediaGetProcessor.PreviewOptions options = new MediaGetProcessor.PreviewOptions();
            // 不显示删除按钮
            options.setDelete(false);
            // 不启用下载功能
            options.setDownload(false);
            // 不启用长按保存功能
            options.setLongPressDownload(false);
            // 设置初始预览位置
            options.setPosition(position);

            // 构建预览参数
            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions()
                    .addSelected(mediaList)
                    .setPreviewOptions(options);

            mediaProcessor.openPreview(selectOptions);
        }
    }
    //endregion

    //region 异步操作结果
    public final void onTrimResult(ActivityResult result) {
        // Any result other than RESULT_OK, such as leaving the trim screen with back, leaves
        // pendingMedia set and starts no upload.
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent intent = result.getData();
        if (intent != null) {
            String adjustedUrl = intent.getStringExtra("videoPath");
            // A missing duration reads as 0, which compressVideoIfNeeded raises to 1 second.
            long duration = intent.getLongExtra("duration", 0);
            if (!TextUtils.isEmpty(adjustedUrl)) {
                if (pendingMedia != null) {
                    // All four path fields point at the trimmed file, so any of them read later
                    // gives that file.
                    pendingMedia.setPath(adjustedUrl);
                    pendingMedia.setOriginalPath(adjustedUrl);
                    pendingMedia.setRealPath(adjustedUrl);
                    pendingMedia.setSandboxPath(adjustedUrl);

                    // 设置视频时长
                    pendingMedia.setDuration(duration);

                    long size = 0;
                    try {
                        // 文件大小（字节）
                        File file = new File(adjustedUrl);
                        // File.length returns 0 for a missing file, and a size of 0 makes
                        // compressVideoIfNeeded skip compression and upload directly.
                        size = file.length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger2.log(TAG, "剪裁后的文件大小 = " + size);

                    // 设置文件大小
                    pendingMedia.setSize(size);

                    // 处理裁切后的结果
                    processSelectedMedia();
                }
            }
        }
    }

    /**
     * Inserts the percentage, formatted by PriceFormatter, into the compression message template.
     */
    public final String getCompressMessage(int percent) {
        return MessageFormat.format(ResourceUtils.getString(R.string.in_the_compress_message_template), PriceFormatter.format(percent));
    }

    /**
     * Compresses only when the estimated rate exceeds 800 KB per second; otherwise, or when the
     * size is 0, the video uploads at once through startUpload.
     */
    public final void compressVideoIfNeeded() {
        if (pendingMedia == null) {
            return;
        }

        String realPath = pendingMedia.getRealPath();

        // A real path that does not end in .mp4 (checked case-insensitively) is replaced by the
        // available path as the compression source.
        if (realPath != null && !realPath.toLowerCase().endsWith(".mp4")) {
            realPath = pendingMedia.getAvailablePath();
        }
        long duration = pendingMedia.getDuration();
        // 文件大小（字节）
        long size = pendingMedia.getSize();
        Logger2.log(TAG, "VideoCompress duration = " + duration + " | size = " + size);

        boolean video = false;
        // Worked example: 52,428,800 bytes over 30,000 ms gives 51,200 KB / 30 s = 1,706 KB/s, so
        // compression runs; 20 MB over 60,000 ms gives 20,480 / 60 = 341 KB/s and the file uploads
        // unchanged.
        if (size > 0) {
            // 文件大小（KB）
            long sizeKB = size / 1024;
            // 视频时长（秒），避免除法中除0情况，若小于1秒，以1秒算
            long durationSecond = duration / 1000;
            if (durationSecond < 1) {
                durationSecond = 1;
            }
            // 每秒容量（KB）
            long unit = sizeKB / durationSecond;
            if (unit > 800) {
                Logger2.log(TAG, "VideoCompress 每秒大于800KB，使用低质量压缩 unit = " + unit);
                video = true;
            } else {
                Logger2.log(TAG, "VideoCompress 每秒小于等于800KB，不用压缩 unit = " + unit);
            }
        }

        if (video) {
            // The output path is kept in compressedPath so updateCompressedMedia can point
            // pendingMedia at it.
            compressedPath = AppConfigHolder.getCompressPath();
            // Compression runs asynchronously; compressListener takes over from here.
            com.vincent.videocompressor.VideoCompress.compressVideoLow(realPath, compressedPath, compressListener);
        } else {
            Logger2.log(TAG, "视频不用压缩，直接上传");
            startUpload();
        }
    }

    public final void updateCompressedMedia() {
        // startUpload runs in every case; the pending video is repointed to the compressed file
        // only when both it and compressedPath are present.
        if (pendingMedia != null && !TextUtils.isEmpty(compressedPath)) {
            pendingMedia.setPath(compressedPath);
            pendingMedia.setOriginalPath(compressedPath);
            pendingMedia.setRealPath(compressedPath);
            pendingMedia.setSandboxPath(compressedPath);

            long size = 0;
            try {
                // 文件大小（字节）
                File file = new File(compressedPath);
                // The recorded size is read from the compressed file on disk, so the upload uses
                // the new file's length.
                size = file.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.log(TAG, "压缩后的文件大小 = " + size);

            // 设置文件大小
            pendingMedia.setSize(size);
        }

        startUpload();
    }
    //endregion
}
