/*
 * Shows a paged list with pull-to-refresh, and an OrderManagePresenter2 drives its data, title and
 * adapter. The activity passes presenter calls on to its views and passes user gestures back.
 * initView binds the views with ButterKnife and sets up the list. initData gives the launch intent
 * to the presenter and starts loading only if parsing succeeds. initListener routes the refresh,
 * load-more, empty, error and back actions. Every step uses the bound view fields, so binding must
 * happen first, and onDestroy releases both the bindings and the presenter's event registrations.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ToastView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.OrderManagePresenter2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class OMCourseStatisticsActivity extends MVPBaseActivity<ToastView, OrderManagePresenter2> implements ToastView {

    /**
     * Set by ButterKnife.bind in initView and reset to null in onDestroy; null means no bindings
     * are held.
     */
    public Unbinder unbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    /**
     * Each call returns a new OrderManagePresenter2 built with no arguments, so launch data
     * reaches it only later, through parseIntent in initData.
     */
    @Override
    public OrderManagePresenter2 createPresenter() {
        return new OrderManagePresenter2();
    }

    @Override
    public void showTitle(@StringRes int message) {
        // 页面标题
        mTvTitle.setText(message);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        // 内容状态布局
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String error) {
        // 错误状态布局
        mLplContainer.setErrorText(error);
    }

    /**
     * Turns the footer's load-more gesture on or off; initView starts it off, so load-more works
     * only after the presenter passes true here.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // 下拉刷新功能
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    /**
     * Ends the header's refresh animation, passing the flag unchanged to SmartRefreshLayout.
     */
    @Override
    public void finishRefresh(boolean enabled) {
        // 上拉加载功能
        mSrlRefresh.finishRefresh(enabled);
    }

    /**
     * The two settings move in opposite directions: true marks the list as finished and stops
     * automatic loading at the bottom, while false reopens both.
     */
    @Override
    public void setNoMoreData(boolean enabled) {
        // 列表分包支持
        mSrlRefresh.setNoMoreData(enabled);

        // 是否处于列表底部
        mSrlRefresh.setEnableAutoLoadMore(!enabled);
    }

    /**
     * Ends the footer's load-more animation, passing the flag on unchanged.
     */
    @Override
    public void finishLoadMore(boolean noData) {
        // 是否加载完成
        mSrlRefresh.finishLoadMore(noData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        initContentView(R.layout.activity_om_course_statistics);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑控件
        if (unbinder != null) {
            // The unbinder is nulled right after unbinding because a second unbind throws
            // IllegalStateException.
            unbinder.unbind();
            unbinder = null;
        }

        // 解除注册事件
        if (presenter != null) {
            // The guard keeps teardown from dereferencing a presenter that is not there.
            presenter.unregisterEvents();
        }
    }

    /**
     * This reads mRvContent, so it relies on initView having bound the views. If parseIntent
     * returns false, the title update, the load and the adapter binding are all skipped, and the
     * list has no adapter.
     */
    @Override
    public void initData() {
        // 解析意图数据
        if (presenter.parseIntent(getIntent())) {
            // 更新标题和获取数据
            presenter.updateTitleAndLoad();
            // 创建列表适配器
            presenter.bindAdapter(this, mRvContent);
        }
    }

    /**
     * Pull-to-refresh calls presenter.reload, while the empty-state button calls
     * presenter.onRefresh, so these two entry points reach different presenter methods.
     */
    @Override
    public void initListener() {
        // 回退按钮事件
        mIbtBack.setOnClickListener(this::onBackClick);
        // 列表下拉刷新事件
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.reload();
            }
        });
        // 列表空状态点击事件
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        // 列表错误状态点击事件
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    /**
     * Binding has to come first, because the status bar, refresh layout and list calls below read
     * fields that stay null until ButterKnife.bind fills them.
     */
    @Override
    public void initView() {
        // 绑定控件
        unbinder = ButterKnife.bind(this);
        // 设置状态栏透明
        setWindowAlphaWithStatusBar(0, mStatusBar, true);
        // 禁止下拉刷新
        mSrlRefresh.setEnableLoadMore(false);
        // 设置列表控件
        RecyclerViewHelper.setup(this, mRvContent);
    }

    /**
     * Back only finishes the activity and sets no result.
     */
    private void onBackClick(View view) {
        // 点击后退按钮
        finish();
    }

    private void onEmptyButtonClick(View view) {
        // 刷新数据
        presenter.onRefresh();
    }

    private void onErrorButtonClick(View view) {
        // 重试按钮点击事件
        presenter.onRetry();
    }
}
