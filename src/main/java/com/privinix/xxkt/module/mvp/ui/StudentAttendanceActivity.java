/*
 * Shows one student's attendance list with a header (portrait, name, info), a pull-to-refresh list
 * and a pager for loading, empty and error states. The bound fields stay null until initView calls
 * ButterKnife.bind, so the presenter setup in initData and the listeners need them bound first.
 * initData has the presenter parse the intent and, only on success, set up the header and the list
 * adapter. After that, content arrives through the view callbacks below, and pull-down refresh
 * loads today's records while load-more loads history.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.TextFieldView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.StudentAttendancePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

import image.ImageLoader;

/**
 * 学生考勤页面
 */
@SuppressLint("NonConstantResourceId")
public class StudentAttendanceActivity extends MVPBaseActivity<TextFieldView, StudentAttendancePresenter> implements TextFieldView {

	// 绑定器
	public Unbinder unbinder;

	// View - ButterKnife 绑定
	@BindView(R.id.status_bar)
	public View mStatusBar;
	@BindView(R.id.ibt_back)
	public AppCompatImageButton mIbtBack;
	@BindView(R.id.tv_title)
	public AppCompatTextView mTvTitle;
	@BindView(R.id.iv_portrait)
	public AppCompatImageView mIvPortrait;
	@BindView(R.id.tv_name)
	public AppCompatTextView mTvName;
	@BindView(R.id.tv_info)
	public AppCompatTextView mTvInfo;
	@BindView(R.id.ll_head_info)
	public LinearLayoutCompat mLlHeadInfo;
	@BindView(R.id.srl_refresh)
	public SmartRefreshLayout mSrlRefresh;
	@BindView(R.id.rv_content)
	public RecyclerView mRvContent;
	@BindView(R.id.lpl_container)
	public LoadingPagerLayout mLplContainer;

	@Override
	public StudentAttendancePresenter createPresenter() {
		return new StudentAttendancePresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_student_attendance);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unbind clears every field it bound and throws if called twice, so the reference is
		// nulled after the first call.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	/**
	 * 初始化页面数据
	 */
	@Override
	public void initData() {
		// When parseArguments returns false nothing else is set up, and the title, header and
		// adapter stay empty.
		if (presenter.parseArguments(getIntent())) {
			presenter.initView();
			presenter.setupAdapter(this, mRvContent);
		}
	}

	/**
	 * 初始化Listener
	 */
	@Override
	public void initListener() {
		mIbtBack.setOnClickListener(this::onBackClick);
		// 刷新事件监听
		mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				presenter.loadHistory();
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				presenter.loadToday();
			}
		});
		// 设置空布局点击事件
		mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
		// 设置异常时重试点击事件
		mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
		// 设置头部信息点击事件
		mLlHeadInfo.setOnClickListener(this::onHeadInfoClick);
	}

	/**
	 * 初始化View
	 */
	@Override
	public void initView() {
		unbinder = ButterKnife.bind(this);
		setWindowAlphaWithStatusBar(0, mStatusBar, true);
		RecyclerViewHelper.initLayout(this, mRvContent);
		mSrlRefresh.setEnableLoadMore(false);
	}

	/**
	 * 点击返回按钮
	 */
	private void onBackClick(View v) {
		finish();
	}

	/**
	 * 点击空布局按钮
	 */
	private void onEmptyButtonClick(View v) {
		presenter.onRefresh();
	}

	/**
	 * 点击重试按钮
	 */
	private void onErrorButtonClick(View v) {
		presenter.onRetry();
	}

	/**
	 * 点击头部信息
	 */
	private void onHeadInfoClick(View v) {
		presenter.openRoleDetail();
	}

	@Override
	public void showTitleRes(int resId) {
		mTvTitle.setText(resId);
	}

	@Override
	public void loadPortrait(String url) {
		// The same default portrait drawable fills both drawable arguments of displayUrl.
		ImageLoader.getInstance().displayUrl(this, mIvPortrait, url, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
	}

	@Override
	public void showName(String name) {
		mTvName.setText(name);
	}

	@Override
	public void showInfo(String info) {
		mTvInfo.setText(info);
	}

	@Override
	public void showMessage(String message) {
		// Sets only the text; which state the pager shows is decided separately through
		// showStatus.
		mLplContainer.setErrorText(message);
	}

	@Override
	public void showStatus(LoadingPagerLayout.Status status) {
		mLplContainer.setStatus(status);
	}

	@Override
	public void setNoMoreData(boolean refresh) {
		// When there is no more data, auto load-more is switched off as well. Passing false
		// re-enables both, for example after a fresh refresh.
		mSrlRefresh.setNoMoreData(refresh);
		mSrlRefresh.setEnableAutoLoadMore(!refresh);
	}

	@Override
	public void finishRefresh(boolean refresh) {
		// The flag is passed straight through as SmartRefreshLayout's success flag for ending the
		// refresh.
		mSrlRefresh.finishRefresh(refresh);
	}

	@Override
	public void finishLoadMore(boolean refresh) {
		mSrlRefresh.finishLoadMore(refresh);
	}

	@Override
	public void setLoadMoreEnabled(boolean enabled) {
		// Lets the presenter reverse the load-more switch-off made in initView.
		mSrlRefresh.setEnableLoadMore(enabled);
	}
}
