/*
 * Hosts a tab strip and a ViewPager2 of course pages, with a back button and a publish action.
 * CourseTabPresenter drives the setup: initData reads the intent, builds the tabs and then loads
 * the child pages, while the SwitchView2 overrides fill in the title, the publish button, the tab
 * spacing and the pages. Because swiping is turned off, tab clicks are the only way to change
 * page.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.SwitchView2;
import app.presenter.CourseTabPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.logging.Logger2;

import com.flyco.tablayout.listener.OnTabSelectListener;

@SuppressLint("NonConstantResourceId")
public class CourseManagerActivity extends MVPBaseActivity<SwitchView2, CourseTabPresenter> implements SwitchView2 {
    public static final String TAG = "CourseManagerActivity";

    public Unbinder unbinder;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化视图
        initContentView(R.layout.activity_course_manager);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Binding must come first because every view field is null until it runs.
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        // 禁止手势滑动并设置预加载页数
        mVpContent.setUserInputEnabled(false);
        mVpContent.setOffscreenPageLimit(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, so the tab red dots are
        // recomputed every time the screen is shown again.
        presenter.updateTabRedDot(mCtlTabs);
    }

    @Override
    public void initData() {
        // 解析参数
        presenter.initFromIntent(this.getIntent());
        // 初始化标签
        presenter.setupTabs(mCtlTabs);
        // 配置标签
        presenter.loadChildrenIfNeeded();
    }

    @Override
    public void initListener() {
        // 返回
        mIbtBack.setOnClickListener(this::onBackClick);
        // 发布课程
        mTvPublish.setOnClickListener(this::onPublishClick);
        // 选项点击
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without a smooth scroll animation.
                mVpContent.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initTabs() {
        // 初始化标签数据
        presenter.loadTabFragments();
        // 配置标签的碎片
        presenter.setupPager(this, mVpContent);
    }

    @Override
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setPublishVisibility(int visibility) {
        mTvPublish.setVisibility(visibility);
    }

    @Override
    public void setTabsSpaceEqual(boolean equal) {
        Logger2.log(TAG, "setTabsSpaceEqual = " + equal);
        mCtlTabs.setTabSpaceEqual(equal);
    }

    @Override
    public CourseTabPresenter createPresenter() {
        return new CourseTabPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps a repeated destroy from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void onBackClick(View view) {
        finishPage();
    }

    private void onPublishClick(View view) {
        // 前往发布
        presenter.openPublishCourse();
    }
}
