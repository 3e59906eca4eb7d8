/*
 * Shows a pageable list of staff to choose from and passes every user action to
 * ChooseStaffPresenter, which drives this screen through the ConfirmView methods implemented here.
 * onCreate inflates the layout. initView binds the views with ButterKnife and prepares the
 * RecyclerView. initData lets the presenter check the Intent and set up the list. initListener
 * wires back, refresh, load-more, empty, error and confirm actions to presenter calls. The bound
 * views and the unbinder are shared state that onDestroy releases.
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
import app.presenter.ChooseStaffPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.common.RecyclerViewHelper;
import app.view.ConfirmView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 选择员工页面
 */
@SuppressLint("NonConstantResourceId")
public class ChooseStaffActivity extends MVPBaseActivity<ConfirmView, ChooseStaffPresenter> implements ConfirmView {

    /**
     * Handle returned by ButterKnife.bind in initView. It is null before that and is reset to null
     * after unbinding, so the null check in onDestroy prevents a second unbind, which would throw
     * IllegalStateException.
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
    public ChooseStaffPresenter createPresenter() {
        return new ChooseStaffPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化内容布局
        initContentView(R.layout.activity_choose_staff);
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
     * The prompt and the adapter are set up only when parseIntent accepts the Intent. If it
     * returns false, mRvContent is never passed to setupAdapter.
     */
    @Override
    public void initData() {
        //解析Intent对象,并检查正确性
        if (presenter.parseIntent(getIntent())) {
            presenter.onSelectPrompt();
            //设置adapter
            presenter.setupAdapter(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        // Every view used here is a field that ButterKnife fills in initView, so this method must
        // run after initView or these calls hit null references.
        mIbtBack.setOnClickListener(this::onBackClicked);
        //设置刷新界面监听
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // A pull-up asks the presenter for the next page, and a pull-down asks it to reload
            // from the first page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshContent) {
                //加载更多
                presenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshContent) {
                //重载第一页
                presenter.reloadFirstPage();
            }
        });
        //空内容按钮点击事件
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        //错误提示按钮点击事件
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
        mTvConfirm.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Binding must happen first, because setWindowAlphaWithStatusBar and RecyclerViewHelper both
     * receive fields that stay null until ButterKnife.bind fills them.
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
    public void finishLoadMore(boolean next) {
        // The flag goes straight to SmartRefreshLayout as its success argument for ending the
        // load-more state.
        mSrlRefresh.finishLoadMore(next);
    }

    @Override
    public void finishRefresh(boolean first) {
        mSrlRefresh.finishRefresh(first);
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        // With true, the footer enters the no-more-data state and auto load-more is turned off.
        // With false, both are reversed, so reaching the end of the list triggers loading again.
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        //设置是否可以加载更多
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    /**
     * This only writes the text into the loading pager and makes no setStatus call. Switching the
     * pager's state is left to showStatus.
     */
    @Override
    public void showMessage(String message) {
        //显示提示结果
        mLplContainer.setErrorText(message);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        //设置状态
        mLplContainer.setStatus(status);
    }

    @Override
    public void showTitle(int resId) {
        //设置标题
        mTvTitle.setText(resId);
    }

    /**
     * 错误提示点击事件
     */
    private void onErrorButtonClicked(View v) {
        //重新加载数据
        presenter.onReload();
    }

    /**
     * 空内容点击提示
     */
    private void onEmptyButtonClicked(View v) {
        // The empty-state button calls presenter.onRefresh, while the error button calls
        // presenter.onReload. These are two separate presenter entry points.
        presenter.onRefresh();
    }

    /**
     * 提交按钮点击事件
     */
    private void onConfirmClicked(View v) {
        // Submitting the chosen staff is left entirely to the presenter. The activity does not
        // finish itself here.
        presenter.submitSelectedStaffs();
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClicked(View v) {
        //结束页面
        finish();
    }
}
