/*
 * Shows a paged, pull-to-refresh list of teachers, with an add entry and a loading pager that has
 * empty and error states. Listeners send taps, refresh and load-more gestures to
 * AdjustCourseTeacherPresenter. The presenter answers through NoticeMessageView calls that set the
 * title, pager status, error text and refresh-layout state. Data setup happens only if the
 * presenter accepts the launching intent, after which it builds the list adapter on mRvContent.
 * onDestroy unregisters the presenter's events and clears the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.AdjustCourseTeacherPresenter;
import app.view.NoticeMessageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.common.RecyclerViewHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@SuppressLint("NonConstantResourceId")
public class AdjustCourseTeacherActivity extends MVPBaseActivity<NoticeMessageView, AdjustCourseTeacherPresenter> implements NoticeMessageView {

    public Unbinder unbinder;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.tv_action_desc)
    public AppCompatTextView mTvActionDesc;
    @BindView(R.id.ll_add)
    public LinearLayoutCompat mLlAdd;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    @Override
    public AdjustCourseTeacherPresenter createPresenter() {
        return new AdjustCourseTeacherPresenter();
    }

    @Override
    public void initData() {
        // On a rejected intent the presenter is neither initialized nor given the RecyclerView, so
        // the list never receives an adapter.
        if (!presenter.initFromIntent(getIntent())) {
            return;
        }
        presenter.init();
        // mRvContent must already be bound by ButterKnife in initView; before that it is null.
        presenter.setupAdapter(this, mRvContent);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mLlAdd.setOnClickListener(this::onAddClicked);
        // The onLoadMore callback asks the presenter for the next page, and onRefresh reloads the teacher list.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refreshTeachers();
            }
        });
        // The two pager buttons call different presenter methods from the pull gesture. A change
        // to refresh logic must cover onRefresh, onRetry and refreshTeachers alike.
        mLplContainer.setOnEmptyButtonListener(this::onEmptyRetryClicked);
        mLplContainer.setOnErrorButtonListener(this::onErrorRetryClicked);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        // RecyclerViewHelper.setup configures mRvContent, so it has to come after
        // ButterKnife.bind.
        RecyclerViewHelper.setup(this, mRvContent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_adjust_course_teacher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unregisterEvents();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showTitle(@StringRes int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String message) {
        // The message becomes the loading pager's error text rather than a separate popup.
        mLplContainer.setErrorText(message);
    }

    @Override
    public void setLoadMoreEnabled(boolean canLoadMore) {
        mSrlRefresh.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void finishRefresh(boolean requestFirstPage) {
        // SmartRefreshLayout reads the flag as whether the refresh succeeded and ends the header
        // animation either way.
        mSrlRefresh.finishRefresh(requestFirstPage);
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        // One flag drives two settings in opposite senses. true marks the list as complete and
        // turns auto load-more off; false clears the mark and turns it back on.
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean requestNextPage) {
        // Uses the same success-flag convention as finishRefresh, applied to the load-more footer.
        mSrlRefresh.finishLoadMore(requestNextPage);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onAddClicked(View v) {
        presenter.openAddTeacher();
    }

    private void onEmptyRetryClicked(View v) {
        presenter.onRefresh();
    }

    private void onErrorRetryClicked(View v) {
        presenter.onRetry();
    }
}
