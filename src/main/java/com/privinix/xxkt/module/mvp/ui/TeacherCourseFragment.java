/*
 * Fragment with a title bar, a tab strip and a ViewPager2 whose pages change only when a tab is
 * picked. CourseTabPresenter2 does the work. lazyInitData registers it on an event bus and asks
 * for the title. showRightButton, reached through the NavigationBarView interface, has it build
 * the tabs, the page fragments and the pager, in that order. onDestroy calls the presenter's
 * release and then drops the ButterKnife bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.NavigationBarView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;

import app.presenter.CourseTabPresenter2;

import com.flyco.tablayout.listener.OnTabSelectListener;

@SuppressLint("NonConstantResourceId")
public class TeacherCourseFragment extends MVPBaseFragment<NavigationBarView, CourseTabPresenter2> implements NavigationBarView {

    public Unbinder unbinder;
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

    /**
     * The bundle is attached with setArguments, which the system restores when it recreates the
     * fragment.
     */
    public static TeacherCourseFragment newInstance(Bundle args) {
        TeacherCourseFragment fragment = new TeacherCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CourseTabPresenter2 createPresenter() {
        return new CourseTabPresenter2();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_teacher_course_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binds against the inflated view passed in rather than an activity, so the fields point
        // into this fragment's layout.
        unbinder = ButterKnife.bind(this, view);
        super.setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        // Swiping is turned off, and no page-change callback updates the tabs. A swipe would
        // therefore leave the selected tab out of step with the page.
        mVpContent.setUserInputEnabled(false);
    }

    @Override
    public void initListener() {
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position is used unchanged as the page index, so tabs and pages must be
                // built in the same order. Passing false jumps to the page without the scroll
                // animation.
                mVpContent.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void lazyInitData() {
        presenter.registerEventBus();
        presenter.updateTitle();
    }

    @Override
    public void showRightButton() {
        // These steps fill mCtlTabs and mVpContent, so they need the views bound in initView.
        // getActivity() returns null if the fragment is not attached.
        presenter.setupTabs(mCtlTabs);
        presenter.loadFragments();
        presenter.setupViewPager(getActivity(), mVpContent);
    }

    @Override
    public void setTitleText(int titleResId) {
        mTvTitle.setText(titleResId);
    }

    @Override
    public void setBackVisibility(int visibility) {
        mIbtBack.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and the bindings are cleared only in onDestroy, not when the
        // view is destroyed.
        presenter.release();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
