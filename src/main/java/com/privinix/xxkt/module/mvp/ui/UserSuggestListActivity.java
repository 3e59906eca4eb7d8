/*
 * Shows a pull-to-refresh, pageable list backed by a SuggestPresenter. initView binds the views.
 * initData calls the presenter's initPage and hands it the RecyclerView through setupList.
 * initListener sends back, refresh, load-more and empty/error button events to the presenter. The
 * presenter drives the screen through the MessageView methods here, which only forward to the
 * title, the loading pager and the refresh layout. onDestroy releases the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.MessageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.SuggestPresenter;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class UserSuggestListActivity extends MVPBaseActivity<MessageView, SuggestPresenter> implements MessageView
{
    /**
     * These fields are filled by ButterKnife.bind in initView; they are null before that and again
     * after onDestroy unbinds.
     */
    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;

    /**
     * Handle returned by ButterKnife.bind. onDestroy uses it once and then drops it.
     */
    public Unbinder unbinder;

    @Override
    public SuggestPresenter createPresenter()
    {
        return new SuggestPresenter();
    }

    @Override
    public void showTitle(int resId)
    {
        mTvTitle.setText(resId);
    }

    @Override
    public void showStatus(LoadingPagerLayout.Status status)
    {
        mLplContainer.setStatus(status);
    }

    /**
     * Sets only the pager's error text; the state the pager displays is chosen separately through
     * showStatus.
     */
    @Override
    public void showMessage(String message)
    {
        mLplContainer.setErrorText(message);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable)
    {
        mSrlRefresh.setEnableLoadMore(enable);
    }

    @Override
    public void finishRefresh(boolean already)
    {
        mSrlRefresh.finishRefresh(already);
    }

    @Override
    public void setNoMoreData(boolean refreshing)
    {
        // With true, the layout is marked as having no more data and auto load-more is switched
        // off; false reverses both.
        mSrlRefresh.setNoMoreData(refreshing);
        mSrlRefresh.setEnableAutoLoadMore(!refreshing);
    }

    @Override
    public void finishLoadMore(boolean already)
    {
        mSrlRefresh.finishLoadMore(already);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the views stay unbound until initView calls
        // ButterKnife.bind.
        initContentView(R.layout.activity_user_suggest_list);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This guard keeps a repeated onDestroy from calling unbind twice, which would throw
        // IllegalStateException.
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData()
    {
        // Reads mRvContent, so initView must have bound the views before this runs.
        presenter.initPage();
        presenter.setupList(this, mRvContent);
    }

    @Override
    public void initListener()
    {
        mIbtBack.setOnClickListener(this::onBackClick);

        // onLoadMore() asks the presenter for the next page. onRefresh() resets and loads from the start.
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                ((SuggestPresenter) getPresenterForLoadMore(UserSuggestListActivity.this)).loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                ((SuggestPresenter) getPresenterForRefresh(UserSuggestListActivity.this)).resetAndLoad();
            }
        });

        // The empty state retries through refreshList and the error state through reloadList.
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
    }

    @Override
    public void initView()
    {
        // Must come before the lines below and before initData and initListener, because they all
        // read the bound fields.
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        RecyclerViewHelper.setup(this, mRvContent);
    }

    /**
     * Static accessor that returns the activity's presenter field; the listener casts the result
     * to SuggestPresenter to reach its paging methods.
     */
    public static BasePresenter getPresenterForLoadMore(UserSuggestListActivity tag)
    {
        return tag.presenter;
    }

    public static BasePresenter getPresenterForRefresh(UserSuggestListActivity tag)
    {
        return tag.presenter;
    }

    private void onBackClick(View view)
    {
        finish();
    }

    private void onEmptyButtonClick(View view)
    {
        presenter.refreshList();
    }

    private void onErrorButtonClick(View view)
    {
        presenter.reloadList();
    }
}
