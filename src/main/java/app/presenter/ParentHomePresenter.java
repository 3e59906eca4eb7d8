/*
 * Drives a parent's home screen: it reads the current user's children from the per-user children
 * cache, fills the header with the selected child's photo, name and class, and builds three pager
 * pages that receive the selected child's id under the "studentId" key. selectedChildIndex is the
 * shared state: refreshChildInfo, getSelectedChild and rebuildPages all index the cached list with
 * it. selectChildById changes the index and then calls switchChild, which refreshes the header,
 * rewrites the page arguments and posts a ChildSelectChangedEvent. bindPager hands the fragments
 * list to the adapter, and rebuildPages refills that same list. Between registerEventBus and
 * unregisterEventBus, changes to children or user identity make the view reload the page.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.impl.ScheduleTabProvider;
import app.mvp.BasePresenter;
import app.view.ItemListSource;
import app.view.SelectionView;

import app.common.MediaUtils2;

import image.ImageConfig;
import image.ImageUrlHelper;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleChildOption;
import com.privinix.xxkt.module.event.ChildSelectChangedEvent;
import com.privinix.xxkt.module.event.ChildrenInfoChangedEvent;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AddChildActivity;
import com.privinix.xxkt.module.mvp.ui.ChildCourseEvaluateFragment;
import com.privinix.xxkt.module.mvp.ui.ChildCourseScheduleFragment;
import com.privinix.xxkt.module.mvp.ui.CourseTableFragment;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;

public class ParentHomePresenter extends BasePresenter<SelectionView> {
    public static final String TAG = ParentHomePresenter.class.getSimpleName();
    /**
     * Created once by bindPager and reused afterwards; rebuildPages only notifies it when it
     * already exists.
     */
    public CommonFragmentAdapter pagerAdapter;
    public ItemListSource tabProvider = new ScheduleTabProvider();
    // 选中的学生（列表选中下标）
    public int selectedChildIndex = 0;
    // Fragment 缓存
    public final List<BaseFragment> fragments = new ArrayList<>();

    /**
     * 加载家长下的所有孩子，如果有则返回true
     */
    public boolean loadChildrenIfAny() {
        // has stays false unless the user is a parent with at least one cached child; non-parents
        // and parents without children both get the no-child panel.
        boolean has = false;
        if (UserInfoCache.getInstance().isParent()) {
            String id = UserInfoCache.getInstance().getId();
            List<MyChildren> children = MyChildrenCache.getInstance().getChildren(id);

            if (children != null && !children.isEmpty()) {
                if (isViewAttached()) {
                    getView().showContent();
                }
                has = true;

                // Runs after the content is shown; refreshChildInfo also resets an out-of-range
                // selectedChildIndex to 0 before filling the header.
                refreshChildInfo();
            } else {
                if (isViewAttached()) {
                    getView().showNoChildPanel();
                }
            }
        } else {
            if (isViewAttached()) {
                getView().showNoChildPanel();
            }
        }
        return has;
    }

    /**
     * 通过ID选择孩子
     */
    public final void selectChildById(String sId) {
        // Any exception inside the lookup is printed and swallowed, so the caller gets no signal
        // that the selection failed.
        try {
            String id = UserInfoCache.getInstance().getId();
            List<MyChildren> children = MyChildrenCache.getInstance().getChildren(id);
            if (children == null || children.isEmpty()) {
                return;
            }

            int size = children.size();
            // The loop does not stop at the first match, so with duplicate ids each later match
            // that differs from the current index switches again.
            for (int i = 0; i < size; i++) {
                MyChildren myChildren = children.get(i);
                String childSelectId = myChildren.getSId();
                if (sId.equals(childSelectId)) {
                    // Picking the child already selected does nothing, so switchChild and its
                    // event fire only on a real change; e.g. with index 1 selected, choosing index
                    // 1 returns quietly, while choosing index 0 sets the index to 0 and switches.
                    if (selectedChildIndex != i) {
                        selectedChildIndex = i;
                        switchChild(childSelectId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAddChild() {
        if (isViewAttached()) {
            Intent intent = new Intent();

            getView().startActivityTo(intent, AddChildActivity.class);
        }
    }

    /**
     * 打开选择孩子弹框
     */
    public void showChildPicker() {
        // Each cached child becomes one option with its name as text and its id as value;
        // onChildOptionSelected later reads that value back as a String.
        List<ISingleOption> options = new ArrayList<>();
        // 获取当前孩子信息
        String id = UserInfoCache.getInstance().getId();
        List<MyChildren> children = MyChildrenCache.getInstance().getChildren(id);

        if (children != null && !children.isEmpty()) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                MyChildren myChildren = children.get(i);
                String sName = myChildren.getSName();
                String sId = myChildren.getSId();

                options.add(new SingleChildOption(sName, sId));
            }
        }

        if (isViewAttached()) {
            // The dialog is shown even when no children are cached and the option list is empty.
            getView().showOptionDialog(R.string.toggle_child
                    , options
                    , R.string.cancel);
        }
    }

    /**
     * 获取当前选中的孩子
     */
    public final MyChildren getSelectedChild() {
        // Returns null when nothing is cached or when selectedChildIndex is past the end; unlike
        // refreshChildInfo, it does not reset the index.
        String id = UserInfoCache.getInstance().getId();
        List<MyChildren> children = MyChildrenCache.getInstance().getChildren(id);

        if (children != null && !children.isEmpty()) {
            if (selectedChildIndex < children.size()) {
                return children.get(selectedChildIndex);
            }
        }
        return null;
    }

    /**
     * 切换孩子
     */
    public final void switchChild(String selectedChildId) {
        // The header is refreshed with the new index first, then the page arguments are rewritten,
        // so the arguments already hold the new id when the event is posted.
        refreshChildInfo();

        updateFragmentArguments(selectedChildId);

        // 将孩子选择操作同时通知给每一页
        EventBusHelper.post(new ChildSelectChangedEvent(selectedChildId));
    }

    public void registerEventBus() {
        EventBusHelper.register(this);
    }

    public void bindPager(FragmentActivity context, ViewPager2 viewPager) {
        // Later calls reuse the first adapter, including the activity it was created with, and
        // only attach it to the given ViewPager2.
        if (pagerAdapter == null) {
            pagerAdapter = new CommonFragmentAdapter(context);
        }

        // The adapter is given the presenter's fragments list; rebuildPages keeps this same list
        // object and only clears and refills it.
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * A full data-set refresh is used because all three pages are replaced at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void rebuildPages() {
        // 注意：只使用fragments.clear 和 fragments.add的方式进行更新
        fragments.clear();

        // Stays empty when no child is selected: the course table page then still gets an empty
        // "studentId", while the other two pages get a bundle without that key.
        String selectedChildId = "";

        // 当前选择的孩子ID
        Bundle bundle = new Bundle();
        MyChildren selectedChild = getSelectedChild();
        if (selectedChild != null) {
            selectedChildId = selectedChild.getSId();
            bundle.putString("studentId", selectedChild.getSId());
        }

        // 课表
        fragments.add(ChildCourseScheduleFragment.newInstance(bundle));

        // 课程表
        Bundle scheduleBundle = new Bundle();
        // The course table page gets its own bundle with type 0; the first and third pages share
        // one Bundle instance.
        scheduleBundle.putInt("type", 0);
        scheduleBundle.putString("studentId", selectedChildId);
        fragments.add(CourseTableFragment.newInstance(scheduleBundle));

        // 评课表
        fragments.add(ChildCourseEvaluateFragment.newInstance(bundle));

        // Without an adapter yet, the refilled list is shown once bindPager attaches it.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setupTabs(CommonTabLayout tabs) {
        // Tab titles come from the tab provider and the first tab is selected; the pager position
        // is not touched here.
        tabs.setTabData(tabProvider.getScheduleTabs());
        tabs.setCurrentTab(0);
    }

    // 切换页面监听
    public void onPageChanged(int position) {

    }

    public void onChildOptionSelected(ISingleOption option) {
        if (option != null) {
            String text = option.getText();
            // The cast relies on showChildPicker having stored each child's id as the value; any
            // other value type would throw ClassCastException.
            String value = (String) option.getValue();

            Logger2.debug(TAG, "TEXT = " + text + " | " + value);

            selectChildById(value);
        }
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * 更新头部家长和孩子所有信息
     */
    public final void refreshChildInfo() {
        // 获取当前孩子信息
        // 孩子信息是缓存的，本地不处理，直接从已缓存的孩子列表中取值
        String id = UserInfoCache.getInstance().getId();
        List<MyChildren> children = MyChildrenCache.getInstance().getChildren(id);
        if (children == null || children.isEmpty()) {
            return;
        }

        int size = children.size();
        // An index left over from a longer list falls back to the first child; e.g. index 2 after
        // the list shrinks to two children becomes 0.
        if (selectedChildIndex >= size) {
            selectedChildIndex = 0;
        }
        MyChildren myChildren = children.get(selectedChildIndex);

        String photo = myChildren.getSPhoto();
        // 孩子头像缩放处理
        String childHeaderPhotoUrl = ImageUrlHelper.getBaseUrl() + photo;
        childHeaderPhotoUrl = MediaUtils2.scaleImageUrl(childHeaderPhotoUrl
                , ImageConfig.AVATAR_SIZE
                , ImageConfig.AVATAR_SIZE);

        String sName = myChildren.getSName();
        // Uses full-width parentheses; e.g. OName "X", grade "3" and class "2" give "X（32）".
        String childName = myChildren.getOName() + "（" + myChildren.getCGrade() + myChildren.getCClass() + "）";

        Logger2.debug(TAG, "刷新孩子数据");

        if (isViewAttached()) {
            getView().loadPortrait(childHeaderPhotoUrl);
            getView().setName(sName);
            getView().setInfo(childName);

            // The switch-child control appears only when there is more than one child to switch
            // to.
            if (size > 1) {
                getView().setSwitchChildVisibility(View.VISIBLE);
            } else {
                getView().setSwitchChildVisibility(View.GONE);
            }
        }
    }

    // 重置Fragment上传递的孩子ID
    public final void updateFragmentArguments(String selectedChildId) {
        try {
            int max = fragments.size();
            for (int i = 0; i < max; i++) {
                BaseFragment fragment = fragments.get(i);

                // Each page's existing argument Bundle is changed in place; pages without
                // arguments are skipped and no page is recreated.
                Bundle arguments = fragment.getArguments();

                if (arguments != null) {
                    arguments.putString("studentId", selectedChildId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // region ...事件接收处理

    /**
     * 孩子信息变动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenInfoChangedEvent(ChildrenInfoChangedEvent event) {
        // A null event is ignored; otherwise the whole page is reloaded through the view on the
        // main thread, and no presenter state changes here.
        if (event != null) {
            if (isViewAttached()) {
                getView().reloadPage();
            }
        }
    }

    /**
     * 用户身份变动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIdentityChangedEvent(UserIdentityChangedEvent event) {
        Logger2.debug(TAG, "接受用户身份改变事件 = " + event);
        // Handled like a children change: the view reloads the page, since identity affects
        // whether children are shown.
        if (event != null) {
            if (isViewAttached()) {
                getView().reloadPage();
            }
        }
    }
    // endregion
}
