/*
 * Shows and edits extra profile data (subject, intro, skills, leave words, certificate count,
 * seven working days, and a start and end time), with TeacherProfilePresenter making every
 * decision. The presenter pushes display text into the option rows through the show methods, ticks
 * days through setDayChecked, and reads them back through getDaysChecked. Clicks, checkbox changes
 * and picker confirmations go straight back to presenter calls with no local logic. The bound view
 * fields exist only between initView, which binds them, and onDestroy, which unbinds them. The
 * latest picker dialog is kept in pickerDialog so it can be closed when the activity is destroyed.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.OptionPickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.TeacherProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import app.dialog.OptionsPickerDialog2;

/**
 * The activity is its own OptionPickerView, so the presenter from createPresenter reads and
 * updates the screen only through the view methods below.
 */
@SuppressLint("NonConstantResourceId")
public class MorePersonalDataActivity extends MVPBaseActivity<OptionPickerView, TeacherProfilePresenter>
        implements OptionPickerView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.oiv_subject)
    public OptionItemView mOivSubject;
    @BindView(R.id.oiv_intro)
    public OptionItemView mOivIntro;
    @BindView(R.id.oiv_skill)
    public OptionItemView mOivSkill;
    @BindView(R.id.oiv_message)
    public OptionItemView mOivMessage;
    @BindView(R.id.oiv_certificate)
    public OptionItemView mOivCertificate;
    @BindView(R.id.btn_save)
    public AppCompatButton mBtnSave;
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
    @BindView(R.id.ll_weeks_container)
    public LinearLayoutCompat mLlWeeksContainer;
    @BindView(R.id.oiv_start_time)
    public OptionItemView mOivStartTime;
    @BindView(R.id.oiv_end_time)
    public OptionItemView mOivEndTime;
    @BindView(R.id.ll_intention)
    public LinearLayoutCompat mLlIntention;

    /**
     * Holds the Unbinder returned by ButterKnife.bind in initView; onDestroy unbinds it once and
     * nulls it, because a second unbind throws IllegalStateException. pickerDialog is set by
     * showTimePicker and cleared by dismissPicker.
     */
    public Unbinder unbinder;
    //选择器对话框
    public OptionsPickerDialog2 pickerDialog;

    @Override
    public TeacherProfilePresenter createPresenter() {
        return new TeacherProfilePresenter();
    }

    @Override
    public void setPageTitle(int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * showIntro, showSkill, showLeaveWords, showBishopCourse and showCertificateCount each hand
     * the presenter's text unchanged to one option row's setNextContent.
     */
    @Override
    public void showIntro(String text) {
        mOivIntro.setNextContent(text);
    }

    @Override
    public void showSkill(String text) {
        mOivSkill.setNextContent(text);
    }

    @Override
    public void showLeaveWords(String text) {
        mOivMessage.setNextContent(text);
    }

    @Override
    public void showBishopCourse(String text) {
        mOivSubject.setNextContent(text);
    }

    @Override
    public void showCertificateCount(String text) {
        mOivCertificate.setNextContent(text);
    }

    @Override
    public List<Boolean> getDaysChecked() {
        // Builds a new list of seven flags in Monday to Sunday order, so index 0 is Monday and 6
        // is Sunday, the same indices setDayChecked and the checkbox handlers use; with only
        // Tuesday and Friday ticked the result is [false, true, false, false, true, false, false].
        List<Boolean> daysChecked = new ArrayList<>();
        daysChecked.add(mCbMonday.isChecked());
        daysChecked.add(mCbTuesday.isChecked());
        daysChecked.add(mCbWednesday.isChecked());
        daysChecked.add(mCbThursday.isChecked());
        daysChecked.add(mCbFriday.isChecked());
        daysChecked.add(mCbSaturday.isChecked());
        daysChecked.add(mCbSunday.isChecked());
        return daysChecked;
    }

    @Override
    public void showWorkStart(String text) {
        mOivStartTime.setNextContent(text);
    }

    @Override
    public void showWorkEnd(String text) {
        mOivEndTime.setNextContent(text);
    }

    /**
     * Maps day 0 to 6 onto Monday to Sunday; any other value reaches default and changes nothing.
     * CompoundButton.setChecked fires the listener set in initListener only when the state really
     * changes, so once listeners are attached, setDayChecked(2, true) on an unticked Wednesday
     * also calls presenter.onWeekdaysChanged(2, true), while ticking an already ticked box calls
     * nothing.
     */
    @Override
    public void setDayChecked(int day, boolean check) {
        switch (day) {
            case 0:
                mCbMonday.setChecked(check);
                break;
            case 1:
                mCbTuesday.setChecked(check);
                break;
            case 2:
                mCbWednesday.setChecked(check);
                break;
            case 3:
                mCbThursday.setChecked(check);
                break;
            case 4:
                mCbFriday.setChecked(check);
                break;
            case 5:
                mCbSaturday.setChecked(check);
                break;
            case 6:
                mCbSunday.setChecked(check);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTimePicker(int title,
                                  ArrayList<PickerDataBean> options1,
                                  ArrayList<PickerDataBean> options2,
                                  ArrayList<PickerDataBean> options3) {
        // A new dialog is built on every call and replaces the reference in pickerDialog, so
        // dismissPicker only ever sees the latest one; title is a string resource id.
        pickerDialog = new OptionsPickerDialog2(this);
        pickerDialog.setTitleRes(title);
        // The positions the user picks in these three lists come back through onPickerConfirmed as
        // indices into these same lists.
        pickerDialog.setOptionsData(options1, options2, options3);
        //设置回调
        pickerDialog.setOnOptionsSelectListener(this::onPickerConfirmed);
        //显示
        pickerDialog.show();
    }

    @Override
    public void setSubmitVisibility(int visibility) {
        // visibility takes the View constants such as View.VISIBLE or View.GONE and is applied to
        // the save button as given.
        mBtnSave.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; the @BindView fields stay null until initView runs
        // ButterKnife.bind.
        super.onCreate(savedInstanceState);
        //设置布局文件
        initContentView(R.layout.activity_more_personal_data);
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the views are unbound only if initView bound them, then any picker
        // still open is dismissed so it does not outlive the activity.
        super.onDestroy();
        //真正置空控件操作
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        //消除选择器
        dismissPicker();
    }

    /**
     * ButterKnife.bind must come first, since setWindowAlphaWithStatusBar already reads mStatusBar
     * right after it.
     */
    @Override
    public void initView() {
        //控件绑定
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F,
                mStatusBar,
                true);
    }

    /**
     * Each listener only forwards to the presenter; the seven checkbox listeners pass fixed day
     * indices 0 for Monday through 6 for Sunday, matching getDaysChecked.
     */
    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mOivSubject.setOnClickListener(this::onSubjectClick);
        mOivIntro.setOnClickListener(this::onIntroClick);
        mOivSkill.setOnClickListener(this::onSkillClick);
        mOivMessage.setOnClickListener(this::onMessageClick);
        mOivCertificate.setOnClickListener(this::onCertificateClick);
        //多选框状态变化回调
        mCbMonday.setOnCheckedChangeListener(this::onMondayChecked);
        mCbTuesday.setOnCheckedChangeListener(this::onTuesdayChecked);
        mCbWednesday.setOnCheckedChangeListener(this::onWednesdayChecked);
        mCbThursday.setOnCheckedChangeListener(this::onThursdayChecked);
        mCbFriday.setOnCheckedChangeListener(this::onFridayChecked);
        mCbSaturday.setOnCheckedChangeListener(this::onSaturdayChecked);
        mCbSunday.setOnCheckedChangeListener(this::onSundayChecked);
        //两个时间控件
        mOivStartTime.setOnClickListener(this::onStartTimeClick);
        mOivEndTime.setOnClickListener(this::onEndTimeClick);
        mBtnSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void initData() {
        // The presenter receives this view and the launching intent in init before
        // registerResultLaunchers is called with the same activity.
        presenter.init(this, getIntent());
        //注册回调对象
        presenter.registerResultLaunchers(this);
    }

    private void onBackClick(View view) {
        //完成页面
        finishPage();
    }

    private void onSubjectClick(View view) {
        //打开科目选择
        presenter.openSubjectChoice();
    }

    private void onIntroClick(View view) {
        //打开个人简介编辑
        presenter.openIntroEditor();
    }

    private void onSkillClick(View view) {
        //打开个人技能编辑
        presenter.openSkillEditor();
    }

    private void onMessageClick(View view) {
        //打开留言编辑
        presenter.openLeaveWordsEditor();
    }

    private void onCertificateClick(View view) {
        //打开证书编辑
        presenter.openCertificateEditor();
    }

    private void onStartTimeClick(View view) {
        //显示开始时间选择器
        presenter.showStartTimePicker();
    }

    private void onEndTimeClick(View view) {
        //显示结束时间选择器
        presenter.showEndTimePicker();
    }

    private void onSaveClick(View view) {
        //提交修改
        presenter.submit();
    }

    /**
     * These seven handlers ignore the button and send their fixed day index with the new state;
     * they run for user taps and for setChecked calls from setDayChecked alike.
     */
    private void onMondayChecked(CompoundButton view, boolean check) {
        presenter.onWeekdaysChanged(0, check);
    }

    private void onTuesdayChecked(CompoundButton view, boolean check) {
        presenter.onWeekdaysChanged(1, check);
    }

    private void onWednesdayChecked(CompoundButton view, boolean check) {
        presenter.onWeekdaysChanged(2, check);
    }

    private void onThursdayChecked(CompoundButton view, boolean check) {
        presenter.onWeekdaysChanged(3, check);
    }

    private void onFridayChecked(CompoundButton view, boolean check) {
        presenter.onWeekdaysChanged(4, check);
    }

    private void onSaturdayChecked(CompoundButton view, boolean check) {
        presenter.onWeekdaysChanged(5, check);
    }

    private void onSundayChecked(CompoundButton view, boolean check) {
        presenter.onWeekdaysChanged(6, check);
    }

    /**
     * The three indices are the selected positions in options1, options2 and options3 from
     * showTimePicker, forwarded unchanged. The view argument is not used.
     */
    private void onPickerConfirmed(View view, int options1, int options2, int options3) {
        //回调
        presenter.onTimeSelected(options1, options2, options3);
    }

    /**
     * 消除选择器
     */
    public final void dismissPicker() {
        // Dismisses the dialog only if it is still on screen, but clears the reference in both
        // cases, so a later call finds null and does nothing.
        if (pickerDialog != null) {
            if (pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            }
            pickerDialog = null;
        }
    }
}
