/*
 * Backs a grid of home tabs: it loads the tab list for the current role from a TabControlSource,
 * fills badge counts from StatisticsCache, and turns each tap into an Intent with extras that the
 * attached view opens. The tabs list is shared state: every refresh method clears and refills it,
 * then notifies the adapter that setupAdapter built over it. registerSessionListener picks the
 * refresh method that matches the user's role through UserInfoCache.dispatchRole. For business
 * admins, the course-management tap waits on an authority request. The tapped index is kept in
 * pendingPosition until handleAuthorityResult reads it.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.TabControlsAdapter;
import com.privinix.xxkt.module.adapter.bean.TabControlBean;
import com.privinix.xxkt.module.adapter.holder.TabControlItemVH;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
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
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;

import app.api.AuthorityRepository;
import app.callback.ProgressView;
import app.callback.TabControlSource;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.navigation.MineTabProvider;
import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * notifyDataSetChanged is used on purpose after every full reload and after each badge pass, so
 * the lint warning about it is suppressed.
 */
@SuppressLint("NotifyDataSetChanged")
public class TabHomePresenter extends BasePresenter<ProgressView> implements TabControlItemVH.TabClickListener {
    public static final String TAG = TabHomePresenter.class.getSimpleName();
    /**
     * Stays null until setupAdapter runs. The refresh and badge methods skip notification while it
     * is null, so tabs loaded earlier only appear once an adapter is attached.
     */
    public TabControlsAdapter adapter;
    public TabControlSource tabProvider = new MineTabProvider();
    /**
     * Final, because this instance is the one given to the adapter in setupAdapter. Refreshes
     * clear and refill it instead of assigning a new list.
     */
    public final List<TabControlBean> tabs = new ArrayList<>();

    /**
     * Index of the tapped tab whose opening waits on the curriculum authority check, or -1 when
     * there is none. handleAuthorityResult opens nothing while it is -1.
     */
    public int pendingPosition = -1;

    @Override
    public void onTabClick(View view, TabControlBean bean, int position) {
        Logger2.log(TAG, "tab = " + bean + " | position = " + position);
        Class<?> targetActivity = bean.getTargetClass();
        if (targetActivity != SettingActivity.class && UserInfoCache.getInstance().needsTeacherSetup()) {
            showAuthorityError();
            return;
        }
        if (targetActivity != null) {
            Intent intent = new Intent();
            intent.putExtra("title", bean.getName());
            if (targetActivity == TeacherHomeActivity.class) {
                intent.putExtra("type", 2);
            } else if (targetActivity == StudentManageActivity.class) {
                // After-school teacher is checked first, so a user who is also a class teacher
                // gets 1. A user who is neither gets no type extra.
                if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                    intent.putExtra("type", 1);
                } else if (UserInfoCache.getInstance().isClassTeacher()) {
                    intent.putExtra("type", 3);
                }
            } else if (targetActivity == AllCourseActivity.class) {
                intent.putExtra("type", 2);
            } else if (targetActivity == RolesManagerActivity.class) {
                // Roles are tested in this fixed order and the first match wins. For school
                // leaders, super admins and platform admins, the tab position selects the list. A
                // school leader tapping position 3 gets SCHOOL_1_ACT, and a position not listed
                // adds no type.
                if (UserInfoCache.getInstance().isParent()) {
                    intent.putExtra("type", RolesManagerType.PARENTS_ACT);
                } else if (UserInfoCache.getInstance().isPatrolTeacher()) {
                    intent.putExtra("type", RolesManagerType.SCHOOL_3_ACT);
                } else if (UserInfoCache.getInstance().isClassTeacher()) {
                    intent.putExtra("type", RolesManagerType.SCHOOL_2_ACT);
                } else if (UserInfoCache.getInstance().isSchoolLeader()) {
                    if (position == 2) {
                        intent.putExtra("type", RolesManagerType.SCHOOL_1_STAFF);
                    } else if (position == 3) {
                        intent.putExtra("type", RolesManagerType.SCHOOL_1_ACT);
                    }
                } else if (UserInfoCache.getInstance().isOrgAdmin()) {
                    intent.putExtra("type", RolesManagerType.ORG_1_TEACHERS);
                } else if (UserInfoCache.getInstance().isBusinessAdmin()) {
                    intent.putExtra("type", RolesManagerType.SUPPLIER_2_ORG);
                } else if (UserInfoCache.getInstance().isSuperAdmin()) {
                    if (position == 0) {
                        intent.putExtra("type", RolesManagerType.SUPPLIER_1_ORG);
                    } else if (position == 1) {
                        intent.putExtra("type", RolesManagerType.SUPPLIER_1_STAFF);
                    } else if (position == 2) {
                        intent.putExtra("type", RolesManagerType.SUPPLIER_1_SCHOOL);
                    }
                } else if (UserInfoCache.getInstance().isPlatformAdmin()) {
                    if (position == 0) {
                        intent.putExtra("type", RolesManagerType.PLATFORM_1_SUPPLIER);
                    } else if (position == 1) {
                        intent.putExtra("type", RolesManagerType.PLATFORM_1_SCHOOL);
                    } else if (position == 2) {
                        intent.putExtra("type", RolesManagerType.PLATFORM_1_LEAGUE);
                    }
                }
            } else if (targetActivity == MyAttendanceActivity.class) {
                intent.putExtra("type", 0);
            } else if (targetActivity == MyPerformanceActivity.class) {
                intent.putExtra("type", 0);
            } else if (targetActivity == DynamicContainerActivity.class) {
                intent.putExtra("type", 4);
            } else if (targetActivity == CourseManagerActivity.class) {
                // Business admins must hold the curriculum authority before opening course management
                if (UserInfoCache.getInstance().isBusinessAdmin()) {
                    // The authority callback runs later and needs to know which tab was tapped.
                    // Returning here keeps the screen from opening before permission is known.
                    this.pendingPosition = position;
                    checkCurriculumAuthority();
                    return;
                }
            } else if (targetActivity == GradeManageActivity.class) {
                String orgId = UserInfoCache.getInstance().getOrgId();
                intent.putExtra("type", 2);
                intent.putExtra("school_id", orgId);
            }
            // The view may have detached since the tap, so the screen opens only while it is
            // attached.
            if (isViewAttached()) {
                getView().openScreen(intent, targetActivity);
            }
        }
    }

    /**
     * Shared steps of all five refresh methods: clear, fetch from the provider, notify, then apply
     * badges. Badges come last so they land on the new tab beans rather than the cleared ones.
     * This variant asks the provider for tabs by status at the user's level.
     */
    public final void refreshTabsByStatus() {
        tabs.clear();
        int level = UserInfoCache.getInstance().getLevel();
        List<TabControlBean> fetchTabs = tabProvider.getTabsByStatus(level);
        tabs.addAll(fetchTabs);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // When the cache holds no counts for this user, applyTabBadges gets null and leaves every
        // badge as it is.
        UserGetCount dataBean = fetchUserCount();
        applyTabBadges(dataBean);
    }

    /**
     * Loads the provider's full list, with no level argument.
     */
    public final void refreshTabsFromProvider() {
        tabs.clear();
        List<TabControlBean> fetchTabs = tabProvider.getAllTabs();
        tabs.addAll(fetchTabs);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        UserGetCount dataBean = fetchUserCount();
        applyTabBadges(dataBean);
    }

    /**
     * Loads the provider's hidden tabs for the user's level.
     */
    public final void refreshHiddenTabs() {
        tabs.clear();
        int level = UserInfoCache.getInstance().getLevel();
        List<TabControlBean> fetchTabs = tabProvider.getHiddenTabs(level);
        tabs.addAll(fetchTabs);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        UserGetCount dataBean = fetchUserCount();
        applyTabBadges(dataBean);
    }

    /**
     * Loads the provider's tabs by type for the user's level.
     */
    public final void refreshTabsByType() {
        tabs.clear();
        int level = UserInfoCache.getInstance().getLevel();
        List<TabControlBean> fetchTabs = tabProvider.getTabsByType(level);
        tabs.addAll(fetchTabs);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        UserGetCount dataBean = fetchUserCount();
        applyTabBadges(dataBean);
    }

    /**
     * Loads the provider's visible tabs for the user's level.
     */
    public final void refreshVisibleTabs() {
        tabs.clear();
        int level = UserInfoCache.getInstance().getLevel();
        List<TabControlBean> fetchTabs = tabProvider.getVisibleTabs(level);
        tabs.addAll(fetchTabs);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        UserGetCount dataBean = fetchUserCount();
        applyTabBadges(dataBean);
    }

    public void registerSessionListener() {
        // Platform admins get hidden tabs, super admins visible tabs, organisation users tabs by
        // status, parents the full list, and school users tabs by type.
        UserInfoCache.getInstance().dispatchRole(new UserInfoCache.RoleCallback() {
            @Override
            public void onPlatformAdmin() {
                TabHomePresenter.this.refreshHiddenTabs();
            }

            @Override
            public void onSuperAdmin() {
                TabHomePresenter.this.refreshVisibleTabs();
            }

            @Override
            public void onOrgUser() {
                TabHomePresenter.this.refreshTabsByStatus();
            }

            @Override
            public void onParent() {
                TabHomePresenter.this.refreshTabsFromProvider();
            }

            @Override
            public void onSchoolUser() {
                TabHomePresenter.this.refreshTabsByType();
            }
        });
    }

    public final void checkCurriculumAuthority() {
        // Asks for the user's authorities under the "curriculum_sfxjsj" permission, using the
        // cached token and user id. The loading indicator shown here is dismissed in every
        // outcome: failure and error close it directly and show the message, and success closes it
        // inside handleAuthorityResult.
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        String permission = "curriculum_sfxjsj";
        if (isViewAttached()) {
            getView().showLoading();
        }
        AuthorityRepository.getInstance().fetchAuthorityListByRole(token, userId, permission
                , new RequestCallback<List<AuthorityDetail>, String>() {
                    @Override
                    public void onFailure(String errMsg, Exception exception) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showMessage(errMsg);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showMessage(errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<AuthorityDetail> result) {
                        TabHomePresenter.this.handleAuthorityResult(result);
                    }
                });
    }

    public final UserGetCount fetchUserCount() {
        // Counts are keyed by user id, current type and level. After a role or level change, they
        // come from a different cache entry.
        String userId = UserInfoCache.getInstance().getId();
        int currenType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        return StatisticsCache.getInstance().getCount(userId, currenType, level);
    }

    public final void handleAuthorityResult(List<AuthorityDetail> result) {
        // A non-empty authority list counts as granted. A null or empty list shows the
        // not-obtained toast instead.
        if (result != null && result.size() > 0) {
            int listSize = tabs.size();
            // The bounds check guards against the list changing during the request. If
            // pendingPosition is 4 and only 3 tabs remain, nothing opens, but loading is still
            // dismissed below.
            if (listSize > pendingPosition && pendingPosition != -1) {
                TabControlBean tab = tabs.get(pendingPosition);
                String title = tab.getName();
                Class<?> cls = tab.getTargetClass();
                // This intent carries only the title. The type extras chosen in onTabClick are not
                // added on this path.
                Intent intent = new Intent();
                intent.putExtra("title", title);
                if (isViewAttached()) {
                    getView().openScreen(intent, cls);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().showToast(R.string.authority_not_obtained_tips);
            }
        }
        // Runs on every branch, so the indicator from checkCurriculumAuthority never stays on
        // screen.
        if (isViewAttached()) {
            getView().dismissLoading();
        }
    }

    public void setupAdapter(Context context, RecyclerView recyclerView) {
        // An existing adapter is reused when this is called again, for example with a new
        // RecyclerView, so the current list and listener carry over.
        if (adapter == null) {
            adapter = new TabControlsAdapter(context);
        }
        adapter.setItems(tabs);
        // Taps on tab items come back to onTabClick.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void applyTabBadges(UserGetCount dataBean) {
        // A null count object does nothing at all: no badge changes and no notify.
        if (dataBean != null) {
            int listSize = tabs.size();
            int currenType = UserInfoCache.getInstance().getCurrentType();
            int level = UserInfoCache.getInstance().getLevel();

            // Which badge a tab shows depends on the user's current type and level
            for (int i = 0; i < listSize; i++) {
                TabControlBean tab = tabs.get(i);
                Class<?> cls = tab.getTargetClass();
                if (cls != null) {
                    // Only types 2, 4, 5 and 6 set badges. Any other type leaves all badges
                    // untouched.
                    switch (currenType) {
                        case 2:
                            if (level == 1) {
                                if (cls == PublishCourseActivity.class) {
                                    tab.setBadge(dataBean.getCurriculumCheckCount());
                                } else if (cls == RolesManagerActivity.class) {
                                    tab.setBadge(dataBean.getTeacherCheckCount());
                                }
                            } else if (level == 2) {
                                if (cls == PublishCourseActivity.class) {
                                    tab.setBadge(dataBean.getCurriculumCheckCount());
                                }
                            }
                            break;
                        case 4:
                            if (level == 1) {
                                // When several tabs share RolesManagerActivity, the index tells
                                // them apart. With type 4 and level 1, only the tab at index 2
                                // shows the person-check count.
                                if (cls == RolesManagerActivity.class && i == 2) {
                                    tab.setBadge(dataBean.getPersonCheckCount());
                                } else if (cls == PurchaseOrderActivity.class) {
                                    tab.setBadge(dataBean.getShopTrolleyCount());
                                }
                            } else if (level == 2) {
                                if (cls == StudentManageActivity.class) {

                                    tab.setBadge(dataBean.getStudentCheckCount());
                                }
                            }
                            break;
                        case 5:
                            // Levels 1 and 2 share one rule here. Of the roles-manager tabs, only
                            // the one at index 1 gets a badge.
                            if (level == 1 || level == 2) {
                                if (cls == PurchaseOrderActivity.class) {
                                    tab.setBadge(dataBean.getShopTrolleyCount());
                                } else if (cls == RolesManagerActivity.class) {
                                    if (i == 1) {
                                        tab.setBadge(dataBean.getPersonCheckCount());
                                    }
                                } else if (cls == CourseManagerActivity.class) {
                                    tab.setBadge(dataBean.getCurriculumCheckCount());

                                }
                            }
                            break;
                        case 6:
                            // Type 6 ignores level. Roles-manager tabs at indexes 0, 1 and 2 show
                            // supplier, school and apply counts, and any other index gets none.
                            if (cls == RolesManagerActivity.class) {
                                if (i == 0) {
                                    tab.setBadge(dataBean.getSupplierCheckCount());
                                } else if (i == 1) {
                                    tab.setBadge(dataBean.getSchoolCheckCount());

                                } else if (i == 2) {
                                    tab.setBadge(dataBean.getApplyCount());
                                }
                            }
                            break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void showAuthorityError() {
        // A status of -1 means nothing is shown. Any other value is passed unchanged to the view's
        // setProgress, and only while the view is attached.
        int teacherStatus = UserInfoCache.getInstance().getTeacherStatus();
        if (teacherStatus != -1 && isViewAttached()) {
            getView().setProgress(teacherStatus);
        }
    }
}
