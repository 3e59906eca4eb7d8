/*
 * Runs a cloud classroom screen with an image banner, a tab strip and a paged pull-to-refresh list
 * inside a loading, empty and error container. Butter Knife binds the views in initView, and
 * onDestroy releases them. The presenter does the data work: initData asks it to load and to set
 * up the tabs, banner and list, and the refresh and load-more gestures call its reset and
 * next-page methods. The presenter updates the screen through the TabHostView methods here, which
 * set the title, tabs, status and refresh footer. The banner's autoplay and the presenter's
 * refreshing flag follow pause and resume.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.TabHostView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.BannerItem;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import app.common.PriceFormatter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.CloudClassroomPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

/**
 * 作用: 云课堂界面
 */
public class CloudClassroomActivity extends MVPBaseActivity<TabHostView, CloudClassroomPresenter> implements TabHostView {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    /**
     * The banner shows BannerItem images. initView sets its width and height, and its autoplay is
     * started and stopped with the activity's resume and pause.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.bn_card)
    public Banner<BannerItem, BannerImageAdapter<BannerItem>> mBnCard;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ll_tabs)
    public LinearLayoutCompat mLlTabs;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    /**
     * The container shows whatever status is passed to showStatus. initListener wires its empty
     * button to presenter.refresh and its error button to presenter.reload.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * Returned by ButterKnife.bind in initView. onDestroy unbinds it once and then nulls it,
     * because a second unbind throws.
     */
    public Unbinder mUnbinder;

    @Override
    public void startBanner() {
        // The null check covers calls made before binding, or after onDestroy has unbound the
        // fields and mBnCard is null.
        if (mBnCard != null) {
            mBnCard.start();
        }
    }

    @Override
    public void stopBanner() {
        if (mBnCard != null) {
            mBnCard.stop();
        }
    }

    @Override
    public void removeExtraTabs() {
        // Keeps the first child of the tab container and removes all later ones. With four
        // children, removeViews(1, 3) leaves only index 0; with zero or one child nothing is
        // removed.
        if (mLlTabs != null && mLlTabs.getChildCount() > 1) {
            mLlTabs.removeViews(1, mLlTabs.getChildCount() - 1);
        }
    }

    @Override
    public CloudClassroomPresenter createPresenter() {
        return new CloudClassroomPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_cloud_classroom);
    }

    @Override
    public void onDestroy() {
        // Unbinding after super.onDestroy sets every bound view field to null, so callbacks that
        // run later have to tolerate null views, as startBanner and stopBanner do.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the banner and tells the presenter it is not refreshing. onResume reverses
        // both steps, so the pair tracks the visible part of the lifecycle.
        stopBanner();
        presenter.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startBanner();
        presenter.setRefreshing(true);
    }

    @Override
    public void initData() {
        // The presenter is handed the bound tab layout, banner and list to configure, so these
        // fields must already be bound when this runs.
        presenter.loadAll();
        presenter.initTabs(mCtlTabs);
        presenter.initBanner(this, mBnCard);
        presenter.initNewsList(this, mRvContent);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(v -> onBackClick(v));
        // Pulling down resets paging and reloads from the start, and pulling up fetches the next
        // page. The finishRefresh, finishLoadMore and setNoMoreData methods below end these
        // gestures on the refresh layout.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.resetAndLoad();
            }
        });
        mLplContainer.setOnEmptyButtonListener(v -> onEmptyButtonClick(v));
        mLplContainer.setOnErrorButtonListener(v -> onErrorButtonClick(v));
    }

    @Override
    public void initView() {
        // Binding has to come first, because every following line reads a bound view field.
        mUnbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
        RecyclerViewHelper.setup(this, mRvContent);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner takes the full screen width. Its height is computed by
        // PriceFormatter.calculate from that width and 2.4, then converted with intValue.
        int bannerHeight = PriceFormatter.calculate(screenWidth, 2.4, 0, 4).intValue();
        ViewGroup.LayoutParams layoutParams = mBnCard.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = bannerHeight;
        mBnCard.setLayoutParams(layoutParams);
        mBnCard.setIndicator(new RectangleIndicator(this));
        mBnCard.setClipToOutline(true);
    }

    @Override
    public void setTitleRes(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void addTabTextView(View textView) {
        // indexOfChild returns -1 only when the view is not already in this container, so calling
        // again with the same view adds it only once.
        if (mLlTabs != null && mLlTabs.indexOfChild(textView) == -1) {
            mLlTabs.addView(textView);
        }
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

    @Override
    public void setNoMoreData(boolean refreshing) {
        // One flag both marks the footer as having no more data and turns automatic load-more off;
        // passing false clears the mark and turns auto loading back on.
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean success) {
        mSrlRefresh.finishLoadMore(success);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEmptyButtonClick(View view) {
        presenter.refresh();
    }

    private void onErrorButtonClick(View view) {
        presenter.reload();
    }
}
