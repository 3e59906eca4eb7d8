/*
 * Hosts a role-management screen made of a tab strip above a pager of role pages, with a back
 * button and an add button. The presenter builds the tabs and pages, loads data, and sets the
 * title, add-button visibility, tab-strip visibility and tab spacing through the SwitchView
 * methods. The @BindView fields stay null until initView calls ButterKnife.bind, so any code that
 * touches them must run after it. Swiping is turned off, so only tab taps move the pager and the
 * presenter is told the new index each time.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.SwitchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.RoleManagePresenter;

@SuppressLint(value={"NonConstantResourceId"})
public class RolesManagerActivity
        extends MVPBaseActivity<SwitchView, RoleManagePresenter>
        implements SwitchView {
    @BindView(value=R.id.status_bar)
    public View mStatusBar;
    @BindView(value=R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(value=R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(value=R.id.ibt_add)
    public AppCompatImageButton mIbtAdd;
    @BindView(value=R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    @BindView(value=R.id.vp_content)
    public ViewPager2 mVpContent;
    // Set by ButterKnife.bind in initView. onDestroy unbinds it and then nulls it, because a
    // second unbind would throw.
    public Unbinder unbinder;

    @Override
    public RoleManagePresenter createPresenter() {
        return new RoleManagePresenter();
    }

    private void onAddClicked(View view) {
        this.presenter.onAddClick();
    }

    private void onBackClicked(View view) {
        this.finishPage();
    }

    @Override
    public void setAddButtonVisibility(int n) {
        this.mIbtAdd.setVisibility(n);
    }

    @Override
    public void setTabLayoutVisibility(int n) {
        this.mCtlTabs.setVisibility(n);
    }

    @Override
    public void setTitleText(int n) {
        // n is a string resource ID, resolved by setText(int), not literal text.
        this.mTvTitle.setText(n);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initContentView(R.layout.activity_roles_manager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound the views.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are refreshed on every resume, not only on the first start, so counts changed
        // elsewhere appear when the user comes back.
        this.presenter.updateTabBadges(this.mCtlTabs);
    }

    @Override
    public void initData() {
        // If initParams rejects the launching intent, role handling, tab setup and data loading
        // are all skipped. The order below is fixed: role change first, then tabs, then data.
        if (this.presenter.initParams(this.getIntent())) {
            this.presenter.onRoleChanged();
            this.presenter.setupTabs(this.mCtlTabs);
            this.presenter.reloadData();
        }
    }

    @Override
    public void initListener() {
        this.mIbtBack.setOnClickListener(this::onBackClicked);
        this.mIbtAdd.setOnClickListener(this::onAddClicked);
        this.mCtlTabs.setOnTabSelectListener(new OnTabSelectListener(){

            @Override
            public void onTabReselect(int n) {
            }

            // Switches the page without animation when a tab is selected.
            @Override
            public void onTabSelect(int n) {
                RolesManagerActivity.this.mVpContent.setCurrentItem(n, false);
                // Keeps the presenter's tab index in step with the page that is now shown.
                RolesManagerActivity.this.presenter.setTabIndex(n);
            }
        });
    }

    @Override
    public void initTabs() {
        // Role fragments are added before setupPager is given this activity and the pager.
        this.presenter.addRoleFragments();
        this.presenter.setupPager(this, this.mVpContent);
    }

    @Override
    public void setTabSpaceEqual(boolean bl) {
        this.mCtlTabs.setTabSpaceEqual(bl);
    }

    @Override
    public void initView() {
        this.unbinder = ButterKnife.bind(this);
        this.setWindowAlphaWithStatusBar(0.0f, this.mStatusBar, true);
        // With user input off, a swipe cannot move the pager away from the selected tab, so tab
        // taps are the only way to change page.
        this.mVpContent.setUserInputEnabled(false);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        this.mVpContent.setOffscreenPageLimit(4);
    }

}
