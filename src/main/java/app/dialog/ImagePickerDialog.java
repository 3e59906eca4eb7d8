/*
 * Presents a full-width bottom dialog with take-photo, album and cancel actions, and forwards the
 * first two to an ImagePickerListener. The constructor inflates the layout before initViews looks
 * up the views, and setClickListeners needs those views, so the three steps must run in that
 * order. The navigation bar is kept hidden by reapplying the immersive flags on every system UI
 * visibility change.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

public class ImagePickerDialog extends Dialog {

    public AppCompatTextView titleView;
    public AppCompatTextView takePicView,
                             albumView,
                             cancelView;

    public ImagePickerListener listener;
    /**
     * Defaults to false, so choosing an option leaves the dialog open unless the caller turns this
     * on. Cancel always dismisses.
     */
    public boolean             dismissOnSelect;

    public void setDismissOnSelect(boolean dismiss) {
        this.dismissOnSelect = dismiss;
    }

    public ImagePickerDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public ImagePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(ImagePickerDialog.this::onSystemUiVisibilityChange);

        setContentView(R.layout.dialog_upload_pic_mode_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_bottom_anim);
        getWindow().setGravity(Gravity.BOTTOM);

        initViews();
        setClickListeners();
    }

    private void onTakePicClick(View vv) {
        // The listener is told before any dismissal, and a missing listener still allows the
        // dismiss below.
        if (listener != null)
            listener.onTakePic(vv);
        if (dismissOnSelect)
            dismiss();
    }

    private void onAlbumClick(View vv) {
        if (listener != null)
            listener.onAlbum(vv);
        if (dismissOnSelect)
            dismiss();
    }

    private void onCancelClick(View vv) {
        dismiss();
    }

    private void onSystemUiVisibilityChange(int visibility) {
        // Hides the navigation bar again whenever the system UI visibility changes, for example
        // after the user reveals it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public final void setClickListeners() {
        takePicView.setOnClickListener(this::onTakePicClick);
        albumView.setOnClickListener(this::onAlbumClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_title);
        takePicView = findViewById(R.id.tv_take_pic);
        albumView = findViewById(R.id.tv_album);
        cancelView = findViewById(R.id.tv_cancel);
    }

    public void setTitleRes(@StringRes int resId) {
        // Relies on initViews having run, which the constructor does.
        titleView.setText(resId);
    }

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    public interface ImagePickerListener {
        void onTakePic(View vv);
        void onAlbum(View vv);
    }
}
