/*
 * Hosts a course publishing screen: a tab strip over a ViewPager2 whose pages come from
 * CoursePublishPresenter2. Setup runs only when readIntentType accepts the intent; the presenter
 * then sets the title, builds the tabs and fragments, and attaches the pager. Tabs drive the pager
 * one way only, since swiping is disabled and a tab selection jumps straight to the matching page.
 * onResume asks the presenter to sync the tab selection again.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.ProgressView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.CoursePublishPresenter2;

import com.flyco.tablayout.listener.OnTabSelectListener;

@SuppressLint("NonConstantResourceId")
public class PublishCourseActivity extends MVPBaseActivity<ProgressView, CoursePublishPresenter2> implements ProgressView {
    /**
     * Holds the result of ButterKnife.bind from initView.
     */
    public Unbinder unbinder;
    // status bar
    @BindView(R.id.status_bar)
    public View mStatusBar;
    // title bar
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_publish)
    public AppCompatTextView mTvPublish;
    // content
    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;

    @Override
    public CoursePublishPresenter2 createPresenter() {
        return new CoursePublishPresenter2();
    }

    @Override
    public void initData() {
        // When readIntentType returns false, this method leaves the title, tabs, fragments and
        // pager all unset. Otherwise the tabs are set up before the fragments are loaded and the
        // pager is attached.
        if (presenter.readIntentType(getIntent())) {
            presenter.updateTitle();
            presenter.setupTabs(mCtlTabs);
            presenter.loadFragments();
            presenter.setupPager(this, mVpContent);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mTvPublish.setOnClickListener(this::onPublishClick);
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Passing false skips the scroll animation, so tab index i shows page i at once.
                // This only works while tab order and page order match.
                mVpContent.setCurrentItem(index, false);
            }

            @Override
            public void onTabReselect(int index) {

            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        // Pages change only through tabs. An offscreen limit of 4 keeps up to four pages on each
        // side alive; with five pages, every page stays within 4 of any other, so none is dropped
        // when switching.
        mVpContent.setUserInputEnabled(false);
        mVpContent.setOffscreenPageLimit(4);
    }

    @Override
    public void setTitleText(int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setTabsVisibility(int visibility) {
        mCtlTabs.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        initContentView(R.layout.activity_publish_course);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so the tab strip is re-synced with the
        // presenter each time the screen returns.
        presenter.updateTabSelection(mCtlTabs);
    }

    private void onBackClick(View view) {
        finishPage();
    }

    private void onPublishClick(View view) {
        // The publish action is left entirely to the presenter.
        presenter.openPublishCourse();
    }
}
