/*
 * Supplies per-role tab setup for a role management screen: for a RolesManagerType it gives the
 * heading, the tab titles, the fragments behind the tabs and whether a tab position is shown.
 * createFragments turns each parent type into one or more sub-types and wraps each in a
 * RoleListFragment through buildArguments. For types with several tabs, the fragment order matches
 * the title order from getTabTitles, so index i of one list pairs with index i of the other. The
 * class holds no state, so its methods can be called in any order.
 */
package app.impl;

import android.os.Bundle;
import android.view.View;

import app.view.RoleTabs;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.mvp.ui.RoleListFragment;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;

public class RoleTabProvider implements RoleTabs {


    /**
     * The cases match on ordinals, not constants, so adding, removing or reordering
     * RolesManagerType constants silently changes which roles match them; a null type throws
     * NullPointerException at ordinal().
     */
    @Override
    public int getVisibility(RolesManagerType type, int position) {
        // Cases are positions in the RolesManagerType declaration order
        switch (type.ordinal()) {
            case 2:
            case 36:
            case 70:
            case 75:
                // Only the first tab is shown for these four ordinals; for example, ordinal 36
                // with position 1 returns GONE.
                return position == 0 ? View.VISIBLE : View.GONE;
            case 11:
                // Ordinal 11 shows the first three tabs: position 2 gives VISIBLE, position 3
                // gives GONE.
                return position == 0 || position == 1 || position == 2 ? View.VISIBLE : View.GONE;
            case 40:
            case 48:
            case 58:
                // Every position is visible for these ordinals, however many tabs there are.
                return View.VISIBLE;
            default:
                // Any other ordinal hides every tab, position 0 included.
                return View.GONE;
        }
    }

    /**
     * Returns a new list on each call; each fragment gets its own Bundle holding its sub-type and
     * the same id, so all tabs of one screen share that id.
     */
    @Override
    public List<BaseFragment> createFragments(RolesManagerType type, String id) {
        List<BaseFragment> fragments = new ArrayList<>();
        // Switching on a null enum throws NullPointerException before any fragment is built.
        switch (type) {
            case ORG_1_TEACHERS:
                // The all list comes first and the awaiting-authorization list second, the same
                // order as the all_teachers and wait_auth titles.
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.ORG_1_TEACHERS_ALL, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.ORG_1_TEACHERS_AUTH, id)));
                break;
            case SUPPLIER_1_STAFF:
                // These three tabs follow the order of the ordinary_manager, organization_manager
                // and wait_auth titles.
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_STAFF_GENERAL_MANAGEMENT, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_STAFF_ORG_MANAGEMENT, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_STAFF_AUTH, id)));
                break;
            case SUPPLIER_1_ORG:
                // Each single-tab type gets one fragment for its matching _ALL sub-type, which
                // pairs with the single all title from getTabTitles.
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_ORG_ALL, id)));
                break;
            case SUPPLIER_2_ORG:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_2_ORG_ALL, id)));
                break;
            case SUPPLIER_1_ORG_MANAGER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_ORG_MANAGER_ALL, id)));
                break;
            case SUPPLIER_2_ORG_MANAGER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_2_ORG_MANAGER_ALL, id)));
                break;
            case PARENTS_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PARENTS_ACT_ALL, id)));
                break;
            case SCHOOL_1_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_1_ACT_ALL, id)));
                break;
            case SCHOOL_2_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_2_ACT_ALL, id)));
                break;
            case SCHOOL_3_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_3_ACT_ALL, id)));
                break;
            case SUPPLIER_1_ORG_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_ORG_ACT_ALL, id)));
                break;
            case SUPPLIER_2_ORG_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_2_ORG_ACT_ALL, id)));
                break;
            case PLATFORM_1_SCHOOL:
                // Two fragments, all then awaiting authorization, pair with the all and wait_auth
                // titles; PLATFORM_1_SUPPLIER below follows the same pattern.
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_SCHOOL_ALL, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_SCHOOL_AUTH, id)));
                break;
            case PLATFORM_1_SCHOOL_LEADER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_SCHOOL_LEADER_ALL, id)));
                break;
            case PLATFORM_1_SUPPLIER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_SUPPLIER_ALL, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_SUPPLIER_AUTH, id)));
                break;
            case PLATFORM_1_SUPPLIER_MANAGER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_SUPPLIER_MANAGER_ALL, id)));
                break;
            case SCHOOL_1_SUPPLIER_SUPER_MANAGE:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL, id)));
                break;
            case SUPPLIER_1_SCHOOL:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_SCHOOL_ALL, id)));
                break;
            case SUPPLIER_1_SCHOOL_TOUR_TEACHER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL, id)));
                break;
            case SUPPLIER_1_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_ACT_ALL, id)));
                break;
            case SUPPLIER_2_ACT:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_2_ACT_ALL, id)));
                break;
            case ORG_1_ORG_MANAGER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.ORG_1_ORG_MANAGER_ALL, id)));
                break;
            case ORG_2_ORG_MANAGER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.ORG_2_ORG_MANAGER_ALL, id)));
                break;
            case SUPPLIER_1_SUPER_MANAGER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_1_SUPER_MANAGER_ALL, id)));
                break;
            case SUPPLIER_2_SUPER_MANAGER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SUPPLIER_2_SUPER_MANAGER_ALL, id)));
                break;
            case SCHOOL_1_SCHOOL_LEADER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_1_SCHOOL_LEADER_ALL, id)));
                break;
            case SCHOOL_2_SCHOOL_LEADER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_2_SCHOOL_LEADER_ALL, id)));
                break;
            case SCHOOL_3_SCHOOL_LEADER:
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_3_SCHOOL_LEADER_ALL, id)));
                break;
            case SCHOOL_1_STAFF:
                // Four tabs ordered like the school_leader, class_teacher, teaching_director and
                // wait_auth titles; here the first sub-type is SCHOOL_1_STAFF_LEADER rather than
                // an _ALL sub-type.
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_1_STAFF_LEADER, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_1_STAFF_TEACHING_DIRECTOR, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.SCHOOL_1_STAFF_AUTH, id)));
                break;
            case PLATFORM_1_LEAGUE:
                // Applications come first and confirmed entries second, matching the enter_apply
                // and confirmed titles.
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_LEAGUE_APPLY, id)));
                fragments.add(RoleListFragment.newInstance(buildArguments(RolesManagerType.PLATFORM_1_LEAGUE_CONFIRMED, id)));
                break;
            default:
                // Types with no case here return an empty list, including some that getTabTitles
                // gives an all tab, such as ORG_1_TEACHERS_ADD; this early return and the final
                // return give the same result.
                return fragments;
        }
        return fragments;
    }

    /**
     * Builds a new list whose size and order define the tabs for the type; with no default branch,
     * any type not listed falls through and gets an empty list.
     */
    @Override
    public ArrayList<CustomTabEntity> getTabTitles(RolesManagerType type) {
        ArrayList<CustomTabEntity> result = new ArrayList<>();
        switch (type) {
            case ORG_1_TEACHERS:
                result.add(TabEntityFactory.create(R.string.all_teachers));
                result.add(TabEntityFactory.create(R.string.wait_auth));
                break;
            case SCHOOL_1_STAFF:
                result.add(TabEntityFactory.create(R.string.school_leader));
                result.add(TabEntityFactory.create(R.string.class_teacher));
                result.add(TabEntityFactory.create(R.string.teaching_director));
                result.add(TabEntityFactory.create(R.string.wait_auth));
                break;
            case SUPPLIER_1_ORG:
            case SUPPLIER_2_ORG:
            case SUPPLIER_1_ORG_MANAGER:
            case SUPPLIER_2_ORG_MANAGER:
            case PARENTS_ACT:
            case SCHOOL_1_ACT:
            case SCHOOL_2_ACT:
            case SCHOOL_3_ACT:
            case SUPPLIER_1_ORG_ACT:
            case SUPPLIER_2_ORG_ACT:
            case SUPPLIER_1_SCHOOL_AUTH_STAFF:
            case PLATFORM_1_SCHOOL_LEADER:
            case PLATFORM_1_SUPPLIER_MANAGER:
            case SCHOOL_1_SUPPLIER_SUPER_MANAGE:
            case ORG_1_ORG_MANAGER:
            case ORG_2_ORG_MANAGER:
            case SUPPLIER_1_SUPER_MANAGER:
            case SUPPLIER_2_SUPER_MANAGER:
            case SCHOOL_1_CHANGE_CLASS_TEACHER:
            case SCHOOL_3_CHANGE_CLASS_TEACHER:
            case SUPPLIER_1_CHANGE_CLASS_TEACHER:
            case SUPPLIER_2_CHANGE_CLASS_TEACHER:
            case SCHOOL_1_SCHOOL_LEADER:
            case SCHOOL_2_SCHOOL_LEADER:
            case SCHOOL_3_SCHOOL_LEADER:
            case SUPPLIER_1_ACT:
            case SUPPLIER_2_ACT:
            case SUPPLIER_1_SCHOOL:
            case SUPPLIER_1_SCHOOL_TOUR_TEACHER:
            case ORG_1_TEACHERS_ADD:
            case SCHOOL_1_SUPPLIER_GENERAL_MANAGE:
                // Every type listed above gets a single all tab, so the tab count is one for all
                // of these cases.
                result.add(TabEntityFactory.create(R.string.all));
                break;
            case SUPPLIER_1_STAFF:
                result.add(TabEntityFactory.create(R.string.ordinary_manager));
                result.add(TabEntityFactory.create(R.string.organization_manager));
                result.add(TabEntityFactory.create(R.string.wait_auth));
                break;
            case PLATFORM_1_SCHOOL:
            case PLATFORM_1_SUPPLIER:
                // These two tabs, all and wait_auth, come in the same order in which
                // createFragments adds the _ALL and _AUTH fragments.
                result.add(TabEntityFactory.create(R.string.all));
                result.add(TabEntityFactory.create(R.string.wait_auth));
                break;
            case PLATFORM_1_LEAGUE:
                result.add(TabEntityFactory.create(R.string.enter_apply));
                result.add(TabEntityFactory.create(R.string.confirmed));
                break;
        }
        return result;
    }

    /**
     * Maps each type to one string resource for the screen heading; several types share a heading,
     * for example both staff types map to staffing.
     */
    @Override
    public int getTitleResId(RolesManagerType type) {
        switch (type) {
            case ORG_1_TEACHERS:
            case SUPPLIER_1_ORG_ACT:
            case SUPPLIER_2_ORG_ACT:
                return R.string.teacher_manager;
            case SCHOOL_1_STAFF:
            case SUPPLIER_1_STAFF:
                return R.string.staffing;
            case SUPPLIER_1_ORG:
            case SUPPLIER_2_ORG:
                return R.string.collaborate_organization;
            case SUPPLIER_1_ORG_MANAGER:
            case SUPPLIER_2_ORG_MANAGER:
                return R.string.organization_manager;
            case PARENTS_ACT:
            case SCHOOL_1_ACT:
            case SCHOOL_2_ACT:
            case SCHOOL_3_ACT:
                return R.string.after_class_teacher;
            case PLATFORM_1_SCHOOL:
                return R.string.school_manager;
            case PLATFORM_1_SUPPLIER:
                return R.string.supplier;
            case PLATFORM_1_SCHOOL_LEADER:
                return R.string.school_leader;
            case PLATFORM_1_SUPPLIER_MANAGER:
            case SCHOOL_1_SUPPLIER_SUPER_MANAGE:
            case SCHOOL_1_SUPPLIER_GENERAL_MANAGE:
                return R.string.manager_staff;
            case SUPPLIER_1_SCHOOL_AUTH_STAFF:
                return R.string.ordinary_manager;
            case ORG_1_ORG_MANAGER:
            case ORG_2_ORG_MANAGER:
            case SUPPLIER_1_SUPER_MANAGER:
            case SUPPLIER_2_SUPER_MANAGER:
                return R.string.manager;
            case SCHOOL_1_SCHOOL_LEADER:
            case SCHOOL_2_SCHOOL_LEADER:
            case SCHOOL_3_SCHOOL_LEADER:
                return R.string.leader;
            case SUPPLIER_1_ACT:
            case SUPPLIER_2_ACT:
                return R.string.teacher;
            case SUPPLIER_1_SCHOOL:
                return R.string.school;
            case SUPPLIER_1_SCHOOL_TOUR_TEACHER:
                return R.string.teaching_director;
            case ORG_1_TEACHERS_ADD:
                return R.string.add_teacher;
            case PLATFORM_1_LEAGUE:
                return R.string.join_in_league;
            case SCHOOL_1_CHANGE_CLASS_TEACHER:
            case SCHOOL_3_CHANGE_CLASS_TEACHER:
            case SUPPLIER_1_CHANGE_CLASS_TEACHER:
            case SUPPLIER_2_CHANGE_CLASS_TEACHER:
                // The four change-class-teacher types get the please_select heading instead of a
                // role name.
                return R.string.please_select;
            default:
                // Any type not listed, such as SUPPLIER_1_STAFF_AUTH, gets unknown_type rather
                // than an exception.
                return R.string.unknown_type;

        }
    }

    /**
     * Puts the sub-type under the key "type" and the id under "id"; enum constants are
     * Serializable, so putSerializable can store the type directly. A null id is stored as null.
     * Being final, the method cannot be overridden to change this bundle layout.
     */
    public final Bundle buildArguments(RolesManagerType type, String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("id", id);
        return bundle;
    }

}
