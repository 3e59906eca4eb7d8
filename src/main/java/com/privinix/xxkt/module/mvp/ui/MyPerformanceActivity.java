/*
 * Shows a paged list with score, count and title labels, handing all loading to a
 * CourseAssessPresenter and acting as its DualTextView. The presenter reads the launching Intent
 * and attaches an adapter to the list. Pull-to-refresh, load-more and the loading page's empty and
 * error buttons are forwarded to the presenter, which reports back through the show methods and
 * the refresh-control methods. ButterKnife injects the views in initView and releases them in
 * onDestroy, so every method that touches a view relies on initView having run.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CourseAssessPresenter;
import app.common.RecyclerViewHelper;
import app.view.DualTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@SuppressLint("NonConstantResourceId")
public class MyPerformanceActivity extends MVPBaseActivity<DualTextView, CourseAssessPresenter> implements DualTextView {

    public Unbinder mUnbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.tv_score)
    public AppCompatTextView mTvScore;

    @BindView(R.id.tv_count)
    public AppCompatTextView mTvCount;

    @BindView(R.id.fl_statistics)
    public FrameLayout mFlStatistics;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;


    /********************************************************* BaseView/MVP ******************************************************/

    @NonNull
    @Override
    public CourseAssessPresenter createPresenter() {
        return new CourseAssessPresenter();
    }

    @Override
    public void showCount(String msg) {
        mTvCount.setText(msg);
    }

    @Override
    public void showScore(String msg) {
        mTvScore.setText(msg);
    }

    @Override
    public void showTitle(int titleId) {
        // titleId is a string resource id, so the resource overload of setText resolves it rather
        // than printing the number.
        mTvTitle.setText(titleId);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        // Only the error text is set here; which page the loading layout shows is set separately
        // through showStatus.
        mLplContainer.setErrorText(message);
    }

    /********************************************************* DefaultLifeCycle ******************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through the base class, but the @BindView fields stay null until
        // initView binds them.
        initContentView(R.layout.activity_my_performance);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initView ever bound the views. Resetting the
        // field to null stops a later call from unbinding again, which the binding rejects with
        // IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /********************************************************* AbstractInterface ******************************************************/

    @Override
    public void initData() {
        // Intent data reaches the presenter before the adapter is created. mRvContent must already
        // be bound by initView, or a null list is handed over.
        presenter.initFromIntent(getIntent());
        presenter.setupAdapter(this, mRvContent);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // While disabled, pull-up is ignored, so onLoadMore below cannot fire.
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean result) {
        mSrlRefresh.finishRefresh(result);
    }

    @Override
    public void setNoMoreData(boolean loading) {
        // setNoMoreData and setEnableAutoLoadMore always receive opposite values of loading.
        mSrlRefresh.setNoMoreData(loading);
        mSrlRefresh.setEnableAutoLoadMore(!loading);
    }

    @Override
    public void finishLoadMore(boolean result) {
        mSrlRefresh.finishLoadMore(result);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        // One listener serves both gestures: pull-down restarts at the first page and pull-up asks
        // for the next one. The spinner keeps running until the presenter calls finishRefresh or
        // finishLoadMore back on this view.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout content) {
                presenter.reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout content) {
                presenter.loadNextPage();
            }
        });
        mLplContainer.setOnEmptyButtonListener(this::onEmptyClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEmptyClick(View view) {
        presenter.refresh();
    }

    private void onErrorClick(View view) {
        presenter.retry();
    }

    @Override
    public void initView() {
        // Binding comes first because every following line and every later callback dereferences
        // the injected fields.
        mUnbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);

        // Only configures mRvContent through the shared helper; the presenter attaches its adapter
        // separately in initData.
        RecyclerViewHelper.setup(this, mRvContent);
    }
}
