/*
 * Shows a searchable, pull-to-refresh list of roles inside a loading pager that switches between
 * content, empty and error states. RolesListPresenter does all the loading. Views are bound in
 * initView and unbound in onDestroyView, but presenter events are unregistered only in onDestroy,
 * so the presenter outlives a single fragment view. lazyInitData builds the list and its adapter
 * only when parseArguments accepts the fragment arguments. The ErrorView methods at the end drive
 * the refresh and load-more states, the pager status, its message and the search bar's visibility.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.presenter.RolesListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.view.ErrorView;
import app.common.RecyclerViewHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * description:角色列表
 */
@SuppressLint("NonConstantResourceId")
public class RoleListFragment extends MVPBaseFragment<ErrorView, RolesListPresenter> implements ErrorView {
    /*逻辑相关*/
    public Unbinder unbinder;
    //搜索
    @BindView(R.id.fl_search)
    public FrameLayout mFlSearch;
    @BindView(R.id.et_search)
    public AppCompatEditText mEtSearch;
    @BindView(R.id.ibt_clear)
    public AppCompatImageButton mIbtClear;
    /*主体*/
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /**
     * The arguments are stored with setArguments, so they survive fragment re-creation.
     * lazyInitData reads them back with getArguments.
     */
    public static RoleListFragment newInstance(Bundle args) {
        RoleListFragment fragment = new RoleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RolesListPresenter createPresenter() {
        return new RolesListPresenter();
    }

    @Override
    public int getLayoutResId() {
        // This is the layout whose views initView binds, so every @BindView id above must exist in
        // it.
        return R.layout.layout_role_list_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Events are unregistered here and not in onDestroyView, so they stay registered while the
        // fragment is alive without a view.
        if (presenter != null) {
            presenter.unregisterEvents();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment's view can be destroyed and rebuilt while the fragment lives, so the binding
        // is released here and created again in initView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Binds against rootView, because the fragment's views live in its own layout and not in
        // the activity's.
        unbinder = ButterKnife.bind(this, rootView);
        // Load more starts off. setLoadMoreEnabled and setNoMoreData change it once the presenter
        // knows about further pages.
        mSrlRefresh.setEnableLoadMore(false);
        //列表
        RecyclerViewHelper.setup(getContext(), mRvContent);
    }

    @Override
    public void initListener() {
        //搜索
        mEtSearch.setOnEditorActionListener(this::onSearchEditorAction);
        //刷新组件
        mSrlRefresh.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        //加载更多
                        RolesListPresenter presenter = getPresenterForLoad(RoleListFragment.this);
                        // Pulling up at the end of the list asks the presenter for the next page.
                        // finishLoadMore should end the footer animation afterwards.
                        presenter.loadMore();
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        //重新加载
                        RolesListPresenter presenter = getPresenterForRefresh(RoleListFragment.this);
                        // A pull-down, or autoRefresh from refreshList, lands here and reloads
                        // through the presenter.
                        presenter.reload();
                    }
                }
        );
        //加载组件
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        // The empty-state button calls onRetry and the error-state button calls onReload, so the
        // two states can reload differently.
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
    }


    @Override
    public void lazyInitData() {
        // If parseArguments rejects the arguments, neither the list nor the adapter is set up and
        // the RecyclerView stays without an adapter.
        if (presenter.parseArguments(getArguments())) {
            presenter.initList();
            //初始化列表adapter
            presenter.setupAdapter(getContext(), mRvContent);
        }
    }


//-----------------------------------------------------------------------------------

    private static RolesListPresenter getPresenterForRefresh(RoleListFragment fragment) {
        // Both helpers return the same presenter field. The local variable named presenter in the
        // listener refers to that same object.
        return fragment.presenter;
    }

    private static RolesListPresenter getPresenterForLoad(RoleListFragment fragment) {
        return fragment.presenter;
    }

    //搜索
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed. Any other action, such as a
        // hardware Enter that arrives with a different actionId, returns false and falls through
        // to default handling.
        boolean search = actionId == EditorInfo.IME_ACTION_SEARCH;
        if (search) {
            KeyboardUtils.hideSoftInput(v);
            // The text is passed exactly as typed, so searching with an empty box sends an empty
            // keyword to setKeyword.
            String keyword = v.getText().toString();
            //字符串搜索
            presenter.setKeyword(keyword);
        }
        return search;
    }

    //空白
    private void onEmptyButtonClicked(View view) {
        //重新加载
        presenter.onRetry();
    }

    private void onErrorButtonClicked(View view) {
        //重新加载
        presenter.onReload();
    }

    //dialog
    private void onConfirmClicked(View view) {
        presenter.release();
    }

    private void onCancelClicked(View view) {
        presenter.performPendingAction();
    }

//-----------------------------------------------------------------------------------

    @Override
    public void showConfirmDialog(int titleRes, int tipRes, int leftRes, int rightRes) {
        CustomAlertDialog dialog = createAlertDialogByRes(titleRes, tipRes);
        dialog.setDismissOnClick(true);
        // The left button runs onConfirmClicked, which calls release. The right button runs
        // onCancelClicked, which calls performPendingAction.
        dialog.setNegativeButtonRes(leftRes, this::onConfirmClicked);
        dialog.setPositiveButtonRes(rightRes, this::onCancelClicked);
        dialog.show();
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        mLplContainer.setStatus(status);
    }

    @Override
    public void finishLoadMore(boolean request) {
        // The flag tells SmartRefreshLayout whether the load succeeded, and that choice decides
        // how the footer finishes.
        mSrlRefresh.finishLoadMore(request);
    }

    @Override
    public void finishRefresh(boolean request) {
        // As with finishLoadMore, the flag reports whether the refresh succeeded.
        mSrlRefresh.finishRefresh(request);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        //启用或禁用加载更多
        mSrlRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void setNoMoreData(boolean refreshing) {
        // When there is no more data, automatic load-more on scroll is switched off too. Passing
        // false turns both back on.
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void refreshList() {
        // Starts the refresh animation and, through the listener set in initListener, calls
        // onRefresh and presenter.reload.
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void showMessage(String msg) {
        // The message is set as the loading pager's error text, not shown as a separate popup.
        mLplContainer.setErrorText(msg);
    }

    @Override
    public void setSearchVisibility(int visible) {
        mFlSearch.setVisibility(visible);
    }
}
