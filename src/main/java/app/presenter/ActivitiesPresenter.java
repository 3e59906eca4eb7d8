/*
 * Runs a tabbed activities screen with a toolbar. handleIntent sets the title, subscribes to
 * EventBus and shows the edit button only to school leaders, org admins or super admins. Tab
 * titles and pages come from ActivitiesTabFactory, keyed by the cached user's current type and
 * level. bindTabs fills the tab bar, loadFragments refills the shared fragment list, and bindPager
 * gives that list to a CommonFragmentAdapter on a ViewPager2. A NeedToggleIdentityEvent closes the
 * page, and unregisterEventBus undoes the registration made in handleIntent.
 */
package app.presenter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.view.ToolbarView;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.event.NeedToggleIdentityEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.ActivitiesEditActivity;

import app.impl.ActivitiesTabFactory;
import app.mvp.BasePresenter;
import app.view.TabFragmentProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;

public class ActivitiesPresenter extends BasePresenter<ToolbarView> {

    public TabFragmentProvider tabProvider;

    public CommonFragmentAdapter adapter;

    /**
     * loadFragments clears and refills this instance rather than reassigning it, and bindPager
     * passes this same instance to the adapter.
     */
    public List<BaseFragment> fragments;

    public ActivitiesPresenter() {
        this.tabProvider = new ActivitiesTabFactory();
        this.fragments = new ArrayList<>();
    }

    /**
     * The title is set only when the intent is non-null and a view is attached; the EventBus
     * registration and the edit-button update run even for a null intent.
     */
    public void handleIntent(Intent intent) {
        // 1、处理Intent参数
        if (intent != null) {
            String title = intent.getStringExtra("title");
            if (isViewAttached()) {
                getView().showTitle(R.string.activities);
            }
        }
        // 2、订阅EventBus事件
        EventBusHelper.register(this);
        // 变更编辑按钮显示隐藏
        updateEditVisibility();
    }

    /**
     * 变更编辑按钮显示隐藏
     */
    public final void updateEditVisibility() {
        boolean visible = false;
        // Any one of the three cached role flags makes the button VISIBLE; otherwise it is GONE,
        // which takes no layout space.
        if (UserInfoCache.getInstance().isSchoolLeader() ||
                UserInfoCache.getInstance().isOrgAdmin() ||
                UserInfoCache.getInstance().isSuperAdmin()) {
            visible = true;
        }
        if (visible) {
            if (isViewAttached()) {
                getView().setEditVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setEditVisibility(View.GONE);
            }
        }
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedToggleIdentityEvent(NeedToggleIdentityEvent event) {
        // Tabs depend on the cached type and level, and this handler does not rebuild them; it
        // finishes the page instead. It runs on the main thread.
        if (isViewAttached()) {
            getView().finishPage();
        }
    }

    public void openActivitiesEdit() {
        if (isViewAttached()) {
            getView().startActivityTo(new Intent(), ActivitiesEditActivity.class);
        }
    }

    public void bindTabs(CommonTabLayout tabLayout) {
        int userType = UserInfoCache.getInstance().getCurrentType();
        int userLevel = UserInfoCache.getInstance().getLevel();
        tabLayout.setTabData(tabProvider.buildTabs(
                userType, userLevel
        ));
        // The first tab is selected after every rebuild of the tab data.
        tabLayout.setCurrentTab(0);
    }

    public void loadFragments() {
        int userType = UserInfoCache.getInstance().getCurrentType();
        int userLevel = UserInfoCache.getInstance().getLevel();
        List<BaseFragment> fragments;
        fragments = tabProvider.buildFragments(userType, userLevel);
        // The existing list is replaced, so a second call does not add pages again.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // The adapter is still null before bindPager, which then picks up the filled list, so this
        // can run before or after bindPager.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void bindPager(FragmentActivity activity, ViewPager2 viewPager) {
        // The adapter is created once and reused on later bindPager calls.
        if (adapter == null) {
            adapter = new CommonFragmentAdapter(activity);
        }
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
    }
}
