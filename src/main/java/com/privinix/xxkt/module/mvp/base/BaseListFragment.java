/*
 * Base for list screens. It binds a RecyclerView, a loading-state container and a refresh layout
 * with ButterKnife, implements the display side of the list view over them, and wires
 * pull-to-refresh, load-more and the empty and error buttons to the presenter's paging methods.
 */
package com.privinix.xxkt.module.mvp.base;

import app.mvp.ListPresenter;
import app.mvp.ListView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public abstract class BaseListFragment<V extends ListView, P extends ListPresenter<V>>
        extends MVPBaseFragment<V, P>  {

    //RV容器
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    //ViewLoading
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    //下拉刷新控件容器
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    public Unbinder unbinder;

    // -------------------
    // ListView
    // -------------------

    public void showStatus(LoadingPagerLayout.Status status) {
        // These list view methods use bound fields, so they work only between initView and
        // onDestroyView; outside that window the fields are null.
        mLplContainer.setStatus(status);
    }

    public void showMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    public void setLoadMoreEnabled(boolean enable) {
        mSrlRefresh.setEnableLoadMore(enable);
    }

    public void finishRefresh(boolean enable) {
        mSrlRefresh.finishRefresh(enable);
    }

    /**
     * Marking no more data also turns auto load-more off, and clearing the mark turns it back on.
     */
    public void setNoMoreData(boolean enable) {
        mSrlRefresh.setNoMoreData(enable);
        mSrlRefresh.setEnableAutoLoadMore(!enable);

    }

    public void finishLoadMore(boolean enable) {
        mSrlRefresh.finishLoadMore(enable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; resetting unbinder to null stops a second unbind, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onAttach();
        }
    }

    @Override
    public void initListener() {
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.reloadFirstPage();
            }
        });

        // The empty button goes through onRefresh and the error button through onRetry.
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }


    /** ui事件 */

    private void onErrorButtonClick(View view) {
        presenter.onRetry();
    }

    private void onEmptyButtonClick(View view) {
        presenter.onRefresh();
    }


    /** 初始化视图 */

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // Load-more starts disabled; the presenter can turn it on through setLoadMoreEnabled.
        mSrlRefresh.setEnableLoadMore(false);
        RecyclerViewHelper.setup(getContext(), mRvContent);
    }
}
