/*
 * Wraps a picture-selector library so that a host activity or fragment can open a gallery, a
 * camera or a full-screen preview, and get the chosen media back through a callback. The
 * constructor keeps the host in a weak reference, watches its lifecycle and registers an
 * activity-result launcher. Each open method stores its SelectOptions in `options`, builds a
 * selector from whichever host is still alive and starts the screen. Gallery and camera results
 * come back through the launcher to handleActivityResult, and prepareResults then passes them to
 * the options' ResultCallback on the main thread. onDestroy drops the host references and the
 * launcher.
 */
package com.privinix.xxkt.module.media;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.privinix.xxkt.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.privinix.xxkt.module.utils.video.AppConfigHolder;
import app.crop.CompressEngine;
import app.crop.ExoVideoPlayerEngine;
import app.crop.GlideImageEngine;
import app.crop.SandboxUriTransformEngine;
import app.crop.UCropFileEngine;
import app.logging.Logger2;
import app.picker.CameraLauncher;
import app.picker.CropInterceptor;
import app.picker.SelectLimitTipsListener;
import app.picker.VideoThumbnailSaver;
import app.common.ResourceUtils;

/**
 * 媒体获取处理器：打开相册、相机和图片预览，并回调选择结果
 */
public class MediaGetProcessor implements LifecycleObserver {

    /**
     * Only one of activityRef and fragmentRef is set, depending on which constructor ran. The
     * reference is weak so this object does not keep a finished host alive, and onDestroy sets
     * both to null.
     */
    public WeakReference<FragmentActivity> activityRef;
    public WeakReference<Fragment> fragmentRef;
    /**
     * Assigned once by registerLauncher during construction. Gallery and camera hand it to the
     * library so their results reach handleActivityResult.
     */
    public ActivityResultLauncher<Intent> launcher;
    public static final String LOG_TAG = MediaGetProcessor.class.getSimpleName();

    // 打开参数配置
    public SelectOptions options;

    // 查看图片点击事件监听器
    public interface PreviewEventListener{
        /**
         * Reached from openPreview only when longPressDownload is enabled and a listener is set.
         */
        void onLongPressDownload(LocalMedia currentLocalMedia);
        /**
         * Receives the position the preview library reports, unchanged.
         */
        void onPreviewDelete(int position);
    }

    // 打开相册参数配置
    public static class SelectOptions {
        // 标记用户是否多选，默认单选，如果未设置pictureOptions，默认单选
        public PictureOptions pictureOptions;
        /**
         * When null, openGallery allows one video and openCamera and openGallery limit recording
         * to 60 seconds.
         */
        public VideoOptions videoOptions;

        // 媒体类型
        public MediaConstants.MIME_TYPE mimeType = MediaConstants.MIME_TYPE.IMAGE;

        /**
         * When null, openPreview shows item 0 with no delete, no download button and no listener.
         */
        public PreviewOptions previewOptions;

        // 是否启用裁剪
        public boolean cropEnabled = true;
        // 是否启用压缩
        public boolean compressEnabled = true;

        // 已选数据
        public final ArrayList<LocalMedia> selectedList;

        /**
         * onResult runs through a main-thread post after prepareResults. onError runs directly,
         * with an empty message, when the user cancels.
         */
        public ResultCallback resultCallback;

        public SelectOptions() {
            // The list is final and made here, so addSelected and clearSelected always change the
            // same instance. That instance is the one handed to the library as the preselected
            // data and as the preview list.
            this.selectedList = new ArrayList<>();
        }

        public PictureOptions getPictureOptions() {
            return pictureOptions;
        }

        public VideoOptions getVideoOptions() {
            return videoOptions;
        }

        public MediaConstants.MIME_TYPE getMimeType() {
            return mimeType;
        }

        public ArrayList<LocalMedia> getSelectedList() {
            return selectedList;
        }

        public ResultCallback getResultCallback() {
            return resultCallback;
        }

        public PreviewOptions getPreviewOptions() {
            return previewOptions;
        }

        public SelectOptions setPictureOptions(PictureOptions pictureOptions) {
            this.pictureOptions = pictureOptions;
            return this;
        }

        public SelectOptions setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public SelectOptions setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
            return this;
        }

        public SelectOptions setCompressEnabled(boolean compressEnabled) {
            this.compressEnabled = compressEnabled;
            return this;
        }

        public SelectOptions setMimeType(MediaConstants.MIME_TYPE mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public SelectOptions addSelected(List<LocalMedia> selected) {
            // Appends without checking for duplicates. Selecting the same item twice puts it in
            // the list twice. A null argument throws from addAll.
            this.selectedList.addAll(selected);
            return this;
        }

        public SelectOptions clearSelected() {
            this.selectedList.clear();
            return this;
        }

        public SelectOptions setPreviewOptions(PreviewOptions previewOptions) {
            this.previewOptions = previewOptions;
            return this;
        }

        public SelectOptions setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        /**
         * These static readers take the options object itself, so a null argument throws a
         * NullPointerException.
         */
        public static boolean isCropEnabled(SelectOptions selectOptions) {
            return selectOptions.cropEnabled;
        }

        public static boolean isCompressEnabled(SelectOptions selectOptions) {
            return selectOptions.compressEnabled;
        }

        /**
         * May return null. The open methods pass that null straight into the crop engine, the
         * compress engine and the crop interceptor.
         */
        public static PictureOptions getPictureOptions(SelectOptions selectOptions) {
            return selectOptions.pictureOptions;
        }


    }

    /**
     * 图片选择参数
     */
    public static class PictureOptions {

        // 裁剪框的宽高比例与输出宽高
        public int aspectX, aspectY, outX, outY;

        // 最大字节大小
        public long maxByteSize;

        // 最大像素
        public int maxPx;

        // 最大可选数量
        public int maxCount;

        /**
         * Every field starts at zero. With maxCount 0, openGallery counts as single select for its
         * log line and passes 0 as the max selection number.
         */
        public PictureOptions() {
        }

        public int getAspectX() {
            return aspectX;
        }

        public int getAspectY() {
            return aspectY;
        }

        public long getMaxByteSize() {
            return maxByteSize;
        }

        /**
         * Throws on a null argument. openGallery therefore checks pictureOptions for null before
         * each call.
         */
        public static int getMaxCount(PictureOptions pictureOptions) {
            return pictureOptions.maxCount;
        }

        public void setAspectX(int aspectX) {
            this.aspectX = aspectX;
        }

        public void setAspectY(int aspectY) {
            this.aspectY = aspectY;
        }

        public void setMaxByteSize(long maxByteSize) {
            this.maxByteSize = maxByteSize;
        }

        public void setMaxCount(int count) {
            this.maxCount = count;
        }

        @Override
        public String toString() {
            // Includes outX, outY and maxPx. These have no setters here and are set through the
            // public fields.
            return "PictureOptions{" +
                    "aspectX=" + aspectX +
                    ", aspectY=" + aspectY +
                    ", outX=" + outX +
                    ", outY=" + outY +
                    ", maxByteSize=" + maxByteSize +
                    ", maxPx=" + maxPx +
                    ", maxCount=" + maxCount +
                    '}';
        }


    }

    // 视频选择参数
    public static class VideoOptions {
        /**
         * Sent to setRecordVideoMaxSecond as is. A VideoOptions left at its default sends 0, and
         * 60 applies only when there is no VideoOptions at all.
         */
        public int maxDuration; // 视频最大时长（秒）
        public int maxCount; // 可选视频的最大数量

        public VideoOptions() {
        }

        /**
         * Throws on a null argument. Callers check videoOptions before calling this.
         */
        public static int getMaxCount(VideoOptions videoOptions) {
            return videoOptions.maxCount;
        }

        public void setMaxCount(int count) {
            this.maxCount = count;
        }

        public void setMaxDuration(int duration) {
            this.maxDuration = duration;
        }


        public static int getMaxDuration(VideoOptions videoOptions) {
            return videoOptions.maxDuration;
        }

        @Override
        public String toString() {
            return "VideoOptions{" +
                    "maxDuration=" + maxDuration +
                    ", maxCount=" + maxCount +
                    '}';
        }

    }


    // 打开预览参数配置
    public static class PreviewOptions {
        /**
         * No setter exists, so callers assign the public field directly. A null listener makes
         * delete and long-press events reach no one.
         */
        public PreviewEventListener listener; // 预览事件接口
        public boolean delete; // 是否允许删除
        public int position; // 当前显示的是第几个媒体文件，默认为 0
        public boolean download; // 是否允许下载
        public boolean longPressDownload; // 是否允许长按下载

        /**
         * These assignments repeat the Java defaults, so a preview opened with a fresh
         * PreviewOptions behaves the same as one with no PreviewOptions.
         */
        public PreviewOptions() {
            // 设置默认值
            this.delete = false;
            this.position = 0;
            this.download = false;
            this.longPressDownload = false;
        }

        public static boolean isDelete(PreviewOptions previewOptions) {
            return previewOptions.delete;
        }

        public static int getPosition(PreviewOptions previewOptions) {
            return previewOptions.position;
        }

        public static boolean isDownload(PreviewOptions previewOptions) {
            return previewOptions.download;
        }

        public static boolean isLongPressDownload(PreviewOptions previewOptions) {
            return previewOptions.longPressDownload;
        }

        public PreviewOptions setDelete(boolean delete) {
            this.delete = delete;
            return this;
        }

        public PreviewOptions setDownload(boolean download) {
            this.download = download;
            return this;
        }

        public PreviewOptions setLongPressDownload(boolean longPressDownload) {
            this.longPressDownload = longPressDownload;
            return this;
        }

        public PreviewOptions setPosition(int position) {
            this.position = position;
            return this;
        }

        @Override
        public String toString() {
            // The output does not include longPressDownload.
            return "PreviewOptions{" +
                    "isDelete=" + delete +
                    ", position=" + position +
                    ", isDownload=" + download +
                    ", onPreviewEventListener=" + listener +
                    '}';
        }
    }

    // 回调结果处理类
    public interface ResultCallback {
        /**
         * The list has gaps in width and height filled in by prepareResults before it arrives
         * here.
         */
        void onResult(List<LocalMedia> result);
        /**
         * The only caller here is the cancel branch of handleActivityResult, and it passes an
         * empty string.
         */
        void onError(String errMsg);
    }

    // 分发选择结果
    private void dispatchResults(ArrayList<LocalMedia> selectList) {
        // 调用结果回调
        if (options != null) {
            // Reads `options` when the posted task runs, not when the result arrived. If another
            // open call replaced `options` in between, the newer callback gets the result.
            ResultCallback resultCallback = options.getResultCallback();
            if (resultCallback != null) {
                resultCallback.onResult(selectList);
            }
        }
    }
    /**
     * For each item whose width or height is 0, the size is read from the file: images through
     * getImageSize, video through getVideoSize. Other types, such as audio, keep their zero sizes.
     * Every path and flag is then logged, and the dispatch is posted to the main handler so
     * callbacks run on the main thread. An empty list still posts an empty result, and a null list
     * throws at the loop.
     */
    public final void prepareResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    // Uses the library's application context, so this works even after the host
                    // has been destroyed.
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            //  打印相关信息
            String TAG = LOG_TAG;
            Logger2.debug(TAG, "文件名getFileName: " + media.getFileName());
            Logger2.debug(TAG, "是否压缩isCompressed:" + media.isCompressed());
            Logger2.debug(TAG, "压缩getCompressPath:" + media.getCompressPath());
            Logger2.debug(TAG, "原图getPath:" + media.getPath());
            Logger2.debug(TAG, "绝对路径getRealPath:" + media.getRealPath());
            Logger2.debug(TAG, "是否裁剪isCut:" + media.isCut());
            Logger2.debug(TAG, "裁剪getCutPath:" + media.getCutPath());
            Logger2.debug(TAG, "是否开启原图isOriginal:" + media.isOriginal());
            Logger2.debug(TAG, "原图路径getOriginalPath:" + media.getOriginalPath());
            Logger2.debug(TAG, "沙盒路径getSandboxPath:" + media.getSandboxPath());
            // Logged after the size lookup, so this shows the filled-in values.
            Logger2.debug(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Logger2.debug(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Logger2.debug(TAG, "文件大小getSize: " + media.getSize());
            Logger2.debug(TAG, "视频缩略图getVideoThumbnailPath: " + media.getVideoThumbnailPath());
        }
         // The callback is posted rather than called inline, so it runs after the current result
         // handling has returned.
         ResourceUtils.getMainHandler().post(() -> dispatchResults(result));
    }

    /**
     * Builds a new style object on every call. openGallery and openPreview each call it, so
     * changes here affect both screens.
     */
    public final PictureSelectorStyle createSelectorStyle() {
        PictureSelectorStyle mPictureStyle = new PictureSelectorStyle();
        // 顶部标题
        TitleBarStyle mTitleBarStyle = new TitleBarStyle();
        mTitleBarStyle.setTitleBackgroundColor(ResourceUtils.getColor(R.color.white));
        mTitleBarStyle.setTitleDrawableRightResource(R.drawable.ic_arrow_gray_down_16);
        mTitleBarStyle.setTitleLeftBackResource(R.drawable.ic_arrow_back_black_center);
        mTitleBarStyle.setTitleTextColor(ResourceUtils.getColor(R.color.black));
        mTitleBarStyle.setTitleCancelTextColor(ResourceUtils.getColor(R.color.black));
        mTitleBarStyle.setDisplayTitleBarLine(true);
        // 底部导航栏
        BottomNavBarStyle mBottomNavBarStyle = new BottomNavBarStyle();
        mBottomNavBarStyle.setBottomNarBarBackgroundColor(ResourceUtils.getColor(R.color.white));
        mBottomNavBarStyle.setBottomPreviewSelectTextColor(ResourceUtils.getColor(R.color.text_gray));
        mBottomNavBarStyle.setBottomPreviewNormalTextColor(ResourceUtils.getColor(R.color.text_super_light_gray));
        mBottomNavBarStyle.setBottomPreviewSelectTextColor(ResourceUtils.getColor(R.color.text_orange));
        mBottomNavBarStyle.setCompleteCountTips(false);
        mBottomNavBarStyle.setBottomEditorTextColor(ResourceUtils.getColor(R.color.text_light_black));
        mBottomNavBarStyle.setBottomOriginalTextColor(ResourceUtils.getColor(R.color.text_light_black));
        // 相册列表
        SelectMainStyle mSelectMainStyle = new SelectMainStyle();
        mSelectMainStyle.setStatusBarColor(ResourceUtils.getColor(R.color.white));
        mSelectMainStyle.setDarkStatusBarBlack(true);
        mSelectMainStyle.setSelectNormalTextColor(ResourceUtils.getColor(R.color.text_super_light_gray));
        mSelectMainStyle.setSelectTextColor(ResourceUtils.getColor(R.color.text_orange));
        mSelectMainStyle.setPreviewSelectBackground(R.drawable.ps_white_preview_selector);
        mSelectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        // The done-button text comes from a string resource, which is expected to hold a count
        // placeholder, given the resource name.
        mSelectMainStyle.setSelectText(ResourceUtils.getString(R.string.ps_done_front_num));
        mSelectMainStyle.setMainListBackgroundColor(ResourceUtils.getColor(R.color.white));
        mSelectMainStyle.setNavigationBarColor(ResourceUtils.getColor(R.color.ps_color_transparent));
        // 设置所有效果
        mPictureStyle.setTitleBarStyle(mTitleBarStyle);
        mPictureStyle.setBottomBarStyle(mBottomNavBarStyle);
        mPictureStyle.setSelectMainStyle(mSelectMainStyle);

        return mPictureStyle;
    }



    // 构造器
    public MediaGetProcessor(@NonNull FragmentActivity activity) {
        // The launcher must be registered before the host reaches STARTED, because AndroidX throws
        // an IllegalStateException otherwise. This constructor should therefore run during the
        // host's creation, not later, for example inside a click handler.
        this.activityRef = new WeakReference<>(activity);
        observeActivity(activity);
        registerLauncher(activity);
    }

    /**
     * Same rule as the activity constructor: build this while the fragment is being created so the
     * launcher registration is accepted.
     */
    public MediaGetProcessor(@NonNull Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        observeFragment(fragment);
        registerLauncher(fragment);
    }



    /**
     * 打开相册
     * @param selectOptions 选择配置
     */
    public void openGallery(@NonNull SelectOptions selectOptions) {
        // 保存本次配置
        this.options = selectOptions;

        // A live activity is preferred over a fragment. If neither host is alive, nothing opens,
        // `options` is still replaced, and no callback is ever called.
        PictureSelector selector = null;
        if (hasActivity()) {
            selector = PictureSelector.create(activityRef.get());
        } else if (hasFragment()) {
            selector = PictureSelector.create(fragmentRef.get());
        }
        if (selector != null) {
            PictureOptions pictureOptions = selectOptions.getPictureOptions();
            VideoOptions videoOptions = selectOptions.getVideoOptions();

            // Only used for the log line. isDirectReturnSingle is always false, so even single
            // select needs a confirm tap.
            boolean isOnlySelectOne = pictureOptions == null || PictureOptions.getMaxCount(pictureOptions) <= 1; // 在选择框直接返回（单选用）

            // In the chain below, the crop engine, compress engine and edit interceptor exist only
            // when their flags are on. Missing options fall back to 1 image, 1 video and a
            // 60-second recording limit. Files over the fixed 512000 bytes are filtered out, and
            // picking images and videos together is off. The result goes to `launcher`.
            Logger2.info(LOG_TAG, "directReturn = " + isOnlySelectOne);

            // 调用相册
            selector.openGallery(toSelectMimeType(selectOptions.getMimeType()))
                    .setSelectorUIStyle(this.createSelectorStyle())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setCropEngine(SelectOptions.isCropEnabled(selectOptions) ? new UCropFileEngine(SelectOptions.getPictureOptions(selectOptions)) : null)
                    .setCompressEngine(SelectOptions.isCompressEnabled(selectOptions) ? new CompressEngine(SelectOptions.getPictureOptions(selectOptions)) : null)
                    .setSandboxFileEngine(new SandboxUriTransformEngine())
                    .setVideoPlayerEngine(new ExoVideoPlayerEngine())
                    .setSelectLimitTipsListener(new SelectLimitTipsListener()) // 已选中最大数量时提示
                    .setEditMediaInterceptListener(SelectOptions.isCropEnabled(selectOptions)  ? new CropInterceptor(SelectOptions.getPictureOptions(selectOptions)) : null) // 功能与 setCropEngine 类似
                    .setCameraInterceptListener(new CameraLauncher()) // 自定义相机启动器
                    .setVideoThumbnailListener(new VideoThumbnailSaver(AppConfigHolder.getVideoThumbnailDir())) // 视频缩略图
                    .isPageSyncAlbumCount(true) // 是否同步统计图片数量
                    .isDisplayTimeAxis(true) // 是否展示图片时间轴
                    .isOriginalControl(true) // 是否开启原图功能
                    .isDisplayCamera(true) // 是否显示相机
                    .setCameraImageFormat(".jpg") // 图片输出格式
                    .setCameraImageFormatForQ("image/jpeg") // 系统拍照输出图片格式
                    .setCameraVideoFormat(".mp4") // 视频格式
                    .setCameraVideoFormatForQ("video/mp4") // 系统拍照输出视频格式
                    .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()) // 跳过裁剪的类型
                    .isFastSlidingSelect(true) // 开启滑动选择
                    .isWithSelectVideoImage(false) // 选图片和视频分开
                    .isPreviewFullScreenMode(true) // 预览图片是否全面屏显示
                    .isVideoPauseResumePlay(true) // 视频暂停后可继续播放
                    .isPreviewZoomEffect(true) // 预览缩放效果
                    .isPreviewImage(true) // 预览图片
                    .isPreviewVideo(true)
                    .isPreviewAudio(true)
                    .isMaxSelectEnabledMask(true) // 达到最大选择数量蒙层
                    .isDirectReturnSingle(false) // 单选时不在选择框直接返回
                    .setMaxSelectNum(pictureOptions != null ? PictureOptions.getMaxCount(pictureOptions) : 1) // 限制最大选择数量
                    .setFilterMaxFileSize(512000L) // 过滤最大文件大小
                    .setMaxVideoSelectNum(videoOptions != null ? VideoOptions.getMaxCount(videoOptions) : 1)
                    .setRecordVideoMaxSecond(videoOptions != null ? VideoOptions.getMaxDuration(videoOptions) : 60)
                    .setRecyclerAnimationMode(-1) // 列表加载动画
                    .isGif(false) // 是否显示gif
                    .setSelectedData(selectOptions.getSelectedList()) // 已选的数据
                    .forResult(launcher);
        }
    }


    /**
     *  打开图片查看器
     * @param selectOptions 配置项
     */
    public void openPreview(@NonNull SelectOptions selectOptions) {
        // 保存本次配置
        this.options = selectOptions;
        // Uses the same host choice as openGallery. With no live host, the preview does not open,
        // and the new options are kept anyway.
        PictureSelector selector = null;
        if (hasActivity()) {
            selector = PictureSelector.create(activityRef.get());
        } else if (hasFragment()) {
            selector = PictureSelector.create(fragmentRef.get());
        }
        if (selector != null) {
            // 是否允许删除
            boolean isDelete = false;
            // 是否允许下载
            boolean isDownload = false;
            // 当前显示的是第几个媒体文件
            int currentIndex = 0;
            // 预览事件监听器
            PreviewEventListener listener = null;
            // 是否允许长按下载
            boolean longPressDownload = false;

            // Values are copied out only when PreviewOptions is present. Otherwise the defaults
            // declared above apply.
            PreviewOptions previewOptions = selectOptions.getPreviewOptions();
            if (previewOptions != null) {
                isDelete = PreviewOptions.isDelete(previewOptions);
                isDownload = PreviewOptions.isDownload(previewOptions);
                currentIndex = PreviewOptions.getPosition(previewOptions);
                listener = previewOptions.listener;
                longPressDownload = PreviewOptions.isLongPressDownload(previewOptions);
            }

            // The anonymous listener below can capture only effectively final locals. These copies
            // exist because listener and longPressDownload are assigned twice above.
            PreviewEventListener finalListener = listener;
            boolean finalLongPressDownload = longPressDownload;
            // The preview does not use `launcher`, so ResultCallback is never called from here.
            // Only delete and long-press events go out, through PreviewEventListener. The download
            // button is hidden unless download is allowed, and the list shown is the shared
            // selectedList.
            selector.openPreview()
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setVideoPlayerEngine(new ExoVideoPlayerEngine())
                    .setSelectorUIStyle(this.createSelectorStyle())
                    .isVideoPauseResumePlay(true) // 视频播放暂停
                    .isPreviewFullScreenMode(true) // 全屏查看
                    .isHidePreviewDownload(!isDownload) // 是否隐藏下载按钮
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        @Override
                        public void onPreviewDelete(int position) {
                            // Delete events are forwarded whenever a listener exists, even though
                            // deleting is enabled only by the isDelete flag sent to
                            // startActivityPreview.
                            if (finalListener != null) {
                                finalListener.onPreviewDelete(position);
                            }
                        }

                        @Override
                        public boolean onLongPressDownload(Context context, LocalMedia currentLocalMedia) {
                            // 返回 false，执行默认长按操作
                            if (finalLongPressDownload && finalListener != null) {
                                finalListener.onLongPressDownload(currentLocalMedia);// 供外部使用的长按事件
                            }
                            // The external listener is only told in addition to the default
                            // handling. It can never replace that handling.
                            return false;
                        }
                    })
                    .startActivityPreview(currentIndex, isDelete, selectOptions.getSelectedList());
        }
    }

    /**
     * 打开相机
     * @param selectOptions 配置项
     */
    public void openCamera(@NonNull SelectOptions selectOptions) {
        // Stored before the host check, as in the other open methods, so a later result reads this
        // configuration.
        this.options = selectOptions;
        PictureSelector selector = null;
        if (hasActivity()) {
            selector = PictureSelector.create(activityRef.get());
        } else if (hasFragment()) {
            selector = PictureSelector.create(fragmentRef.get());
        }

        if (selector != null) {
            // Only the recording limit is read from the video options. No count or picture limits
            // apply to a camera capture, apart from what the crop and compress engines take from
            // pictureOptions.
            VideoOptions videoOptions = selectOptions.getVideoOptions();
            // 自定义拍照
            selector.openCamera(toSelectMimeType(selectOptions.getMimeType()))
                    .setCameraInterceptListener(new CameraLauncher())
                    .setCropEngine(SelectOptions.isCropEnabled(selectOptions) ? new UCropFileEngine(SelectOptions.getPictureOptions(selectOptions)) : null)
                    .setCompressEngine(SelectOptions.isCompressEnabled(selectOptions) ? new CompressEngine(SelectOptions.getPictureOptions(selectOptions)) : null)
                    .setVideoThumbnailListener(new VideoThumbnailSaver(AppConfigHolder.getVideoThumbnailDir()))
                    .isCameraRotateImage(true)
                    .setRecordVideoMaxSecond(videoOptions != null ? VideoOptions.getMaxDuration(videoOptions) : 60)
                    // 图片格式
                    .setCameraImageFormat(".jpg")
                    // 系统拍照输出图片格式
                    .setCameraImageFormatForQ("image/jpeg")
                    // 视频格式
                    .setCameraVideoFormat(".mp4")
                    // 系统拍照输出视频格式
                    .setCameraVideoFormatForQ("video/mp4")
                    .isOriginalControl(true)
                    // 使用相机
                    .forResultActivity(launcher);
        }
    }


    // 内部帮助类方法

    // 获取媒体类型
    public final int toSelectMimeType(MediaConstants.MIME_TYPE flag) {
        // Starts from ofAll, so an enum value not matched below still maps to all types. For
        // example, VIDEO gives ofVideo and IMAGE_VIDEO gives ofAll. A null flag throws a
        // NullPointerException at the switch.
        int SelectMimeType = com.luck.picture.lib.config.SelectMimeType.ofAll();
        switch (flag) {
            case IMAGE:
                SelectMimeType = com.luck.picture.lib.config.SelectMimeType.ofImage();
                break;
            case VIDEO:
                SelectMimeType = com.luck.picture.lib.config.SelectMimeType.ofVideo();
                break;
            case IMAGE_VIDEO:
                SelectMimeType = com.luck.picture.lib.config.SelectMimeType.ofAll();
                break;
        }
        return SelectMimeType;
    }

    // 启动器相关
    // 选择相册相关
    public final void handleActivityResult(ActivityResult result) {

        // 结果回调，同startActivityForResult
        if (result != null) {
            // Any result code other than OK (-1) or CANCELED (0) falls through silently, and the
            // callback is not called. A null result is ignored the same way.
            switch (result.getResultCode()) {
                case -1: // RESULT_OK
                    // Reads the chosen items from the returned intent. Those items then go through
                    // size filling and the main-thread dispatch.
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    prepareResults(selectList);
                    break;
                case 0: // RESULT_CANCELED
                    Logger2.debug(LOG_TAG, "onActivityResult PictureSelector Cancel");
                    if (options != null) {
                        ResultCallback resultCallback = options.getResultCallback();
                        if (resultCallback != null) {
                            // A cancel is reported as an error with an empty message. It is called
                            // synchronously on the thread delivering the result, not posted like
                            // onResult.
                            resultCallback.onError("");
                        }
                    }
                    break;
            }
        }
    }

    // 注册观察 activity
    public final void observeActivity(@NonNull FragmentActivity activity) {
        // Registering this object makes the host call onDestroy at its ON_DESTROY event.
        activity.getLifecycle().addObserver(this);
    }

    // 注册观察 fragment
    public final void observeFragment(@NonNull Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
    }

    // 添加注册器，用来代替startActivityResult
    public final void registerLauncher(@NonNull Fragment fragment) {
         // The contract starts a plain intent. The library builds that intent, and the lambda
         // sends every result back to handleActivityResult.
         launcher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
             handleActivityResult(result);
         });

    }
    // 添加注册器
    public final void registerLauncher(@NonNull FragmentActivity activity) {
         // Same registration as the fragment version. Only the activity form is used when the
         // processor was built with an activity.
         launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
             handleActivityResult(result);
         });
    }

    // 判断弱引用是否为空
    public boolean hasActivity() {
        // False both after onDestroy, when the field is null, and after the garbage collector
        // clears the referent.
        return activityRef != null && activityRef.get() != null;
    }

    public boolean hasFragment() {
        return fragmentRef != null && fragmentRef.get() != null;
    }



    // 生命周期回调
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // 销毁当前对象
        Logger2.info(LOG_TAG, "MediaGetProcessor销毁");
        // After these fields are set to null, both has checks fail, so every later open call does
        // nothing. `options` is kept, not cleared.
        if (this.activityRef != null) {
            activityRef.clear();
            this.activityRef = null;
        }
        if (this.fragmentRef != null) {
            fragmentRef.clear();
            this.fragmentRef = null;
        }
        // The launcher is only dropped here, not unregistered. Its registration ends with the
        // host's own lifecycle.
        if (this.launcher != null) {
            this.launcher = null;
        }
    }

}
