package app.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.mvp.BasePresenter;
import app.impl.ScheduleTabTitles;
import app.event.EventBusHelper;
import app.logging.Logger2;
import app.view.ItemSource;
import app.view.NavigationBarView;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseScheduleFragment;
import com.privinix.xxkt.module.mvp.ui.CourseTableFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseTabPresenter2 extends BasePresenter<NavigationBarView> {
    public static final String TAG = CourseTabPresenter2.class.getSimpleName();
    public final ItemSource model = new ScheduleTabTitles();

    /**
     * Filled by loadFragments, with the schedule page at index 0 and the table page at index 1,
     * and handed to the adapter in setupViewPager.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    public CommonFragmentAdapter adapter;

    public void setupViewPager(FragmentActivity context, ViewPager2 viewPager2) {
        if (adapter == null) {
            adapter = new CommonFragmentAdapter(context);
        }

        adapter.setFragments(fragments);
        viewPager2.setAdapter(adapter);
    }

    public void updateTitle() {
        if (isViewAttached()) {
            getView().setTitleText(R.string.course);
            // 默认不显示标题右侧的图标
            getView().setBackVisibility(View.GONE);

            // 符合身份条件时显示右侧按钮
            if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                getView().showRightButton();
            }
        }
    }

    public void loadFragments() {
        // Clearing first keeps repeated calls from adding duplicates; an adapter that already
        // exists is told the data changed.
        fragments.clear();

        Bundle courseScheduleBundle = new Bundle();
        // The schedule fragment is created with type 2 and the table fragment with type 1.
        courseScheduleBundle.putInt("type",2);
        fragments.add(CourseScheduleFragment.newInstance(courseScheduleBundle));

        Bundle courseTableBundle = new Bundle();
        courseTableBundle.putInt("type",1);
        fragments.add(CourseTableFragment.newInstance(courseTableBundle));

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setupTabs(CommonTabLayout tabLayout) {
        tabLayout.setTabData(model.getTabTitles());
        // The first tab is selected on setup; the pager position is not changed here.
        tabLayout.setCurrentTab(0);
    }

    public void registerEventBus() {
        // Must be paired with release so the presenter stops receiving identity events.
        EventBusHelper.register(this);
    }

    public void release() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIdentityChangedEvent(UserIdentityChangedEvent event) {
        Logger2.info(TAG,"接受用户身份改变事件 = "+event);
        // A null event is ignored; otherwise the cached identity, not the event contents, decides
        // whether the right button appears.
        if (event != null) {
            // 符合身份条件时显示右侧按钮
            if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                if (isViewAttached()) {
                    getView().showRightButton();
                }
            }
        }
    }
}
