/*
 * Uploads local files to Qiniu cloud storage one after another on a background thread, through a
 * process-wide singleton that owns one UploadManager configured for HTTPS, concurrent chunked
 * upload and a fixed zone. Static builders pair picker media or paths with the server-issued names
 * in QiNiuTokenDetail and produce FileParameter objects whose fileName is a folder-prefixed object
 * key. upload() rejects empty input or an overlapping run, can show a LoadingDialog tied to an
 * activity given through bind(), and then uploadFiles writes each outcome into its FileParameter
 * and posts progress and the final onSuccess to the main thread. A cancel stays in force until
 * reset() clears it.
 */
package app.upload2;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.LoadingDialog;
import app.threading.BackgroundExecutor;

import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.enums.UploadType;

import app.logging.Logger2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.common.ResourceUtils;

public class QiNiuUploader {
    public static final String TAG = QiNiuUploader.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile QiNiuUploader instance;
    public UploadManager uploadManager;
    /**
     * Weak so the singleton does not keep an activity alive; it is only used to build the dialog.
     */
    public WeakReference<AppCompatActivity> activityRef;
    public LoadingDialog loadingDialog;
    public boolean showProgress;
    /**
     * Volatile because the upload thread reads it through isCancelled, which Qiniu polls as its
     * cancellation signal, while cancel() sets it from another thread.
     */
    public volatile boolean cancelled;
    /**
     * Set when upload() starts and cleared by the worker after the last file; a second upload()
     * while set is refused.
     */
    public boolean running;
    /**
     * The 1-based number of the file being sent; progress text reads it from Qiniu's progress
     * callback.
     */
    public int uploadIndex;

    public QiNiuUploader() {
        showProgress = true;
        uploadIndex = 1;
        Configuration config = new Configuration.Builder()
                .connectTimeout(120)        // 链接超时
                .useHttps(true)            // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用 ConcurrentResumeUpload 并发分片上传
                .concurrentTaskCount(3)  // 并发上传的任务数量
                .responseTimeout(120)      // 服务器响应超时
                .zone(FixedZone.zone2)     // 设置区域
                .retryInterval(2)   // 重试间隔
        .build();
        // Built once here, so every upload shares the same manager and configuration.
        uploadManager = new UploadManager(config);
    }

    public static QiNiuUploader getInstance() {
        if (instance == null) {
            synchronized (QiNiuUploader.class) {
                if (instance == null) {
                    instance = new QiNiuUploader();
                }
            }
        }
        return instance;
    }

    /**
     * The media path is used only to find the extension; the real path is kept only when it ends
     * in .mp4 in any case, otherwise the available path is used, e.g. "/x/clip.MP4" with
     * VIDEO_DYNAMIC gives "videos/dynamic/<name>.MP4".
     */
    public static FileParameter buildMediaFileParameter(UploadType type, String fileName, @NotNull LocalMedia media) {
        String path = media.getRealPath();
        if (TextUtils.isEmpty(path) || !path.toLowerCase().endsWith(".mp4")) {
            path = media.getAvailablePath();
        }
        // An empty name or a path without a dot gives an empty key.
        String formatName = buildObjectKey(fileName, getFileExtension(path), type);
        FileParameter parameter = FileParameter.createFromMedia(type, media);
        parameter.setFileName(formatName);
        return parameter;
    }

    public static FileParameter buildPathFileParameter(UploadType type, String fileName, @NotNull String path) {
        String formatName = buildObjectKey(fileName, getFileExtension(path), type);
        FileParameter parameter = FileParameter.createFromPath(type, path);
        parameter.setFileName(formatName);
        return parameter;
    }

    /**
     * 构造上传参数
     */
    public static List<FileParameter> buildSingleMediaParameters(UploadType paramType, QiNiuTokenDetail detail, LocalMedia media) {
        List<FileParameter> arrayList = new ArrayList<>();
        if (detail != null && media != null) {
            List<String> list = detail.getFileNames();
            if (list != null && list.size() >= 1) {
                FileParameter parameter = buildMediaFileParameter(paramType, list.get(0), media);
                arrayList.add(parameter);
            }
        }
        return arrayList;
    }

    /**
     * Picks the name at fileIndex and needs more names than that index; with 3 names and fileIndex
     * 3 the list comes back empty.
     */
    public static List<FileParameter> buildPathParameters(UploadType paramType, QiNiuTokenDetail detail, String filePath, int fileIndex) {
        List<FileParameter> arrayList = new ArrayList<>();
        if (detail != null) {
            List<String> list = detail.getFileNames();
            if (list != null && list.size() > fileIndex) {
                FileParameter parameter = buildPathFileParameter(paramType, list.get(fileIndex), filePath);
                arrayList.add(parameter);
            }
        }
        return arrayList;
    }

    /**
     * Names pair with media by position, and the result is all or nothing: with 2 names and 3
     * media the list is empty, not partial.
     */
    public static List<FileParameter> buildMediaParameters(UploadType paramType, QiNiuTokenDetail detail, List<LocalMedia> medias) {
        List<FileParameter> arrayList = new ArrayList<>();
        if (detail != null && medias != null) {
            List<String> list = detail.getFileNames();
            if (list != null) {
                int num = medias.size();
                if (list.size() >= num) {
                    for (int i = 0; i < num; i++) {
                        LocalMedia media = medias.get(i);
                        FileParameter parameter = buildMediaFileParameter(paramType, list.get(i), media);
                        arrayList.add(parameter);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * 获取保存在 OSS 上的文件 Key
     * @param fileName  文件名
     * @param extension 后缀名
     * @return 文件 Key
     */
    public static String buildObjectKey(String fileName, String extension, UploadType paramType) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(extension)) {
            return "";
        }
        switch (paramType) {
            case IMAGE_ICON:
                fileName = "images/icon/" + fileName + extension;
                break;
            case IMAGE_CURRICULUM:
                fileName = "images/curriculum/" + fileName + extension;
                break;
            case IMAGE_ACTIVITY:
                fileName = "images/activity/" + fileName + extension;
                break;
            case IMAGE_DYNAMIC:
                fileName = "images/dynamic/" + fileName + extension;
                break;
            case IMAGE_NEWS:
                fileName = "images/news/" + fileName + extension;
                break;
            case IMAGE_CERT:
                fileName = "images/cert/" + fileName + extension;
                break;
            case VIDEO_ICON:
                fileName = "videos/icon/" + fileName + extension;
                break;
            case VIDEO_CURRICULUM:
                fileName = "videos/curriculum/" + fileName + extension;
                break;
            case VIDEO_ACTIVITY:
                fileName = "videos/activity/" + fileName + extension;
                break;
            case VIDEO_DYNAMIC:
                fileName = "videos/dynamic/" + fileName + extension;
                break;
            case VIDEO_NEWS:
                fileName = "videos/news/" + fileName + extension;
                break;
            case VIDEO_CERT:
                fileName = "videos/cert/" + fileName + extension;
                break;
            case DOC_ICON:
                fileName = "docs/icon/" + fileName + extension;
                break;
            case DOC_CURRICULUM:
                fileName = "docs/curriculum/" + fileName + extension;
                break;
            case DOC_ACTIVITY:
                fileName = "docs/activity/" + fileName + extension;
                break;
            case DOC_DYNAMIC:
                fileName = "docs/dynamic/" + fileName + extension;
                break;
            case DOC_NEWS:
                fileName = "docs/news/" + fileName + extension;
                break;
            case DOC_CERT:
                fileName = "docs/cert/" + fileName + extension;
                break;
            default:
                break;
        }
        return fileName;
    }

    /**
     * Returns everything from the last dot on, dot included, e.g. "/sdcard/pic.jpeg" gives
     * ".jpeg"; no dot or an empty path gives "".
     */
    public static String getFileExtension(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            int extensionIndex = filePath.lastIndexOf(".");
            if (extensionIndex != -1) {
                return filePath.substring(extensionIndex);
            }
        }
        return "";
    }

    /**
     * Returns the shared instance so calls can be chained after getInstance().
     */
    public QiNiuUploader bind(AppCompatActivity activity) {
        activityRef = new WeakReference<>(activity);
        return instance;
    }

    public QiNiuUploader setShowProgress(boolean show) {
        this.showProgress = show;
        return instance;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 停止正在进行的上传：当前文件由isCancelled中断，结果以isCancelled为true回调
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * The only place cancelled is cleared, and it also drops the dialog and the activity so the
     * singleton starts clean.
     */
    public void reset() {
        dismissDialog();
        showProgress = true;
        cancelled = false;
        running = false;
        uploadIndex = 1;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public final boolean hasActivity() {
        return activityRef != null && activityRef.get() != null;
    }

    /**
     * The dialog is created lazily and only while the bound activity is still alive; without one,
     * showDialog shows nothing.
     */
    public final void ensureDialog() {
        if (hasActivity() && loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityRef.get());
        }
    }

    public final void dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * The first text goes through the main handler, so when called on the main thread it is
     * applied after show() returns.
     */
    public final void showDialog() {
        ensureDialog();
        postDialogText(ResourceUtils.getString(R.string.in_the_upload));
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Posting lets the worker thread change the dialog text while the change itself runs on the
     * main thread.
     */
    public final void postDialogText(String text) {
        ResourceUtils.getMainHandler().post(() -> updateDialogText(text));
    }

    private void updateDialogText(String text) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(text);
        }
    }

    /**
     * Both refusals call onError on the caller's thread and never start the worker; callback may
     * be null.
     */
    public void upload(List<FileParameter> parameters, String qiNiuToken,
                       UploadCallback callback) {
        if (parameters == null || parameters.isEmpty()) {
            if (callback != null) {
                callback.onError(ResourceUtils.getString(R.string.upload_failed_not_file_tips));
            }
            return;
        }
        if (running) {
            if (callback != null) {
                callback.onError(ResourceUtils.getString(R.string.current_haved_upload_task_tips));
            }
            return;
        }
        if (showProgress) {
            showDialog();
        }
        running = true;
        // From here on, results arrive only through onProgress and onSuccess, both posted to the
        // main thread.
        BackgroundExecutor.getInstance().execute(() -> uploadFiles(parameters, callback, qiNiuToken));
    }

    /**
     * Each file gets one attempt and the loop never stops early: a failure or exception is
     * recorded in that file's FileParameter and the next file follows.
     */
    private void uploadFiles(List<FileParameter> files, UploadCallback callback, String token) {
        uploadIndex = 1;
        int num = files.size();
        for (int index = 0; index < num; index++) {
            // Copied into a final local for the posted lambda, so the first file reports
            // onProgress(1, total).
            final int current = uploadIndex;
            ResourceUtils.getMainHandler().post(() -> {
                if (callback != null) {
                    callback.onProgress(current, num);
                }
            });
            FileParameter parameter = files.get(index);
            String path;
            // Same path choice as buildMediaFileParameter, so the upload sends the file whose
            // extension went into the key.
            if (parameter.isPathMode()) {
                path = parameter.getPath();
            } else {
                LocalMedia media = parameter.getLocalMedia();
                path = media.getRealPath();
                if (path == null || !path.toLowerCase().endsWith(".mp4")) {
                    path = media.getAvailablePath();
                }
            }
            Logger2.log(TAG, "上传文件的本地路径 = " + path);
            String errorMessage;
            try {
                File localFile = new File(path);
                String saveKey = parameter.getFileName();
                if (showProgress) {
                    postDialogText("正在上传（0%）" + "\n" + uploadIndex + "/" + num);
                }
                // syncPut blocks this worker thread until the file ends; Qiniu calls the progress
                // lambda and polls isCancelled while it runs.
                ResponseInfo responseInfo = uploadManager.syncPut(localFile, saveKey, token,
                        new UploadOptions(null, null,
                                false, (key, percent) -> showUploadProgress(num, key, percent), this::isCancelled));
                Logger2.log(TAG, "上传结果 responseInfo = " + responseInfo);
                if (responseInfo != null) {
                    String result = responseInfo.error;
                    Logger2.log(TAG, "上传结果 error = " + result);
                    // An OK response without a non-empty "key" field leaves the status as it was,
                    // 0 for a fresh parameter.
                    if (responseInfo.isOK()) {
                        JSONObject response = responseInfo.response;
                        Logger2.log(TAG, "上传结果 response = " + response);
                        if (null != response) {
                            String uuid = response.optString("key");
                            if (!TextUtils.isEmpty(uuid)) {
                                parameter.setStatus(1);
                                parameter.setResult(uuid);
                                parameter.setTips(result);
                            }
                        }
                    } else {
                        parameter.setStatus(-1);
                        parameter.setResult("");
                        parameter.setTips(result);
                    }
                } else {
                    parameter.setStatus(-1);
                    parameter.setResult("");
                    parameter.setTips("响应数据为空");
                }
                // An empty message marks that no exception happened, so the block below is
                // skipped.
                errorMessage = "";
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
            }
            // Exceptions set status -2; an exception with no message uses its text form as tips.
            if (!TextUtils.isEmpty(errorMessage)) {
                parameter.setStatus(-2);
                parameter.setResult("");
                parameter.setTips(errorMessage);
            }
            uploadIndex += 1;
        }
        // Cleared before the final post, so onSuccess may start a new upload at once.
        running = false;
        ResourceUtils.getMainHandler().post(() -> finishUpload(callback, files));
    }

    /**
     * Percent is a fraction that is scaled and truncated, e.g. 0.456 while the second of three
     * files is sent shows 45% and 2/3.
     */
    private void showUploadProgress(int num, String key, double percent) {
        Logger2.log(TAG, "上传进度 key ："+key);
        Logger2.log(TAG, "上传进度 percent ：" + percent);
        if (showProgress) {
            postDialogText("正在上传（" + ((int)(percent * 100d)) + "%）" + "\n" + uploadIndex + "/" + num);
        }
    }

    /**
     * onSuccess runs even when every file failed or was cancelled; callers must check each status.
     */
    private void finishUpload(UploadCallback callback, List<FileParameter> files) {
        if (showProgress) {
            dismissDialog();
        }
        if (callback != null) {
            callback.onSuccess(files, isCancelled());
        }
    }

    /**
     * onProgress gets a 1-based index; onError is only used when upload() refuses to start.
     */
    public interface UploadCallback {
        void onSuccess(List<FileParameter> files, boolean isCancelled);

        void onProgress(int index, int total);

        void onError(String errorMsg);
    }
}
