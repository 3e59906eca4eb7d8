/*
 * Shows a searchable list with pull-to-refresh and load-more inside a loading-pager container that
 * has empty and error states. It forwards the back, add, search, refresh, load-more, empty-button,
 * error-button and item-click actions to the presenter. The presenter drives the screen back
 * through the ProfileView setters, each of which passes its arguments straight to the title, add
 * button, refresh layout or container. initView binds the views and hands the container and
 * lifecycle to the presenter. initData reads the intent and registers launchers. onDestroy
 * releases the presenter's holder and events before unbinding.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.ProfileView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.callback.ItemClickListener;

import app.presenter.OrganizationPickPresenter;

@SuppressLint(value={"NonConstantResourceId"})
public class SearchChooseActivity
        extends MVPBaseActivity<ProfileView, OrganizationPickPresenter>
        implements ItemClickListener, ProfileView {
    @BindView(value=R.id.status_bar)
    public View mStatusBar;
    @BindView(value=R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(value=R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(value=R.id.ibt_add)
    public AppCompatImageButton mIbtAdd;
    @BindView(value=R.id.et_search)
    public AppCompatEditText mEtSearch;
    @BindView(value=R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;
    @BindView(value=R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    // Set in initView, then unbound and nulled in onDestroy, because a second unbind would throw.
    public Unbinder unbinder;

    @Override
    public OrganizationPickPresenter createPresenter() {
        return new OrganizationPickPresenter();
    }

    private void onAddClicked(View view) {
        this.presenter.startCreateOrganization();
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    // The empty-state button reloads and the error-state button retries. The two are kept apart so
    // the presenter can treat them differently.
    private void onEmptyButtonClicked(View view) {
        this.presenter.reload();
    }

    private void onErrorButtonClicked(View view) {
        this.presenter.retry();
    }

    private boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (n == 3) {
            KeyboardUtils.hideSoftInput(textView);
            // Sends the field's text as typed, so an empty field sends an empty query. Other
            // editor actions return false and are left to the default handling.
            this.presenter.search(textView.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void setAddButtonVisibility(int n) {
        this.mIbtAdd.setVisibility(n);
    }

    @Override
    public void setEmptyButtonText(int n) {
        this.mLplContainer.setEmptyButtonText(n);
    }

    @Override
    public void setEmptyButtonVisibility(int n) {
        this.mLplContainer.setEmptyButtonVisibility(n);
    }

    @Override
    public void setEmptyIcon(int n, int n2) {
        // Both ints go to the container unchanged, and their meaning is defined by
        // LoadingPagerLayout.setEmptyIcon.
        this.mLplContainer.setEmptyIcon(n, n2);
    }

    @Override
    public void showEmptyMessage(int n) {
        this.mLplContainer.setEmptyText(n);
    }

    @Override
    public void setEmptyTextColor(int n) {
        this.mLplContainer.setEmptyTextColor(n);
    }

    @Override
    public void autoRefresh() {
        this.mSrlRefresh.autoRefresh();
    }

    @Override
    public void setLoadMoreEnabled(boolean bl) {
        this.mSrlRefresh.setEnableLoadMore(bl);
    }

    @Override
    public void setLoading(boolean bl) {
        this.mSrlRefresh.setNoMoreData(bl);
        this.mSrlRefresh.setEnableAutoLoadMore(true ^ bl);
    }

    @Override
    public void finishRefresh(boolean bl) {
        // bl is the success flag that ends the pull-down refresh animation.
        this.mSrlRefresh.finishRefresh(bl);
    }

    @Override
    public void setStatus(LoadingPagerLayout.Status status) {
        this.mLplContainer.setStatus(status);
    }

    @Override
    public void setTitleText(int n) {
        this.mTvTitle.setText(n);
    }

    @Override
    public void setErrorText(String string) {
        this.mLplContainer.setErrorText(string);
    }

    @Override
    public void setNoMoreData(boolean bl) {
        // Ends a running load-more with bl as its success flag. The no-more-data state itself is
        // changed by setLoading.
        this.mSrlRefresh.finishLoadMore(bl);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initContentView(R.layout.activity_search_choose);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs before the views are unbound and is skipped when there is no
        // presenter.
        if (this.presenter != null) {
            this.presenter.refreshHolder();
            this.presenter.unregisterEvents();
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override
    public void initData() {
        // The intent is read before the launchers are registered, with this activity as their
        // host.
        this.presenter.initFromIntent(this, this.getIntent());
        this.presenter.registerLaunchers(this);
    }

    @Override
    public void initListener() {
        this.mIbtBack.setOnClickListener(this::onBackClicked);
        this.mIbtAdd.setOnClickListener(this::onAddClicked);
        this.mEtSearch.setOnEditorActionListener(this::onEditorAction);
        // Pulling down reloads the first page, and scrolling to the end asks for the next one.
        // Both are handled by the presenter.
        this.mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                SearchChooseActivity.this.presenter.loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SearchChooseActivity.this.presenter.loadFirstPage();
            }
        });
        this.mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClicked);
        this.mLplContainer.setOnErrorButtonListener(this::onErrorButtonClicked);
    }

    @Override
    public void initView() {
        this.unbinder = ButterKnife.bind(this);
        this.setWindowAlphaWithStatusBar(0.0f, this.mStatusBar, true);
        // The presenter needs the bound container and this activity's lifecycle, so this call must
        // follow ButterKnife.bind.
        this.presenter.bindHolder(this, this.mLplContainer, this.getLifecycle());
        this.presenter.attachFeature(this);
    }

    @Override
    public void onItemClick(View view, String string, int n) {
        // The clicked view is dropped, and only the string key and the position reach the
        // presenter.
        this.presenter.onItemClick(string, n);
    }

}
