package app.presenter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.mvp.BasePresenter;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.impl.OrderTabFactory;
import app.view.OrderTabProvider;
import app.view.SwitchStateView;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

public class OrderManageV2Presenter extends BasePresenter<SwitchStateView> {
    public final OrderTabProvider model = new OrderTabFactory();
    public OrderManageV2Type type;
    /**
     * Starting tab for both the tab bar and the pager; 0 unless the intent overrides it.
     */
    public int tabIndex = 0;
    public String targetId;

    public CommonFragmentAdapter adapter;
    public final List<BaseFragment> fragments = new ArrayList<>();

    public void setupViewPager(FragmentActivity context, ViewPager2 viewPager2) {
        if (adapter == null) {
            adapter = new CommonFragmentAdapter(context);
        }

        adapter.setFragments(fragments);
        viewPager2.setAdapter(adapter);
        //设置默认打開的Fragment
        viewPager2.setCurrentItem(tabIndex, false);
    }

    public void updateTitle() {
        // Purchase and org-home variants share one title for course orders and one for goods
        // orders; a type not listed leaves the title unchanged.
        if (type == OrderManageV2Type.COURSE_ORDER_PURCHASE || type == OrderManageV2Type.COURSE_ORDER_ORG_HOME) {
            if (isViewAttached()) {
                getView().showTitleRes(R.string.course_orders);
            }
        } else if (type == OrderManageV2Type.COURSE_ORDER_ORDER_MANAGE) {
            if (isViewAttached()) {
                getView().showTitleRes(R.string.order_manage);
            }
        } else if (type == OrderManageV2Type.COURSE_ORDER_OPEN) {
            if (isViewAttached()) {
                getView().showTitleRes(R.string.open_course);
            }
        } else if (type == OrderManageV2Type.COURSE_ORDER_SETTLEMENT) {
            if (isViewAttached()) {
                getView().showTitleRes(R.string.settlement);
            }
        } else if (type == OrderManageV2Type.GOODS_ORDER_PURCHASE || type == OrderManageV2Type.GOODS_ORDER_ORG_HOME) {
            if (isViewAttached()) {
                getView().showTitleRes(R.string.goods_orders);
            }
        }
    }

    public void loadFragments() {
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        List<BaseFragment> fragments = model.getFragments(currentType, level, type, targetId);
        // The field list is cleared and refilled in place rather than replaced, since it is final
        // and is the list handed to the adapter.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean parseIntent(Intent intent) {
        // A missing extra gives null, which shows the unknown-type toast and returns false so the
        // caller can stop.
        type = (OrderManageV2Type) intent.getSerializableExtra("type");

        if (type == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }

        // The current tabIndex, 0 at first, is the fallback when the intent carries none.
        tabIndex = intent.getIntExtra("tabIndex", tabIndex);

        // Only these four course-order types read an id; other types keep targetId as it was, null
        // on a first parse.
        if (type == OrderManageV2Type.COURSE_ORDER_ORG_HOME
                || type == OrderManageV2Type.COURSE_ORDER_OPEN
                || type == OrderManageV2Type.COURSE_ORDER_SETTLEMENT
                || type == OrderManageV2Type.COURSE_ORDER_ORDER_MANAGE) {
            targetId = intent.getStringExtra("id");
        }

        return true;
    }

    public void setupTabs(CommonTabLayout tabLayout) {
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        ArrayList<CustomTabEntity> tabs = model.getTabTitles(currentType,level,type);

        // More than three tabs are spaced equally: four tabs set the flag to true, three set it to
        // false.
        if (tabs.size() > 3) {
            if (isViewAttached()) {
                getView().setTabsSpaceEqual(true);
            }
        } else {
            if (isViewAttached()) {
                getView().setTabsSpaceEqual(false);
            }
        }

        tabLayout.setTabData(tabs);
        tabLayout.setCurrentTab(tabIndex);
    }
}
