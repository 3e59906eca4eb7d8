/*
 * Drives a role-management screen through a SwitchView. initParams reads the role type and its
 * extra payload from the launching Intent. addRoleFragments and setupPager then build the paged
 * list of role fragments, while setupTabs, applyTabSelection and updateTabBadges keep the tab
 * strip, title and add button in step with roleType and tabIndex. Add-button clicks launch invite,
 * create-organization or search-choose screens, chosen by role type and selected tab. Every
 * getView call is guarded by isViewAttached, and initParams has to run first because the other
 * methods branch on roleType.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.api.FamilyApi;
import app.impl.RoleTabProvider;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.RoleTabs;
import app.view.SwitchView;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CommonFragmentAdapter;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CreateOrganizationActivity;
import com.privinix.xxkt.module.mvp.ui.InviteRoleActivity;
import com.privinix.xxkt.module.mvp.ui.RoleListFragment;
import com.privinix.xxkt.module.mvp.ui.SearchChooseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色管理页面
 */
public class RoleManagePresenter extends BasePresenter<SwitchView> {

    public static final String TAG = RoleManagePresenter.class.getSimpleName();
    // 参数
    public RolesManagerType roleType;
    /**
     * Read from the "id" extra and passed on both to the provider's createFragments and to the
     * auth-staff fragment bundle.
     */
    public String targetId;
    public OrganizationDetail organizationDetail;
    public String authorityCode;// 授权功能编码
    public CourseOrderDetail courseOrderDetail;
    public SchoolClassDetail schoolClassDetail;

    /**
     * Zero-based index of the selected tab, changed through setTabIndex; onAddClick acts only on
     * values 0, 1 and 2.
     */
    public int tabIndex = 0; // 标签索引
    public CommonFragmentAdapter adapter;
    /**
     * Supplies the title, tab entries, add-button visibility and default fragments for each role
     * type.
     */
    public RoleTabs roleManager = new RoleTabProvider(); // 提供tab和fragment
    /**
     * Final list handed to the adapter by setupPager; addRoleFragments only appends to it and
     * never clears it.
     */
    public final List<BaseFragment> fragments = new ArrayList<>();

    public void reloadData(){
        // 家长角色先获取孩子列表，再刷新
        if (roleType == RolesManagerType.PARENTS_ACT){
            // The children list is fetched and cached before the tabs are rebuilt.
            loadMyChildren();
        }else{
            refreshView();
        }
    }

    /**
     * 获取孩子相关信息
     */
    public final void loadMyChildren(){
        String token = UserInfoCache.getInstance().getToken();
        // All three outcomes end in refreshView, so a failed or rejected request still lets the
        // view build its tabs, just without a newly saved children list.
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onFailure(String clazz, Exception e) {
                refreshView();
            }

            @Override
            public void onError(String errorMsg) {
                refreshView();
            }

            @Override
            public void onSuccess(List<MyChildren> res) {
                String uId = UserInfoCache.getInstance().getId();
                // The list is saved under the current user's id before refreshView is called.
                MyChildrenCache.getInstance().saveChildren(uId, res);
                refreshView();
            }
        });
    }

    /**
     * 刷新列表
     */
    public final void refreshView(){
        if (isViewAttached()){
            getView().initTabs();
        }
    }

    /**
     * 点击添加按钮
     */
    public void onAddClick(){
        Logger2.log(TAG, "点击添加按钮");
        // Only tab 0 maps across many role types; tabs 1 and 2 act only for SCHOOL_1_STAFF. For
        // example, SCHOOL_1_STAFF on tab 2 calls startInviteRole(4, 3), while any other role on
        // tab 1 or 2 does nothing.
        if (tabIndex == 0){
            switch (roleType){
                case PLATFORM_1_SCHOOL:
                    startCreateOrganization(4);
                    break;
                case PLATFORM_1_SUPPLIER:
                    startCreateOrganization(5);
                    break;
                case SCHOOL_1_STAFF:
                    startInviteRole(4, 1);
                    break;
                case ORG_1_TEACHERS:
                    startInviteRole(2, 2);
                    break;
                case SUPPLIER_1_SCHOOL:
                    startSearchChoose();
                    break;
                case SUPPLIER_1_ORG:
                // Both supplier organization role types open the create-organization screen with
                // user type 2.
                case SUPPLIER_2_ORG:
                    startCreateOrganization(2);
                    break;
                case SUPPLIER_1_STAFF:
                    startInviteRole(5, 2);
                    break;
                default:
                    break;
            }
        }else if (tabIndex == 1){
            if (roleType == RolesManagerType.SCHOOL_1_STAFF){
                startInviteRole(4, 2);
            }
        }else if (tabIndex == 2){
            if (roleType == RolesManagerType.SCHOOL_1_STAFF){
                startInviteRole(4, 3);
            }
        }
    }

    /**
     * 开启邀请角色页面
     * @param userType 角色
     * @param userLevel 等级
     */
    public final void startInviteRole(int userType, int userLevel){
        // The Intent carries only the extras; the target activity class is handed to the view
        // separately.
        Intent intent = new Intent();
        intent.putExtra("userType",userType);
        intent.putExtra("userLevel", userLevel);
        if (isViewAttached()) {
            getView().startActivityTo(intent, InviteRoleActivity.class);
        }
    }

    /**
     * 创建机构
     * @param userType 用户角色
     */
    public final void startCreateOrganization(int userType){
        Intent intent = new Intent();
        // The "type" extra is always 1 here; only "user_type" varies with the caller.
        intent.putExtra("type", 1);
        intent.putExtra("user_type", userType);
        if (isViewAttached()) {
            getView().startActivityTo(intent, CreateOrganizationActivity.class);
        }
    }

    /**
     * 开启搜索选择页面
     */
    public final void startSearchChoose(){
        Intent intent = new Intent();
        intent.putExtra("type", 6);
        if (isViewAttached()) {
            getView().startActivityTo(intent, SearchChooseActivity.class);
        }
    }

    public void setupPager(FragmentActivity mActivity, ViewPager2 viewPager2){
        // The adapter is created once and reused on later calls, while the fragment list is set
        // again each time.
        if (adapter == null) {
            adapter = new CommonFragmentAdapter(mActivity);
        }
        adapter.setFragments(fragments);
        viewPager2.setAdapter(adapter);
    }

    /**
     * 选项卡变换
     * @param index index
     */
    public void setTabIndex(int index){
        this.tabIndex = index;
        // Changing tabs re-evaluates the add-button visibility for the new index.
        applyTabSelection();
    }

    public void onRoleChanged() {

        // The title and the add-button visibility both come from roleManager for the current
        // roleType.
        int titleRes = roleManager.getTitleResId(roleType);
        if (isViewAttached()){
            getView().setTitleText(titleRes);
        }

        applyTabSelection();
    }

    /**
     * 选项卡选中
     */
    public final void applyTabSelection(){
        int visibility = roleManager.getVisibility(roleType, tabIndex);
        if (isViewAttached()){
            getView().setAddButtonVisibility(visibility);
        }
    }

    /**
     * 添加对应的Fragment
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addRoleFragments(){
        // Four groups of role types each build a single RoleListFragment, whose bundle carries the
        // matching _ALL type plus the payload that initParams stored. Any other role type takes
        // the provider's fragment list for targetId.
        if (roleType == RolesManagerType.SCHOOL_1_SUPPLIER_GENERAL_MANAGE){
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", RolesManagerType.SCHOOL_1_SUPPLIER_GENERAL_MANAGE_ALL);
            bundle.putSerializable("organizationDetail", organizationDetail);
            fragments.add(RoleListFragment.newInstance(bundle));
        }else if (roleType == RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF){
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL);
            bundle.putString("id", targetId);
            bundle.putString("authorityCode", authorityCode);
            fragments.add(RoleListFragment.newInstance(bundle));
        }else if (roleType == RolesManagerType.ORG_1_TEACHERS_ADD){
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", RolesManagerType.ORG_1_TEACHERS_ADD_ALL);
            bundle.putSerializable("courseOrderDetail", courseOrderDetail);
            fragments.add(RoleListFragment.newInstance(bundle));
        }else if (roleType == RolesManagerType.SCHOOL_1_CHANGE_CLASS_TEACHER
                || roleType == RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER
                || roleType == RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER
                || roleType == RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER
        ){
            Bundle bundle1 = new Bundle();
            if (roleType == RolesManagerType.SCHOOL_1_CHANGE_CLASS_TEACHER){
                bundle1.putSerializable("type", RolesManagerType.SCHOOL_1_CHANGE_CLASS_TEACHER_ALL);
            }else if (roleType == RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER){
                bundle1.putSerializable("type", RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER_ALL);
            }else if (roleType == RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER){
                bundle1.putSerializable("type", RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL);
            }else{ // SUPPLIER_2_CHANGE_CLASS_TEACHER
                bundle1.putSerializable("type", RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL);
            }

            bundle1.putSerializable("schoolClassDetail", schoolClassDetail);
            fragments.add(RoleListFragment.newInstance(bundle1));
        }else{
            List<BaseFragment> list = roleManager.createFragments(roleType, this.targetId);
            fragments.addAll(list);
        }
        // The adapter is notified only if setupPager has already created it; otherwise setupPager
        // picks up the filled list when it runs.
        if (this.adapter != null){
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取参数
     */
    public boolean initParams(Intent intent){
        Logger2.log(TAG, "==================初始化参数==================");
        // Both extras may be absent; a missing "id" leaves targetId null, while a missing "type"
        // stops initialization below.
        this.roleType = (RolesManagerType) intent.getSerializableExtra("type");
        this.targetId = intent.getStringExtra("id");

        // The payload extras read here match the same special-case groups and keys that
        // addRoleFragments later puts into fragment bundles.
        if (roleType == null){
            if (isViewAttached()){
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }else if (roleType == RolesManagerType.SCHOOL_1_SUPPLIER_GENERAL_MANAGE){
            this.organizationDetail = (OrganizationDetail) intent.getSerializableExtra("organizationDetail");
        }else if (roleType == RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF){
            this.authorityCode = intent.getStringExtra("authorityCode");
        }else if (roleType == RolesManagerType.ORG_1_TEACHERS_ADD){
            this.courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
        }else if (roleType == RolesManagerType.SCHOOL_1_CHANGE_CLASS_TEACHER
                || roleType == RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER
                || roleType == RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER
                || roleType == RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER
        ){ // 更换班级老师
            this.schoolClassDetail = (SchoolClassDetail) intent.getSerializableExtra("schoolClassDetail");
        }
        return true;
    }

    public void setupTabs(CommonTabLayout tabLayout) {
        // 添加tab标签
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabTitles = roleManager.getTabTitles(roleType);
        if (isViewAttached()){
            // With one tab the layout is hidden, two or three tabs are spaced equally, and four or
            // more are not. For example, three tabs give setTabSpaceEqual(true).
            if (tabTitles.size() < 2){
                getView().setTabLayoutVisibility(View.GONE);
            }else{
                getView().setTabLayoutVisibility(View.VISIBLE);
                if (tabTitles.size() > 3){
                    getView().setTabSpaceEqual(false);
                }else{
                    getView().setTabSpaceEqual(true);
                }
            }
        }
        // The tab data is set and the first tab is selected even when the view is detached.
        tabLayout.setTabData(tabTitles);
        tabLayout.setCurrentTab(0);
    }

    /**
     * 根据待审核数量更新标签上的提示
     * @param tabLayout tabLayout
     */
    public void updateTabBadges(CommonTabLayout tabLayout) {

        String id = UserInfoCache.getInstance().getId();
        int type = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        // Pending counts are looked up by the current user's id, type and level.
        UserGetCount userGetCount = StatisticsCache.getInstance().getCount(id, type, level);

        // The badge tab differs by role: ORG_1_TEACHERS uses tab 1, SCHOOL_1_STAFF tab 3 and
        // SUPPLIER_1_STAFF tab 2. A positive count shows a dot, and zero or less hides it; for
        // example, SCHOOL_1_STAFF with count 5 calls showDot(3).
        if (roleType == RolesManagerType.ORG_1_TEACHERS
                || roleType == RolesManagerType.SCHOOL_1_STAFF
                || roleType == RolesManagerType.SUPPLIER_1_STAFF
        ){
            int personCheckCount = userGetCount.getPersonCheckCount();
            // Exceptions from showing or hiding the badge are printed and swallowed, so the rest
            // of the screen keeps working.
            try {
                if (personCheckCount > 0){
                    if (roleType == RolesManagerType.ORG_1_TEACHERS){
                        tabLayout.showDot(1);
                    }else if (roleType == RolesManagerType.SCHOOL_1_STAFF){
                        tabLayout.showDot(3);
                    }else if (roleType == RolesManagerType.SUPPLIER_1_STAFF){
                        tabLayout.showDot(2);
                    }
                }else{
                    if (roleType == RolesManagerType.ORG_1_TEACHERS){
                        tabLayout.hideMsg(1);
                    }else if (roleType == RolesManagerType.SCHOOL_1_STAFF){
                        tabLayout.hideMsg(3);
                    }else if (roleType == RolesManagerType.SUPPLIER_1_STAFF){
                        tabLayout.hideMsg(2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (roleType == RolesManagerType.PLATFORM_1_SUPPLIER){
            // Pending supplier reviews mark tab 1.
            int supplierCheckCount = userGetCount.getSupplierCheckCount();
            try {
                if (supplierCheckCount > 0){
                    tabLayout.showDot(1);
                }else{
                    tabLayout.hideMsg(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (roleType == RolesManagerType.PLATFORM_1_SCHOOL){
            // Pending school reviews mark tab 1.
            int schoolCheckCount = userGetCount.getSchoolCheckCount();
            try {
                if (schoolCheckCount > 0){
                    tabLayout.showDot(1);
                }else{
                    tabLayout.hideMsg(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (roleType == RolesManagerType.PLATFORM_1_LEAGUE){
            // The league role marks the first tab, index 0; role types not listed in these
            // branches leave all badges untouched.
            int applyCount = userGetCount.getApplyCount();
            try {
                if (applyCount > 0){
                    tabLayout.showDot(0);
                }else{
                    tabLayout.hideMsg(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
