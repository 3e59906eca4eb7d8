/*
 * Shows a paged list with a count and maximum header, as the view half of a model-view-presenter
 * pair with ActivitiesJoinedPresenter. initView binds views and prepares the RecyclerView.
 * initData lets the presenter read the intent, attach its adapter and load the first page.
 * Pull-down, pull-up and the empty and error buttons of the loading pager each go to a presenter
 * call. The presenter drives the refresh layout, status pager, header texts and a confirmation
 * dialog through the BottomSheetView methods, and confirming calls confirmCancel.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.BottomSheetView;
import app.presenter.ActivitiesJoinedPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class ActivitiesJoinedActivity extends MVPBaseActivity<BottomSheetView, ActivitiesJoinedPresenter>
        implements BottomSheetView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_count)
    public AppCompatTextView mTvCount;
    @BindView(R.id.tv_max)
    public AppCompatTextView mTvMax;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    public Unbinder unbinder;

    /**
     * Does nothing. The confirmation dialog closes on click, so cancel only dismisses it.
     */
    public static void onDialogCancelClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_activities_joined);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
        // Load more starts off and stays off until the presenter calls setLoadMoreEnabled(true).
        mSrlRefresh.setEnableLoadMore(false);
        RecyclerViewHelper.setup(this, mRvContent);
    }

    @Override
    public void initData() {
        // 先初始化界面的数据信息
        if (presenter.initFromIntent(getIntent())) {
            // The screen gets an adapter and a first page only when initFromIntent returns true.
            // On false the list stays empty and nothing is requested here.
            presenter.setupAdapter(this, mRvContent);
            // 默认加载第一页数据
            presenter.reload();
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackButtonClick);
        // 刷新监听器事件
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Pull-up asks for the next page. Pull-down calls resetAndLoad, which restarts
                // from the first page.
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                presenter.resetAndLoad();
            }
        });
        // 空数据按钮
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        // 错误界面按钮
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    private void onBackButtonClick(View view) {
        finish();
    }

    /**
     * The empty and error buttons call different presenter methods: onRetry for empty, onRefresh
     * for error.
     */
    private void onEmptyButtonClick(View view) {
        presenter.onRetry();
    }

    private void onErrorButtonClick(View view) {
        presenter.onRefresh();
    }

    @NonNull
    @Override
    public ActivitiesJoinedPresenter createPresenter() {
        return new ActivitiesJoinedPresenter();
    }

    @Override
    public void setTitleRes(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void setCountText(@NonNull String count) {
        // The count string is parsed as HTML, so it may carry markup. The maximum in
        // setMaxCountText is shown as plain text.
        mTvCount.setText(Html.fromHtml(count));
    }

    @Override
    public void setMaxCountText(@NonNull String count) {
        mTvMax.setText(count);
    }

    @Override
    public void finishRefresh(boolean enabled) {
        mSrlRefresh.finishRefresh(enabled);
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void setNoMoreData(boolean enabled) {
        // When no more data remains, auto load more is switched off as well. Passing false turns
        // it back on.
        mSrlRefresh.setNoMoreData(enabled);
        mSrlRefresh.setEnableAutoLoadMore(!enabled);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        // 设置显示状态
        mLplContainer.setStatus(status);
    }

    /**
     * The text goes to the error view of the pager. It is seen only while showStatus has that view
     * showing.
     */
    @Override
    public void showMessage(@NonNull String message) {
        // 错误界面显示错误信息
        mLplContainer.setErrorText(message);
    }

    @Override
    public void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void showConfirmDialog(int titleResId, int messageResId, int cancelResId, int okResId) {
        // 弹出对话框
        CustomAlertDialog d = createAlertDialogByRes(titleResId, messageResId);
        // Both buttons close the dialog. Only the positive button reaches the presenter, through
        // confirmCancel.
        d.setDismissOnClick(true);
        // 取消按钮
        d.setNegativeButtonRes(cancelResId, ActivitiesJoinedActivity::onDialogCancelClick);
        // 确定按钮
        d.setPositiveButtonRes(okResId, this::onDialogConfirmClick);
        d.show();
    }

    private void onDialogConfirmClick(View view) {
        presenter.confirmCancel();
    }
}
