/*
 * Shows a full-width bottom sheet with one line of tips text and two buttons, inflated from
 * dialog_bottom_alert and slid in with the dialog_bottom_anim window animation. The constructor
 * fills the three view fields through initViews, so the setters work only on a constructed dialog.
 * Each button setter wraps the caller's listener so that the listener runs first and the dialog
 * then closes if dismissOnClick is true at click time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

public class BottomAlertDialog extends Dialog {

    public AppCompatTextView tipsView;
    public AppCompatButton positiveButton;
    public AppCompatButton negativeButton;

    /**
     * Read at click time, not when a button listener is set, so changing it later also affects
     * buttons wired earlier; it defaults to false, so a click leaves the dialog open.
     */
    public boolean dismissOnClick;

    public BottomAlertDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public BottomAlertDialog(@NonNull Context context, int themeResId) {
        // MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity pin the sheet to the bottom
        // edge of the screen at full width.
        super(context, themeResId);
        // 加载布局文件
        setContentView(R.layout.dialog_bottom_alert);
        // 设置窗口尺寸大小
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        // 设置窗口动画效果
        getWindow().setWindowAnimations(R.style.dialog_bottom_anim);
        // 设置窗口位置
        getWindow().setGravity(Gravity.BOTTOM);
        // 初始化视图
        initViews();
    }

    private void onNegativeClick(View.OnClickListener listener, View view) {
        // The listener must be non-null because it is called without a check on every click; it
        // runs before any dismiss, so it can still read the dialog's views.
        listener.onClick(view);
        if (dismissOnClick) {
            dismiss();
        }
    }

    private void onPositiveClick(View.OnClickListener listener, View view) {
        // Same order as the negative button: the caller's listener runs first, then dismiss if
        // dismissOnClick is set.
        listener.onClick(view);
        if (dismissOnClick) {
            dismiss();
        }
    }

    /**
     * 设置点击后是否消失
     */
    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public final void initViews() {
        this.tipsView = findViewById(R.id.tv_tips);
        this.positiveButton = findViewById(R.id.btn_positive);
        this.negativeButton = findViewById(R.id.btn_negative);
    }

    /**
     * Resolves the string resource and defers to the String overload, so an empty resource string
     * leaves the button untouched.
     */
    public void setNegativeButton(int resId, View.OnClickListener listener) {
        setNegativeButton(getContext().getString(resId), listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        // Null or empty text skips both the label and the listener, leaving the layout's own text;
        // a second call with text replaces the earlier click handler.
        if (negativeButton != null && !TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
            negativeButton.setOnClickListener(view -> onNegativeClick(listener, view));
        }
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        setPositiveButton(getContext().getString(resId), listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        if (positiveButton != null && !TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
            positiveButton.setOnClickListener(view -> onPositiveClick(listener, view));
        }
    }

    /**
     * 设置标题提示文字
     */
    public void setTipsText(@StringRes int resId) {
        tipsView.setText(resId);
    }
}
