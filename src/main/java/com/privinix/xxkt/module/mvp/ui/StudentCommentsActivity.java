/*
 * Shows a student's comments list with a count line, a default-comment radio button and a pager
 * for loading, empty and error states. Fields are bound by ButterKnife in initView, and initData
 * has the presenter parse the intent and, on success, set up the title and list adapter. The
 * presenter then drives the screen through the view callbacks. Two dialogs send choices back to
 * it: a confirmation that submits the default appraise, and an options dialog whose selected
 * entries are submitted as appraise parameters.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.AppraiseView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.network.bean.AppraiseListParam;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.presenter.StudentAppraisePresenter2;

import java.util.List;

import app.common.RecyclerViewHelper;

import app.dialog.AppraiseOptionsDialog;

/**
 * 学生评语页面
 */
@SuppressLint("NonConstantResourceId")
public class StudentCommentsActivity extends MVPBaseActivity<AppraiseView, StudentAppraisePresenter2> implements AppraiseView {

	// 绑定器
	public Unbinder unbinder;
	// 对话框
	public AppraiseOptionsDialog dialog;

	// View - ButterKnife 绑定
	@BindView(R.id.status_bar)
	public View mStatusBar;
	@BindView(R.id.ibt_back)
	public AppCompatImageButton mIbtBack;
	@BindView(R.id.tv_title)
	public AppCompatTextView mTvTitle;
	@BindView(R.id.tv_count)
	public AppCompatTextView mTvCount;
	@BindView(R.id.rb_default)
	public AppCompatRadioButton mRbDefault;
	@BindView(R.id.rv_content)
	public RecyclerView mRvContent;
	@BindView(R.id.lpl_container)
	public LoadingPagerLayout mLplContainer;

	@Override
	public StudentAppraisePresenter2 createPresenter() {
		return new StudentAppraisePresenter2();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_student_comments);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁绑定控件
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		// Closes any options dialog still showing so it is not left attached to a destroyed
		// activity.
		dismissDialog();
	}

	@Override
	public void initData() {
		// If parsing the intent fails, the adapter is never set up and the list stays empty.
		if (presenter.parseArguments(getIntent())) {
			presenter.initView();
			presenter.setupAdapter(this, mRvContent);
		}
	}

	@Override
	public void initListener() {
		mIbtBack.setOnClickListener(this::onBackClick);
		mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
		mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
		// A CompoundButton listener also fires on setChecked when the state changes, so
		// setDefaultAppraiseChecked reaches the presenter through this listener too.
		mRbDefault.setOnCheckedChangeListener(this::onDefaultCheckedChanged);
	}

	@Override
	public void initView() {
		unbinder = ButterKnife.bind(this);
		setWindowAlphaWithStatusBar(0, mStatusBar, true);
		RecyclerViewHelper.initLayout(this, mRvContent);
	}

	private void onBackClick(View v) {
		finish();
	}

	private void onEmptyButtonClick(View v) {
		presenter.onRefresh();
	}

	private void onErrorButtonClick(View v) {
		presenter.onRetry();
	}

	private void onDefaultCheckedChanged(CompoundButton unused, boolean checked) {
		presenter.checkDefaultComment(checked);
	}

	@Override
	public void showStatus(LoadingPagerLayout.Status status) {
		mLplContainer.setStatus(status);
	}

	@Override
	public void showErrorText(String msg) {
		mLplContainer.setErrorText(msg);
	}

	@Override
	public void showTitleRes(int resId) {
		mTvTitle.setText(resId);
	}

	@Override
	public void showCount(String text) {
		// Null or empty text leaves the previous count on screen; otherwise the text is parsed as
		// HTML, so markup in it renders as styling.
		if (!TextUtils.isEmpty(text)) {
			mTvCount.setText(Html.fromHtml(text));
		}
	}

	@Override
	public void setAppraiseButtonVisibility(int visibility) {
		mRbDefault.setVisibility(visibility);
	}

	@Override
	public void setDefaultAppraiseChecked(boolean checked) {
		mRbDefault.setChecked(checked);
	}

	@Override
	public void showDialog(int resTitle, int resMsg, int resCancel, int resConfirm) {
		// This alert dialog is a local, not the dialog field, so dismissDialog in onDestroy does
		// not reach it.
		CustomAlertDialog dialog = createAlertDialogByRes(resTitle, resMsg);
		// 设置点击关闭
		dialog.setDismissOnClick(true);
		// 设置取消
		dialog.setNegativeButtonRes(resCancel, StudentCommentsActivity::onDialogPositiveClick);
		// 设置确定
		dialog.setPositiveButtonRes(resConfirm, this::onDialogNegativeClick);
		dialog.show();
	}

	public static void onDialogPositiveClick(View v) {
		// 用于取消，不做处理
	}

	/**
	 * 点击对话框确定按钮
	 */
	private void onDialogNegativeClick(View v) {
		presenter.submitDefaultAppraise();
	}

	@Override
	public void showCommentsDialog(List<StudentAppraiseDetail> detailList, boolean showResult) {
		// Each call builds a new options dialog and stores it in the field, which is what
		// dismissDialog later closes.
		dialog = new AppraiseOptionsDialog(this);
		dialog.setDetails(detailList, showResult);
		dialog.setOnSubmitListener(this::onCommentSelected);
		dialog.show();
	}

	/**
	 * 选择了指定的评语
	 */
	private void onCommentSelected(List<AppraiseListParam> detailList) {
		// The dialog hands back the selected entries as request parameters, which are passed to
		// the presenter to submit.
		presenter.submitAppraises(detailList);
	}

	/**
	 * 移除弹窗
	 */
	public final void dismissDialog() {
		// Dismisses only if showing, then drops the reference so the next options dialog starts
		// fresh.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
