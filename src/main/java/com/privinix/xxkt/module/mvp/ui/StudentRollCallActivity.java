/*
 * Displays the roll call list: a title, HTML count and detail lines, and a paged RecyclerView
 * inside a pull-to-refresh layout wrapped by a loading, empty and error container.
 * RollCallPresenter reads the intent in initData, loads data and binds the adapter, then pushes
 * results back through the TextView2 methods. User actions flow the other way: back finishes the
 * activity, pull and scroll trigger a refresh or the next page, and the empty and error buttons
 * ask the presenter to refresh or reload. Views are bound in initView and unbound in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.TextView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.RollCallPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

/**
 * 类说明：学生点名
 */
@SuppressLint("NonConstantResourceId")
public class StudentRollCallActivity extends MVPBaseActivity<TextView2, RollCallPresenter> implements TextView2 {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_count)
    public AppCompatTextView mTvCount;
    @BindView(R.id.tv_detail)
    public AppCompatTextView mTvDetail;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Set by ButterKnife.bind in initView and nulled after unbinding, so a repeated onDestroy does
     * not unbind twice, which the binding class rejects.
     */
    public Unbinder unbinder;

    private void onBackClick(View view) {
        finish();
    }

    private void onEmptyButtonClick(View view) {
        presenter.onRefresh();
    }

    private void onErrorButtonClick(View view) {
        presenter.onReload();
    }

    @Override
    public RollCallPresenter createPresenter() {
        return new RollCallPresenter();
    }

    /**
     * Null or empty text leaves the previous count in place; any other message is parsed as HTML.
     */
    @Override
    public void setCountText(String message) {
        if (!TextUtils.isEmpty(message)) {
            mTvCount.setText(Html.fromHtml(message));
        }
    }

    @Override
    public void setDetailText(String message) {
        if (!TextUtils.isEmpty(message)) {
            mTvDetail.setText(Html.fromHtml(message));
        }
    }

    @Override
    public void showMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        mSrlRefresh.setEnableLoadMore(enable);
    }

    @Override
    public void setTitleText(@StringRes int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    /**
     * The flag is passed to SmartRefreshLayout as whether the finished refresh succeeded.
     */
    @Override
    public void finishRefresh(boolean requestFirstPage) {
        mSrlRefresh.finishRefresh(requestFirstPage);
    }

    @Override
    public void finishLoadMore(boolean requestNextPage) {
        mSrlRefresh.finishLoadMore(requestNextPage);
    }

    /**
     * With true, the footer reports no more data and auto load-more is switched off; false
     * reverses both.
     */
    @Override
    public void setNoMoreData(boolean isRefresh) {
        mSrlRefresh.setNoMoreData(isRefresh);
        mSrlRefresh.setEnableAutoLoadMore(!isRefresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_student_roll_call);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder check keeps a second teardown from calling unbind() again, which would
        // throw IllegalStateException.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // parseIntent gates setup: if it returns false, the presenter is not initialised and the
        // list gets no adapter, so only the views prepared in initView remain.
        if (presenter.parseIntent(getIntent())) {
            presenter.init();
            presenter.bindAdapter(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        // Both callbacks reach the presenter through the static accessors below. onLoadMore() asks for the
        // next page, and onRefresh() resets and fetches.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((RollCallPresenter) getRefreshPresenter(StudentRollCallActivity.this)).loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((RollCallPresenter) getLoadMorePresenter(StudentRollCallActivity.this)).resetAndFetch();
            }
        });
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    /**
     * Both accessors return the same presenter instance, so which one each listener calls makes no
     * difference to the result.
     */
    public static BasePresenter getRefreshPresenter(StudentRollCallActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getLoadMorePresenter(StudentRollCallActivity activity) {
        return activity.presenter;
    }

    @Override
    public void initView() {
        // Binding must come first, because the next three calls and every later field access use
        // the views it assigns.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        RecyclerViewHelper.setup(this, mRvContent);
        // Load-more starts disabled; the presenter can enable it later through setLoadMoreEnabled.
        setLoadMoreEnabled(false);
    }
}
