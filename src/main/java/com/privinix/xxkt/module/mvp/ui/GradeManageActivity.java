/*
 * Paged list screen driven by GradeAndClassPresenter through the StatusView callbacks below.
 * initView turns load-more off and prepares the RecyclerView. initData reads the intent and, only
 * if that succeeds, starts the presenter and attaches the adapter. Gestures (pull to refresh, load
 * more, the empty and error buttons and the add row) are forwarded to presenter methods. The
 * presenter answers by driving the refresh layout, the LoadingPagerLayout status, the add row and
 * the title, so the activity keeps no list state of its own.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.StatusView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.GradeAndClassPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class GradeManageActivity extends MVPBaseActivity<StatusView, GradeAndClassPresenter> implements StatusView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.ll_add)
    public LinearLayoutCompat mLlAdd;
    @BindView(R.id.tv_action_desc)
    public AppCompatTextView mTvActionDesc;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Binding object from ButterKnife.bind in initView, cleared in onDestroy.
     */
    public Unbinder unbinder;

    //region Base
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_grade_manage);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        // Load-more stays off until the presenter calls setLoadMoreEnabled(true).
        mSrlRefresh.setEnableLoadMore(false);

        RecyclerViewHelper.setup(this, mRvContent);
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
    public void initData() {
        // On a rejected intent the presenter is not started and no adapter is set.
        if (presenter.readIntentArgs(getIntent())) {
            presenter.onViewCreated();

            presenter.setupAdapter(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);

        // The listener reaches the presenter through static helpers that return it as
        // BasePresenter, hence the casts back to GradeAndClassPresenter.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Reaching the list's end asks the presenter for the next page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((GradeAndClassPresenter) getPresenterForRefresh(GradeManageActivity.this)).onLoadMore();
            }

            // Pulling down asks the presenter to reload from the first page.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((GradeAndClassPresenter) getPresenterForLoadMore(GradeManageActivity.this)).reloadFirstPage();
            }
        });

        //空布局按钮
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        //出错按钮
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);

        //添加
        mLlAdd.setOnClickListener(new View.OnClickListener() {
            // A click on the add row is forwarded to the presenter's onRemoveClick.
            @Override
            public void onClick(View view) {
                ((GradeAndClassPresenter) getPresenterForAdd(GradeManageActivity.this)).onRemoveClick();
            }
        });

    }

    /**
     * All three helpers return the same presenter field, so which one a caller picks does not
     * change the object it gets.
     */
    public static BasePresenter getPresenterForRefresh(GradeManageActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForLoadMore(GradeManageActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForAdd(GradeManageActivity activity) {
        return activity.presenter;
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onEmptyButtonClicked(View view) {
        // The empty-state button asks the presenter to refresh; the error button below asks it to
        // retry.
        presenter.onRefresh();
    }

    private void onErrorButtonClicked(View view) {
        presenter.onRetry();
    }

    @Override
    public GradeAndClassPresenter createPresenter() {
        return new GradeAndClassPresenter();
    }

    /**
     * 设置是否要显示添加布局
     * @param visibility 显示隐藏
     */
    @Override
    public void setAddVisibility(int visibility){
        mLlAdd.setVisibility(visibility);
    }
    @Override
    public void showActionDesc(@StringRes int res){
        mTvActionDesc.setText(res);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    @Override
    public void setTitleRes(int title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    @Override
    public void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Ends the pull-down header; the flag is passed as SmartRefreshLayout's success argument.
     */
    @Override
    public void finishRefresh(boolean enabled) {
        mSrlRefresh.finishRefresh(enabled);
    }

    /**
     * 自动下拉刷新
     */
    @Override
    public void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }

    /**
     * @param refreshing 是否正在刷新
     */
    @Override
    public void setNoMoreData(boolean refreshing) {
        // When the flag is true, the footer is marked as having no more data and auto load-more is
        // turned off; false reverses both.
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean noMoreData) {
        // The flag goes straight through: true turns load-more on, false turns it off.
        mSrlRefresh.setEnableLoadMore(noMoreData);
    }

    /**
     * @param status 状态
     */
    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        // Sets the text of the container's error page rather than showing a separate popup.
        mLplContainer.setErrorText(message);
    }

    //endregion

}
