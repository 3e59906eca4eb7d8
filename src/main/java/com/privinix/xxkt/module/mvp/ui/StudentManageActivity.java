/*
 * Hosts the student management screen, a tab bar over a ViewPager2 whose tabs and pages the
 * presenter builds. When the presenter accepts the intent, initData registers a result launcher,
 * refreshes data, sets up tabs, builds fragments and binds the pager, in that order. Selecting a
 * tab jumps the pager and tells the presenter the current tab. The tab layout is refreshed on
 * every resume and whenever initTabs is called.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.StudentManageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.StudentManagePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 学员管理页面
 */
@SuppressLint("NonConstantResourceId")
public class StudentManageActivity extends MVPBaseActivity<StudentManageView, StudentManagePresenter> implements StudentManageView {

	// 绑定器
	public Unbinder unbinder;

	// View - ButterKnife 绑定
	@BindView(R.id.status_bar)
	public View mStatusBar;

	@BindView(R.id.ibt_back)
	public AppCompatImageButton mIbtBack;

	@BindView(R.id.tv_title)
	public AppCompatTextView mTvTitle;

	@BindView(R.id.ibt_add)
	public AppCompatImageButton mIbtAdd;

	@BindView(R.id.ctl_tabs)
	public CommonTabLayout mCtlTabs;

	@BindView(R.id.vp_content)
	public ViewPager2 mVpContent;

	@Override
	public StudentManagePresenter createPresenter() {
		return new StudentManagePresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_student_manage);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the tab layout is updated each time the screen returns to the
		// foreground.
		presenter.updateTabLayout(mCtlTabs);
	}

	@Override
	public void initData() {
		// If parseIntent returns false none of the setup runs, and the tabs and pager stay unset.
		if (presenter.parseIntent(getIntent())) {
			presenter.registerResultLauncher(this);
			presenter.refreshAll();
			presenter.setupTabs(mCtlTabs);
			presenter.buildFragments();
			presenter.bindPager(this, mVpContent);
		}
	}

	@Override
	public void initListener() {
		mIbtBack.setOnClickListener(this::onBackClick);
		mIbtAdd.setOnClickListener(this::onAddClick);
		mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// The pager jumps without animation; with swiping disabled in initView, this
				// listener is how the user changes pages.
				mVpContent.setCurrentItem(position, false);
				presenter.setCurrentTab(position);
			}

			// Reselecting the current tab does nothing.
			@Override
			public void onTabReselect(int position) {
			}
		});
	}

	@Override
	public void initView() {
		// Binding must come first because the following lines use mStatusBar and mVpContent. The
		// pager then keeps two pages on each side of the visible one, so with three tabs all pages
		// stay created.
		unbinder = ButterKnife.bind(this);
		setWindowAlphaWithStatusBar(0, mStatusBar, true);
		// 禁用ViewPager2滑动
		mVpContent.setUserInputEnabled(false);
		// 设置预加载
		mVpContent.setOffscreenPageLimit(2);
	}

	/**
	 * 点击返回按钮
	 */
	private void onBackClick(View v) {
		// Leaves through the base class's finishPage, where the other screens here call finish
		// directly.
		finishPage();
	}

	/**
	 * 点击新增按钮
	 */
	private void onAddClick(View v) {
		presenter.onActionClick();
	}

	@Override
	public void setTabsSpaceEqual(boolean enabled) {
		mCtlTabs.setTabSpaceEqual(enabled);
	}

	@Override
	public void setTabVisibility(int visibility) {
		mCtlTabs.setVisibility(visibility);
	}

	@Override
	public void showTitleRes(int resId) {
		mTvTitle.setText(resId);
	}

	@Override
	public void showTitle(String title) {
		mTvTitle.setText(title);
	}

	@Override
	public void setAddVisibility(int visibility) {
		mIbtAdd.setVisibility(visibility);
	}

	@Override
	public void initTabs() {
		presenter.updateTabLayout(mCtlTabs);
	}
}
