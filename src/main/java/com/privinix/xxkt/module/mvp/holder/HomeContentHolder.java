/*
 * Hosts the home page's tab strip and the ViewPager2 of content under it, and keeps the two in
 * step through a HomeTabPresenter. The views are bound with ButterKnife in initViews and released
 * in onDestroy. Selecting a tab moves the pager to the same index without animation and then tells
 * the presenter. Swiping on the pager is turned off, so the pager only changes page through the
 * tabs. Pager setup needs the host's activity and is skipped when no host is attached.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.NavigationView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.BaseFeatureHolder;

import app.callback.SelectableList;

import app.home.HomeTabPresenter;

/**
 * 主页内容
 */
@SuppressLint("NonConstantResourceId")
public class HomeContentHolder extends BaseFeatureHolder<SelectableList, HomeTabPresenter, NavigationView> implements SelectableList {
    /**
     * 菜单
     */
    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    /**
     * 更多
     */
    @BindView(R.id.tv_more)
    public AppCompatTextView mTvMore;
    /**
     * 内容
     */
    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;
    /**
     * ButterKnife
     */
    public Unbinder unbinder;

    public HomeContentHolder(Context context, NavigationView host) {
        super(context, host);
    }

    @Override
    public HomeTabPresenter createPresenter() {
        return new HomeTabPresenter();
    }

    @Override
    public int getCount() {
        // Returns the index of the selected tab in the strip, not a number of items.
        return mCtlTabs.getCurrentTab();
    }

    @Override
    public void setEditable(boolean editable) {
        if (hasHost()) {
            // The flag goes to the host's load-more switch; without a host the call does nothing.
            getHost().setLoadMoreEnabled(editable);
        }
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.holder_home_content_layout, null);
    }

    @Override
    public void initData() {
        presenter.registerEventBus();

        presenter.bindTabs(mCtlTabs);
        // Tabs are bound and fragments reloaded before the pager is set up against the host
        // activity.
        presenter.reloadFragments();

        if (hasHost()) {
            presenter.setupPager(getHost().getHostActivity(), mVpContent);
        }
    }

    @Override
    public void initListeners() {
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false skips the smooth scroll, so the page switches at once to match the
                // tab.
                mVpContent.setCurrentItem(position, false);
                presenter.onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        // With user input off, a swipe cannot move the pager away from the selected tab, because
        // the tab listener is what keeps the two in step.
        mVpContent.setUserInputEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterEventBus();

        // Setting unbinder to null after unbind keeps a repeated onDestroy from calling unbind a
        // second time, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
