/*
 * Hosts a tabbed attendance screen: a CommonTabLayout switches a ViewPager2 whose swipe input is
 * turned off, so pages change only through tab taps. AttendancePresenter reads the intent and, if
 * it accepts it, fills the tabs, loads the fragments and attaches the pager. The activity itself
 * only binds views, forwards tab selections to the pager and finishes on back.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.view.TipView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.AttendancePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

@SuppressLint("NonConstantResourceId")
public class MyAttendanceActivity extends MVPBaseActivity<TipView, AttendancePresenter> implements TipView {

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

    public Unbinder unbinder;

    @Override
    public AttendancePresenter createPresenter() {
        return new AttendancePresenter();
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局文件
        initContentView(R.layout.activity_my_attendance);
    }

    /**
     * Binding must precede the next calls, which read mStatusBar and mVpContent.
     * setOffscreenPageLimit(2) keeps up to two pages on each side of the current one alive, so
     * moving between nearby tabs does not recreate their fragments.
     */
    @Override
    public void initView() {
        //控件绑定
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F,
                mStatusBar,
                true);
        //禁用滑动分页
        mVpContent.setUserInputEnabled(false);
        //设置缓存的Fragment个数
        mVpContent.setOffscreenPageLimit(2);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        //设置选项切换回调
        mCtlTabs.setOnTabSelectListener(new OnTabSelectListener() {

            // The tab position is used directly as the page index, so the tab order from setupTabs
            // has to match the page order from setupPager; false jumps without smooth scrolling,
            // e.g. tab 2 shows page 2 at once.
            @Override
            public void onTabSelect(int position) {
                //Tab选择
                mVpContent.setCurrentItem(position,
                        false);
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselect(int position) {
                //ignore
            }
        });
    }

    @Override
    public void initData() {
        // When parseIntent returns false, tabs, fragments and pager are all left unset.
        if (presenter.parseIntent(getIntent())) {
            //初始化导航栏
            presenter.setupTabs(mCtlTabs);
            //加载Fragment
            presenter.loadFragments();
            //与页面适配器管理器绑定
            presenter.setupPager(this,
                    mVpContent);
        }
    }

    private void onBackClick(View view) {
        finishPage();
    }
}
