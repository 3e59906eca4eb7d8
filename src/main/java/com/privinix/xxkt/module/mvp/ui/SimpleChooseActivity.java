/*
 * Hosts a paged, pull-to-refresh choice list with a title, an optional label and a
 * loading/empty/error pager, all driven by a SimpleChoosePresenter. initView attaches the
 * presenter to this view, the pager and the activity lifecycle. initData lets it read the intent,
 * and only accepted arguments lead to launcher registration and a chooser reset. Item taps arrive
 * through ItemClickListener, and the LoadingView callbacks let the presenter change the title,
 * label, pager status and refresh or load-more state.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.LoadingView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.callback.ItemClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.SimpleChoosePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@SuppressLint("NonConstantResourceId")
public class SimpleChooseActivity extends MVPBaseActivity<LoadingView, SimpleChoosePresenter> implements LoadingView, ItemClickListener {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_label)
    public AppCompatTextView mTvLabel;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Set in initView, released and set to null in onDestroy.
     */
    public Unbinder unbinder;

    @Override
    public SimpleChoosePresenter createPresenter() {
        return new SimpleChoosePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_simple_choose);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called before unbinding, while the bound view fields are still set.
        presenter.refreshHolder();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // When readArguments returns false, no launcher is registered and the chooser is not
        // reset.
        if (presenter.readArguments(getIntent())) {
            presenter.registerResultLauncher(this);
            presenter.resetChooser();
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.reloadFirstPage();
            }
        });
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        // Passes the bound mLplContainer, so this must come after ButterKnife.bind.
        presenter.attachView(this, mLplContainer, getLifecycle());
        presenter.dispatchFeature(this);
    }

    @Override
    public void onItemClick(View v, String selected, int optionId) {
        presenter.onItemSelected(selected, optionId);
    }

    @Override
    public void showTitleRes(int titleId) {
        mTvTitle.setText(titleId);
    }

    @Override
    public void showLabel(String labelText) {
        mTvLabel.setText(labelText);
    }

    @Override
    public void setLabelVisibility(int visibility) {
        mTvLabel.setVisibility(visibility);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showErrorText(String errorTitle) {
        mLplContainer.setErrorText(errorTitle);
    }

    @Override
    public void setEmptyButtonVisibility(int visibility) {
        mLplContainer.setEmptyButtonVisibility(visibility);
    }

    /**
     * True marks no more data and turns auto load-more off; false restores both.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        mSrlRefresh.setNoMoreData(enabled);
        mSrlRefresh.setEnableAutoLoadMore(!enabled);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Passes the flag straight to finishRefresh, which ends the refresh in progress.
        mSrlRefresh.finishRefresh(refreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        // Passes noMore straight to finishLoadMore, which ends the load-more in progress.
        mSrlRefresh.finishLoadMore(noMore);
    }

    /**
     * 标题栏返回按钮被点击
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 错误布局按钮被点击
     */
    private void onErrorButtonClicked(View view) {
        presenter.onRefresh();
    }

    /**
     * 空白布局按钮被点击
     */
    private void onEmptyButtonClicked(View view) {
        presenter.onRetry();
    }

}
