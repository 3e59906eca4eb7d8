/*
 * Shows a bottom-anchored, full-width dialog that hosts a wheel date-time picker inside its
 * container and reports the chosen date to a listener. The constructor inflates the layout.
 * initViews then finds the views and configures a TimePickerBuilder, and setClickListeners wires
 * the buttons to those views, so the three steps must run in that order. The setters change only
 * the builder, and each show() builds a fresh TimePickerView from it, so a change takes effect on
 * the next show. Confirm asks the picker to report its date, which arrives in onTimeSelected; that
 * notifies the listener and dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

import java.util.Calendar;
import java.util.Date;

import app.logging.Logger2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

public class DateTimePickerDialog extends Dialog {

    public static final String TAG = DateTimePickerDialog.class.getSimpleName();

    public AppCompatTextView  cancelView;
    public AppCompatTextView  titleView;
    public AppCompatTextView  confirmView;
    public FrameLayout        flContainer;
    /**
     * Configuration kept across shows; pickerView is null until the first show() and is rebuilt
     * from this builder by each show().
     */
    public TimePickerBuilder  picker;
    public TimePickerView     pickerView;
    public OnDateSelectListener dateListener;

    public DateTimePickerDialog(@NonNull Context context) {
        this(context, R.style.common_bottom_dialog_style);
    }

    public DateTimePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Hides the navigation bar in immersive mode. The listener registered next reapplies these
        // flags whenever the system UI visibility changes, so a revealed bar gets hidden again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(DateTimePickerDialog.this::onSystemUiVisibilityChange);

        setContentView(R.layout.dialog_custom_options_container_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_bottom_anim);
        getWindow().setGravity(Gravity.BOTTOM);

        initViews();
        setClickListeners();
    }

    private void onCancelClick(View vv) {
        dismiss();
    }

    private void onConfirmClick(View vv) {
        // returnData makes the picker report its current wheel date through onTimeSelected; before
        // the first show() there is no picker view and the tap does nothing.
        if (pickerView != null)
            pickerView.returnData();
    }

    private void onTimeSelected(Date date, View vv) {
        if (dateListener != null)
            dateListener.onDateSelected(vv, date);
        // Dismisses after every selection, whether or not a listener is set.
        dismiss();
    }

    private void onSystemUiVisibilityChange(int visibility) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public final void initViews() {
        cancelView = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.tv_confirm);
        flContainer = findViewById(R.id.fl_container);

        // The picker is drawn into flContainer through setDecorView rather than its own window,
        // with a transparent outside that does not cancel on tap; its starting value is the
        // current time.
        picker = new TimePickerBuilder(getContext(), this::onTimeSelected)//选择滚轮结果监听
                .setLayoutRes(R.layout.include_date_time_options_layout, DateTimePickerDialog::onNoOpClick)//自定义布局
                .setType(new boolean[]{true, true, true, true, true, true})//分别对应年月日时分秒
                .setDate(Calendar.getInstance())
                .setDividerColor(Color.LTGRAY)
                .setContentTextSize(15)
                .setDecorView(flContainer)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isCenterLabel(false);
    }

    /**
     * 自定义布局无需额外初始化
     */
    public static void onNoOpClick(View v) {
    }

    public final void setClickListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    public void setTitleRes(@StringRes int resId) {
        if (titleView != null)
            titleView.setText(resId);
    }

    /**
     * 设置当前选中时间
     */
    public void setSelectedTime(Calendar date) {
        // A null date is ignored. Otherwise only the builder changes, so call this before show().
        if (picker != null && date != null) {
            Logger2.log(DateTimePickerDialog.TAG, "设置当前选中时间");
            picker.setDate(date);
        }
    }

    /**
     * 设置要显示的日期-时间选择框类型
     */
    public void setTypeFlags(boolean[] typeFlags) {
        if (picker != null) {
            picker.setType(typeFlags);
        }
    }

    public void setDateListener(OnDateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * 设置日期范围
     */
    public void setDateRange(Calendar startDate, Calendar endDate) {
        if (picker != null) {
            Logger2.log(DateTimePickerDialog.TAG, "设置时间范围");
            picker.setRangeDate(startDate, endDate);
        }
    }

    @Override
    public void show() {
        // A picker built by an earlier show() is removed at once, so only one instance occupies
        // flContainer.
        if (pickerView != null)
            pickerView.dismissImmediately();
        pickerView = picker.build();

        // The back key does not cancel the picker itself.
        pickerView.setKeyBackCancelable(false);
        pickerView.show();
        super.show();
    }

    public interface OnDateSelectListener {
        void onDateSelected(View vv, Date date);
    }
}
