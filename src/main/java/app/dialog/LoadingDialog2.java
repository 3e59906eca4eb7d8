/*
 * Shows a small centered loading dialog with a message. It cannot be dismissed by an outside tap
 * or the back key, so the caller must dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

public class LoadingDialog2 extends Dialog {

    public AppCompatTextView messageView;

    public LoadingDialog2(@NonNull Context context) {
        this(context, R.style.common_dialog_style_two);
    }

    public LoadingDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading_layout);
        // Looked up right after setContentView, because the view exists only once the layout is
        // inflated.
        messageView = findViewById(R.id.tv_message);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Returns this, so the message can be set and the dialog shown in one chained expression.
     */
    public LoadingDialog2 setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
        return this;
    }
}
