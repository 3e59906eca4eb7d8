/*
 * Shows one paged list inside a pull-to-refresh layout with a loading, empty and error state
 * layer, all driven by CourseOrderListPresenter. The presenter reports back through the EmptyView
 * methods: showStatus switches the state layer, showMessage sets the error text, and the refresh
 * and load-more methods end or limit the SmartRefreshLayout gestures. Data loads lazily:
 * lazyInitData reads the arguments given to newInstance and, only if they are accepted, loads the
 * current page and attaches the adapter. Pull-down, load-more, empty and error buttons each
 * forward to one presenter call.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.view.EmptyView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.CourseOrderListPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class MyAttendanceListFragment extends
        MVPBaseFragment<EmptyView, CourseOrderListPresenter> implements EmptyView {

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    public Unbinder unbinder;

    @Override
    public CourseOrderListPresenter createPresenter() {
        return new CourseOrderListPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_my_attendance_list_fragment;
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String text) {
        mLplContainer.setErrorText(text);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean enabled) {
        mSrlRefresh.finishRefresh(enabled);
    }

    /**
     * One flag both marks the list as exhausted and, inverted, switches auto load-more:
     * setNoMoreData(true) stops loading when the bottom is reached, setNoMoreData(false) turns it
     * back on.
     */
    @Override
    public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }

    /**
     * Views are unbound with the fragment's view rather than the fragment, since a fragment can
     * outlive its view; nulling unbinder stops a repeated call from unbinding twice, which would
     * throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //真正置空控件操作
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //控件绑定
        unbinder = ButterKnife.bind(this, view);
        // Load-more starts disabled; only the presenter's setLoadMoreEnabled turns it on.
        mSrlRefresh.setEnableLoadMore(false);
        RecyclerViewHelper.setup(getContext(), mRvContent);
    }

    @Override
    public void initListener() {
        //添加刷新加载监听
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载下一页
                presenter.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新列表
                presenter.reloadFirstPage();
            }
        });
        //两个按钮的点击
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    @Override
    public void lazyInitData() {
        //读取参数
        if (presenter.readArguments(getArguments())) {
            //加载当前页订单列表
            presenter.reloadCurrentPage();
            //初始化适配器
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }

    /**
     * The empty-state button asks the presenter to refresh, while the error button asks it to
     * retry.
     */
    private void onEmptyButtonClick(View view) {
        presenter.onRefresh();
    }

    private void onErrorButtonClick(View view) {
        //重新加载
        presenter.onRetry();
    }

    /**
     * The bundle is stored with setArguments, so it survives fragment recreation and is read back
     * by readArguments in lazyInitData.
     */
    public static MyAttendanceListFragment newInstance(Bundle arguments) {
        MyAttendanceListFragment fragment = new MyAttendanceListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
