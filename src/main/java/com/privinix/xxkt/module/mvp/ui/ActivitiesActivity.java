/*
 * Hosts a tabbed list of activities: a tab strip over a ViewPager2 that the user cannot swipe, so
 * pages change only when a tab is selected. initData runs the presenter through a fixed sequence:
 * handling the launch intent, binding the tabs, loading the fragments and binding the pager to
 * this activity. Through the ToolbarView callbacks the presenter sets the title and shows or hides
 * the publish button, and tapping that button asks the presenter to open the edit page. onDestroy
 * unregisters the presenter from its event bus and then releases the view binding.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.ToolbarView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.ActivitiesPresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

@SuppressLint("NonConstantResourceId")
public class ActivitiesActivity extends MVPBaseActivity<ToolbarView, ActivitiesPresenter>
        implements ToolbarView {

    //视图
    public Unbinder unbinder;
    //视图
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_publish)
    public AppCompatTextView mTvPublish;
    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;

    private void onBackClick(View v) {
        finish();
    }

    private void onPublishClick(View v) {
        //打开活动发布页面
        presenter.openActivitiesEdit();
    }

    @Override
    public ActivitiesPresenter createPresenter() {
        return new ActivitiesPresenter();
    }

    //========================ToolbarView开始========================

    @Override
    public void setEditVisibility(int visibility) {
        // visibility is passed straight through, so it must be one of the View visibility
        // constants.
        mTvPublish.setVisibility(visibility);
    }

    @Override
    public void showTitle(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    //========================ToolbarView结束========================

    //========================系统方法开始===========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化布局
        initContentView(R.layout.activity_activities);
    }

    @Override
    public void onDestroy() {
        // The presenter may be null, so it is checked before being unregistered.
        super.onDestroy();
        //解绑事件
        if (presenter != null) {
            presenter.unregisterEventBus();
        }
        //解绑视图
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field stops a later call from unbinding again, which would throw in the
            // binding class.
            unbinder = null;
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // This whole sequence uses mCtlTabs and mVpContent, so initView must already have bound
        // them.
        presenter.handleIntent(getIntent());
        //绑定指示器
        presenter.bindTabs(mCtlTabs);
        //加载Fragment
        presenter.loadFragments();
        //绑定滑动
        presenter.bindPager(this, mVpContent);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mTvPublish.setOnClickListener(this::onPublishClick);
        // Because user swiping is turned off in initView, this listener is the only thing that
        // changes pages.
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page, so going from tab 0 to tab 3 does not
                // scroll through pages 1 and 2.
                mVpContent.setCurrentItem(position, false);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        //绑定视图
        unbinder = ButterKnife.bind(this);
        //设置状态栏
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
        //Viewpager2禁止滚动
        mVpContent.setUserInputEnabled(false);
    }
    //========================系统方法结束===========================
}
