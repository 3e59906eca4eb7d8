/*
 * Shows a refreshable list of activities inside a LoadingPagerLayout and hands every user action
 * to ActivitiesListPresenter, which drives the screen back through the DialogView methods.
 * initView binds the views and sets up the list, and initListener wires pull-to-refresh, load-more
 * and the empty and error buttons. lazyInitData starts the first load only when the arguments pass
 * the presenter's check. The presenter can also open an input dialog whose confirmed text is used
 * to cancel an activity. onDestroyView undoes the event bus registration, the view bindings and
 * any open input dialog.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ActivitiesListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.view.DialogView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.dialog.InputDialog;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

/**
 * 活动列表
 */
@SuppressLint("NonConstantResourceId")
public class ActivitiesListFragment extends MVPBaseFragment<DialogView, ActivitiesListPresenter> implements DialogView {

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    public Unbinder unbinder;
    /**
     * Holds the latest dialog from showInputDialog; dismissDialog closes it and nulls the field.
     */
    public InputDialog dialog;

    /**
     * The arguments bundle is read back in lazyInitData by presenter.initFromBundle.
     */
    public static ActivitiesListFragment newInstance(Bundle arguments) {
        ActivitiesListFragment fragment = new ActivitiesListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public ActivitiesListPresenter createPresenter() {
        return new ActivitiesListPresenter();
    }

    @Override public int getLayoutResId() {
        return R.layout.layout_activities_list_fragment;
    }

    @Override public void lazyInitData() {
        // When initFromBundle returns false, nothing is loaded and no adapter is attached, so the
        // list stays as initView left it.
        if (presenter.initFromBundle(getArguments())) {
            presenter.onFilterChanged();
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }

    @Override public void initView(View rootView, Bundle savedInstanceState) {
        // Must run first, because the view fields stay null until bound and the next lines use
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        // Load-more starts off; the presenter can turn it on later through setLoadMoreEnabled.
        mSrlRefresh.setEnableLoadMore(false);
        RecyclerViewHelper.setupList(getContext(), mRvContent);
    }

    @Override public void initListener() {
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout layout) {
                presenter.loadMore();
            }

            @Override public void onRefresh(@NonNull RefreshLayout layout) {
                presenter.onRefresh();
            }
        });
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    /**
     * The empty state's button calls onRetry, while the error state's button below calls reload,
     * so the two states use different presenter calls.
     */
    private void onEmptyButtonClick(View view) {
        presenter.onRetry();
    }

    private void onErrorButtonClick(View view) {
        presenter.reload();
    }

    /**
     * Messages are written as the pager layout's error text rather than shown on their own.
     */
    @Override public void showMessage(String message) {
        mLplContainer.setErrorText(message);
    }

    @Override public void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    /**
     * A true argument marks the list as having no more data and also turns off auto load-more;
     * false clears the mark and turns auto load-more back on.
     */
    @Override public void setNoMoreData(boolean refreshing) {
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishRefresh(boolean firstPage) {
        mSrlRefresh.finishRefresh(firstPage);
    }

    @Override public void finishLoadMore(boolean nextPage) {
        mSrlRefresh.finishLoadMore(nextPage);
    }

    @Override public void setLoadMoreEnabled(boolean enabled) {
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override public void showInputDialog(@StringRes int title, @StringRes int desc, @StringRes int hint, @StringRes int cancelText, @StringRes int okText) {
        // Each call builds a new dialog and overwrites the field, so dismissDialog reaches only
        // the most recent one.
        dialog = new InputDialog(getContext());
        dialog.setDismissOnClick(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(title);
        dialog.setMessageRes(desc);
        dialog.setHintRes(hint);
        dialog.setNegativeButtonRes(cancelText, null);
        // Only the confirm button has a listener, and it passes the typed text to
        // presenter.cancelActivity.
        dialog.setPositiveButtonRes(okText, this::onDialogButtonClick);
        dialog.show();
    }

    @Override public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    private void onDialogButtonClick(View view, String content) {
        presenter.cancelActivity(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unregisterEventBus();
        }
        // A second unbind would throw IllegalStateException, so the field is nulled after the
        // first call and the null check makes a repeated onDestroyView harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        dismissDialog();
    }

    public final void dismissDialog() {
        // The field is cleared even when the dialog is no longer showing, so a second call does
        // nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
