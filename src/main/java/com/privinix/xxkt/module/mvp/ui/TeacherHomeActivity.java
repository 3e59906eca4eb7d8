/*
 * Teacher profile screen with a header (portrait, name, description) above a tab strip and a
 * ViewPager2 that cannot be swiped. initData hands the launching Intent to TeacherHomePresenter.
 * Tabs and pages are built only when parseIntent returns true. The TeacherHomeView setters let the
 * presenter fill the title and header. ButterKnife binds the views in initView and releases them
 * in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.view.TeacherHomeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.TeacherHomePresenter;

import image.ImageLoader;

import com.flyco.tablayout.listener.OnTabSelectListener;

@SuppressLint("NonConstantResourceId")
public class TeacherHomeActivity extends MVPBaseActivity<TeacherHomeView, TeacherHomePresenter> implements TeacherHomeView {

    public Unbinder unbinder;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_photo)
    public AppCompatImageView mIvPhoto;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    @BindView(R.id.tv_desc)
    public AppCompatTextView mTvDesc;
    @BindView(R.id.ll_head_info)
    public LinearLayoutCompat mLlHeadInfo;
    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_teacher_home);
    }

    @Override
    public void initData() {
        // When parseIntent returns false, nothing else is set up here, and the tabs and pager stay
        // empty.
        if (presenter.parseIntent(getIntent())) {
            setupTabsAndPager();
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(view -> onBackClick(view));
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position is used directly as the page index, so the order the presenter
                // builds tabs in must match the order it builds fragments in.
                mVpContent.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        super.setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
        // Tabs are the only way to change pages, because no page-change callback feeds swipes back
        // into mCtlTabs.
        mVpContent.setUserInputEnabled(false);
        // Keeps up to three pages on each side of the current one alive. For example, with four
        // pages every page stays created whichever tab is selected, so switching tabs does not
        // rebuild them.
        mVpContent.setOffscreenPageLimit(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setupTabsAndPager() {
        presenter.setupTabs(mCtlTabs);
        presenter.buildFragments();
        presenter.setupPager(this, mVpContent);
    }

    @Override
    public void setTitleText(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void loadPhoto(String url) {
        // Uses loadPortrait, with ic_normal_portrait_75 passed for both drawable arguments.
        ImageLoader.getInstance().loadPortrait(this, mIvPhoto, url, R.drawable.ic_normal_portrait_75, R.drawable.ic_normal_portrait_75);
    }

    @Override
    public void setName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    @Override
    public TeacherHomePresenter createPresenter() {
        return new TeacherHomePresenter();
    }

    /**
     * Closes the screen and ignores the clicked view.
     */
    private void onBackClick(View target) {
        finish();
    }

}
