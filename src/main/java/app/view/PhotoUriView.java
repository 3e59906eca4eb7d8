package app.view;

import android.net.Uri;

import app.mvp.BaseView;

/**
 * View asked to load a video into the trimmer.
 */
public interface PhotoUriView extends BaseView {
    void loadVideo(Uri fileUri, int loadingRes);
}
