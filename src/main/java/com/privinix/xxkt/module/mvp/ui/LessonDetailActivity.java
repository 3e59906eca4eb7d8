/*
 * Shows one lesson's details and lets the user act on it, as the passive view of a
 * CourseSchedulePresenter. The presenter reads its parameters from the launching Intent, loads
 * data and pushes text, visibility and button styles back through the ResourceView setters below.
 * Every click except back is forwarded straight to a presenter method. Widget fields stay null
 * until initView binds them through ButterKnife, so setters and listeners must only run after
 * that. onDestroy releases both the binding and the presenter's event registrations.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.ResourceView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.CourseSchedulePresenter;

import app.common.ResourceUtils;

/**
 * 课程详情的 Activity
 */
@SuppressLint("NonConstantResourceId")
public class LessonDetailActivity extends MVPBaseActivity<ResourceView, CourseSchedulePresenter> implements ResourceView {

    //状态栏
    @BindView(R.id.status_bar)
    public View mStatusBar;
    //返回按钮
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    //标题
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    //课程名称
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    //课程简介
    @BindView(R.id.tv_intro)
    public AppCompatTextView mTvIntro;
    //简介的布局
    @BindView(R.id.ll_intro)
    public LinearLayoutCompat mLlIntro;
    //课堂时间
    @BindView(R.id.tv_time)
    public AppCompatTextView mTvTime;
    //课程状态
    @BindView(R.id.tv_status)
    public AppCompatTextView mTvStatus;
    //签到按钮
    @BindView(R.id.btn_sign)
    public AppCompatButton mBtnSign;
    //课堂评价
    @BindView(R.id.oiv_lesson_evaluate)
    public OptionItemView mOivLessonEvaluate;
    //课堂动态
    @BindView(R.id.oiv_dynamic)
    public OptionItemView mOivDynamic;
    //点名记录
    @BindView(R.id.oiv_student_attendance)
    public OptionItemView mOivStudentAttendance;
    //学生评语
    @BindView(R.id.oiv_student_comments)
    public OptionItemView mOivStudentComments;
    //接送管理
    @BindView(R.id.oiv_student_shuttle)
    public OptionItemView mOivStudentShuttle;

    /**
     * Handle returned by ButterKnife.bind in initView. Unbinding it nulls every bound widget
     * field.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lesson_detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unregisterEvents();
        }
        // The handle is set to null after unbind because the binding's unbind throws
        // IllegalStateException on a second call.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public CourseSchedulePresenter createPresenter() {
        return new CourseSchedulePresenter();
    }

    @Override
    public void initData() {
        // initParams decides from the launching Intent whether the screen can load. When it
        // returns false, no result launcher is registered and no data is requested, so the widgets
        // keep their layout defaults.
        if (presenter.initParams(getIntent())) {
            presenter.registerResultLauncher(this);
            presenter.initData();
        }
    }


    /**
     * Apart from back, which just finishes the screen, each handler below calls exactly one
     * presenter action. The screen itself decides nothing about sign-in or navigation, so changing
     * behaviour means changing the presenter.
     */
    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mBtnSign.setOnClickListener(this::onSignClick);
        mOivLessonEvaluate.setOnClickListener(this::onEvaluateClick);
        mOivDynamic.setOnClickListener(this::onDynamicClick);
        mOivStudentAttendance.setOnClickListener(this::onAttendanceClick);
        mOivStudentComments.setOnClickListener(this::onCommentsClick);
        mOivStudentShuttle.setOnClickListener(this::onShuttleClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSignClick(View view) {
        presenter.checkSignIn();
    }

    private void onEvaluateClick(View view) {
        presenter.openLessonAssess();
    }

    private void onDynamicClick(View view) {
        presenter.openDynamicList();
    }

    private void onAttendanceClick(View view) {
        presenter.openRollCall();
    }

    private void onCommentsClick(View view) {
        presenter.openComments();
    }

    private void onShuttleClick(View view) {
        presenter.openShuttle();
    }

    @Override
    public void initView() {
        // Binding must come first: the status-bar call on the next line and every setter and
        // listener dereference fields that stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        //沉侵式状态栏
        setWindowAlphaWithStatusBar(0, mStatusBar, true);
    }

    @Override
    public void setName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void setSyllabus(String intro) {
        mTvIntro.setText(intro);
    }

    @Override
    public void setTime(String time) {
        mTvTime.setText(time);
    }

    /**
     * 设置课堂状态
     *
     * @param hintText              提示文本
     * @param compoundDrawableResId 右边图标, -1 表示不显示图标
     */
    @Override
    public void setStatus(String hintText, @DrawableRes int compoundDrawableResId) {
        // The hint text is always set; only the trailing icon depends on the id. For example,
        // setStatus("Ended", -1) clears every compound drawable, while a real drawable id places
        // that icon at the right end of the text.
        mTvStatus.setText(hintText);
        if (compoundDrawableResId == -1) {
            mTvStatus.setCompoundDrawables(null, null, null, null);
        } else {
            //获取图标
            Drawable leftDrawable = getDrawable(compoundDrawableResId);
            // setCompoundDrawables draws nothing without bounds, so the rectangle is sized to the
            // drawable's minimum width and height before it is attached.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());//图标的矩形区域
            mTvStatus.setCompoundDrawables(null, null, leftDrawable, null);
        }
    }

    @Override
    public void setDynamicContent(String dynamicMessage) {
        mOivDynamic.setNextContent(dynamicMessage);
    }

    @Override
    public void setSyllabusVisibility(int visibility) {
        mLlIntro.setVisibility(visibility);
    }

    /**
     * One call restyles the sign button as a whole: its background, its text colour resolved from
     * a colour resource through ResourceUtils, and whether it accepts clicks. Passing false leaves
     * the button visible but disabled.
     */
    @Override
    public void setSignButtonStyle(@DrawableRes int btnBgRes, @ColorRes int textColorRes, boolean buttonState) {
        mBtnSign.setBackgroundResource(btnBgRes);
        mBtnSign.setTextColor(ResourceUtils.getColor(textColorRes));
        mBtnSign.setEnabled(buttonState);
    }

    @Override
    public void setSignText(@StringRes int hintText) {
        mBtnSign.setText(hintText);
    }

    @Override
    public void setSignInVisibility(int visibility) {
        mBtnSign.setVisibility(visibility);
    }

    @Override
    public void setShuttleVisibility(int visibility) {
        mOivStudentShuttle.setVisibility(visibility);
    }

    @Override
    public void setTitleRes(@StringRes int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void setEvaluateContent(String evaluateContent) {
        mOivLessonEvaluate.setNextContent(evaluateContent);
    }

    /**
     * @param evaluateResStringId 课堂评价的讲述
     */
    @Override
    public void setEvaluateContentRes(@StringRes int evaluateResStringId) {
        mOivLessonEvaluate.setNextContent(evaluateResStringId);
    }

    @Override
    public void setDynamicContentRes(@StringRes int dynamicRes) {
        mOivDynamic.setNextContent(dynamicRes);
    }

    @Override
    public void setRollCallTextRes(@StringRes int attendanceRes) {
        mOivStudentAttendance.setNextContent(attendanceRes);
    }

    @Override
    public void setCommentTextRes(@StringRes int commentsRes) {
        mOivStudentComments.setNextContent(commentsRes);
    }

    @Override
    public void setShuttleTextRes(@StringRes int shuttleRes) {
        mOivStudentShuttle.setNextContent(shuttleRes);
    }

    /**
     * Builds a one-button dialog from plain title and content strings, with the button label taken
     * from a string resource. The button's handler, onDialogNeutralClick, does no work of its own.
     */
    @Override
    public void showConfirmDialog(String title, String content, @StringRes int confirmBtnTextRes) {
        CustomAlertDialog dialog = createAlertDialog(title, content);
        dialog.setDismissOnClick(true);
        dialog.setPositiveButtonRes(confirmBtnTextRes, (view) -> {
            onDialogNeutralClick(view);
        });
        dialog.show();
    }

    public static void onDialogNeutralClick(View view) {
    }

    /**
     * The shuttle dialog is built from titleRes and okTextRes. The negative button runs an empty
     * handler. The positive button hands dialogId back to the presenter through
     * onShuttleOptionClick, so the presenter can tell which dialog was confirmed.
     */
    @Override
    public void showShuttleDialog(int titleRes, int okTextRes, int cancelTextRes, int okStateTextRes, int dialogId) {
        CustomAlertDialog dialog = createAlertDialogByRes(titleRes, okTextRes);
        dialog.setDismissOnClick(true);
        dialog.setNegativeButtonRes(cancelTextRes,
                LessonDetailActivity::onDialogPositiveClick //取消
        );
        dialog.setPositiveButtonRes(okStateTextRes, (view) -> {
            onShuttleOptionClick(dialogId, view);
        });
        dialog.show();
    }


    public static void onDialogPositiveClick(View view) {
    }

    /**
     * The first parameter receives the dialogId passed by showShuttleDialog and forwards it
     * unchanged to onSignDialogResult.
     */
    private void onShuttleOptionClick(int okStateTextRes, View view) {
        presenter.onSignDialogResult(okStateTextRes);
    }
}
