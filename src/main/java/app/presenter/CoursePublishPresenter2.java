/*
 * Builds a tabbed publishing screen. readIntentType stores the type, then setupTabs and
 * loadFragments ask the fragment provider for that type's tab titles and fragments. setupPager
 * hands the shared fragments list to a ViewPager2 adapter. loadFragments notifies the adapter only
 * when it already exists, so setupPager and loadFragments may run in either order.
 * updateTabSelection shows or clears a tab dot from cached review counts.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.impl.PublishTabFactory;
import app.mvp.BasePresenter;
import app.view.FragmentListSource;
import app.view.ProgressView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.PublishCourseEditActivity;

import java.util.ArrayList;
import java.util.List;

public class CoursePublishPresenter2 extends BasePresenter<ProgressView> {

    public FragmentListSource fragmentProvider = new PublishTabFactory();
    public int type = -1;
    public final List<BaseFragment> fragments = new ArrayList<>();
    public CommonFragmentAdapter pagerAdapter;

    public boolean readIntentType(Intent intent) {
        // When the extra is missing the default is 0, not -1, so the unknown-type branch runs only
        // when a caller explicitly passes -1.
        this.type = intent.getIntExtra("type", 0);
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        return true;
    }

    public void setupTabs(CommonTabLayout tabLayout) {
        // 加载 设置 Tabs
        ArrayList<CustomTabEntity> tabs = fragmentProvider.getTabTitles(type);
        tabLayout.setTabData(tabs);

        // Resets the selection to the first tab each time the tab data is replaced.
        tabLayout.setCurrentTab(0);//重置选中目录

        int count = tabs.size();
        if (isViewAttached()) {
            // With fewer than two tabs the bar is hidden; for example, a single tab leaves only
            // the pager visible.
            if (count < 2) {
                getView().setTabsVisibility(View.GONE);
            } else {
                getView().setTabsVisibility(View.VISIBLE);
            }
        }
    }

    public void updateTitle() {
        // Only type 0 sets a title; other types keep whatever title the view already shows.
        if (type == 0) {
            if (isViewAttached()) {
                getView().setTitleText(R.string.publish_course);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadFragments() {
        List<BaseFragment> list = fragmentProvider.getFragments(type);
        // This replaces the set, so calling it twice does not add it again.
        fragments.clear();
        fragments.addAll(list);
        RecyclerView.Adapter<?> adapter = pagerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setupPager(FragmentActivity activity, ViewPager2 viewPager2) {
        // The adapter is created once and reused; each call rebinds it to the same fragments list
        // and attaches it to the given pager.
        if (pagerAdapter == null) {
            pagerAdapter = new CommonFragmentAdapter(activity);
        }
        pagerAdapter.setFragments(fragments);
        viewPager2.setAdapter(pagerAdapter);
    }

    public void openPublishCourse() {
        // This local type shadows the field, so the edit screen is always opened with type 0.
        int type = 0;
        Intent intent = new Intent();
        intent.putExtra("type", type);
        if (isViewAttached()) {
            getView().startActivityTo(intent, PublishCourseEditActivity.class);
        }
    }

    /**
     * 根据缓存中的审核统计数更新标签状态
     * @param tabLayout 标签栏
     */
    public void updateTabSelection(CommonTabLayout tabLayout) {
        UserInfoCache instance = UserInfoCache.getInstance();
        int userType = instance.getCurrentType();
        int currentLevel = instance.getLevel();
        // Only user type 2 gets a dot, and the tab index depends on the level: level 1 marks tab
        // 1, level 2 marks tab 0, and other levels change nothing. A count above zero shows the
        // dot; zero or less clears it.
        if (userType == 2) {
            String userId = UserInfoCache.getInstance().getId();
            int counts = StatisticsCache.getInstance().getCount(userId, userType, currentLevel).getCurriculumCheckCount();
            // An exception from these tab layout calls is printed and swallowed rather than passed
            // to the caller.
            try {
                if (counts > 0) {
                    if (currentLevel == 1) {
                        tabLayout.showDot(1);
                    } else if (currentLevel == 2) {
                        tabLayout.showDot(0);
                    }
                } else {
                    if (currentLevel == 1) {
                        tabLayout.hideMsg(1);
                    } else if (currentLevel == 2) {
                        tabLayout.hideMsg(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
