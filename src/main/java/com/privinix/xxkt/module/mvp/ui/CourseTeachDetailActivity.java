/*
 * Displays one course's detail header (image, name, site, teachers, student count) above a tab
 * strip and a pager of child pages. CourseDetailPresenter fills all of these in through the view
 * interface. initData hands the launching intent to the presenter and lets it initialize only if
 * that step succeeds. The tab strip and pager are kept in step by hand: tab taps move the pager,
 * selectTab moves both, and swiping is disabled. onDestroy releases the view bindings and then the
 * presenter's event registrations.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.presenter.CourseDetailPresenter;
import app.view.EditTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.csdn.roundview.RoundImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import image.ImageLoader;

/**
 * 课程教学-Activity
 */
@SuppressLint("NonConstantResourceId")
public class CourseTeachDetailActivity extends MVPBaseActivity<EditTextView, CourseDetailPresenter> implements EditTextView {

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.iv_image)
    public RoundImageView mIvImage;

    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;

    @BindView(R.id.tv_site)
    public AppCompatTextView mTvSite;

    @BindView(R.id.tv_teachers)
    public AppCompatTextView mTvTeachers;

    @BindView(R.id.tv_student)
    public AppCompatTextView mTvStudent;

    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;

    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;


    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_course_teach_detail);
    }

    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (presenter != null) {
            // Event unregistering runs only when a presenter exists.
            presenter.unregisterEvents();
        }
    }

    @Override
    public void setName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void setSite(String site) {
        mTvSite.setText(site);
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void loadImage(String url) {
        // The same rectangle drawable resource is passed for both drawable arguments.
        ImageLoader.getInstance().loadImage(this, mIvImage, url, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
    }

    @Override
    public void setTeachers(String text) {
        mTvTeachers.setText(text);
    }

    @Override
    public void setStudentCount(String text) {
        mTvStudent.setText(text);
    }

    @Override
    public void selectTab(int position) {
        // The tab highlight and the pager move together; the false argument switches pages without
        // a smooth-scroll animation.
        mCtlTabs.setCurrentTab(position);
        mVpContent.setCurrentItem(position, false);
    }

    @Override
    public void initData() {
        // initialize runs only when initFromIntent accepts the intent; otherwise no header field
        // is filled by the presenter.
        if(presenter.initFromIntent(getIntent())) {
            presenter.initialize(this);
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mTvStudent.setOnClickListener(this::onStudentClick);

        mCtlTabs.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                mVpContent.setCurrentItem(position, false);
            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);

        // Swiping between pages is blocked, so the page changes only through a tab tap or
        // selectTab.
        mVpContent.setUserInputEnabled(false);
    }

    @Override
    public void initTabs() {
        // Fragments are built after the tabs are set up and before setupPager is handed this
        // activity and the pager.
        presenter.setupTabs(mCtlTabs);
        presenter.buildFragments();

        presenter.setupPager(this, mVpContent);
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onStudentClick(View view) {
        // Tapping the student count asks the presenter to open student management.
        presenter.openStudentManage();
    }

}
