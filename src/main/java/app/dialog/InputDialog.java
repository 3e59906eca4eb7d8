/*
 * Shows a centered text input dialog with a title, a message and up to two buttons, which cannot
 * be closed by the back key or an outside tap. A button is set up only when setNegativeButtonText
 * or setPositiveButtonText gets non-empty text, which makes it visible, stores its listener and
 * wires its click. The positive click first checks the input: when input is required and blank, a
 * toast is shown and nothing else happens. The negative click always passes the current text. The
 * dialog closes itself only when dismissOnClick is set, otherwise the caller must dismiss it.
 * show() focuses the field and opens the keyboard after a short delay.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privinix.xxkt.R;
import app.common.ResourceUtils;

/**
 * 用户输入的文字等格式的对话框
 */
public class InputDialog extends Dialog {
    //组件
    public AppCompatTextView messageText, negativeButton, positiveButton;
    public AppCompatEditText inputText;
    public AppCompatTextView titleText;
    //配置参数
    public boolean inputRequired = true;//默认情况下输入框内容必填(不能为空)
    /**
     * Defaults to false; since the dialog is not cancelable, the caller must then call dismiss
     * itself.
     */
    public boolean dismissOnClick;//默认不在点击按钮的时候自动隐藏
    //回调
    public InputPositiveListener positiveListener;
    public InputNegativeListener negativeListener;

    public InputDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_custom_input_alter_layout);
        // 75% of the screen width with height wrapping content; see setSize for the negative
        // value.
        setSize(0.75f, -1f);
        setGravityFlags(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    //设置是否隐藏dialog
    public void setDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
    }

    private void onNegativeClick(View view) {
        // Exceptions from reading the text or from the listener are only printed, so the dismiss
        // and keyboard steps below still run.
        try {
            InputNegativeListener listener = this.negativeListener;
            if (listener != null) listener.onInput(view, inputText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dismissOnClick) dismiss();
        KeyboardUtils.hideSoftInput(view);
    }

    private void onPositiveClick(View view) {
        // The keyboard is hidden and the dialog dismissed only after the input passes; on failure
        // both stay so the user can keep typing.
        boolean success = validateInput(view);
        if (success) {
            if (dismissOnClick) dismiss();
            KeyboardUtils.hideSoftInput(view);
        }
    }

    //输入框请求焦点
    private void focusInput() {
        TextView inputText = this.inputText;
        if (inputText != null) {
            inputText.requestFocus();
            // The click is performed along with the focus request before the keyboard is asked to
            // show.
            inputText.performClick();
            KeyboardUtils.showSoftInput(inputText);
        }
    }

    //验证输入的参数
    public final boolean validateInput(View view) {
        Editable editable = inputText.getText();
        // A null Editable counts as empty input.
        String value = editable != null ? editable.toString() : "";
        //需要用户输入内容但内容为空
        if (inputRequired && (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()))) {
            //提示未输入
            ToastUtils.make().setBgColor(ResourceUtils.getColor(R.color.translucent_black))
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setTextColor(0xFFFFFFFF)
                    .show(R.string.input_not_empty);
            return false;
        }
        //回调点击事件
        InputPositiveListener listener = positiveListener;
        if (listener != null) listener.onInput(view, value);
        return true;
    }

    public final void initViews() {
        LinearLayoutCompat root = findViewById(R.id.ll_root);
        titleText = findViewById(R.id.tv_title);
        messageText = findViewById(R.id.tv_message);
        inputText = findViewById(R.id.et_content);
        negativeButton = findViewById(R.id.tv_negative);
        positiveButton = findViewById(R.id.tv_positive);
    }

    public void setInputRequired(boolean required) {
        this.inputRequired = required;
    }

    public void setHintRes(@StringRes int hintRes) {
        setHintText(getContext().getString(hintRes));
    }

    //设置输入框的提示语
    public void setHintText(String hint) {
        TextView inputText = this.inputText;
        if (inputText != null) inputText.setHint(hint);
    }

    //设置输入类型
    public void setInputType(int type) {
        inputText.setInputType(type);
    }

    /**
     * 小于0的值按包裹内容处理
     *
     * @param width  宽度，百分比，如：0.75f
     * @param height 高度，百分比，如：0.75f
     */
    public void setSize(float width, float height) {
        // Fractions scale the display's pixel size, and a negative value means wrap content.
        // Example: width 0.75 on a 1080 px wide display gives 810 px; height -1 gives
        // WRAP_CONTENT.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager manager = getWindow().getWindowManager();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        if (width < 0 && height < 0) {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (width < 0) {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (outMetrics.heightPixels * height));
        } else if (height < 0) {
            getWindow().setLayout((int) (outMetrics.widthPixels * width), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (outMetrics.widthPixels * width), (int) (outMetrics.heightPixels * height));
        }
    }

    public void setGravityFlags(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setMessageRes(int msgRes) {
        setMessageText(getContext().getString(msgRes));
    }

    public void setMessageText(String text) {
        setMessageHtml(text, false);
    }

    /**
     * With hasHtml true the string is parsed as HTML markup; otherwise it is shown as plain text.
     */
    public void setMessageHtml(String html, boolean hasHtml) {
        TextView tv = messageText;
        if (tv != null) {
            if (hasHtml) tv.setText(Html.fromHtml(html));
            else tv.setText(html);
        }
    }

    public void setNegativeButtonRes(int textRes, InputNegativeListener listener) {
        setNegativeButtonText(getContext().getString(textRes), listener);
    }

    /**
     * Routes the title to the layout's own title view instead of the window title.
     */
    @Override
    public void setTitle(int titleResId) {
        setTitleText(getContext().getString(titleResId));
    }

    @Override
    public void show() {
        super.show();
        //在窗口显示之后设置输入框的焦点，然后打开输入键盘
        new Handler().postDelayed(this::focusInput, 400);
    }

    public void setNegativeButtonText(String text, InputNegativeListener listener) {
        // Null or empty text leaves the button, its visibility and the stored listener unchanged.
        if (negativeButton != null && !TextUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            negativeListener = listener;
            negativeButton.setOnClickListener(this::onNegativeClick);
        }
    }

    public void setPositiveButtonRes(int textRes, InputPositiveListener listener) {
        setPositiveButtonText(getContext().getString(textRes), listener);
    }

    /**
     * The stored callback is run by validateInput only after the input passes.
     */
    public void setPositiveButtonText(String text, InputPositiveListener callback) {
        if (positiveButton != null && !TextUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            positiveListener = callback;
            positiveButton.setOnClickListener(this::onPositiveClick);
        }
    }

    public void setTitleText(String title) {
        TextView tv = titleText;
        if (tv != null) tv.setText(title);
    }

    public interface InputPositiveListener {
        void onInput(View view, String content);
    }

    public interface InputNegativeListener {
        void onInput(View view, String content);
    }
}
