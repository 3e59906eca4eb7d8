/*
 * Shows a pageable list screen whose content and paging are driven by TreeSimpleChoosePresenter,
 * with the activity acting as its LoadingListView. initView binds the views with ButterKnife,
 * initData hands the intent, the activity and the RecyclerView to the presenter, and initListener
 * forwards pull-to-refresh, load-more, back and retry clicks to it. The presenter reports back
 * through the setter methods, which switch the loading pager's state, turn refresh and load-more
 * on or off, and set the title. The bindings made in initView are released in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.LoadingListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.TreeSimpleChoosePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@SuppressLint("NonConstantResourceId")
public class TreeSimpleChooseActivity extends MVPBaseActivity<LoadingListView, TreeSimpleChoosePresenter> implements LoadingListView {

    @BindView(R.id.status_bar)      public View mStatusBar;
    @BindView(R.id.ibt_back)        public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)        public AppCompatTextView mTvTitle;
    @BindView(R.id.rv_options)      public RecyclerView mRvOptions;
    @BindView(R.id.lpl_container)   public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)     public SmartRefreshLayout mSrlRefresh;

    /**
     * Set by ButterKnife.bind in initView and cleared after unbinding, so the bindings are
     * released at most once.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_tree_simple_choose);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView ran, and nulling afterwards avoids a
        // second unbind, which the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // Order matters here: the intent is read first, and setupRecycler needs mRvOptions, which
        // is only non-null once initView has bound the views.
        presenter.handleArguments(this, getIntent());
        presenter.registerLaunchers(this);
        presenter.setupRecycler(this, mRvOptions);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);

        // Pulling down restarts from the first page, and pulling up asks for the next page.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.reloadFromFirstPage();
            }
        });

        // The error-state button calls retry and the empty-state button calls refresh, so the two
        // states reach different presenter methods.
        mLplContainer.setOnErrorButtonListener(this::onErrorRetryClick);
        mLplContainer.setOnEmptyButtonListener(this::onEmptyRetryClick);
    }

    @Override
    public void initView() {
        // Every @BindView field stays null until this call, and the returned Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0, mStatusBar, true);
    }

    @Override
    public void setErrorText(String errorText) {
        mLplContainer.setErrorText(errorText);
    }

    @Override
    public void setLoadingStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        mSrlRefresh.setEnableRefresh(enabled);
    }

    @Override
    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onErrorRetryClick(View view) {
        presenter.retry();
    }

    private void onEmptyRetryClick(View view) {
        presenter.refresh();
    }

    @Override
    public TreeSimpleChoosePresenter createPresenter() {
        return new TreeSimpleChoosePresenter();
    }
}
