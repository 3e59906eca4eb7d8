/*
 * Hosts five bottom tabs over a ViewPager2 of fragments, and wires the tab bar to the pager in
 * both directions. The presenter installs the adapter through setPagerAdapter, hides tabs with
 * setTabVisibility, and selects a tab with checkTab. Checking a radio button moves the pager to
 * the page at the same position. Back presses go to the presenter instead of the default handling.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.view.ViewPagerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.RTBadgeRadioButton;

import app.presenter.MainPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MVPBaseActivity<ViewPagerView, MainPresenter> implements ViewPagerView {
    public ViewPager2 viewPager;
    public RadioGroup radioGroup;
    public AppCompatRadioButton rbHome;
    public AppCompatRadioButton rbCourse;
    public AppCompatRadioButton rbTeacherCourse;
    public RTBadgeRadioButton rbMessage;
    public AppCompatRadioButton rbMine;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
        presenter.initUpdateHelper(this);
        presenter.selectTab(0);
        presenter.loadFragments();
        presenter.initPager(this);
        presenter.checkAppUpdate(this);
    }

    @Override
    public void initListener() {
        // initView must have assigned radioGroup before this line runs.
        radioGroup.setOnCheckedChangeListener(this::onTabChecked);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_content);
        radioGroup = findViewById(R.id.rg_tabs);
        rbHome = findViewById(R.id.rb_home);
        rbCourse = findViewById(R.id.rb_course);
        rbTeacherCourse = findViewById(R.id.rb_teacher_course);
        rbMessage = findViewById(R.id.rb_message);
        rbMine = findViewById(R.id.rb_mine);

        // Swiping is disabled, so the page changes only through tab selection.
        viewPager.setUserInputEnabled(false);
        // A limit of 4 pages on each side keeps all five pages alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(4);

        setWindowAlphaWithStatusBar(0, null, true);

        // 设置小红点
        rbMessage.showBadgeText("1000");
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // Any open soft keyboard is hidden whenever a tab changes.
        KeyboardUtils.hideSoftInput(group);

        // Tab ids map to pages 0 to 4 in the same order as setTabVisibility's indexes, and any
        // other id leaves the pager where it is. Passing false jumps straight to the page without
        // scrolling; for example, rb_message goes directly to page 3.
        if (checkedId == R.id.rb_home) {
            viewPager.setCurrentItem(0, false);
        } else if (checkedId == R.id.rb_course) {
            viewPager.setCurrentItem(1, false);
        } else if (checkedId == R.id.rb_teacher_course) {
            viewPager.setCurrentItem(2, false);
        } else if (checkedId == R.id.rb_message) {
            viewPager.setCurrentItem(3, false);
        } else if (checkedId == R.id.rb_mine) {
            viewPager.setCurrentItem(4, false);
        }
    }

    @Override
    public void setPagerAdapter(FragmentStateAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setTabVisibility(int index, int visibility) {
        // Index values outside 0 to 4 are ignored.
        switch (index) {
            case 0:
                rbHome.setVisibility(visibility);
                break;
            case 1:
                rbCourse.setVisibility(visibility);
                break;
            case 2:
                rbTeacherCourse.setVisibility(visibility);
                break;
            case 3:
                rbMessage.setVisibility(visibility);
                break;
            case 4:
                rbMine.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void checkTab(int tabId) {
        // tabId is a radio button view id, not a page index. Checking a different button fires
        // onTabChecked, which then moves the pager.
        radioGroup.check(tabId);
    }

    // 监听点击返回
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the presenter alone decides whether the activity
        // closes.
        presenter.handleBackPressed();
    }

    /**
     * This EventBus handler for String events runs on the main thread and does nothing with the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(String event) {
    }
}
