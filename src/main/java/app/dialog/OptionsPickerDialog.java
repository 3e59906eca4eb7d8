/*
 * Hosts a wheel-style options picker from the pickerview library inside this dialog's
 * fl_container, with cancel and confirm text views above it. The constructor inflates the layout,
 * configures pickerBuilder in initViews and wires the two text views, while the picker itself is
 * built later by show2 from the lists given to setData. Confirm asks the picker to return its
 * current selection, which arrives in onOptionsSelected, goes to listener with the first two
 * indices and closes the dialog. The decor view's system UI flags are set in the constructor and
 * set again each time they change.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * description: 选择界面对话框
 */

public class OptionsPickerDialog<T> extends Dialog {

    public static final String TAG = OptionsPickerDialog.class.getSimpleName();

    public AppCompatTextView cancelView;
    public AppCompatTextView titleView;
    public AppCompatTextView confirmView;
    public FrameLayout container;

    /**
     * Null until the first show2 builds it, then reused, so lists passed to setData after that
     * call do not reach the picker.
     */
    public OptionsPickerView picker;
    public OptionsPickerBuilder pickerBuilder;
    public OnOptionsSelectListener listener;
    /**
     * Must be filled through setData before the first show2, because show2 hands both lists to the
     * picker only once.
     */
    public List<T> options1;
    public List<List<T>> options2;

    public OptionsPickerDialog(@NonNull Context context) {
        this(context, R.style.common_bottom_dialog_style);
    }

    public OptionsPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // 隐藏导航栏（沉浸模式）
        getWindow().getDecorView().setSystemUiVisibility(2562);
        // Each visibility change calls onSystemUiVisibilityChange, which sets the same flags value
        // again, so the flags set above are restored whenever the system changes them.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChange);
        // 加载布局文件
        setContentView(R.layout.dialog_custom_options_container_layout);
        // 设置窗口尺寸大小
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置窗口动画效果
        getWindow().setWindowAnimations(R.style.dialog_bottom_anim);
        // 设置窗口位置
        getWindow().setGravity(Gravity.BOTTOM);
        // 视图初始化
        initViews();
        // 设置监听器
        setClickListeners();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (picker != null) {
            // returnData makes the picker report its current selection to the builder's select
            // callback, onOptionsSelected; before show2 has built the picker, confirm does
            // nothing.
            picker.returnData();
        }
    }

    /**
     * 选择结果回调
     *
     * @param option1 当前选择位置
     */
    private void onOptionsSelected(int option1, int option2, int option3, View view) {
        // option3 is not used because setPicker receives only two levels; the dialog is dismissed
        // after this even when no listener is set.
        Log.d(TAG, "option1 = " + option1 + " | option2 = " + option2);
        if (listener != null) {
            listener.onOptionsSelect(view, option1, option2);
        }
        dismiss();
    }

    /**
     * 控制器绑定布局的回调监听
     */
    private void onBindLayout(View view) {
        AppCompatTextView decoratorView = view.findViewById(R.id.tv_until);
    }

    /**
     * 系统 UI 可见性变化时重新隐藏导航栏。
     *
     * @param visibility 新系统 UI 可见性标志
     */
    private void onSystemUiVisibilityChange(int visibility) {
        getWindow().getDecorView().setSystemUiVisibility(2562);
    }


    public void show2() {
        if (picker == null) {
            // Building happens once: setKeyBackCancelable and setPicker run only on this first
            // call, and later calls just show the same picker again.
            picker = pickerBuilder.build();
            picker.setKeyBackCancelable(false);
            picker.setPicker(options1, options2);
        }
        picker.show();
    }

    /**
     * 设置监听器
     */
    public final void setClickListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    public final void initViews() {
        cancelView = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.tv_confirm);
        container = findViewById(R.id.fl_container);
        // setDecorView places the picker inside container rather than in the activity window;
        // outside touches do not cancel it, five rows are visible, and onOptionsSelected receives
        // the confirmed indices.
        pickerBuilder = new OptionsPickerBuilder(getContext(), this::onOptionsSelected)
                .setLayoutRes(R.layout.include_scope_options_layout, this::onBindLayout)
                .setDividerColor(0xFFCCCCCC)
                .setContentTextSize(16)
                .setDecorView(container)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .isRestoreItem(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0F)
                .isCenterLabel(false);
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(@StringRes int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    /**
     * 选择结果点击事件
     */
    public interface OnOptionsSelectListener {
        /**
         * option1 indexes options1 and option2 indexes the inner list at options2.get(option1).
         */
        void onOptionsSelect(View v, int option1, int option2);
    }


    /**
     * 设置选择结果点击监听器
     */
    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.listener = optionsSelectListener;
    }

    /**
     * 设置弹出框数据列表
     */
    public void setData(List<T> options1Items, List<List<T>> options2Items) {
        // Takes effect only when called before the first show2.
        this.options1 = options1Items;
        this.options2 = options2Items;
    }
}
