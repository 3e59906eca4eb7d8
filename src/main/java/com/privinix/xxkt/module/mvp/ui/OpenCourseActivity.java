/*
 * Drives a course-setup form as a passive view. Every tap, checkbox change and switch change is
 * forwarded to OpenCoursePresenter. The presenter writes results back through the setters, which
 * put text into option rows, check or enable weekday boxes, and show or hide the weekday section.
 * Pickers are built when the presenter asks for them, and their selections return through private
 * handlers into presenter callbacks. Widget fields stay null until initView binds them. onDestroy
 * unbinds the views and dismisses and clears all three dialog fields.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.PickerView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.OpenCoursePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dialog.DateTimePickerDialog;
import app.dialog.OptionsPickerDialog;
import app.dialog.OptionsPickerDialog2;

/**
 * 开设班级页面
 */
@SuppressLint("NonConstantResourceId")
public class OpenCourseActivity extends MVPBaseActivity<PickerView2, OpenCoursePresenter>
        implements PickerView2 {
    /**
     * Bind Manager
     */
    public Unbinder unbinder;
    /* 级联选择 */
    public OptionsPickerDialog2 cascadeDialog;
    /* 日期时间范围选择 */
    public DateTimePickerDialog dateRangeDialog;
    /**
     * Kept while non-null, so showGradeScopePicker reuses one instance. A selection or onDestroy
     * dismisses it and sets the field back to null, so the next open builds a new dialog.
     */
    public OptionsPickerDialog<GradeScopeBean> gradeScopeDialog;

    /**
     * Passed to setWindowAlphaWithStatusBar in initView. Like every field bound here, it is null
     * before ButterKnife.bind and again after unbind.
     */
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    /**
     * This row and the course duration row get no click listener in initListener. They change only
     * when the presenter calls setCourseName or setCourseDuration.
     */
    @BindView(R.id.oiv_course_name)
    public OptionItemView mOivCourseName;
    @BindView(R.id.oiv_course_duration)
    public OptionItemView mOivCourseDuration;
    @BindView(R.id.oiv_lesson_num)
    public OptionItemView mOivLessonNum;
    @BindView(R.id.oiv_start_date)
    public OptionItemView mOivStartDate;
    @BindView(R.id.oiv_school_time)
    public OptionItemView mOivSchoolTime;
    /**
     * The seven weekday boxes, Monday to Sunday, map to indices 0 to 6 in setWeekdayChecked,
     * setWeekdayEnabled, getWeekCheckStates and the per-day handlers. The mapping must stay the
     * same in all four places.
     */
    @BindView(R.id.cb_monday)
    public AppCompatCheckBox mCbMonday;
    @BindView(R.id.cb_tuesday)
    public AppCompatCheckBox mCbTuesday;
    @BindView(R.id.cb_wednesday)
    public AppCompatCheckBox mCbWednesday;
    @BindView(R.id.cb_thursday)
    public AppCompatCheckBox mCbThursday;
    @BindView(R.id.cb_friday)
    public AppCompatCheckBox mCbFriday;
    @BindView(R.id.cb_saturday)
    public AppCompatCheckBox mCbSaturday;
    @BindView(R.id.cb_sunday)
    public AppCompatCheckBox mCbSunday;
    /**
     * The presenter sets its visibility through setWeeksContainerVisibility, passing one of the
     * View visibility constants.
     */
    @BindView(R.id.ll_weeks_container)
    public LinearLayoutCompat mLlWeeksContainer;
    @BindView(R.id.oiv_teachers)
    public OptionItemView mOivTeachers;
    @BindView(R.id.oiv_join_start_time)
    public OptionItemView mOivJoinStartTime;
    @BindView(R.id.oiv_join_abort_time)
    public OptionItemView mOivJoinAbortTime;
    @BindView(R.id.oiv_join_scope)
    public OptionItemView mOivJoinScope;
    @BindView(R.id.oiv_join_number)
    public OptionItemView mOivJoinNumber;
    @BindView(R.id.oiv_site)
    public OptionItemView mOivSite;
    @BindView(R.id.oiv_consumable)
    public OptionItemView mOivConsumable;
    /**
     * Its checked-change listener passes the new state to presenter.onShuttleChanged. Nothing in
     * this class sets it from code.
     */
    @BindView(R.id.sw_shuttle)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch mSwShuttle;
    /**
     * Only starts presenter.validateAndSubmit; any checking of the form happens there, not in the
     * activity.
     */
    @BindView(R.id.btn_confirm)
    public AppCompatButton mBtnConfirm;

    @Override
    public OpenCoursePresenter createPresenter() {
        // Each call builds a presenter with no form data; that data arrives later from the intent
        // in initData.
        return new OpenCoursePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only hands the layout to the base class. Views are bound in initView through
        // ButterKnife.bind, so widget fields are null until that runs.
        initContentView(R.layout.activity_open_course);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a second pass harmless, since the binding's unbind throws once its
        // bindings are cleared, and the field is nulled right after.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Dialogs still showing when the activity is destroyed would leak their window, so all
        // three are dismissed and their fields cleared.
        dismissDateRangeDialog();
        dismissCascadeDialog();
        dismissGradeScopeDialog();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so system back never finishes the activity directly;
        // it takes the same path as the toolbar back button.
        handleExitRequest();
    }

    @Override
    public void setPageTitle(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void setCourseName(String content) {
        // Each string setter passes its text to setNextContent on its own OptionItemView row and
        // does nothing else.
        mOivCourseName.setNextContent(content);
    }

    @Override
    public void setLessonNum(String content) {
        mOivLessonNum.setNextContent(content);
    }

    @Override
    public void setCourseStartDate(String content) {
        mOivStartDate.setNextContent(content);
    }

    @Override
    public void setSchoolTime(String content) {
        mOivSchoolTime.setNextContent(content);
    }

    @Override
    public void setCourseDuration(String content) {
        mOivCourseDuration.setNextContent(content);
    }

    /**
     * weekday: 0 = Monday ... 6 = Sunday
     */
    @Override
    public void setWeekdayChecked(int weekday, boolean isChecked) {
        // setChecked fires the listener installed in initListener whenever the state actually
        // changes, so a presenter-driven change also comes back through
        // presenter.onWeekdayChecked. An index outside 0 to 6 is ignored.
        switch (weekday) {
            case 0:
                mCbMonday.setChecked(isChecked);
                break;
            case 1:
                mCbTuesday.setChecked(isChecked);
                break;
            case 2:
                mCbWednesday.setChecked(isChecked);
                break;
            case 3:
                mCbThursday.setChecked(isChecked);
                break;
            case 4:
                mCbFriday.setChecked(isChecked);
                break;
            case 5:
                mCbSaturday.setChecked(isChecked);
                break;
            case 6:
                mCbSunday.setChecked(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public List<Boolean> getWeekCheckStates() {
        // Returns a new seven-entry list in Monday-to-Sunday order, matching the setter indices.
        // For example, with only Wednesday and Friday checked it returns [false, false, true,
        // false, true, false, false].
        List<Boolean> checks = new ArrayList<>();
        checks.add(mCbMonday.isChecked());
        checks.add(mCbTuesday.isChecked());
        checks.add(mCbWednesday.isChecked());
        checks.add(mCbThursday.isChecked());
        checks.add(mCbFriday.isChecked());
        checks.add(mCbSaturday.isChecked());
        checks.add(mCbSunday.isChecked());
        return checks;
    }

    /**
     * weekday: 0 = Monday ... 6 = Sunday
     */
    @Override
    public void setWeekdayEnabled(int weekday, boolean isEnabled) {
        // Only the enabled flag changes: a disabled box keeps its checked state and still counts
        // in getWeekCheckStates. Indices outside 0 to 6 are ignored.
        switch (weekday) {
            case 0:
                mCbMonday.setEnabled(isEnabled);
                break;
            case 1:
                mCbTuesday.setEnabled(isEnabled);
                break;
            case 2:
                mCbWednesday.setEnabled(isEnabled);
                break;
            case 3:
                mCbThursday.setEnabled(isEnabled);
                break;
            case 4:
                mCbFriday.setEnabled(isEnabled);
                break;
            case 5:
                mCbSaturday.setEnabled(isEnabled);
                break;
            case 6:
                mCbSunday.setEnabled(isEnabled);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTeacherNames(String content) {
        mOivTeachers.setNextContent(content);
    }

    @Override
    public void setJoinStartTime(String content) {
        mOivJoinStartTime.setNextContent(content);
    }

    @Override
    public void setJoinAbortTime(String content) {
        mOivJoinAbortTime.setNextContent(content);
    }

    @Override
    public void setJoinScope(String content) {
        mOivJoinScope.setNextContent(content);
    }

    @Override
    public void setJoinNumber(String content) {
        mOivJoinNumber.setNextContent(content);
    }

    @Override
    public void setSite(String content) {
        mOivSite.setNextContent(content);
    }

    @Override
    public void setConsumable(String content) {
        mOivConsumable.setNextContent(content);
    }

    @Override
    public void setWeeksContainerVisibility(int visibility) {
        mLlWeeksContainer.setVisibility(visibility);
    }

    @Override
    public void showTimePicker(int title, boolean[] type, Calendar current, Calendar start, Calendar end) {
        // A new dialog is created on every call and stored in dateRangeDialog, so only the latest
        // one is reachable for dismissal.
        dateRangeDialog = new DateTimePickerDialog(this);
        dateRangeDialog.setTitleRes(title);
        dateRangeDialog.setTypeFlags(type);
        dateRangeDialog.setDateRange(start, end);
        dateRangeDialog.setSelectedTime(current);
        // The listener passes only the picked Date to presenter.onDatePicked and carries nothing
        // about which field was being edited. The presenter alone has to know which date picker it
        // opened.
        dateRangeDialog.setDateListener(
                (v, time) -> handleDateSelected(v, time)
        );
        dateRangeDialog.show();
    }

    @Override
    public void showCascadePicker(int title, ArrayList<PickerDataBean> options1, ArrayList<PickerDataBean> options2, ArrayList<PickerDataBean> options3) {
        // Built fresh on every call. The listener forwards the chosen index of each of the three
        // option lists to presenter.onTimePicked. Unlike the grade scope picker, this class does
        // not dismiss it after a selection.
        cascadeDialog = new OptionsPickerDialog2(this);
        cascadeDialog.setTitleRes(title);
        cascadeDialog.setOptionsData(options1, options2, options3);
        cascadeDialog.setOnOptionsSelectListener(
                (v, option1, option2, option3) -> handleCascadeSelection(v, option1, option2, option3)
        );
        cascadeDialog.show();
    }

    @Override
    public void showGradeScopePicker(int title, List<GradeScopeBean> beans, List<List<GradeScopeBean>> list) {
        // Reused while the field is non-null. Because handleGradeScopeSelected clears the field, a
        // new dialog is usually built after each pick. setData replaces the options on every call,
        // and the two lists feed the two indices that come back to onGradeScopePicked.
        if (gradeScopeDialog == null) gradeScopeDialog = new OptionsPickerDialog<>(this);
        gradeScopeDialog.setTitleText(title);
        gradeScopeDialog.setData(beans, list);
        gradeScopeDialog.show2();
        gradeScopeDialog.setOnOptionsSelectListener(
                (v, option1, option2) -> handleGradeScopeSelected(v, option1, option2)
        );
        gradeScopeDialog.show();
    }

    @Override
    public void resetWeekdays() {
        // Through the listeners, unchecking fires presenter.onWeekdayChecked(index, false) for
        // each box that was checked. All boxes are then re-enabled, so none stays locked by an
        // earlier setWeekdayEnabled call.
        setWeekdayChecked(0, false);
        setWeekdayChecked(1, false);
        setWeekdayChecked(2, false);
        setWeekdayChecked(3, false);
        setWeekdayChecked(4, false);
        setWeekdayChecked(5, false);
        setWeekdayChecked(6, false);

        setWeekdayEnabled(0, true);
        setWeekdayEnabled(1, true);
        setWeekdayEnabled(2, true);
        setWeekdayEnabled(3, true);
        setWeekdayEnabled(4, true);
        setWeekdayEnabled(5, true);
        setWeekdayEnabled(6, true);
    }

    @Override
    public void initData() {
        // The presenter first reads its starting data from the launching intent, then registers
        // its result launcher with this activity.
        presenter.initFromIntent(getIntent());
        presenter.registerResultLauncher(this);
    }

    @Override
    public void initView() {
        // Binding assigns every @BindView field and returns the Unbinder kept for onDestroy.
        // Setters or listeners used before this would hit null fields.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
    }

    @Override
    public void initListener() {
        // Every handler only forwards to the presenter. Weekday boxes report their fixed index 0
        // to 6 through the per-day handlers.
        mIbtBack.setOnClickListener(v -> handleBackClick(v));
        mOivLessonNum.setOnClickListener(v -> handleLessonNumClick(v));
        mOivStartDate.setOnClickListener(v -> handleStartDateClick(v));
        mOivSchoolTime.setOnClickListener(v -> handleSchoolTimeClick(v));
        mCbMonday.setOnCheckedChangeListener((v, isChecked) -> handleMondayChecked(v, isChecked));
        mCbTuesday.setOnCheckedChangeListener((v, isChecked) -> handleTuesdayChecked(v, isChecked));
        mCbWednesday.setOnCheckedChangeListener((v, isChecked) -> handleWednesdayChecked(v, isChecked));
        mCbThursday.setOnCheckedChangeListener((v, isChecked) -> handleThursdayChecked(v, isChecked));
        mCbFriday.setOnCheckedChangeListener((v, isChecked) -> handleFridayChecked(v, isChecked));
        mCbSaturday.setOnCheckedChangeListener((v, isChecked) -> handleSaturdayChecked(v, isChecked));
        mCbSunday.setOnCheckedChangeListener((v, isChecked) -> handleSundayChecked(v, isChecked));
        mOivTeachers.setOnClickListener(v -> handleTeachersClick(v));
        mOivJoinStartTime.setOnClickListener(v -> handleJoinStartTimeClick(v));
        mOivJoinAbortTime.setOnClickListener(v -> handleJoinAbortTimeClick(v));
        mOivJoinScope.setOnClickListener(v -> handleJoinScopeClick(v));
        mOivJoinNumber.setOnClickListener(v -> handleJoinNumberClick(v));
        mOivSite.setOnClickListener(v -> handleSiteClick(v));
        mOivConsumable.setOnClickListener(v -> handleConsumableClick(v));
        mSwShuttle.setOnCheckedChangeListener((v, isChecked) -> handleShuttleChecked(v, isChecked));
        mBtnConfirm.setOnClickListener(v -> handleConfirmClick(v));
    }

    private void handleBackClick(View v) {
        handleExitRequest();
    }

    private void handleMondayChecked(CompoundButton b, boolean isChecked) {
        presenter.onWeekdayChecked(0, isChecked);
    }

    private void handleTuesdayChecked(CompoundButton b, boolean isChecked) {
        presenter.onWeekdayChecked(1, isChecked);
    }

    private void handleWednesdayChecked(CompoundButton b, boolean isChecked) {
        presenter.onWeekdayChecked(2, isChecked);
    }

    private void handleThursdayChecked(CompoundButton b, boolean isChecked) {
        presenter.onWeekdayChecked(3, isChecked);
    }

    private void handleFridayChecked(CompoundButton b, boolean isChecked) {
        presenter.onWeekdayChecked(4, isChecked);
    }

    private void handleSaturdayChecked(CompoundButton b, boolean isChecked) {
        presenter.onWeekdayChecked(5, isChecked);
    }

    private void handleSundayChecked(CompoundButton b, boolean isChecked) {
        presenter.onWeekdayChecked(6, isChecked);
    }

    private void handleShuttleChecked(CompoundButton b, boolean isChecked) {
        presenter.onShuttleChanged(isChecked);
    }

    private void handleLessonNumClick(View v) {
        presenter.openLessonNumEditor();
    }

    private void handleStartDateClick(View v) {
        presenter.showStartDatePicker();
    }

    private void handleSchoolTimeClick(View v) {
        presenter.showSchoolTimePicker();
    }

    private void handleTeachersClick(View v) {
        presenter.openTeacherChooser();
    }

    private void handleJoinStartTimeClick(View v) {
        presenter.showJoinStartTimePicker();
    }

    private void handleJoinAbortTimeClick(View v) {
        presenter.showJoinAbortTimePicker();
    }

    private void handleJoinScopeClick(View v) {
        presenter.onGradeScopeClick();
    }

    private void handleJoinNumberClick(View v) {
        presenter.openJoinLimitEditor();
    }

    private void handleSiteClick(View v) {
        presenter.openLocationMap();
    }

    private void handleConsumableClick(View v) {
        presenter.openConsumableEdit();
    }

    private void handleConfirmClick(View v) {
        presenter.validateAndSubmit();
    }

    /**
     * Asks for confirmation before leaving when the presenter reports edits, else finishes.
     */
    public final void handleExitRequest() {
        // Both the toolbar back button and system back end here. When isInitialized is true, the
        // exit confirmation dialog is shown instead of leaving; when false, the activity finishes
        // at once.
        if (presenter.isInitialized()) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    private void handleDateSelected(View v, Date selectedTime) {
        presenter.onDatePicked(selectedTime);
    }

    private void handleCascadeSelection(View v, int option1, int option2, int option3) {
        // Indices from the three option lists go to presenter.onTimePicked unchanged. The dialog
        // stays referenced in cascadeDialog until onDestroy or the next showCascadePicker replaces
        // it.
        presenter.onTimePicked(option1, option2, option3);
    }

    private void handleGradeScopeSelected(View v, int option1, int option2) {
        // The dialog is dismissed and its field cleared before the presenter sees the indices, so
        // the next showGradeScopePicker builds a new dialog.
        dismissGradeScopeDialog();
        presenter.onGradeScopePicked(option1, option2);
    }

    public final void dismissGradeScopeDialog() {
        // The field can be read into a Dialog local because each picker type here is a Dialog. The
        // field is cleared whether or not the dialog was showing, and a null field makes the call
        // a no-op, so it can run repeatedly.
        Dialog dialog = gradeScopeDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                gradeScopeDialog.dismiss();
            }
            gradeScopeDialog = null;
        }
    }

    public final void dismissCascadeDialog() {
        // Same pattern as dismissGradeScopeDialog, applied to the cascade picker.
        Dialog dialog = cascadeDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                cascadeDialog.dismiss();
            }
            cascadeDialog = null;
        }
    }

    public final void dismissDateRangeDialog() {
        // Same pattern, applied to the date-time picker; onDestroy calls this one first of the
        // three.
        Dialog dialog = dateRangeDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dateRangeDialog.dismiss();
            }
            dateRangeDialog = null;
        }
    }
}
