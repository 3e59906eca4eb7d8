/*
 * Shows a list of classes with pull-to-refresh, load-more and a loading, empty and error pager,
 * all driven by SchoolClassCountPresenter. The presenter reads the intent and owns the list
 * adapter. The activity forwards gestures and button taps to it and applies the NoticeView calls
 * it makes back, such as status changes, error text and the end of a refresh or load. Load-more
 * starts disabled, and only the presenter can enable it, through setLoadMoreEnabled.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.NoticeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.SchoolClassCountPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

/**
 * 班级管理页面
 */
@SuppressLint("NonConstantResourceId")
public class ClassManageActivity extends MVPBaseActivity<NoticeView, SchoolClassCountPresenter> implements NoticeView {

    public Unbinder binding;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_class_manage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference after unbinding makes a repeated destroy skip unbind, which
        // throws IllegalStateException when called a second time.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void initData() {
        // The intent is parsed before the adapter is set up; unlike the class info page, no result
        // gates the adapter.
        presenter.parseIntent(getIntent());
        presenter.setupAdapter(this, mRvContent);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        // Both callbacks reach the same presenter through the static getters and cast it back to
        // SchoolClassCountPresenter, which relies on createPresenter having built that type.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                ((SchoolClassCountPresenter) getLoadPresenter(ClassManageActivity.this)).loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                ((SchoolClassCountPresenter) getRefreshPresenter(ClassManageActivity.this)).refreshData();
            }
        });

        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
    }

    /**
     * Returns the activity's presenter typed as BasePresenter; getRefreshPresenter returns the
     * same object.
     */
    public static BasePresenter getLoadPresenter(ClassManageActivity context) {
        return context.presenter;
    }

    public static BasePresenter getRefreshPresenter(ClassManageActivity context) {
        return context.presenter;
    }

    @Override
    public void initView() {
        binding = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0f, mStatusBar, true);

        // Load-more stays off until the presenter calls setLoadMoreEnabled(true).
        mSrlRefresh.setEnableLoadMore(false);

        RecyclerViewHelper.setup(this, mRvContent);
    }

    @Override
    public SchoolClassCountPresenter createPresenter() {
        return new SchoolClassCountPresenter();
    }

    @Override
    public void showTitle(int title) {
        mTvTitle.setText(title);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The empty-state button starts a fresh load through onRefresh, while the error button calls
     * retryLoad.
     */
    private void onEmptyButtonClicked(View v) {
        presenter.onRefresh();
    }

    private void onErrorButtonClicked(View v) {
        presenter.retryLoad();
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        // Only the error text is set here; the pager's state itself changes through showStatus.
        mLplContainer.setErrorText(message);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean enabled) {
        mSrlRefresh.finishRefresh(enabled);
    }

    @Override
    public void setNoMoreData(boolean enabled) {
        // Auto load-more is switched the opposite way: setNoMoreData(true) sets noMoreData and
        // turns auto load-more off, and false reverses both.
        mSrlRefresh.setNoMoreData(enabled);
        mSrlRefresh.setEnableAutoLoadMore(!enabled);
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }
}
