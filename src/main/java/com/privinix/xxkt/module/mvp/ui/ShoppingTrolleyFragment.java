/*
 * Shows a shopping-cart list in a pull-to-refresh layout, with a select-all box, a total line and
 * a submit button, and sends every user action to a ShoppingTrolleyPresenter. The presenter drives
 * the screen back through the ResultView methods. It switches refresh and load-more state, sets
 * the LoadingPagerLayout status, renders HTML totals and asks for a confirm dialog whose positive
 * button deletes the selected items. Views are bound in initView and unbound in onDestroyView,
 * while the presenter's bus registration is dropped later, in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ResultView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.ShoppingTrolleyPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class ShoppingTrolleyFragment extends MVPBaseFragment<ResultView, ShoppingTrolleyPresenter> implements ResultView {

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.cb_all)
    public AppCompatCheckBox mCbAll;
    @BindView(R.id.tv_total)
    public AppCompatTextView mTvTotal;
    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;

    /**
     * Non-null only between initView and onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * 实例化片段
     * @return 实例
     */
    public static ShoppingTrolleyFragment newInstance(Bundle args) {
        ShoppingTrolleyFragment fragment = new ShoppingTrolleyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ShoppingTrolleyPresenter createPresenter() {
        return new ShoppingTrolleyPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_shopping_trolley_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields when the view is destroyed, even though the fragment instance may
        // stay alive; the null assignment stops a second unbind from throwing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Unregisters only when a presenter exists.
        if (null != presenter) {
            presenter.unregisterBus();
        }
    }

    @Override
    public void lazyInitData() {
        // When readArguments returns false, the list gets no adapter and the presenter's initView
        // is skipped, so the screen stays as inflated.
        if (presenter.readArguments(getArguments())) {
            presenter.initView();
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }

    @Override
    public void initListener() {
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.reloadFirstPage();
            }
        });
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
        mCbAll.setOnCheckedChangeListener(this::onCheckAllChanged);
        mBtnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // 绑定界面
        unbinder = ButterKnife.bind(this, rootView);
        // Load-more stays off until setLoadMoreEnabled(true) is called.
        mSrlRefresh.setEnableLoadMore(false);
        RecyclerViewHelper.setup(getContext(), mRvContent);
    }

    @Override
    public void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    /**
     * True marks the list as having no more data and turns auto load-more off; false restores
     * both.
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
    public void finishRefresh(boolean showLoading) {
        mSrlRefresh.finishRefresh(showLoading);
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        mSrlRefresh.finishLoadMore(noMore);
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
    public void showConfirmDialog(String title, String message, @StringRes int negativeResId, @StringRes int positiveResId) {
        // Closes on either button; setMessageWithHtml sets the message again so that any markup in
        // it is rendered.
        CustomAlertDialog alertDialog = createAlertDialog(title, message);
        alertDialog.setDismissOnClick(true);
        alertDialog.setMessageWithHtml(message, true);
        // The negative button only closes the dialog; the positive button runs onDeleteClicked.
        alertDialog.setNegativeButtonRes(negativeResId, ShoppingTrolleyFragment::onDialogConfirmed);
        alertDialog.setPositiveButtonRes(positiveResId, this::onDeleteClicked);
        alertDialog.show();
    }

    @Override
    public void showTotal(String total) {
        // The total string is parsed as HTML, so tags in it style the text instead of showing
        // literally.
        mTvTotal.setText(Html.fromHtml(total));
    }

    /**
     * Whenever this changes the box's state, setChecked also fires onCheckAllChanged, so
     * presenter.setAllSelected receives the same value back.
     */
    @Override
    public void setSelectAllChecked(boolean chenkAll) {
        mCbAll.setChecked(chenkAll);
    }

    @Override
    public void showCheckAll(int visibility) {
        mCbAll.setVisibility(visibility);
    }

    @Override
    public void setSubmitTextRes(int resId) {
        mBtnSubmit.setText(resId);
    }


    /**
     * 空白布局按钮被点击
     */
    private void onEmptyButtonClicked(View view) {
        presenter.refreshList();
    }

    /**
     * 错误布局按钮被点击
     */
    private void onErrorButtonClicked(View view) {
        presenter.retryLoad();
    }

    /**
     * 全选多选框的选中状态改变
     */
    private void onCheckAllChanged(CompoundButton view, boolean isChecked) {
        // Runs on user taps and also when setSelectAllChecked changes the box in code.
        presenter.setAllSelected(isChecked);
    }

    /**
     * 提交按钮被点击
     */
    private void onSubmitClicked(View view) {
        presenter.submitSelected();
    }

    /**
     * 对话框的删除按钮被点击
     */
    private void onDeleteClicked(View view) {
        // 删除选中的商品
        presenter.deleteTrolleyDetail();
    }

    /**
     * 对话框的取消按钮被点击
     */
    public static void onDialogConfirmed(View view) {
        // 无须任何处理
    }

    /**
     * 释放资源
     */
    public final void releaseResources() {

    }

}
