/*
 * Drives the main tabbed screen. loadFragments fills a list of five page fragments, and initPager
 * wraps that list in an adapter and hands it to the view. selectTab checks a tab button, registers
 * for identity-change events and sets which course tab is visible. Course-tab visibility follows
 * the cached user role and is recomputed whenever an identity event arrives. Back presses use a
 * two-press exit with a two-second window.
 */
package app.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.common.ActivityTracker;
import app.view.ViewPagerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.ChildCourseFragment;
import com.privinix.xxkt.module.mvp.ui.HomeFragment;
import com.privinix.xxkt.module.mvp.ui.MessageFragment;
import com.privinix.xxkt.module.mvp.ui.MineFragment;
import com.privinix.xxkt.module.mvp.ui.TeacherCourseFragment;
import com.privinix.xxkt.module.update.AppUpdateHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页主界面逻辑类：应用程序主界面的逻辑控制。
 */
public class MainPresenter extends BasePresenter<ViewPagerView> {

    /**
     * The order matters: indices 0 to 4 are home, child course, teacher course, message and mine,
     * which match the tab indices used by selectTab and setTabVisibility.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    public CommonFragmentAdapter pagerAdapter;

    /**
     * Set by the first back press and cleared two seconds later by resetExitPending; a second
     * press inside that window exits the app.
     */
    public boolean exitPending = false;

    public AppUpdateHelper updateHelper;

    /**
     * 用于重置退出标记
     */
    private void resetExitPending() {
        exitPending = false;
    }

    /**
     * 检查是否有新应用程序版本需要更新
     */
    public void checkAppUpdate(Context context) {
        // Does nothing until initUpdateHelper has created the helper.
        if (updateHelper != null) {
            updateHelper.checkUpdate(false);
        }
    }

    /**
     * 隐藏消息Tab
     */
    public final void hideMessageTabBadge() {
        if (isViewAttached()) {
            // Index 3 is the message tab in the order built by loadFragments.
            getView().setTabVisibility(3, View.GONE);
        }
    }

    /**
     * 根据用户身份更新课程Tab的显示
     */
    public final void updateTabVisibility() {
        // Parent is checked first, so a user who is both a parent and an after-school teacher sees
        // only the child course tab (index 1); every other role sees neither course tab.
        if (UserInfoCache.getInstance().isParent()) {
            if (isViewAttached()) {
                getView().setTabVisibility(1, View.VISIBLE);
                getView().setTabVisibility(2, View.GONE);
            }
        } else if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
            if (isViewAttached()) {
                getView().setTabVisibility(1, View.GONE);
                getView().setTabVisibility(2, View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setTabVisibility(1, View.GONE);
                getView().setTabVisibility(2, View.GONE);
            }
        }
        /**
         * 如果当前的身份是家长，则显示儿童课程，隐藏老师课程；
         * 如果当前的身份是老师，则显示老师课程，隐藏儿童课程；
         * 如果当前的身份是其他，则隐藏儿童课程，隐藏老师课程；
         */
    }

    /**
     * 处理用户身份识别变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIdentityChangedEvent(UserIdentityChangedEvent event) {
        // Runs on the main thread, so the view calls in updateTabVisibility are made there.
        updateTabVisibility();
    }

    /**
     * 在首页中，点击返回键时进行处理
     */
    public void handleBackPressed() {
        // Example: presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s show the
        // toast twice, because the delayed reset clears the flag in between.
        if (exitPending) {
            ActivityTracker.exitApp();
        } else {
            exitPending = true;
            if (isViewAttached()) {
                getView().showToastResId(R.string.exit_toast);
            }
            //2秒后重置退出标记
            ResourceUtils.getMainHandler().postDelayed(this::resetExitPending, 2000);
        }
    }

    /**
     * 初始化ViewPager和Tab组件
     */
    public void initPager(FragmentActivity activity) {
        pagerAdapter = new CommonFragmentAdapter(activity);
        // loadFragments notifies this adapter after refilling the list, once this method has
        // created it.
        pagerAdapter.setFragments(fragments);

        if (isViewAttached()) {
            getView().setPagerAdapter(pagerAdapter);
        }
    }

    /**
     * 选中指定位置的Tab
     */
    public void selectTab(@IntRange(from = 0, to = 4) int currentTab) {
        // This is the only place in this class that registers for identity events.
        EventBusHelper.register(this);
        // Stays -1 for a position outside 0 to 4, and that value reaches checkTab unchanged.
        int resourceId = -1;
        switch (currentTab) {
            case 0:
                resourceId = R.id.rb_home;
                break;
            case 1:
                resourceId = R.id.rb_course;
                break;
            case 2:
                resourceId = R.id.rb_teacher_course;
                break;
            case 3:
                resourceId = R.id.rb_message;
                break;
            case 4:
                resourceId = R.id.rb_mine;
                break;
            default:
                break;
        }
        if (isViewAttached()) {
            getView().checkTab(resourceId);
        }
        //动态更新Tab的显示模式：家长身份/老师身份
        updateTabVisibility();
        //隐藏消息Tab
        hideMessageTabBadge();
    }

    /**
     * 加载主界面中的各Fragment模块
     */
    public void loadFragments() {
        // Clearing first keeps the list at exactly five entries on repeated calls.
        fragments.clear();

        /**
         * 首页
         */
        fragments.add(HomeFragment.newInstance(new Bundle()));

        /**
         * 儿童课程
         */
        fragments.add(ChildCourseFragment.newInstance(new Bundle()));

        /**
         * 教师课程
         */
        fragments.add(TeacherCourseFragment.newInstance(new Bundle()));

        /**
         * 消息
         */
        fragments.add(MessageFragment.newInstance(new Bundle()));

        /**
         * 我
         */
        fragments.add(MineFragment.newInstance(new Bundle()));

        // The adapter is null before initPager, so calling this first only fills the list for
        // initPager to use.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before checkAppUpdate, which skips the check while the helper is null.
     */
    public void initUpdateHelper(FragmentActivity activity) {
        updateHelper = new AppUpdateHelper(activity);
    }
}
