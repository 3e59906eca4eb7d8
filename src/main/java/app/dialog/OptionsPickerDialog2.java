/*
 * Shows a bottom sheet that hosts a wheel options picker from the pickerview library inside its
 * own container, below a cancel, title and confirm bar. initViews sets up a shared
 * OptionsPickerBuilder whose selection callback is onOptionsSelected and builds the picker from
 * it. Confirm asks the picker to return its current positions, which reaches onOptionsSelected;
 * that method passes them to the listener and dismisses. Cancel only dismisses. setOptionsData
 * loads independent wheels into the current picker, while setOptionsDataList builds a new picker
 * with linked wheels and replaces the old one.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

//选择器组件
public class OptionsPickerDialog2 extends Dialog {
    public static final String TAG = OptionsPickerDialog2.class.getSimpleName();
    //组件
    public AppCompatTextView cancelText, titleText, confirmText;
    public FrameLayout wheelContainer;
    public OptionsPickerView picker;
    public OptionsSelectListener listener;
    public OptionsPickerBuilder optionsBuilder;

    public OptionsPickerDialog2(@NonNull Context context) {
        this(context, R.style.common_bottom_dialog_style);
    }

    public OptionsPickerDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiChanged);
        setContentView(R.layout.dialog_custom_options_container_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_bottom_anim);
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
        bindListeners();
    }

    /**
     * Hook for the custom wheel layout; it gets the inflated layout and wires nothing, since the
     * dialog's own bar carries the buttons.
     */
    public static void ignoreClick(View view) {
        //空方法
    }

    private void onSystemUiChanged(int visibility) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * returnData makes the picker report its current positions through onOptionsSelected, which
     * then closes the dialog.
     */
    private void onConfirmClick(View view) {
        OptionsPickerView picker = this.picker;
        if (picker != null) picker.returnData();
    }

    /**
     * The three values are the selected positions in the first, second and third wheels.
     */
    private void onOptionsSelected(int option1, int option2, int option3, View view) {
        Log.d(TAG, "option1 = " + option1 + " | option2 = " + option2 + " | option3 = " + option3);
        OptionsSelectListener listener = this.listener;
        if (listener != null) listener.onSelect(view, option1, option2, option3);
        dismiss();
    }

    public final void initViews() {
        cancelText = findViewById(R.id.tv_cancel);
        titleText = findViewById(R.id.tv_title);
        confirmText = findViewById(R.id.tv_confirm);
        wheelContainer = findViewById(R.id.fl_container);
        // setDecorView puts the picker view inside wheelContainer rather than on the activity. A
        // zero outside colour is transparent, and outside taps and, below, the back key are kept
        // from closing it, so only this dialog's bar controls it. Five rows stay visible.
        optionsBuilder = new OptionsPickerBuilder(getContext(), this::onOptionsSelected)
                .setLayoutRes(R.layout.include_wheel_options_layout, OptionsPickerDialog2::ignoreClick)
                .setDividerColor(0xFFCCCCCC)
                .setContentTextSize(16)
                .setDecorView(wheelContainer)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .isRestoreItem(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isCenterLabel(false);
        picker = optionsBuilder
                .build();
        picker.setKeyBackCancelable(false);
    }

    public final void bindListeners() {
        cancelText.setOnClickListener(this::onCancelClick);
        confirmText.setOnClickListener(this::onConfirmClick);
    }

    public void setTitleRes(@StringRes int titleRes) {
        TextView tv = titleText;
        if (tv != null) tv.setText(titleRes);
    }

    /**
     * setNPicker fills the three wheels with independent lists, so moving the first wheel does not
     * change the others.
     */
    public <T> void setOptionsData(ArrayList<T> options1Items, ArrayList<T> options2Items, ArrayList<T> options3Items) {
        OptionsPickerView picker = this.picker;
        if (picker != null) picker.setNPicker(options1Items, options2Items, options3Items);
    }

    public void setOnOptionsSelectListener(OptionsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until a picker exists. isRestoreItem(true) stays on the shared builder, so any later a()
     * call also gets it. options2Items holds one list per first-level option.
     */
    public <T> void setOptionsDataList(List<T> options1Items, List<List<T>> options2Items, List<T> options3Items) {
        if (picker != null) {
            optionsBuilder.isRestoreItem(true);
            // The new picker replaces the old one, so later confirm and show calls use it.
            picker = optionsBuilder.build();
            picker.setKeyBackCancelable(false);
            picker.setPicker(options1Items, options2Items, options3Items);
        }
    }

    @Override
    public void show() {
        // picker.show() is called before the window is shown, on every show.
        OptionsPickerView picker = this.picker;
        if (picker != null) picker.show();
        super.show();
    }

    public interface OptionsSelectListener {
        void onSelect(View view, int option1, int option2, int option3);
    }
}
