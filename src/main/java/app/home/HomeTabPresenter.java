/*
 * Manages the two home tabs, a course list and a course feed, in a ViewPager2, and routes
 * pull-down and load-more events to the current page. reloadFragments fills the shared fragments
 * list with a CourseListFragment at index 0 and a DynamicFragment at index 1. setupPager hands
 * that list to a lazily created adapter. onTabSelected and onHomeRLMEvent cast by index, so they
 * rely on that order. Any exception, including one from an empty list before reloadFragments has
 * run, is caught and printed.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.event.HomeRLMEvent;
import com.privinix.xxkt.module.mvp.ui.CourseListFragment;
import com.privinix.xxkt.module.mvp.ui.DynamicFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.ItemListSource;
import app.callback.SelectableList;
import app.mvp.BasePresenter;
import app.navigation.CourseTitleProvider;
import app.event.EventBusHelper;

/**
 * 首页课程列表和动态列表的 Tab
 */
public class HomeTabPresenter extends BasePresenter<SelectableList> {
    public ItemListSource tabSource;
    public CommonFragmentAdapter adapter;
    public List<BaseFragment> fragments;

    public HomeTabPresenter() {
        tabSource = new CourseTitleProvider();
        fragments = new ArrayList<>();
    }

    /**
     * 选中tab之后设置UI变化
     * @param index 选中的索引
     */
    public void onTabSelected(int index) {
        if (index == 0) {
            // 刷新课程列表过滤按钮显示状态
            try {
                // Only index 0 updates the view, passing the fragment's filter flag to
                // setEditable.
                CourseListFragment courseListFragment = (CourseListFragment) fragments.get(index);
                boolean filterEnabled = courseListFragment.isFilterEnabled();
                if (isViewAttached()) {
                    getView().setEditable(filterEnabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置最上面的Tab
     * @param activity Activity
     * @param vp2 ViewPager2
     */
    public void setupPager(FragmentActivity activity, ViewPager2 vp2){
        if (adapter == null) {
            adapter = new CommonFragmentAdapter(activity);
        }
        adapter.setFragments(fragments);
        vp2.setAdapter(adapter);
    }
    /**
     * 注册EventBus, 下拉刷新和触底刷新课程列表，刷新动态列表
     */
    public void registerEventBus(){
        // Needed before onHomeRLMEvent receives anything; pair it with unregisterEventBus.
        EventBusHelper.register(this);
    }

    /**
     * 重新加载 Fragment 列表
     */
    public void reloadFragments() {
        // Refilled in place; the adapter is notified only if setupPager has already created it.
        fragments.clear();
        //        添加课程列表 Fragment
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 0);
        BaseFragment fragment1 = CourseListFragment.newInstance(bundle1);
        fragments.add(fragment1);
        // 添加课程动态 Fragment: the second tab, which onHomeRLMEvent casts to DynamicFragment
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 0);
        fragments.add(DynamicFragment.newInstance(bundle2));

        if (adapter != null)adapter.notifyDataSetChanged();
    }

    public void bindTabs(CommonTabLayout tabView) {
        tabView.setTabData(tabSource.getItems());
        // Selects the first tab in the tab bar; the pager itself is not moved here.
        tabView.setCurrentTab(0);
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

//    ---------------------------------EventBus 事件处理
    /**
     * 刷新课程列表（当前课程）和动态列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRLMEvent(HomeRLMEvent event) {
        //        刷新或者上拉加载数据
        if (event == null) return;
        try {
            int position = -1;
            // With no view attached the position stays -1, so neither branch acts.
            if (isViewAttached()) position = getView().getCount();
            // Load type 0 calls retryEmptyLoad or onRefreshComplete, and load type 1 calls
            // retryFirstLoad or onLoadMoreComplete, chosen by the position the view reports.
            if (event.getLoadDataType() == 0) {
                if (position == 0) {
                    CourseListFragment courseListFragment = (CourseListFragment) fragments.get(position);
                    courseListFragment.retryEmptyLoad();
                } else if (position == 1) {
                    ((DynamicFragment) fragments.get(1)).onRefreshComplete();
                }
            } else if (event.getLoadDataType() == 1) {
                if (position == 0) {
                    CourseListFragment courseListFragment = (CourseListFragment) fragments.get(position);
                    courseListFragment.retryFirstLoad();
                } else if (position == 1) {
                    ((DynamicFragment) fragments.get(1)).onLoadMoreComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
