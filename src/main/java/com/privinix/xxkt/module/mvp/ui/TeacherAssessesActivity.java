/*
 * Shows one teacher's photo, name and description above a paged list that can be pulled to refresh
 * or to load more, inside a container with loading, empty and error states. The activity mostly
 * forwards work to TeacherPerformancePresenter. In initData the presenter gets the launching
 * Intent and the RecyclerView. Pull gestures and the container's empty and error buttons call the
 * presenter. Results come back through the PromptView setters implemented here. initListener and
 * initData use fields that ButterKnife fills in initView, so initView must run before them, and
 * onDestroy releases the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.PromptView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.csdn.roundview.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.TeacherPerformancePresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

import image.ImageLoader;

@SuppressLint("NonConstantResourceId")
public class TeacherAssessesActivity extends MVPBaseActivity<PromptView, TeacherPerformancePresenter> implements PromptView {

    /**
     * Set by ButterKnife.bind in initView. onDestroy unbinds it and then nulls it, so a second
     * unbind, which would throw, cannot happen from here.
     */
    public Unbinder unbinder;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_photo)
    public RoundImageView mIvPhoto;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    @BindView(R.id.tv_desc)
    public AppCompatTextView mTvDesc;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_teacher_assesses);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initView() {
        // This call must come first, because it fills every @BindView field from the activity's
        // window. The status bar and RecyclerView calls on the next lines would otherwise get
        // null.
        unbinder = ButterKnife.bind(this);
        super.setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        RecyclerViewHelper.initRecyclerView(this, mRvContent);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(view -> onBackClick(view));
        // Pull-down calls refreshAssesses and pull-up calls loadNextPage. The layout stays in its
        // refreshing or loading state until the presenter ends the gesture through finishRefresh
        // or finishLoadMore below.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refreshAssesses();
            }
        });

        // The empty-state button starts over through the presenter's onRefresh, while the error
        // button goes through onRetry.
        mLplContainer.setOnEmptyButtonListener(view -> onEmptyButtonClick(view));
        mLplContainer.setOnErrorButtonListener(view -> onErrorButtonClick(view));
    }

    @Override
    public void initData() {
        // init reads the Intent before setupAdapter is given the RecyclerView. The activity keeps
        // no adapter reference of its own.
        presenter.init(getIntent());
        presenter.setupAdapter(this, mRvContent);
    }

    @Override
    public TeacherPerformancePresenter createPresenter() {
        return new TeacherPerformancePresenter();
    }

    @Override
    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    @Override
    public void setName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void loadPhoto(String url) {
        ImageLoader.getInstance().loadImage(this, mIvPhoto, url, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
    }

    @Override
    public void finishRefresh(boolean isEnable) {
        // isEnable becomes SmartRefreshLayout's success flag for the refresh that just ended.
        // finishLoadMore below does the same for a page load.
        mSrlRefresh.finishRefresh(isEnable);
    }

    @Override
    public void finishLoadMore(boolean isEnable) {
        mSrlRefresh.finishLoadMore(isEnable);
    }

    /**
     * setNoMoreData and setEnableAutoLoadMore always receive opposite values: for isRefreshing true,
     * setNoMoreData gets true and setEnableAutoLoadMore gets false,
     * and the other way round.
     */
    @Override
    public void setNoMoreData(boolean isRefreshing) {
        mSrlRefresh.setNoMoreData(isRefreshing);
        mSrlRefresh.setEnableAutoLoadMore(!isRefreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnable) {
        mSrlRefresh.setEnableLoadMore(isEnable);
    }

    @Override
    public void setTitleText(int titleResId) {
        mTvTitle.setText(titleResId);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String messageInfo) {
        // Only the container's error text is set here. The visible state is changed separately
        // through showStatus.
        mLplContainer.setErrorText(messageInfo);
    }

    /**
     * Closes the screen and ignores the clicked view. The empty and error handlers below also
     * ignore their view argument.
     */
    private void onBackClick(View target) {
        finish();
    }

    private void onEmptyButtonClick(View target) {
        presenter.onRefresh();
    }

    private void onErrorButtonClick(View target) {
        presenter.onRetry();
    }

}
