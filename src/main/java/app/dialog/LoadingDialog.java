/*
 * Shows a centered, wrap-content loading dialog that neither the back key nor an outside tap can
 * close, with a message that setMessage can change.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

//加载dialog
public class LoadingDialog extends Dialog {
    public AppCompatTextView messageText;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_two);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_upload_loading_layout);
        messageText = findViewById(R.id.tv_message);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Returns this dialog so the call can be chained, for example with show().
     */
    public LoadingDialog setMessage(String msg) {
        TextView tv = messageText;
        if (tv != null) tv.setText(msg);
        return this;
    }
}
