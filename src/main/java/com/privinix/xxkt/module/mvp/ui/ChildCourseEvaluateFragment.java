/*
 * Shows a pull-to-refresh list of course evaluations inside a LoadingPagerLayout that has empty
 * and error buttons, and hands data work to a StudentAppraisePresenter through the ListView
 * interface. Nothing loads until lazyInitData, and then only if the presenter accepts the
 * fragment's arguments. Refresh, load-more, empty and error actions each call one presenter
 * method. The presenter reports back through showStatus, showMessage, finishRefresh,
 * finishLoadMore and the load-more toggles.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.StudentAppraisePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

/**
 * ================================================
 * 说明：评价
 * <p>
 * ================================================
 */
@SuppressLint("NonConstantResourceId")
public class ChildCourseEvaluateFragment extends MVPBaseFragment<ListView, StudentAppraisePresenter> implements ListView {

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * Held from initView until onDestroyView, so it follows the lifetime of the view rather than
     * the lifetime of the fragment.
     */
    public Unbinder unbinder;

    /*
     * ====================================================================================*
     * ================================== 系统生命周期 ==================================
     * ====================================================================================*
     */
    public static ChildCourseEvaluateFragment newInstance(Bundle args) {
        // Arguments are stored here but not read; parseArguments reads them later in lazyInitData.
        ChildCourseEvaluateFragment fragment = new ChildCourseEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is unregistered only when the fragment itself is destroyed, while the
        // views are released earlier in onDestroyView. A fragment can lose its view and rebuild it
        // in between.
        this.presenter.unregister();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /*
     * ====================================================================================*
     * =================================== 事件回调 ====================================
     * ====================================================================================*
     */
    @Override
    public StudentAppraisePresenter createPresenter() {
        return new StudentAppraisePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_child_course_evaluate_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binds against the inflated view that is passed in; every later use of the view fields
        // depends on this call.
        unbinder = ButterKnife.bind(this, view);

        //关闭加载更多
        mSrlRefresh.setEnableLoadMore(false);

        //初始化RecyclerView
        RecyclerViewHelper.initRecyclerView(getContext(), mRvContent);
    }

    @Override
    public void initListener() {
        // 设置监听
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout content) {
                // Pulling down starts over from the first page. Load-more stays off, as initView
                // set it, until the presenter turns it back on through setLoadMoreEnabled.
                presenter.reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout content) {
                presenter.loadMore();
            }
        });
        //设置事件监听
        mLplContainer.setOnEmptyButtonListener(v -> onEmptyButtonClick(v));
        mLplContainer.setOnErrorButtonListener(v -> onErrorButtonClick(v));
    }

    @Override
    public void lazyInitData() {
        // If parseArguments returns false, neither call below runs, and the list is left with no
        // adapter.
        if (this.presenter.parseArguments(getArguments())) {
            //1.刷新页面
            this.presenter.reloadCurrent();
            //2.初始化列表
            this.presenter.setupAdapter(getContext(), this.mRvContent);
        }
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        this.mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String msg) {
        // Messages are shown as the error layout's text rather than as a separate popup.
        this.mLplContainer.setErrorText(msg);
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        // This is the only way the false value set in initView gets changed.
        this.mSrlRefresh.setEnableLoadMore(isEnabled);
    }

    @Override
    public void finishRefresh(boolean success) {
        // The success flag is passed straight to SmartRefreshLayout to end the pull-down refresh
        // that onRefresh started.
        this.mSrlRefresh.finishRefresh(success);
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        // One flag drives two settings. When it is true, the list is marked as exhausted and auto
        // load-more is turned off. When it is false, the marker is cleared and auto load-more is
        // turned back on.
        this.mSrlRefresh.setNoMoreData(refreshing);

        this.mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean success) {
        this.mSrlRefresh.finishLoadMore(success);
    }

    /**
     * 点击事件 - 空布局按钮
     */
    private void onEmptyButtonClick(View v) {
        this.presenter.refresh();
    }

    /**
     * 点击事件 - 错误布局按钮
     */
    private void onErrorButtonClick(View v) {
        this.presenter.retry();
    }
}
