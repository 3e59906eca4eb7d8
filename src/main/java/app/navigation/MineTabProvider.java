/*
 * Builds lists of menu entries, each list picked by an integer code and created anew on every
 * call. Every entry passes through createTab, which resolves its label from a string resource, and
 * every entry built here has a badge of 0. Whatever the code, each list ends with the settings
 * entry, so a code that no branch handles still yields a one-item list. Some entries carry a null
 * target class but are listed all the same.
 */
package app.navigation;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.TabControlBean;
import com.privinix.xxkt.module.mvp.ui.ActivitiesActivity;
import com.privinix.xxkt.module.mvp.ui.AddChildActivity;
import com.privinix.xxkt.module.mvp.ui.AllCourseActivity;
import com.privinix.xxkt.module.mvp.ui.CourseManagerActivity;
import com.privinix.xxkt.module.mvp.ui.DynamicContainerActivity;
import com.privinix.xxkt.module.mvp.ui.GradeManageActivity;
import com.privinix.xxkt.module.mvp.ui.MyAttendanceActivity;
import com.privinix.xxkt.module.mvp.ui.MyPerformanceActivity;
import com.privinix.xxkt.module.mvp.ui.PublishCourseActivity;
import com.privinix.xxkt.module.mvp.ui.PurchaseOrderActivity;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.SettingActivity;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;
import com.privinix.xxkt.module.mvp.ui.TeacherAssessesActivity;
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;
import com.privinix.xxkt.module.mvp.ui.UserSuggestListActivity;

import app.callback.TabControlSource;
import app.common.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MineTabProvider implements TabControlSource {

    /**
     * superType 1 gives ten entries plus settings (11), 2 or 3 give seven plus settings (8), and
     * any other value gives settings alone.
     */
    @Override
    public List<TabControlBean> getTabsByType(int superType) {
        List<TabControlBean> dataList = new ArrayList<>();
        if (superType == 1) {
            dataList.add(createTab(R.drawable.ic_mine_buy_course, 0, R.string.buy_course, AllCourseActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_cart, 0, R.string.purchase_order, PurchaseOrderActivity.class));
            // This entry and the next both open RolesManagerActivity and differ only in icon and
            // label.
            dataList.add(createTab(R.drawable.ic_mine_staffing, 0, R.string.staffing, RolesManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_teacher, 0, R.string.after_class_teacher, RolesManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_course, 0, R.string.course_manager, CourseManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_student, 0, R.string.class_manage, GradeManageActivity.class));
            // The target class is null here, as it is for school supplies and epidemic prevention
            // below. The entry is still added.
            dataList.add(createTab(R.drawable.ic_mine_recipe, 0, R.string.nutrition_recipe, null));
            dataList.add(createTab(R.drawable.ic_mine_activities, 0, R.string.organize_activities, ActivitiesActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_academic, 0, R.string.school_supplies, null));
            dataList.add(createTab(R.drawable.ic_mine_prevent, 0, R.string.epidemic_prevent, null));
        } else if (superType == 2 || superType == 3) {
            // Types 2 and 3 differ only in this first entry's target: StudentManageActivity for 2
            // and GradeManageActivity for 3. The label is the same.
            if (superType == 2) {
                dataList.add(createTab(R.drawable.ic_mine_student, 0, R.string.student_manager, StudentManageActivity.class));
            } else {
                dataList.add(createTab(R.drawable.ic_mine_student, 0, R.string.student_manager, GradeManageActivity.class));
            }
            dataList.add(createTab(R.drawable.ic_mine_course, 0, R.string.course_manager, CourseManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_teacher, 0, R.string.after_class_teacher, RolesManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_recipe, 0, R.string.nutrition_recipe, null));
            dataList.add(createTab(R.drawable.ic_mine_activities, 0, R.string.organize_activities, ActivitiesActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_academic, 0, R.string.school_supplies, null));
            dataList.add(createTab(R.drawable.ic_mine_prevent, 0, R.string.epidemic_prevent, null));
        }
        // This is appended after both branches, so every superType ends with settings, including
        // values that neither branch matches.
        dataList.add(createTab(R.drawable.ic_mine_setting, 0, R.string.setting, SettingActivity.class));
        return dataList;
    }

    /**
     * Only status 1 is singled out, giving five management entries plus settings (6). Every other
     * status, including 0 and negatives, gives the seven-entry list plus settings (8).
     */
    @Override
    public List<TabControlBean> getTabsByStatus(int status) {
        List<TabControlBean> dataList = new ArrayList<>();
        if (status == 1) {
            dataList.add(createTab(R.drawable.ic_mine_course, 0, R.string.course_manager, CourseManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_publish, 0, R.string.publish_course, PublishCourseActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_teacher, 0, R.string.teacher_manager, RolesManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_assess, 0, R.string.teacher_performance, TeacherAssessesActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_activities, 0, R.string.organize_activities, ActivitiesActivity.class));
        } else {
            dataList.add(createTab(R.drawable.ic_mine_teacher, 0, R.string.teacher_home_pager, TeacherHomeActivity.class));
            // Same icon and target as the course manager entry in the status-1 list, but labelled
            // my_course.
            dataList.add(createTab(R.drawable.ic_mine_course, 0, R.string.my_course, CourseManagerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_publish, 0, R.string.publish_course, PublishCourseActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_student, 0, R.string.my_student, StudentManageActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_dynamic, 0, R.string.my_dynamic, DynamicContainerActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_record, 0, R.string.my_attendance, MyAttendanceActivity.class));
            dataList.add(createTab(R.drawable.ic_mine_assess, 0, R.string.my_performance, MyPerformanceActivity.class));
        }
        dataList.add(createTab(R.drawable.ic_mine_setting, 0, R.string.setting, SettingActivity.class));
        return dataList;
    }

    /**
     * Takes no code and always returns six entries ending with settings. growth_experience has no
     * target class.
     */
    @Override
    public List<TabControlBean> getAllTabs() {
        List<TabControlBean> dataList = new ArrayList<>();
        dataList.add(createTab(R.drawable.ic_mine_add_child, 0, R.string.add_child, AddChildActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_course, 0, R.string.course_manager, CourseManagerActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_growth, 0, R.string.growth_experience, null));
        dataList.add(createTab(R.drawable.ic_mine_teacher, 0, R.string.after_class_teacher, RolesManagerActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_activities, 0, R.string.apply_activities, ActivitiesActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_setting, 0, R.string.setting, SettingActivity.class));
        return dataList;
    }

    /**
     * Unlike getTabsByType, only 1 and 2 are handled here. superType 1 gives seven entries plus
     * settings (8), 2 gives five plus settings (6), and 3 or any other value gives settings alone.
     */
    @Override
    public List<TabControlBean> getVisibleTabs(int superType) {
        List<TabControlBean> tabsList = new ArrayList<>();
        if (superType == 1) {
            // Collaborate organization, staffing and school manager all open RolesManagerActivity.
            tabsList.add(createTab(R.drawable.ic_mine_organization, 0, R.string.collaborate_organization, RolesManagerActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_staffing, 0, R.string.staffing, RolesManagerActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_school, 0, R.string.school_manager, RolesManagerActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_course, 0, R.string.course_manager, CourseManagerActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_goods, 0, R.string.goods_manager, null));
            tabsList.add(createTab(R.drawable.ic_mine_cart, 0, R.string.purchase_order, PurchaseOrderActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_activities, 0, R.string.organize_activities, ActivitiesActivity.class));
        } else if (superType == 2) {
            // Type 2 keeps the type-1 list without the staffing and school manager entries, in the
            // same order.
            tabsList.add(createTab(R.drawable.ic_mine_organization, 0, R.string.collaborate_organization, RolesManagerActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_course, 0, R.string.course_manager, CourseManagerActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_goods, 0, R.string.goods_manager, null));
            tabsList.add(createTab(R.drawable.ic_mine_cart, 0, R.string.purchase_order, PurchaseOrderActivity.class));
            tabsList.add(createTab(R.drawable.ic_mine_activities, 0, R.string.organize_activities, ActivitiesActivity.class));
        }
        tabsList.add(createTab(R.drawable.ic_mine_setting, 0, R.string.setting, SettingActivity.class));
        return tabsList;
    }

    @Override
    public List<TabControlBean> getHiddenTabs(int superType) {
        List<TabControlBean> dataList = new ArrayList<>();
        dataList.add(createTab(R.drawable.ic_mine_supplier, 0, R.string.supplier, RolesManagerActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_school, 0, R.string.school_manager, RolesManagerActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_league, 0, R.string.join_in_league, RolesManagerActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_suggestions, 0, R.string.user_suggestions, UserSuggestListActivity.class));
        dataList.add(createTab(R.drawable.ic_mine_setting, 0, R.string.setting, SettingActivity.class));
        return dataList;
    }

    /**
     * Resolves the label through ResourceUtils at the moment the entry is built. icon and name
     * must be resource ids, while badgeNumber and targetClass are stored as given, including a
     * null target.
     */
    public final TabControlBean createTab(@DrawableRes int icon, int badgeNumber, @StringRes int name, Class<?> targetClass) {
        TabControlBean tabControlBean = new TabControlBean();
        tabControlBean.setIcon(icon);
        tabControlBean.setBadge(badgeNumber);
        tabControlBean.setName(ResourceUtils.getString(name));
        tabControlBean.setTargetClass(targetClass);
        return tabControlBean;
    }
}
