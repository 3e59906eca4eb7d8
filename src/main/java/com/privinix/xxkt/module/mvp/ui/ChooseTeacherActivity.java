/*
 * Lists teachers in a pageable view for selection and delegates each action to
 * ChooseTeacherPresenter, which calls back through the AlertView methods here to update the
 * refresh layout, the loading pager and the title. onCreate inflates the layout. initView binds
 * views and configures the RecyclerView. initData has the presenter read the Intent and attach its
 * adapter. initListener connects back, pull-to-refresh, load-more, empty, error and confirm
 * actions to presenter methods. onDestroy releases the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.presenter.ChooseTeacherPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.common.RecyclerViewHelper;
import app.view.AlertView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * <p>
 * description：选择老师
 */
@SuppressLint("NonConstantResourceId")
public class ChooseTeacherActivity extends MVPBaseActivity<AlertView, ChooseTeacherPresenter> implements AlertView {

    /**
     * Set by ButterKnife.bind in initView and cleared after unbinding in onDestroy. The null check
     * there avoids a second unbind, which would throw.
     */
    public Unbinder unbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_confirm)
    public AppCompatTextView mTvConfirm;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    @Override
    public ChooseTeacherPresenter createPresenter() {
        return new ChooseTeacherPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_choose_teacher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The Intent's return value is not checked here, so setupAdapter runs after readArguments in
     * every case.
     */
    @Override
    public void initData() {
        //读取Intent参数
        presenter.readArguments(getIntent());
        //设置adapter
        presenter.setupAdapter(this, mRvContent);
    }

    /**
     * Uses only fields that initView binds, so it relies on initView having run first.
     */
    @Override
    public void initListener() {
        //左上角返回
        mIbtBack.setOnClickListener(this::onBackClicked);
        //设置刷新界面监听
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // A pull-up loads the next page, and a pull-down starts again from the first page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshContent) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshContent) {
                presenter.loadFirstPage();
            }
        });
        //页面空内容按钮监听事件
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        //报错提示按钮点击监听事件
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
        //提交按钮
        mTvConfirm.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * ButterKnife.bind must come before the two calls below, because both are passed bound fields
     * that are null until then.
     */
    @Override
    public void initView() {
        //绑定
        unbinder = ButterKnife.bind(this);
        //设置状态栏沉浸
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        //设置滚动列表
        RecyclerViewHelper.initRecyclerView(this, mRvContent);
    }

    @Override
    public void finishLoadMore(boolean canLoadMore) {
        // The argument is handed to SmartRefreshLayout unchanged as its success flag for finishing
        // load-more.
        mSrlRefresh.finishLoadMore(canLoadMore);
    }

    @Override
    public void finishRefresh(boolean canLoadMore) {
        mSrlRefresh.finishRefresh(canLoadMore);
    }

    @Override
    public void setNoMoreData(boolean isRefreshing) {
        // With true, the footer shows the no-more-data state and automatic load-more stops. With
        // false, both are undone.
        mSrlRefresh.setNoMoreData(isRefreshing);
        mSrlRefresh.setEnableAutoLoadMore(!isRefreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        //设置是否可以加载更多
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    /**
     * This sets only the pager's error text and does not change its status. Use showStatus for
     * that.
     */
    @Override
    public void showMessage(String message) {
        //显示提示结果
        mLplContainer.setErrorText(message);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showTitle(int resId) {
        //设置标题
        mTvTitle.setText(resId);
    }

    /**
     * 点击关闭
     */
    private void onBackClicked(View v) {
        //关闭页面
        finish();
    }

    /**
     * 空内容点击提示
     */
    private void onEmptyButtonClicked(View v) {
        //刷新
        presenter.refresh();
    }

    /**
     * 错误提示点击事件
     */
    private void onErrorButtonClicked(View v) {
        // The error button calls reload, while the empty-state button calls refresh. The two
        // states use different presenter methods.
        presenter.reload();
    }

    /**
     * 提交按钮点击事件
     */
    private void onConfirmClicked(View v) {
        //确认选择
        presenter.confirmSelection();
    }

}
