/*
 * Backs a video trimming screen. readVideoPath pulls "videoPath" from the Intent and reports
 * whether it is present, and it must run before openEditor, which parses that path to a Uri and
 * loads it with 60 passed to loadVideo. onTrimFinished either returns the trimmed path and
 * duration with RESULT_OK or shows a failure toast.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.common.MediaUtils2;
import app.logging.Logger2;
import app.view.PhotoUriView;

import com.privinix.xxkt.R;

import app.mvp.BasePresenter;

public class VideoTrimPresenter extends BasePresenter<PhotoUriView> {

    public static final String TAG = VideoTrimPresenter.class.getSimpleName();

    public String videoPath;

    public void onCancel() {
        if (isViewAttached()) {
            getView().finishPage();
        }
    }

    /**
     * Success needs both the result flag and a non-empty path, and any failure sets no activity
     * result.
     */
    public void onTrimFinished(String path, long duration, boolean result) {
        if (result && !TextUtils.isEmpty(path)) {
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", path);
                intent.putExtra("duration", duration);
                Logger2.debug(TAG, "剪裁后的视频链接 = " + path + " | 时长 = " + duration);
                getView().setActivityResult(Activity.RESULT_OK, intent);
            }
        } else {
            if (isViewAttached()) {
                getView().showToastResId(R.string.video_trim_failed_tips);
            }
        }
    }

    public void openEditor() {
        Uri uri = MediaUtils2.parseUri(videoPath);
        if (isViewAttached()) {
            getView().loadVideo(uri, 60);
        }
    }

    /**
     * The Intent must not be null, since getStringExtra is called on it directly.
     */
    public boolean readVideoPath(Intent intent) {
        videoPath = intent.getStringExtra("videoPath");
        if (TextUtils.isEmpty(videoPath)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        return true;
    }

}
