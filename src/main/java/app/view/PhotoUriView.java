package app.view;

import android.net.Uri;

import app.mvp.BaseView;

/**
 * View asked to crop a photo, with the result going to the given output Uri.
 */
public interface PhotoUriView extends BaseView {
    void loadVideo(Uri fileUri, int loadingRes);
}
