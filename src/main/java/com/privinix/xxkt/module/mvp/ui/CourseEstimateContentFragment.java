/*
 * Shows a paged list of course evaluations under a header that gives the average score as a number
 * and as a star rating. The presenter parses the fragment arguments, loads pages and drives this
 * NumericView. Loading, empty and error states go to the LoadingPagerLayout, paging state and
 * refresh completion go to the SmartRefreshLayout, and the header is shown or hidden as a whole.
 * Pull-to-refresh, load-more and the empty and error buttons all feed back into the presenter.
 * onDestroyView notifies the presenter before releasing the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.NumericView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.common.PriceFormatter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.CourseEstimatePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import per.wsj.library.AndRatingBar;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class CourseEstimateContentFragment extends MVPBaseFragment<NumericView, CourseEstimatePresenter> implements NumericView {

    @BindView(R.id.fl_average)
    public LinearLayoutCompat mFlAverage;
    @BindView(R.id.tv_average_score)
    public AppCompatTextView mTvAverageScore;
    @BindView(R.id.arb_average_score)
    public AndRatingBar mArbAverageScore;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    public Unbinder unbinder;

    /**
     * The arguments are parsed later, in lazyInitData, and nothing starts loading if parsing
     * fails.
     */
    public static CourseEstimateContentFragment newInstance(Bundle args) {
        CourseEstimateContentFragment fragment = new CourseEstimateContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CourseEstimatePresenter createPresenter() {
        return new CourseEstimatePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_estimate_content_fragment;
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String msg) {
        // Only sets the error text; the error state itself is chosen through showStatus.
        mLplContainer.setErrorText(msg);
    }

    /**
     * true marks the list as finished and turns auto load-more off. false clears that mark and
     * lets scrolling to the end trigger loading again.
     */
    @Override
    public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void setContentVisibility(int visibility) {
        // Hides or shows the whole average score header, the number and the stars together.
        mFlAverage.setVisibility(visibility);
    }

    @Override
    public void setAverageScoreText(double averageScore) {
        mTvAverageScore.setText(PriceFormatter.format(averageScore));
    }

    @Override
    public void setAverageScore(float rating) {
        mArbAverageScore.setRating(rating);
    }

    @Override
    public void finishRefresh(boolean noMoreData) {
        // The flag is passed straight to the layout's finishRefresh, which ends the pull-down
        // animation.
        mSrlRefresh.finishRefresh(noMoreData);
    }

    @Override
    public void finishLoadMore(boolean noMoreData) {
        mSrlRefresh.finishLoadMore(noMoreData);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // The list is configured here, but its adapter is attached only in lazyInitData.
        RecyclerViewHelper.setupRecyclerView(getContext(), mRvContent);
    }

    @Override
    public void initListener() {
        // The onLoadMore callback asks the presenter for the next page, and onRefresh reloads the list. The static
        // accessors return BasePresenter, which is why the results are cast.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((CourseEstimatePresenter) CourseEstimateContentFragment.presenterForRefresh(CourseEstimateContentFragment.this)).loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((CourseEstimatePresenter) CourseEstimateContentFragment.presenterForLoadMore(CourseEstimateContentFragment.this)).refreshList();
            }
        });
        // The empty-state button reloads through onRefresh. The error button goes through onRetry,
        // the same call lazyInitData uses for the first load.
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
    }

    // Gives the refresh listener access to the presenter.
    public static BasePresenter presenterForLoadMore(CourseEstimateContentFragment fragment) {
        return fragment.presenter;
    }

    private void onEmptyButtonClicked(View view) {
        presenter.onRefresh();
    }

    private void onErrorButtonClicked(View view) {
        presenter.onRetry();
    }

    // Gives the refresh listener access to the presenter.
    public static BasePresenter presenterForRefresh(CourseEstimateContentFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void lazyInitData() {
        // Loading starts only when parseArguments returns true; otherwise neither onRetry nor
        // setupAdapter runs.
        if (presenter.parseArguments(getArguments())) {
            presenter.onRetry();
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called before unbinding, while the bound views are still set.
        presenter.onDestroyView();
        // Nulling the field after unbind lets a recreated view bind again and keeps unbind from
        // running twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
