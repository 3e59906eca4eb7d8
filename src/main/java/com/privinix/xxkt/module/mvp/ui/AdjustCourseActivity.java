/*
 * Drives a course adjustment screen whose rows and buttons forward each tap to
 * AdjustCoursePresenter, which calls back through CourseTimeView to set the title and teacher name
 * and to open pickers and dialogs. The presenter first reads the course from the launching intent,
 * and only if that succeeds does it register its launcher and load data. Each picker or dialog the
 * presenter asks for is built fresh and kept in a field. Its selection goes back to the presenter
 * as picked indexes or typed text. onDestroy closes any dialogs still held, then detaches the
 * presenter's event bus and the view bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.presenter.AdjustCoursePresenter;
import app.view.CourseTimeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.picker.AdjustCourseTimeBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.dialog.InputDialog;
import app.dialog.OptionsPickerDialog2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class AdjustCourseActivity extends MVPBaseActivity<CourseTimeView, AdjustCoursePresenter> implements CourseTimeView {

    /**
     * Set by ButterKnife.bind in initView. onDestroy resets it to null after unbinding, so unbind
     * cannot run twice, which the binding class rejects with an exception.
     */
    public Unbinder unbinder;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.oiv_teacher)
    public OptionItemView mOivTeacher;
    @BindView(R.id.oiv_lesson)
    public OptionItemView mOivLesson;
    @BindView(R.id.oiv_student)
    public OptionItemView mOivStudent;
    @BindView(R.id.oiv_address)
    public OptionItemView mOivAddress;
    @BindView(R.id.btn_negative)
    public AppCompatButton mBtnNegative;
    @BindView(R.id.btn_positive)
    public AppCompatButton mBtnPositive;
    /**
     * Each of these three fields holds the dialog most recently built by its show method. The
     * matching dismiss helper closes it if it is showing and then nulls the field.
     */
    public OptionsPickerDialog2 coursePicker;
    public OptionsPickerDialog2 timePicker;
    public InputDialog inputDialog;

    @Override
    public AdjustCoursePresenter createPresenter() {
        return new AdjustCoursePresenter();
    }

    @Override
    public void initData() {
        // When the intent does not yield a course, the method stops here: no launcher is
        // registered and presenter.initData never runs.
        if (!presenter.initCourseFromIntent(getIntent())) {
            return;
        }
        presenter.registerLauncher(this);
        presenter.initData();
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mOivTeacher.setOnClickListener(this::onTeacherClicked);
        mOivLesson.setOnClickListener(this::onLessonClicked);
        mOivStudent.setOnClickListener(this::onStudentClicked);
        mOivAddress.setOnClickListener(this::onAddressClicked);
        mBtnNegative.setOnClickListener(this::onNegativeClicked);
        mBtnPositive.setOnClickListener(this::onPositiveClicked);
    }

    @Override
    public void initView() {
        // ButterKnife.bind uses AdjustCourseActivity_ViewBinding to fill every @BindView field
        // from the content view. Until this line runs those fields are null, including mStatusBar
        // used on the next line.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
    }

    @Override
    public void showTitle(@StringRes int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_adjust_course);
    }

    @Override
    public void setTeacherName(String name) {
        mOivTeacher.setNextContent(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dismiss helpers are null-safe and reset their field, so they can run whether or not
        // the presenter ever opened a dialog.
        dismissOptionsDialog();
        dismissTimeDialog();
        dismissInputDialog();
        // The null check keeps teardown from failing when no presenter is set.
        if (presenter != null) {
            presenter.unregisterEventBus();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showCoursePicker(@StringRes int title, List<AdjustCourseTimeBean> firstList, List<List<AdjustCourseTimeBean>> secondList) {
        // A new picker is built on every call; the field then refers only to this newest one,
        // which is the one dismissOptionsDialog closes.
        coursePicker = new OptionsPickerDialog2(this);
        coursePicker.setTitleRes(title);
        // Two levels are supplied: firstList for the first column and the nested secondList for
        // the second. The third level is null, which is why option3 is unused later.
        coursePicker.setOptionsDataList(firstList, secondList, null);
        coursePicker.setOnOptionsSelectListener(this::onPickerSelected);
        coursePicker.show();
    }

    @Override
    public void showTimePicker(@StringRes int title, ArrayList<AdjustCourseTimeBean> list) {
        timePicker = new OptionsPickerDialog2(this);
        timePicker.setTitleRes(title);
        // Only one level is supplied, so onTimeSelected reads just the first index.
        timePicker.setOptionsData(list, null, null);
        timePicker.setOnOptionsSelectListener(this::onTimeSelected);
        timePicker.show();
    }

    @Override
    public void showInputDialog(@StringRes int title, @StringRes int content, @StringRes int hint, @StringRes int cancelBtn, @StringRes int okBtn) {
        inputDialog = new InputDialog(this);
        // The input is marked required and the cancel button gets no listener. Only the positive
        // button reaches the presenter, passing the typed text through onDialogSelected.
        inputDialog.setDismissOnClick(true);
        inputDialog.setInputRequired(true);
        inputDialog.setTitle(title);
        inputDialog.setMessageRes(content);
        inputDialog.setHintRes(hint);
        inputDialog.setNegativeButtonRes(cancelBtn, null);
        inputDialog.setPositiveButtonRes(okBtn, this::onDialogSelected);
        inputDialog.show();
    }

    @Override
    public void showConfirmDialog(@StringRes int title, @StringRes int content, @StringRes int cancelBtn, @StringRes int okBtn) {
        CustomAlertDialog alertDialog = createAlertDialogByRes(title, content);
        alertDialog.setDismissOnClick(true);
        // -1 means the dialog has no negative button
        if (cancelBtn != -1) {
            alertDialog.setNegativeButtonRes(cancelBtn, this::onAlertNegativeClicked);
        }
        // Cancelling leads to presenter.release and confirming to onCauseDialogConfirmed; the
        // dialog is also set to dismiss on click.
        alertDialog.setPositiveButtonRes(okBtn, this::onAlertPositiveClicked);
        alertDialog.show();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onTeacherClicked(View v) {
        presenter.openTeacherManage();
    }

    private void onLessonClicked(View v) {
        presenter.showAdjustLessonPicker();
    }

    private void onStudentClicked(View v) {
        presenter.openStudentManage();
    }

    private void onAddressClicked(View v) {
        presenter.openLocationMap();
    }

    private void onNegativeClicked(View v) {
        presenter.showAllLessonPicker();
    }

    private void onPositiveClicked(View v) {
        presenter.showCourseOverDialog();
    }

    /**
     * option3 is ignored because the picker was given no third level.
     */
    private void onPickerSelected(View v, int option, int option2, int option3) {
        // option selects the first-level entry and option2 the entry within it. Both indexes refer
        // to the lists given to showCoursePicker.
        presenter.onAdjustLessonSelected(option, option2);
    }

    private void onTimeSelected(View v, int option, int option2, int option3) {
        // The time picker has a single level, so only the first index matters; picking the third
        // entry sends 2.
        presenter.onDelayCourseSelected(option);
    }

    private void onDialogSelected(View dialog, String input) {
        // input comes from the required field of the dialog built in showInputDialog.
        presenter.submitReason(input);
    }

    /**
     * A second call finds the field null and does nothing, so calling it repeatedly from onDestroy
     * or elsewhere is harmless.
     */
    public final void dismissOptionsDialog() {
        if (coursePicker != null) {
            if (coursePicker.isShowing()) {
                coursePicker.dismiss();
            }
            coursePicker = null;
        }
    }

    public final void dismissTimeDialog() {
        if (timePicker != null) {
            if (timePicker.isShowing()) {
                timePicker.dismiss();
            }
            timePicker = null;
        }
    }

    public final void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog = null;
        }
    }

    private void onAlertNegativeClicked(View dialog) {
        presenter.release();
    }

    private void onAlertPositiveClicked(View dialog) {
        presenter.onCauseDialogConfirmed();
    }
}
