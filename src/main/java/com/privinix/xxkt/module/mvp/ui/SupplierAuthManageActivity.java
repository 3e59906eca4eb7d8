/*
 * Management list of supplier authorities with an add entry, backed by SupplierAuthManagePresenter
 * through the ErrorToastView methods. The presenter sets the title and add-button text, the
 * loading status and message, and the refresh layout's refresh, load-more and no-more-data state.
 * It can also request a two-button confirmation dialog. Pull-down calls switchToAuthorityMode and
 * pull-up calls switchToClerkMode. initView binds the views before initListener and initData use
 * them. onDestroy unregisters the presenter's events before the bindings are released.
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

import app.presenter.SupplierAuthManagePresenter;
import app.view.ErrorToastView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Objects;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

// 供应商授权管理列表页面，用于显示授权列表
@SuppressLint("NonConstantResourceId")
public class SupplierAuthManageActivity extends MVPBaseActivity<ErrorToastView, SupplierAuthManagePresenter> implements ErrorToastView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_action_desc)
    public AppCompatTextView mTvActionDesc;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.ll_add)
    public LinearLayoutCompat mLlAdd;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Created by ButterKnife.bind in initView. onDestroy unbinds it and sets it to null, so
     * unbind, which throws on reuse, runs once.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_supplier_authority_manage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped when the presenter is null, so teardown still reaches the unbind below.
        if (Objects.nonNull(presenter)) {
            presenter.unregisterEvents();
        }

        // 解绑注解的View
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // 从intent中读取参数
        if (presenter.initFromIntent(getIntent())) {
            // Title, add-button text and adapter are set up only when the intent parameters are
            // read successfully.
            presenter.setupTitleAndAddButton();
            // 初始化适配器
            presenter.setupAdapter(this, mRvContent);
        }
    }

    @Override
    public void initListener() {
        // 返回点击
        mIbtBack.setOnClickListener(this::onBackClick);
        // 添加点击
        mLlAdd.setOnClickListener(this::onAddClick);
        // 加载/刷新
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // SmartRefreshLayout fires pull-up only while load-more is enabled, and the
                // presenter controls that through setLoadMoreEnabled.
                presenter.switchToClerkMode();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down switches the list to authority mode.
                presenter.switchToAuthorityMode();
            }
        });
        // 空按钮和错误按钮点击
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    @Override
    public void initView() {
        // 绑定注解View
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        // Runs after the bind, so mRvContent is already assigned.
        RecyclerViewHelper.setup(this, mRvContent);
    }

    @Override
    public SupplierAuthManagePresenter createPresenter() {
        return new SupplierAuthManagePresenter();
    }

    @Override
    public void showTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void setAddButtonText(@StringRes int resId) {
        mTvActionDesc.setText(resId);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void showMessage(String text) {
        // Presenter messages appear as the loading pager's error text.
        mLplContainer.setErrorText(text);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void finishRefresh(boolean enabled) {
        // The flag is handed to the refresh layout as the result of the finished refresh.
        mSrlRefresh.finishRefresh(enabled);
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        // Auto load-more is turned off while no-more-data is flagged and back on when the flag is
        // cleared.
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean enabled) {
        mSrlRefresh.finishLoadMore(enabled);
    }

    @Override
    public void showConfirmDialog(@StringRes int titleResId, @StringRes int messageResId, @StringRes int negative, @StringRes int positive) {
        CustomAlertDialog confirmDialog = createAlertDialogByRes(titleResId, messageResId);
        // Title, message and both button labels come from string resources. Each button hands off
        // to the presenter through one of the two click handlers at the end of the class.
        confirmDialog.setDismissOnClick(true);
        confirmDialog.setNegativeButtonRes(negative, this::onPositiveClick);
        confirmDialog.setPositiveButtonRes(positive, this::onNegativeClick);
        confirmDialog.show();
    }

    // 返回点击
    private void onBackClick(View view) {
        finish();
    }

    // 添加点击
    private void onAddClick(View view) {
        // Opening the add screen is left entirely to the presenter.
        presenter.openManageActivity();
    }

    // 重试空列表加载
    private void onEmptyButtonClick(View view) {
        // The empty state reloads through refreshAuthorities, while the error state below uses
        // retryAuthorities.
        presenter.refreshAuthorities();
    }

    // 重试错误列表加载
    private void onErrorButtonClick(View view) {
        presenter.retryAuthorities();
    }

    // 对话框第一个按钮点击
    private void onPositiveClick(View view) {
        presenter.onStop();
    }

    // 对话框第二个按钮点击
    private void onNegativeClick(View view) {
        presenter.confirmRemoveItem();
    }
}
