/*
 * Abstract base for order-management list pages. It binds a refreshable list, a loading page and a
 * bottom bar holding a select-all box, a total label and a submit button, and forwards every
 * gesture and click to a presenter that the subclass supplies. The presenter answers through the
 * ActionView methods, which drive the refresh layout, the loading states, the total, select-all
 * and a confirm dialog. Views are bound in initView and unbound in onDestroyView, and the
 * presenter is notified in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.OrderManageFragment;
import app.common.RecyclerViewHelper;
import app.view.ActionView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 订单管理内容页基类
 */
@SuppressLint("NonConstantResourceId")
public abstract class OMContentFragment<P extends OrderManageFragment> extends MVPBaseFragment<ActionView, P> implements ActionView {

    /**
     * Bound against the fragment's view in initView and cleared in onDestroyView, because a
     * fragment can outlive its view.
     */
    public Unbinder mUnbinder;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    @BindView(R.id.cb_all)
    public AppCompatCheckBox mCbAll;

    @BindView(R.id.tv_total)
    public AppCompatTextView mTvTotal;

    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;

    @BindView(R.id.ll_bottom)
    public LinearLayoutCompat mLlBottom;


    /********************************************************* BaseView/MVP ******************************************************/

    @Override
    public int getLayoutResId() {
        return R.layout.layout_order_manage_content_fragment;
    }

    /**
     * Each subclass chooses the presenter type; OMCMFragment, for example, returns a
     * CourseOrderListFragment.
     */
    @Override
    public @NonNull
    abstract P createPresenter();

    @Override
    public void setSubmitText(@StringRes int textId) {
        mBtnSubmit.setText(textId);
    }

    @Override
    public void setTotalText(String text) {
        // The total string is parsed as HTML markup before display. If parsing or setText throws,
        // the stack trace is printed and the label keeps its previous text.
        Spanned spanned;
        try {
            spanned = Html.fromHtml(text);
            mTvTotal.setText(spanned);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /********************************************************* AbstractInterface ******************************************************/

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void autoRefresh() {
        // Starts the refresh animation and fires the onRefresh callback, which leads to
        // presenter.refreshFirstPage.
        mSrlRefresh.autoRefresh();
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
    public void finishRefresh(boolean result) {
        mSrlRefresh.finishRefresh(result);
    }

    @Override
    public void setNoMoreData(boolean loading) {
        // setNoMoreData and setEnableAutoLoadMore always receive opposite values of loading.
        mSrlRefresh.setNoMoreData(loading);
        mSrlRefresh.setEnableAutoLoadMore(!loading);
    }

    @Override
    public void finishLoadMore(boolean result) {
        mSrlRefresh.finishLoadMore(result);
    }

    /********************************************************* DefaultLifeCycle ******************************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already run by this point, so the presenter gets this call after the
        // bound views have been set to null.
        if (presenter != null) {
            presenter.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset mean a binding is unbound only once, even when the view is
        // created and destroyed again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /********************************************************* AbstractInterface ******************************************************/

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);

        // Load-more stays off until the presenter turns it on through setLoadMoreEnabled.
        mSrlRefresh.setEnableLoadMore(false);

        RecyclerViewHelper.setup(getContext(), mRvContent);

        presenter.registerResultLauncher(this);
    }

    @Override
    public void lazyInitData() {
        // The arguments come from the subclass's newInstance. When parseArguments returns false,
        // no list is loaded and no adapter is attached.
        if (presenter.parseArguments(getArguments())) {
            presenter.reloadList();
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }

    @Override
    public void initListener() {
        // Pull-down restarts at the first page and pull-up asks for more. The spinner keeps
        // running until the presenter calls finishRefresh or finishLoadMore here.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout content) {
                presenter.refreshFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout content) {
                presenter.loadMore();
            }
        });
        mLplContainer.setOnEmptyButtonListener(this::onEmptyClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorClick);

        mCbAll.setOnCheckedChangeListener(this::onSelectAllChanged);
        mBtnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onEmptyClick(View view) {
        presenter.onRefresh();
    }

    private void onErrorClick(View view) {
        presenter.onRetry();
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onLoadingChanged(isChecked);
    }

    private void onSubmitClick(View view) {
        presenter.onPageLoaded();
    }

    @Override
    public void showConfirmDialog(@StringRes int titleId, @StringRes int messageId, @StringRes int positiveId, @StringRes int negativeId) {
        CustomAlertDialog dialog = createAlertDialogByRes(titleId, messageId);
        // With dismiss-on-click set, tapping either button also closes the dialog.
        dialog.setDismissOnClick(true);
        dialog.setNegativeButtonRes(positiveId, this::onDialogPositiveClick);
        dialog.setPositiveButtonRes(negativeId, this::onDialogNegativeClick);
        dialog.show();
    }

    private void onDialogPositiveClick(View view) {
        presenter.onRequestStart();
    }

    private void onDialogNegativeClick(View view) {
        presenter.onListEmpty();
    }

    @Override
    public void setSelectAll(boolean isSelectAll) {
        // setChecked fires onSelectAllChanged whenever the state actually changes, so a value set
        // here is also reported back to presenter.onLoadingChanged.
        mCbAll.setChecked(isSelectAll);
    }

    @Override
    public void setBottomVisibility(int visibility) {
        // visibility takes one of View's VISIBLE, INVISIBLE or GONE constants.
        mLlBottom.setVisibility(visibility);
    }

}
