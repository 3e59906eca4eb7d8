/*
 * Shows a bottom sheet with a title, a cancel button and a list of option buttons built from
 * ISingleOption items. setOptions adds one button per item, stores the item in the button's tag
 * and routes its click to this dialog's onClick, which reads the tag back and passes it to
 * OnOptionSelectListener. Option clicks and the cancel button close the dialog afterwards only
 * when dismissOnClick is true.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

public class SingleOptionDialog extends Dialog implements View.OnClickListener {

    public AppCompatTextView titleView;
    public AppCompatButton cancelButton;
    public LinearLayoutCompat optionsContainer;

    /**
     * Defaults to false, so clicks leave the dialog open until this is set.
     */
    public boolean dismissOnClick;
    public OnOptionSelectListener listener;
    /**
     * Height of each option button: 50 dp converted to pixels when the dialog is constructed.
     */
    public final int itemHeight = com.blankj.utilcode.util.SizeUtils.dp2px(50.0F);

    public SingleOptionDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public SingleOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // 加载布局文件
        setContentView(R.layout.dialog_single_option_layout);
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

    private void onCancelClick(View.OnClickListener listener, View view) {
        // A null listener is allowed here; the click then only dismisses, and only if
        // dismissOnClick is set.
        if (listener != null) {
            listener.onClick(view);
        }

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
        optionsContainer = findViewById(R.id.ll_container);
        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.btn_negative);
    }

    public void setTitleText(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setCancelButton(@StringRes int resId, View.OnClickListener listener) {
        setCancelButton(getContext().getString(resId), listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        // Null or empty text leaves the button unchanged, with no listener attached by this call.
        if (cancelButton != null && !TextUtils.isEmpty(text)) {
            cancelButton.setText(text);
            cancelButton.setOnClickListener(view -> onCancelClick(listener, view));
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<? extends ISingleOption> items) {
        // Null or empty input returns early, so the options shown before stay in place.
        if (items == null || items.isEmpty()) return;
        // 移除旧的选项视图（保留第一个子视图）
        int count = optionsContainer.getChildCount();
        if (count > 1) {
            // The first child is kept and every view after it is removed, so a second call
            // replaces the old options instead of appending; with 4 children, removeViews(1, 3)
            // leaves 1.
            optionsContainer.removeViews(1, count - 1);
        }
        // 动态添加子选项视图
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ISingleOption item = items.get(i);
            String text = item.getText();
            Button button = new AppCompatButton(getContext());
            button.setText(text);
            button.setBackground(null);
            button.setTextColor(getContext().getResources().getColor(R.color.text_blue));
            button.setTextSize(16.0F);
            button.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, itemHeight));
            // The tag carries the item to onClick, which casts it back to ISingleOption.
            button.setTag(item);
            button.setOnClickListener(this);
            optionsContainer.addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast holds for the buttons made in setOptions, since each gets its item as tag
        // before this listener is attached.
        ISingleOption item = (ISingleOption) v.getTag();
        if (listener != null) {
            listener.onOptionSelected(v, item);
        }

        if (dismissOnClick) {
            dismiss();
        }
    }

    public interface OnOptionSelectListener {
        void onOptionSelected(View v, ISingleOption item);
    }

}
