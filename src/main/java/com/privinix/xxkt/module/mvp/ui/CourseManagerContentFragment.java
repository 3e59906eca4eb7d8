/*
 * Shows one page of course-management content as a paged list inside pull-to-refresh, with a
 * loading, empty and error pager. It works like the course list fragment but uses
 * CourseListPresenter2 and has no search or filter. Views are bound in initView, loading starts in
 * lazyInitData when the arguments are accepted, pull gestures and retry buttons are forwarded to
 * the presenter, and the RefreshView overrides apply results to the refresh layout and the status
 * pager.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RefreshView;
import app.presenter.CourseListPresenter2;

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
public class CourseManagerContentFragment extends MVPBaseFragment<RefreshView, CourseListPresenter2> implements RefreshView {

    /**
     * Valid only between initView and onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * The arguments must be set here, because lazyInitData reads them back through the presenter.
     */
    public static CourseManagerContentFragment newInstance(Bundle args) {
        CourseManagerContentFragment fragment = new CourseManagerContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_manager_content_fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);
        // Load more stays off until the presenter enables it through setLoadMoreEnabled.
        mSrlRefresh.setEnableLoadMore(false);
        RecyclerViewHelper.setup(getContext(), mRvContent);
    }

    @Override
    public void lazyInitData() {
        // A false result skips both loading and adapter setup, which leaves the list empty.
        boolean result = presenter.initArguments(getArguments());
        if (result) {
            presenter.resumeLoad();
            // 配置适配器
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }

    @Override
    public void initListener() {
        // A pull-down reloads the first page and a pull-up loads the next one, both through static
        // accessors that return the same presenter.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenterForLoadMore(CourseManagerContentFragment.this).reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenterForRefresh(CourseManagerContentFragment.this).loadNextPage();
            }
        });
        // The empty and error retry buttons call different presenter methods, refreshData and
        // refreshData2.
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    @Override
    public CourseListPresenter2 createPresenter() {
        return new CourseListPresenter2();
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void autoRefresh() {
        // Starts the layout's refresh, which also fires onRefresh and so reaches reloadFirstPage.
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void showMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        mSrlRefresh.setEnableLoadMore(loadMoreEnabled);
    }

    @Override
    public void finishRefresh(boolean noMoreData) {
        // Ends a pull-down refresh, handing the flag to the layout as its success value.
        mSrlRefresh.finishRefresh(noMoreData);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // true shows the no-more-data footer and also turns off automatic loading at the bottom of
        // the list, and false restores both.
        mSrlRefresh.setNoMoreData(noMoreData);
        mSrlRefresh.setEnableAutoLoadMore(!noMoreData);
    }

    @Override
    public void finishLoadMore(boolean success) {
        // Ends a pull-up load with the given success result.
        mSrlRefresh.finishLoadMore(success);
    }

    // region 点击

    private void onEmptyButtonClick(View view) {
        presenter.refreshData();
    }

    private void onErrorButtonClick(View view) {
        presenter.refreshData2();
    }

    // endregion

    // region 属性

    public static CourseListPresenter2 getPresenterForRefresh(CourseManagerContentFragment view) {
        return view.presenter;
    }

    public static CourseListPresenter2 getPresenterForLoadMore(CourseManagerContentFragment view) {
        return view.presenter;
    }

    // endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a repeated call from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除事件绑定
        if (presenter != null) {
            // Presenter events are released only in onDestroy, after the views have already been
            // unbound in onDestroyView.
            presenter.unregisterEvents();
        }
    }
}
