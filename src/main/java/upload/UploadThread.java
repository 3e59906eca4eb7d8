/*
 * Uploads a list of FileParameter items one by one on a worker thread and writes each outcome back
 * into its item. Start, per-item progress and finish are reported through runnables posted to
 * ResourceUtils.getMainHandler(), which drive both the optional LoadingDialog and the
 * UploadCallback. Callers set files, the listener and showDialog before calling start(), which
 * resets index and cancelled. The loop then ends when every item is processed, cancel() is called
 * or the thread is interrupted, and the same list is handed back in onFinish.
 */
package upload;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.api.FileUploadApi;
import app.dialog.LoadingDialog;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.module.helper.UserInfoCache;

import app.logging.Logger2;

import app.net.HttpResponse;
import app.privinix.api.ResponseParser;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import app.common.ResourceUtils;

import app.callback.ProgressListener;

public class UploadThread extends Thread {
    public static final String                                TAG = UploadThread.class.getSimpleName();
    public              int                                   index;
    /**
     * Held weakly so a running upload does not keep the activity alive; createDialog checks it
     * before building a dialog.
     */
    public              WeakReference<AppCompatActivity>      activityRef;
    /**
     * Volatile because cancel() is called from another thread while run() polls the flag between
     * items.
     */
    public volatile     boolean                               cancelled;
    public              List<FileParameter>                   files;
    public              UploadCallback                        listener;
    public              LoadingDialog                         progressDialog;
    public              boolean                               showDialog;

    public UploadThread(AppCompatActivity activity) {
        // Stays -1 until start() sets it to 0.
        index = -1;
        activityRef = new WeakReference<>(activity);

    }


    private void notifyStart() {
        if (showDialog) {
            showDialog();
        }

        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * current is zero-based, so with three files the dialog shows 0/3, 1/3 and 2/3.
     */
    private void notifyProgress(int current, int total) {
        if (showDialog) {
            updateDialogMessage("正在上传\n" + current + "/" + total);
        }
        if (listener != null) {
            listener.onProgress(current, total);
        }
    }

    private void notifyFinish(boolean cancelled) {
        if (showDialog) {
            dismissDialog();
        }
        if (listener != null) {
            listener.onFinish(files, cancelled);
        }

    }


    public void cancel() {
        cancelled = true;
    }

    public final void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared so the next showDialog builds a new dialog instead of reusing a dismissed
            // one.
            progressDialog = null;
        }
    }

    /**
     * Blocks the calling thread until the server answers; the file goes up under the form field
     * "file" with the cached user token.
     */
    public final HttpResponse uploadFile(String path, ProgressListener listener) {
        File   file     = new File(path);
        String token    = UserInfoCache.getInstance().getToken();
        String fileName = file.getName();
        HttpResponse     httpResponse=  FileUploadApi.getInstance()
                .uploadFileSync(token, file, fileName, "file", listener);
        return httpResponse;
    }

    public final void createDialog() {
        if (isActivityAlive() && progressDialog == null) {
            progressDialog = new LoadingDialog(activityRef.get());
        }
    }

    public final boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null;
    }

    /**
     * Drops the activity, listener and list so the thread holds no references after use; with
     * showDialog off and listener null, notifications posted later do nothing.
     */
    public void release() {
        dismissDialog();
        showDialog = false;
        files = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

    public void setFiles(List<FileParameter> files) {
        this.files = files;
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }

    public void setShowDialog(boolean show) {
        this.showDialog = show;
    }

    public final void showDialog() {
        createDialog();
        updateDialogMessage("正在上传\n");
        progressDialog.show();
    }

    public final void updateDialogMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    @Override
    public void run() {
        // 通知页面上传数据开始
        ResourceUtils.getMainHandler()
                .post(() -> {
                    notifyStart();
                });
        // Read once into a local, so release() clearing the field during a run does not cut the
        // loop off from its items.
        final List<FileParameter> files = this.files;
        if (files != null) {
            final int fileCount = files.size();
            // Checked only before each item, so a cancel or interrupt takes effect after the
            // current upload returns.
            for (; !cancelled && !Thread.currentThread().isInterrupted() && fileCount > index; ) {
                // Relies on start() having set index to 0.
                final FileParameter fileParameter = files.get(index);
                String              path = null;
                String              tips = null;
                HttpResponse        httpResponse = null;
                if (fileParameter.isPath()) {
                    path = fileParameter.getPath();
                } else {
                    LocalMedia localMedia = fileParameter.getLocalMedia();
                    String     realPath   = localMedia.getRealPath();
                    // Media whose real path ends in .mp4, in any letter case, are uploaded from
                    // that real path; all other media use the available path.
                    if (realPath != null && realPath.toLowerCase().endsWith(".mp4")) {
                        path = realPath;
                    } else {
                        path = localMedia.getAvailablePath();
                    }
                }
                try {
                    boolean isMp4 = path != null && path.toLowerCase().endsWith(".mp4");
                    // 更新上传进度
                    final int current = index;
                    ResourceUtils.getMainHandler()
                            .post(() -> notifyProgress(current, fileCount));

                    httpResponse = uploadFile(path, null);
                    // A 404 skips body parsing and keeps the HTTP message as tips.
                    if (httpResponse.getCode() == 404) {
                        fileParameter.setStatus(-1);
                        fileParameter.setTips(httpResponse.getMessage());
                        fileParameter.setResult("");
                    } else {
                        String body = httpResponse.getBody();

                        Logger2.log(TAG, "RESULT = " + body);
                        // A body that is not valid JSON throws here and lands in the generic
                        // catch, giving status -2.
                        JSONObject jsonObject = new JSONObject(body);
                        int        code         = jsonObject.optInt("code");
                        String     responseTips = jsonObject.optString("tips");
                        if (code == ResponseParser.CODE_SUCCESS) {
                            JSONObject data     = jsonObject.optJSONObject("data");
                            String     filePath = data.optString("filePath");
                            fileParameter.setStatus(1);
                            fileParameter.setResult(filePath);
                            fileParameter.setTips(responseTips);
                        } else {
                            fileParameter.setStatus(-1);
                            fileParameter.setResult("");
                            fileParameter.setTips(responseTips);
                        }
                    }
                    sleep(0);

                } catch (InterruptedException e) {
                    // Restores the interrupt flag so both the loop condition and the cancel
                    // snapshot below see it.
                    Thread.currentThread().interrupt();
                    tips = e.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    tips = e.getMessage() != null ? e.getMessage() : e.toString();
                }

                // tips is set only by the catch blocks, so empty tips keeps whatever status was
                // chosen inside the try.
                boolean uploadSuccessful = TextUtils.isEmpty(tips);
                if (!uploadSuccessful) {
                    fileParameter.setStatus(-2);
                    // Keeps the raw body when a response arrived before the failure, for example
                    // when its JSON could not be parsed.
                    fileParameter.setResult(httpResponse == null ? "" : httpResponse.getBody());
                    fileParameter.setTips(tips);
                }

                // Advances even after a failure, so one bad file does not stop the remaining
                // uploads.
                index++;
            }
        }
        // Taken on the worker thread as a final value, because the posted runnable runs later on
        // another thread.
        final boolean cancel = cancelled || Thread.currentThread().isInterrupted();
        ResourceUtils.getMainHandler()
                .post(() -> {
                    notifyFinish(cancel);
                    // 上传处理完成
                });
        // Marks the run as cancelled afterwards; onFinish already received the snapshot taken
        // above, so it is unaffected.
        cancel();
    }

    @Override
    public synchronized void start() {
        // Reset before the thread starts so each run begins at the first item with no pending
        // cancel.
        index = 0;
        cancelled = false;
        super.start();
    }

    /**
     * The shown code invokes these callbacks only from runnables posted to the main handler, and
     * onProgress receives a zero-based index.
     */
    public interface UploadCallback {
        void onFinish(List<FileParameter> files, boolean cancelled);

        void onProgress(int index, int total);

        void onStart();
    }
}
