/*
 * Lists supplier authorisation entries in a pull-to-refresh RecyclerView and hands every action to
 * SupplierAuthEditPresenter. The presenter updates the screen through StringToastView: title,
 * loading status, message, and the refresh layout's refresh, load-more and no-more-data state. A
 * pull-down calls showSupplierMode and a pull-up calls showStaffMode. Pull-up is disabled in
 * initView until the presenter enables it. Views must be bound in initView before initListener and
 * initData use them. onDestroy unregisters the presenter's event bus before releasing the
 * bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.SupplierAuthEditPresenter;
import app.view.StringToastView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Objects;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

// 供应商授权编辑页面
@SuppressLint("NonConstantResourceId")
public class SupplierAuthEditActivity extends MVPBaseActivity<StringToastView, SupplierAuthEditPresenter> implements StringToastView {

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

    /**
     * Released and set to null in onDestroy, so unbind runs only once.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_supplier_auth_edit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards against a null presenter, so onDestroy still reaches the unbind below.
        if (Objects.nonNull(presenter)) {
            presenter.unregisterEventBus();
        }

        // 解绑注解的View
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // 从intent中读取参数
        if (presenter.initFromIntent(getIntent())) {
            // The title and the adapter are set up only when initFromIntent returns true.
            presenter.updateTitle();
            // 初始化适配器
            presenter.setupAdapter(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        // 返回点击
        mIbtBack.setOnClickListener(this::onBackClick);
        // 加载/刷新
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up switches to staff mode. SmartRefreshLayout fires this only while
                // load-more is enabled, which happens through setLoadMoreEnabled.
                presenter.showStaffMode();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down switches to supplier mode.
                presenter.showSupplierMode();
            }
        });
        // 空按钮和错误按钮点击
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);

    }

    @Override
    public void initView() {
        // 绑定注解View
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        // 禁用加载更多
        mSrlRefresh.setEnableLoadMore(false);
        // Runs after the bind, so mRvContent is already assigned.
        RecyclerViewHelper.setup(this, mRvContent);
    }

    @Override
    public SupplierAuthEditPresenter createPresenter() {
        return new SupplierAuthEditPresenter();
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String text) {
        // Messages from the presenter are shown as the loading pager's error text.
        mLplContainer.setErrorText(text);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean enabled) {
        // The flag is passed to SmartRefreshLayout as the success result of the finished refresh.
        mSrlRefresh.finishRefresh(enabled);
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        // While no-more-data is flagged, auto load-more is turned off as well. It is turned back
        // on when the flag is cleared.
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }

    // ----------------------------------------------------------------------------------------------------
    // 监听方法

    private void onBackClick(View view) {
        finish();
    }

    private void onEmptyButtonClick(View view) {
        // 重试空列表加载
        presenter.onRetry();
    }

    /**
     * The error button reruns loading through presenter.onRefresh, while the empty button above
     * uses onRetry.
     */
    private void onErrorButtonClick(View view) {
        // 重试错误列表加载
        presenter.onRefresh();
    }
}
