/*
 * Displays a centered progress dialog with a title, a progress bar and a percentage label; neither
 * back nor an outside tap can cancel it. The constructor sizes the window to 75% of the screen
 * width with wrapped height. Callers then set the maximum, push progress values and call
 * updateRatio to refresh the percent text, which is computed from the stored maxProgress.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

public class DownloadProgressDialog extends Dialog {

    public ProgressBar        progressBar;
    public AppCompatTextView  ratioView;
    public AppCompatTextView  titleView;
    /**
     * Kept apart from the bar so updateRatio can compute a percentage; while it is 0, updateRatio
     * shows 0%.
     */
    public int                maxProgress = 0;

    public DownloadProgressDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public DownloadProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_download_progress_layout);
        // A negative height ratio means wrap content, so on a 1080 px wide screen this gives an
        // 810 px wide window of wrapped height.
        setSize(0.75f, -1f);
        setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();
    }

    /**
     * 设置弹窗宽高<br>
     * 说明: 当宽高均小于0时,宽高都为包裹内容;当宽不小于0时,宽等于(屏幕宽*wRatio);当高不小于0时,高等于(屏幕高*hRatio); <br>
     *
     * @param wRatio 宽缩放比例
     * @param hRatio 高缩放比例
     */
    public void setSize(float wRatio, float hRatio) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each negative ratio selects WRAP_CONTENT for its own side. A ratio of 0 is not negative
        // and yields a 0 px side.
        if (wRatio < 0 && hRatio < 0)
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        else if (wRatio < 0)
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (dm.heightPixels * hRatio));
        else if (hRatio < 0)
            getWindow().setLayout((int) (dm.widthPixels * wRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            getWindow().setLayout((int) (dm.widthPixels * wRatio), (int) (dm.heightPixels * hRatio));
    }

    /**
     * 设置对话框位置
     */
    public void setContentGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setMax(int max) {
        this.maxProgress = max;
        if (progressBar != null)
            progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        if (progressBar != null)
            progressBar.setProgress(progress);
    }

    public void updateRatio(int current) {
        int ratio = 0;
        // Adding 0.005 before scaling and then truncating rounds to the nearest percent: current 2
        // of max 3 gives (0.667 + 0.005) * 100 = 67.2, shown as 67%. A zero maximum skips the
        // division and shows 0%.
        if (maxProgress != 0)
            ratio = (int) ((current / (float) maxProgress + 0.005) * 100.0);

        if (ratioView != null)
            ratioView.setText(ratio + "%");
    }

    public void setRatioVisibility(int visibility) {
        if (ratioView != null)
            ratioView.setVisibility(visibility);
    }

    public void setTitleText(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Routes a string resource into the layout's own title view instead of the dialog window
        // title.
        setTitleText(getContext().getString(titleId));
    }

    public final void bindViews() {
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.pb_progress);
        ratioView = findViewById(R.id.tv_ratio);
        AppCompatTextView tempoView = findViewById(R.id.tv_tempo);
        AppCompatTextView bgDownView = findViewById(R.id.tv_bg_down);
    }
}
