/*
 * Hosts a tab strip above a ViewPager2 of content pages; an OrderManageV2Presenter decides the
 * title, tabs and pages from the launching Intent. The presenter receives the tab layout and the
 * pager in initData and calls back through showTitleRes and setTabsSpaceEqual. Tapping a tab moves
 * the pager, and swiping is turned off, so the tabs are the only way to change pages. Views are
 * bound in initView and released in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.presenter.OrderManageV2Presenter;
import app.view.SwitchStateView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

@SuppressLint("NonConstantResourceId")
public class OMContainerActivity extends MVPBaseActivity<SwitchStateView, OrderManageV2Presenter> implements SwitchStateView {

    public Unbinder mUnbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;

    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;


    /********************************************************* BaseView/MVP ******************************************************/

    @NonNull
    @Override
    public OrderManageV2Presenter createPresenter() {
        return new OrderManageV2Presenter();
    }

    @Override
    public void showTitleRes(int titleId) {
        mTvTitle.setText(titleId);
    }

    /********************************************************* DefaultLifeCycle ******************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_order_manage_container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /********************************************************* AbstractInterface ******************************************************/

    @Override
    public void initData() {
        // When parseIntent returns false, none of the setup below runs, and the screen is left
        // with no tabs and no pages.
        if (presenter.parseIntent(getIntent())) {
            presenter.updateTitle();
            presenter.setupTabs(mCtlTabs);
            presenter.loadFragments();
            presenter.setupViewPager(this, mVpContent);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);

        // Reselecting the current tab does nothing; selecting another tab jumps the pager there
        // without the scroll animation. The tab position is used directly as the page index, so
        // tabs and pages must be in the same order.
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                mVpContent.setCurrentItem(position, false);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void setTabsSpaceEqual(boolean bSpEqual) {
        mCtlTabs.setTabSpaceEqual(bSpEqual);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);

        // Nothing here moves the tab indicator when the page changes. Pages change only through
        // onTabSelect, which keeps the tab strip and the pager in step.
        mVpContent.setUserInputEnabled(false);
        // ViewPager2 keeps up to five pages on each side of the current one attached, so switching
        // between nearby tabs does not recreate their fragments.
        mVpContent.setOffscreenPageLimit(5);
    }

}
