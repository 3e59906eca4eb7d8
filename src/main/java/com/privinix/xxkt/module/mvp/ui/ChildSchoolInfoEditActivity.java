/*
 * Lets the user set a child's school and class, shows the student number, and submits the result.
 * Taps on the school row, grade row and submit button go to ChildSchoolInfoPresenter. The
 * presenter drives the page back through ChildSchoolView: title, tips, row texts, which rows can
 * be tapped, and the submit button's state and label. initData starts the presenter only after a
 * child id is read from the intent, and it registers the result launcher before start.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.ChildSchoolView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.ChildSchoolInfoPresenter;

/**
 * 孩子学校信息编辑页面
 */
@SuppressLint("NonConstantResourceId")
public class ChildSchoolInfoEditActivity
        extends MVPBaseActivity<ChildSchoolView, ChildSchoolInfoPresenter>
        implements ChildSchoolView {

    /**
     * ButterKnife Unbinder
     */
    public Unbinder unbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    /**
     * The student number row gets no click listener, so it only displays what showStudentNumber
     * sets.
     */
    @BindView(R.id.oiv_student_number)
    public OptionItemView mOivStudentNumber;

    @BindView(R.id.oiv_school)
    public OptionItemView mOivSchool;

    @BindView(R.id.oiv_grade)
    public OptionItemView mOivGrade;

    @BindView(R.id.tv_tips)
    public AppCompatTextView mTvTips;

    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;

    @Override
    public void showTitle(@StringRes int titleResId) {
        this.mTvTitle.setText(titleResId);
    }

    @Override
    public void showRemindTips(@StringRes int textResId) {
        this.mTvTips.setText(textResId);
    }

    @Override
    public void showStudentNumber(String accountNumber) {
        this.mOivStudentNumber.setNextContent(accountNumber);
    }

    @Override
    public void setSchoolEnabled(boolean enabled) {
        // setEnabled(false) also keeps the row's click listener from firing, so chooseSchool
        // cannot be reached while the row is disabled. setNextIconVisible is applied too so both
        // states change together.
        this.mOivSchool.setNextIconVisible(enabled);
        this.mOivSchool.setEnabled(enabled);
    }

    @Override
    public void showSchoolName(String content) {
        this.mOivSchool.setNextContent(content);
    }

    @Override
    public void setClassEnabled(boolean enabled) {
        // The grade row follows the same rule as the school row: hiding the arrow and disabling
        // the row together keep chooseClass from being reached while the row is disabled.
        this.mOivGrade.setNextIconVisible(enabled);
        this.mOivGrade.setEnabled(enabled);
    }

    @Override
    public void showClassName(String content) {
        this.mOivGrade.setNextContent(content);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // A disabled button does not deliver clicks, so submitSchoolInfo is reached only after the
        // presenter enables the button.
        this.mBtnSubmit.setEnabled(enabled);
    }

    @Override
    public void setSubmitText(@StringRes int textResId) {
        this.mBtnSubmit.setText(textResId);
    }

    /**
     * 返回时的回调
     *
     * @param v 返回实例
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 处理学校单击时的回调
     * 应打开学校选择页面
     *
     * @param v 学校实体
     */
    private void onSchoolClick(View v) {
        this.presenter.chooseSchool();
    }

    /**
     * 处理班级或者年级单击时的回调
     * 应打开班级或者年级选择页面
     *
     * @param v 班级或者年级实体
     */
    private void onGradeClick(View v) {
        this.presenter.chooseClass();
    }

    /**
     * 点击提交按钮时的回调
     * 最终的提交操作将交由 Presenter 控制
     *
     * @param v 提交按钮实例
     */
    private void onSubmitClick(View v) {
        this.presenter.submitSchoolInfo();
    }

    @Override
    public ChildSchoolInfoPresenter createPresenter() {
        return new ChildSchoolInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_child_school_info_edit);
    }

    @Override
    public void initData() {
        // When no child id is found, no launcher is registered and start is never called, so the
        // presenter fills nothing on the page.
        if (this.presenter.parseChildIdFromIntent(getIntent())) {
            this.presenter.registerResultLauncher(this);
            this.presenter.start();
        }
    }

    @Override
    public void initListener() {
        this.mIbtBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        this.mOivSchool.setOnClickListener(v -> {
            onSchoolClick(v);
        });
        this.mOivGrade.setOnClickListener(v -> {
            onGradeClick(v);
        });
        this.mBtnSubmit.setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }

    @Override
    public void initView() {
        // Bind before the status bar call, which is given mStatusBar and needs it set.
        this.unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
    }
}
