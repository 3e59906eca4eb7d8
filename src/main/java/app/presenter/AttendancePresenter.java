/*
 * Drives an attendance screen whose header tabs and pager pages both come from one tab provider,
 * chosen by the page type read from the launching intent. parseIntent has to run first, because
 * type and teacherUserId are what loadFragments and setupTabs pass to the provider. loadFragments
 * fills the fragments list in place and notifies the adapter if one already exists. setupPager
 * passes that same list to the adapter it creates or reuses.
 */
package app.presenter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.impl.AttendanceTabProvider;
import app.mvp.BasePresenter;
import app.view.TabDataProvider;
import app.view.TipView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤
 */
public class AttendancePresenter extends BasePresenter<TipView> {
    /**
     * 页面类别，-1未知
     */
    public int type = -1;
    /**
     * 教师Id
     */
    public String teacherUserId;
    /**
     * 头部TAB
     */
    public TabDataProvider tabProvider = new AttendanceTabProvider();
    /**
     * 内容页
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public CommonFragmentAdapter pagerAdapter;

    /**
     * Returns false only when the "type" extra is absent or -1. The title is shown before the
     * check either way. teacherUserId is read only for type 1, so for any other type it keeps its
     * previous value, which is null on a new presenter.
     */
    public boolean parseIntent(Intent intent) {
        if (isViewAttached()) {
            getView().showTitle(R.string.attendance);
        }
        type = intent.getIntExtra("type", -1);
        if (-1 == type) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        } else if (1 == type) {
            // 教师Id
            teacherUserId = intent.getStringExtra("teacherUserId");
        }
        return true;
    }

    /**
     * 加载Fragment
     */
    public void loadFragments() {
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        List<BaseFragment> currentFragments = tabProvider.getAttendanceFragments(type, teacherUserId);
        // Fragments are replaced, so a second call does not add pages again.
        fragments.clear();
        // Replacing the contents keeps the same list object, so anything already holding a
        // reference to it sees the new pages.
        fragments.addAll(currentFragments);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     *
     * @param tabLayout TAB
     */
    public void setupTabs(CommonTabLayout tabLayout) {
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        ArrayList<CustomTabEntity> currentTabs = tabProvider
                .getAttendanceStatusTitles(type, teacherUserId);
        tabLayout.setTabData(currentTabs);
        // 默认显示第一个
        tabLayout.setCurrentTab(0);
    }

    /**
     * 加载内容
     *
     * @param activity  上下文
     * @param viewPager2 视图
     */
    public void setupPager(FragmentActivity activity, ViewPager2 viewPager2) {
        // The adapter is built once and kept, so calling this again reuses it with the current
        // fragments instead of making a new one.
        if (pagerAdapter == null) {
            pagerAdapter = new CommonFragmentAdapter(activity);
        }
        pagerAdapter.setFragments(fragments);
        viewPager2.setAdapter(pagerAdapter);
    }
}
