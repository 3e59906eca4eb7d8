/*
 * Shows a child's course schedule as a paged list inside a pull-to-refresh layout, which sits in a
 * container that switches between loading, empty and error pages. The fragment only forwards
 * gestures and button taps to its presenter. The presenter drives the screen back through the
 * EmptyView2 methods: page status, error text, load-more switches and the end of a refresh or
 * load-more. Views are bound in initView, listeners are attached in initListener, and data is
 * requested in lazyInitData only when the arguments parse. onDestroyView unregisters the
 * presenter's events and then clears the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.view.EmptyView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.ChildCourseSchedulesFragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

/**
 * 孩子课程表
 */
@SuppressLint("NonConstantResourceId")
public class ChildCourseScheduleFragment
        extends MVPBaseFragment<EmptyView2, ChildCourseSchedulesFragment>
        implements EmptyView2 {

    /**
     * ButterKnife Unbinder
     */
    public Unbinder unbinder;

    /**
     * The list that the presenter's adapter is attached to in lazyInitData; it is null before
     * initView binds it and again after onDestroyView unbinds it.
     */
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * Handles both pull-to-refresh and load-more; load-more starts switched off in initView and is
     * turned on only through setLoadMoreEnabled.
     */
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * 供内部类获取 Presenter
     *
     * @param fragment 当前页面
     * @return Presenter
     */
    public static BasePresenter getPresenterForRefresh(ChildCourseScheduleFragment fragment) {
        // Both static getters return the same presenter field, so the refresh and load-more
        // callbacks reach one presenter whichever getter they call.
        return fragment.presenter;
    }

    /**
     * 供内部类获取 Presenter
     *
     * @param fragment 当前页面
     * @return Presenter
     */
    public static BasePresenter getPresenterForLoadMore(ChildCourseScheduleFragment fragment) {
        return fragment.presenter;
    }

    /**
     * 创建新的实例
     *
     * @param bundle 实例化 Bundle
     * @return 新的实例
     */
    public static ChildCourseScheduleFragment newInstance(Bundle bundle) {
        ChildCourseScheduleFragment fragment = new ChildCourseScheduleFragment();
        // The bundle is kept as the fragment's arguments so that lazyInitData can hand it to the
        // presenter's parseArguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ChildCourseSchedulesFragment createPresenter() {
        return new ChildCourseSchedulesFragment();
    }

    /**
     * 空按钮点击时的回调
     *
     * @param view 空按钮实例
     */
    private void onEmptyButtonClick(View view) {
        // The empty-page button asks for reload, while the error button below asks for retry;
        // these are two separate presenter calls.
        this.presenter.reload();
    }

    /**
     * 错误按钮点击时的回调
     *
     * @param view 错误按钮实例
     */
    private void onErrorButtonClick(View view) {
        this.presenter.retry();
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        this.mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        // This method does not call setStatus, so it does not switch the visible page; that is
        // done only through showStatus.
        this.mLplContainer.setErrorText(message);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        this.mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean disableLoadMore) {
        this.mSrlRefresh.finishRefresh(disableLoadMore);
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        // With true, the layout is told there is no more data and auto load-more is switched off;
        // false reverses both, so the two settings always change together.
        this.mSrlRefresh.setNoMoreData(refreshing);
        this.mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean hasNextPage) {
        this.mSrlRefresh.finishLoadMore(hasNextPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events are unregistered before unbinding; after unbind the three view fields are null,
        // so no view method may run past this point.
        this.presenter.unregisterEvents();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override
    public void initListener() {
        this.mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull-to-refresh goes to reloadFirstPage and pulling past the end goes to loadMore;
            // the casts are needed because the getters return BasePresenter.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((ChildCourseSchedulesFragment) getPresenterForLoadMore(ChildCourseScheduleFragment.this)).reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((ChildCourseSchedulesFragment) getPresenterForRefresh(ChildCourseScheduleFragment.this)).loadMore();
            }
        });
        this.mLplContainer.setOnEmptyButtonListener(v -> {
            onEmptyButtonClick(v);
        });
        this.mLplContainer.setOnErrorButtonListener(v -> {
            onErrorButtonClick(v);
        });

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Binding must come first, because the two calls below read the bound views and would hit
        // null fields otherwise.
        this.unbinder = ButterKnife.bind(this, rootView);
        this.mSrlRefresh.setEnableLoadMore(false);
        RecyclerViewHelper.setupRecyclerView(getContext(), this.mRvContent);
    }

    @Override
    public void lazyInitData() {
        // If parseArguments rejects the arguments, no page is fetched and no adapter is attached;
        // otherwise the current page is requested before the adapter is attached to the list.
        if (this.presenter.parseArguments(getArguments())) {
            this.presenter.fetchCurrentPage();
            this.presenter.initAdapter(getContext(), this.mRvContent);
        }
    }

    /**
     * 获取页面布局 ID
     *
     * @return 页面布局 ID
     */
    @Override
    public int getLayoutResId() {
        return R.layout.layout_child_course_schedule_fragment;
    }
}
