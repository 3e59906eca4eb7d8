/*
 * Runs a course audit assessment page with a tip text, a list of options built by the presenter,
 * and a submit button inside a container whose visibility the presenter controls. Arguments come
 * from the launching intent. Only when they parse does the presenter register its suggestion
 * launcher, refresh the view and set up the option list. The submit button and the two dialog
 * kinds call back into the presenter, which either opens suggestion editing or finishes with a
 * result.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ButtonGroupView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.presenter.CourseAssessPresenter3;

import app.common.RecyclerViewHelper;

/**
 * 作用: 课程审核评估界面
 */
@SuppressLint("NonConstantResourceId")
public class CourseAuditAssessActivity extends MVPBaseActivity<ButtonGroupView, CourseAssessPresenter3> implements ButtonGroupView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_tips)
    public AppCompatTextView mTvTips;
    @BindView(R.id.rv_options)
    public RecyclerView mRvOptions;
    @BindView(R.id.ll_submit)
    public LinearLayoutCompat mLlSubmit;
    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;

    public Unbinder mUnbinder;

    @Override
    public CourseAssessPresenter3 createPresenter() {
        return new CourseAssessPresenter3();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_course_audit_assess);
    }

    @Override
    public void showAcknowledgeDialog(@StringRes int contentRes, @StringRes int messageRes, @StringRes int buttonRes) {
        // Shows a dialog with a single button, whose only action calls presenter.finishWithResult.
        CustomAlertDialog dialog = createAlertDialogByRes(contentRes, messageRes);
        dialog.setDismissOnClick(true);
        dialog.setPositiveButtonRes(buttonRes, this::onAlertAcknowledgeClick);
        dialog.show();
    }

    @Override
    public void setTitleRes(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void showChoiceDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int negativeRes, @StringRes int positiveRes) {
        // Through the handlers below, the negative button opens suggestion editing and the
        // positive button calls presenter.finishWithResult.
        CustomAlertDialog dialog = createAlertDialogByRes(titleRes, contentRes);
        dialog.setDismissOnClick(true);
        dialog.setNegativeButtonRes(negativeRes, this::onDialogPositiveClick);
        dialog.setPositiveButtonRes(positiveRes, this::onDialogNegativeClick);
        dialog.show();
    }

    @Override
    public void setButtonVisibility(int visibility) {
        // The visibility is applied to the whole submit container, so the button is hidden
        // together with its layout.
        mLlSubmit.setVisibility(visibility);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When parseArguments returns false, none of the following setup runs and the option list
        // gets no adapter.
        if (presenter.parseArguments(intent)) {
            presenter.registerSuggestionLauncher(this);
            presenter.refreshView();
            presenter.setupOptionList(this, mRvOptions);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(v -> onBackClick(v));
        mBtnSubmit.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
        // Runs after binding, because it needs mRvOptions.
        RecyclerViewHelper.setup(this, mRvOptions);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        // The activity passes no data of its own; presenter.submitIfNeeded decides whether
        // anything is submitted.
        presenter.submitIfNeeded();
    }

    private void onAlertAcknowledgeClick(View view) {
        presenter.finishWithResult();
    }

    private void onDialogPositiveClick(View view) {
        presenter.openSuggestionEdit();
    }

    private void onDialogNegativeClick(View view) {
        presenter.finishWithResult();
    }
}
