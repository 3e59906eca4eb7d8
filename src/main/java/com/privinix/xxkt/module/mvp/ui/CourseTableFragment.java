/*
 * Shows a paged course list inside a pull-to-refresh layout, with a loading pager that switches
 * between content, empty and error states. The presenter drives the screen through the
 * view-interface methods, each of which passes straight through to the refresh layout or the
 * loading pager. User gestures and the empty and error buttons are routed back to presenter calls.
 * initView binds the views and initListener attaches the handlers. lazyInitData starts loading
 * only once the arguments parse, and the bindings and the presenter's bus registration are
 * released in onDestroyView and onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CourseTablePresenter;
import app.view.EmptyStateView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class CourseTableFragment extends MVPBaseFragment<EmptyStateView, CourseTablePresenter> implements EmptyStateView {


    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;


    public Unbinder unbinder;

    /**
     * Factory that attaches the caller's bundle as fragment arguments, which lazyInitData later
     * hands to the presenter's parseArguments.
     */
    public static CourseTableFragment newInstance(Bundle arguments) {
        CourseTableFragment fragment = new CourseTableFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CourseTablePresenter createPresenter() {
        return new CourseTablePresenter();
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean success) {
        mSrlRefresh.finishRefresh(success);
    }

    /**
     * When true, marks the list as exhausted and also turns off auto load-more, so reaching the
     * end no longer fires onLoadMore; false reverses both settings.
     */
    @Override
    public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean success) {
        mSrlRefresh.finishLoadMore(success);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's bus registration is dropped at fragment destruction, after
        // onDestroyView, so it outlives the view bindings.
        presenter.unregisterBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so the field is checked first and nulled afterwards; the
        // check also covers a view destroyed before initView assigned it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initListener() {
        // One listener covers both gestures: onLoadMore loads the next page and onRefresh reloads the first page.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.reloadFirstPage();
            }
        });

        // The empty-state button calls presenter.onRefresh, while the error-state button calls
        // presenter.onRetry.
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, contentView);

        // Load-more stays off until the presenter calls setLoadMoreEnabled.
        mSrlRefresh.setEnableLoadMore(false);

        RecyclerViewHelper.setup(getContext(), mRvContent);
    }

    @Override
    public void lazyInitData() {
        // If parseArguments returns false, neither onResume nor setupAdapter runs, so no data is
        // requested and no adapter is attached.
        if(presenter.parseArguments(getArguments())) {

            presenter.onResume();
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }


    private void onEmptyButtonClick(View view) {
        presenter.onRefresh();
    }

    private void onErrorButtonClick(View view) {
        presenter.onRetry();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_child_course_table_fragment;
    }

}
