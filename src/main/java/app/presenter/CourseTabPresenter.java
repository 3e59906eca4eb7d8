/*
 * Drives a tabbed course page whose tab titles and fragments are chosen by the user's current type
 * and role level from UserInfoCache, together with the page type from the intent. initFromIntent
 * should run first, since pageType, resourceId and tabIndex feed the later tab, fragment and pager
 * calls. loadChildrenIfNeeded fetches a parent's children into MyChildrenCache before asking the
 * view to initTabs; other roles go straight to initTabs. tabFragments and pagerAdapter are shared
 * between loadTabFragments and setupPager, and updateTabRedDot reads cached statistics to mark the
 * course-checking tab.
 */
package app.presenter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.PublishCourseEditActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.FamilyApi;
import app.impl.CourseTabProvider;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.FragmentDataSource;
import app.view.SwitchView2;

/**
 * 课程类Tab页业务处理类。根据角色身份提供不同的课程视图
 */
public class CourseTabPresenter extends BasePresenter<SwitchView2> {

    public static final String TAG = CourseTabPresenter.class.getSimpleName();

    /**
     * Fragment列表工厂
     */
    public FragmentDataSource tabFactory;
    /**
     * Tab页下所有的Fragment
     */
    public List<BaseFragment> tabFragments;

    // viewPager适配器
    public CommonFragmentAdapter pagerAdapter;

    // 页面类型
    public int pageType;

    // 资源id
    public String resourceId;

    // 选中的Tab位置
    public int tabIndex;


    public CourseTabPresenter() {
        // Both tab titles and fragments come from this provider, so a tab's index picks the page
        // at the same index only while the provider returns them in matching order.
        tabFactory = new CourseTabProvider();
        tabFragments = new ArrayList<>();

        pageType = 0;
        tabIndex = 0;
    }

    /**
     * Static helper shared by all three callback outcomes; it ends in initTabs whether or not the
     * fetch succeeded.
     */
    private static void onChildrenFetched(CourseTabPresenter presenter) {
        // 子女加载完成
        presenter.notifyDataLoaded();
    }

    /**
     * Parents need their children data before tabs are built, so initTabs waits for the network
     * call; every other role gets initTabs at once.
     */
    public void loadChildrenIfNeeded() {
        if (UserInfoCache.getInstance().isParent()) {
            // 家长身份需要加载子女数据
            loadChildren();
        } else {
            notifyDataLoaded();
        }
    }

    public final void notifyDataLoaded() {
        if (isViewAttached()) {
            // 初始化页面内容
            getView().initTabs();
        }
    }

    public final void loadChildren() {
        // 获取token
        final String token = UserInfoCache.getInstance().getToken();

        // Failure and error still go on to initTabs, just without touching the children cache.
        // Only success stores the list, keyed by the account id read at that moment.
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onFailure(String t, Exception e) {
                onChildrenFetched(CourseTabPresenter.this);
            }

            @Override
            public void onError(String t) {
                onChildrenFetched(CourseTabPresenter.this);
            }

            @Override
            public void onSuccess(List<MyChildren> result) {
                // 获取账号id
                final String accountId = UserInfoCache.getInstance().getId();
                // 保存孩子数据至缓存
                MyChildrenCache.getInstance().saveChildren(accountId, result);

                onChildrenFetched(CourseTabPresenter.this);
            }
        });
    }

    /**
     * 打开发布课程页面
     */
    public void openPublishCourse() {
        if (isViewAttached()) {
            final Intent intent = new Intent();
            intent.putExtra("type", 0);
            getView().startActivityTo(intent, PublishCourseEditActivity.class);
        }
    }

    /**
     * With a null intent the constructor defaults stay (pageType 0, tabIndex 0, resourceId null),
     * and the role check below still runs.
     */
    public void initFromIntent(Intent intent) {
        if (intent != null) {
            // 课程页类型
            pageType = intent.getIntExtra("type", 0);
            // 资源id
            resourceId = intent.getStringExtra("id");

            // 设置Tab切换位置
            tabIndex = intent.getIntExtra("tabIndex", 0);
            Logger2.d(TAG, "mSelectedTabIndex = " + tabIndex);

            // 从Intent中解析标题
            final String title = intent.getStringExtra("title");
            if (isViewAttached()) {
                getView().setTitle(title);
            }
        }

        if (pageType == 0) {
            final int currentType = UserInfoCache.getInstance().getCurrentType();
            final int roleLevel = UserInfoCache.getInstance().getLevel();

            // 满足角色条件时显示发布课程入口
            if (currentType == 2 && roleLevel == 1 && isViewAttached()) {
                // The publish entry is only ever made visible here, for page type 0 with current
                // type 2 and role level 1. Example: current type 2 at level 2 leaves it as the
                // layout set it.
                getView().setPublishVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载页面Tab中需要显示的Fragment
     */
    public void loadTabFragments() {
        // 从当前工厂中获取数据
        final int currentType = UserInfoCache.getInstance().getCurrentType();
        final int roleLevel = UserInfoCache.getInstance().getLevel();

        // 添加Tab对应的Fragment
        final List<BaseFragment> fragmentList = tabFactory.getCourseFragments(currentType, roleLevel, pageType, resourceId);
        // Adds to tabFragments, the same list setupPager hands to the adapter. The adapter is
        // notified only if setupPager has already created it.
        tabFragments.addAll(fragmentList);

        if (pagerAdapter != null) {
            // 通知数据集更新
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置当前Tab下拥有的Tab标题栏（其下拥有的Fragment）
     * @param tabs Tab标签布局
     */
    public void setupTabs(CommonTabLayout tabs) {
        // 获取当前角色类型
        final int currentType = UserInfoCache.getInstance().getCurrentType();
        final int roleLevel = UserInfoCache.getInstance().getLevel();

        // 获取当前角色下的所有Tab数据
        final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItems =
                tabFactory.getCourseTabTitles(currentType, roleLevel, pageType);
        // Tab选项个数大于3个，打开页面滑动
        if (tabItems.size() > 3) {
            // Example: 4 tab titles turn off equal spacing, while 3 or fewer are spread evenly
            // across the bar.
            if (isViewAttached()) {
                getView().setTabsSpaceEqual(false);
            }
        } else {
            if (isViewAttached()) {
                getView().setTabsSpaceEqual(true);
            }
        }
        // 更新TabView
        tabs.setTabData(tabItems);
        // 显示选中的Tab
        tabs.setCurrentTab(tabIndex);
    }

    /**
     * 设置Fragment到PagerView中并更新
     * @param fragmentActivity 上下文Fragment
     * @param viewPager ViewPager2
     */
    public void setupPager(FragmentActivity fragmentActivity, ViewPager2 viewPager) {
        // 初始化页面适配器
        if (pagerAdapter == null) {
            // Created once and reused, so later calls only reset its fragment list and reattach
            // it.
            pagerAdapter = new CommonFragmentAdapter(fragmentActivity);
        }

        // 设置页面Fragment
        pagerAdapter.setFragments(tabFragments);
        // The pager then jumps to tabIndex without a scroll animation, the same index setupTabs
        // selects in the tab bar.
        viewPager.setAdapter(pagerAdapter);

        // 设置当前页面
        viewPager.setCurrentItem(tabIndex, false);
    }

    /**
     * 更新Tab红点
     * @param tabOfPager Pager中的tab列表
     */
    public void updateTabRedDot(CommonTabLayout tabOfPager) {
        // 获取当前角色类型
        final int currentType = UserInfoCache.getInstance().getCurrentType();
        // Only current type 5 on page type 0 gets a dot, and the code assumes the course-checking
        // tab sits at index 1. roleLevel is used only for the statistics lookup.
        final int roleLevel = UserInfoCache.getInstance().getLevel();

        // 只处理课程检查红点，红点位于索引为1的标签
        if (currentType == 5 && pageType == 0) {
            // 获取账号id
            final String accountId = UserInfoCache.getInstance().getId();

            // 从缓存中获取课程待检查数量，并判断是否显示红点
            final int checkCount =
                    StatisticsCache.getInstance().getCount(accountId, currentType, roleLevel).getCurriculumCheckCount();
            // Any exception from showing or hiding the dot on tab 1 is printed and swallowed, so
            // the page keeps working.
            try {
                if (checkCount > 0) {
                    // 显示Tab红点
                    Logger2.d(TAG, "设置红点");
                    tabOfPager.showDot(1);
                } else {
                    // 隐藏Tab红点
                    tabOfPager.hideMsg(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
