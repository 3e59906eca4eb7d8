/*
 * Presenter for one role-list screen, whose behaviour is chosen by the RolesManagerType read in
 * parseArguments. setupAdapter binds the shared items list to a RecyclerView. initList sets search
 * visibility, creates the backing list for that type, and starts loadData, which sends the request
 * for that type. Each response handler fills a typed record list and items in the same order, so a
 * row position maps back to its record. Row taps open RoleDetailActivity or set clickPosition and
 * pendingAction before a confirm dialog, and performPendingAction then runs the change. EventBus
 * subscribers ask the view to refresh when related data changes.
 */
package app.presenter;

import static com.privinix.xxkt.module.bean.enums.RolesManagerType.*;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApplyRepository;
import app.api.AuthorityRepository;
import app.api.CourseApi;
import app.api.OrganizationApi;
import app.api.SchoolClassApi;
import app.api.TeacherApi;
import app.impl.RoleDataHelper;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import image.ImageUrlHelper;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.view.ErrorView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.RoleListAdapter;
import com.privinix.xxkt.module.adapter.bean.RoleItemInfo;
import com.privinix.xxkt.module.adapter.holder.RolesItemVH;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.TeacherInfoListEntity;
import com.privinix.xxkt.module.bean.apply.ApplyInfo;
import com.privinix.xxkt.module.bean.apply.ApplyPagerResult;
import com.privinix.xxkt.module.bean.authority.AuthorityClerkDetail;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.authority.AuthoritySchoolDetail;
import com.privinix.xxkt.module.bean.authority.AuthoritySchoolListDetail;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.bean.org.AuditCertificationInfo;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.org.OrganizationResult;
import com.privinix.xxkt.module.bean.org.OrganizationStaffDetail;
import com.privinix.xxkt.module.bean.org.OrganizationStaffs;
import com.privinix.xxkt.module.event.AdjustCourseTeacherEvent;
import com.privinix.xxkt.module.event.ClassChangedEvent;
import com.privinix.xxkt.module.event.CreateOrgChangedEvent;
import com.privinix.xxkt.module.event.InviteRoleChangedEvent;
import com.privinix.xxkt.module.event.LeagueApplyChangedEvent;
import com.privinix.xxkt.module.event.StaffAuthResultEvent;
import com.privinix.xxkt.module.event.SupplierAuthorityChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class implements all three RolesItemVH listener interfaces, so action-button taps, row taps
 * and remove taps come back here as (view, position). Each handler branches on roleType and
 * indexes into that type's record list. The lint suppression covers the whole-list
 * notifyDataSetChanged calls made after every load.
 */
@SuppressLint("NotifyDataSetChanged")
public class RolesListPresenter extends BasePresenter<ErrorView> implements RolesItemVH.OnActionListener, RolesItemVH.OnContentClickListener, RolesItemVH.OnRemoveListener {
    public static final String TAG = RolesListPresenter.class.getSimpleName();
    /**
     * Drives every branch in this presenter and is set by parseArguments from the "type" extra.
     * While it is null, loadData matches no branch and the click and event handlers match no type,
     * so nothing is loaded or opened.
     */
    public RolesManagerType roleType;

    /**
     * Organisation id from the "id" extra, empty when absent. Several loaders send it in place of
     * the cached org id: the tour-teacher and manager/leader staff lists, and the school id for
     * SUPPLIER_x_ORG_ACT_ALL. addAuthority sends it as the supplier id.
     */
    public String id = "";
    /**
     * Read only for SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL, using Bundle.getString without a default, so
     * it becomes null when that extra is missing. addAuthority passes it unchanged to
     * accreditAuthority.
     */
    public String authorityCode = "";

    // 0：重新加载，1：加载更多
    public int loadMode = 0;
    /**
     * One-based page index sent to every paged loader. reload resets it to 1 and loadMore
     * increments it before loading. Handlers compare it with the server's totalPage: on page 3 of
     * 3 the view gets noMoreData true and load-more disabled.
     */
    public int page = 1;
    /**
     * Fixed request size for the paged loaders. loadCertifications and loadClerkItems ignore it
     * and show everything on one page.
     */
    public int pageSize = 20;
    /**
     * Created lazily by setupAdapter. Every handler null-checks it before notifyDataSetChanged, so
     * a response that arrives before setupAdapter only updates the lists.
     */
    public RoleListAdapter adapter;
    /**
     * Rows given to the adapter through setRoles. Handlers clear and refill this final instance in
     * place. For list-backed types, row N is built from element N of the typed list filled
     * alongside it. The click handlers rely on that to turn a position into a record.
     */
    public final List<RoleItemInfo> items = new ArrayList();

    /**
     * Record lists behind the rows. initList creates only the one that matches roleType and leaves
     * the others null, which is why every click handler null-checks before indexing. Each response
     * handler appends to one of them in the same order as items.
     */
    public List<OrganizationDetail> organizations;
    public List<OrganizationStaffDetail> staffs;
    public List<AuthoritySchoolDetail> schoolAuthorities;
    public List<ApplyInfo> applies;
    public List<AuditCertificationInfo> certifications;
    public List<TeacherInfo> teachers;
    /**
     * Search text. The ten types for which initList shows the search bar are exactly the types
     * whose loaders send it: as orgName in loadOrganizations and as name in loadCourseTeachers.
     */
    public String keyword = "";
    /**
     * Used only for SCHOOL_1_SUPPLIER_GENERAL_MANAGE_ALL, where it comes from the arguments. Its
     * authority list is both rendered by loadClerkItems and indexed by onContentClick, so that
     * type makes no network request.
     */
    public OrganizationDetail organizationDetail;
    /**
     * Row for which a confirm dialog was opened; -1 until a tap sets it. performPendingAction
     * reads it after the user confirms, so it must still point at the same record in teachers or
     * staffs.
     */
    public int clickPosition = -1;
    /**
     * Course order passed in for ORG_1_TEACHERS_ADD_ALL. It supplies the course-type filter and
     * school id for loadCourseTeachers, the existing teacher ids for the duplicate check, and the
     * order id that addTeacherToCourse updates.
     */
    public CourseOrderDetail courseOrderDetail;
    /**
     * Class whose head teacher is being chosen in the four CHANGE_CLASS_TEACHER types. Its school
     * id scopes the staff query in loadStaffs, and its class and school ids go to saveSchoolClass.
     */
    public SchoolClassDetail schoolClassDetail;
    /**
     * Which confirmed operation performPendingAction runs: onRemove sets 0 (remove teacher), and
     * onContentClick sets 1 (add teacher to course) or 2 (change class teacher). It starts at -1,
     * which matches no branch.
     */
    public int pendingAction = -1;

    public RolesListPresenter() {
        new RoleDataHelper();
    }

    /**
     * Must run before initList, because every later branch reads roleType. It returns true, and
     * registers with EventBus, only when a type was read. So unregisterEvents pairs with a true
     * result. A ClassCastException from any cast extra is caught, printed and reported as false.
     */
    public boolean parseArguments(Bundle arguments) {
        try {
            if (arguments != null) {
                this.roleType = (RolesManagerType) arguments.getSerializable("type");
                id = arguments.getString("id", "");
                Logger2.debug(TAG, "currentType = " + roleType);
                // At most one extra object is read, picked by type; the other detail fields stay
                // null and their users check for that.
                if (this.roleType == SCHOOL_1_SUPPLIER_GENERAL_MANAGE_ALL) {
                    organizationDetail = (OrganizationDetail) arguments.getSerializable("organizationDetail");
                } else if (this.roleType == SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL) {
                    authorityCode = arguments.getString("authorityCode");
                } else if (this.roleType == ORG_1_TEACHERS_ADD_ALL) {
                    courseOrderDetail = (CourseOrderDetail) arguments.getSerializable("courseOrderDetail");
                } else if (roleType == SCHOOL_1_CHANGE_CLASS_TEACHER_ALL
                        || roleType == RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER_ALL
                        || roleType == RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL
                || roleType == RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL) {
                    schoolClassDetail = (SchoolClassDetail) arguments.getSerializable("schoolClassDetail");
                }
            }
            // A null bundle or a missing "type" extra both end here. The view shows a toast if
            // attached, and the caller gets false without any subscription being made.
            if (roleType == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_type);
                }
                return false;
            } else {
                // Registration follows a successful type read, so the @Subscribe handlers below
                // compare incoming events against a type that is already set.
                EventBusHelper.register(this);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reuses an existing adapter, so calling this again rebinds the same instance and rows to a
     * new RecyclerView. The presenter registers itself as the content, action and remove listener.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new RoleListAdapter(context);
        }
        adapter.setRoles(items);
        // 设置点击跳转监听器
        adapter.setAllListener(this);
        // 设置申请成为监听器
        adapter.setAuthListener(this);
        // 设置移除监听器
        adapter.setRemoveListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Makes two independent choices before the first load: whether the search bar shows, and which
     * record list to create. Calling it again replaces that record list with a new empty one and
     * reloads using the current page and loadMode, not a reset to page 1.
     */
    public void initList() {
        if (this.roleType == ORG_1_TEACHERS_ALL
                || this.roleType == SUPPLIER_1_ORG_ALL
                || this.roleType == SUPPLIER_2_ORG_ALL
                || this.roleType == PLATFORM_1_SCHOOL_ALL
                || this.roleType == PLATFORM_1_SUPPLIER_ALL
                || roleType == SUPPLIER_1_ORG_ACT_ALL
                || roleType == SUPPLIER_2_ORG_ACT_ALL
                || roleType == ORG_1_TEACHERS_ADD_ALL
                || roleType == SUPPLIER_1_ACT_ALL
                || roleType == SUPPLIER_2_ACT_ALL) {
            if (isViewAttached()) {
                getView().setSearchVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setSearchVisibility(View.GONE);
            }
        }

        // The groups here mirror the loader groups in loadData, so the list a handler clears
        // exists before its first response. SCHOOL_1_SUPPLIER_GENERAL_MANAGE_ALL matches no group
        // because loadClerkItems reads organizationDetail directly.
        if (this.roleType == PARENTS_ACT_ALL
                || this.roleType == SCHOOL_1_ACT_ALL
                || this.roleType == SCHOOL_2_ACT_ALL
                || this.roleType == SCHOOL_3_ACT_ALL
                || this.roleType == ORG_1_TEACHERS_ALL
                || this.roleType == ORG_1_TEACHERS_ADD_ALL
                || roleType == SUPPLIER_1_ORG_ACT_ALL
                || roleType == SUPPLIER_2_ORG_ACT_ALL
                || roleType == SUPPLIER_1_ACT_ALL
                || roleType == SUPPLIER_2_ACT_ALL) {
            this.teachers = new ArrayList<>();
        } else if (this.roleType == RolesManagerType.SCHOOL_1_STAFF_LEADER
                || this.roleType == RolesManagerType.SCHOOL_1_STAFF_TEACHING_DIRECTOR
                || this.roleType == RolesManagerType.SCHOOL_1_STAFF_AUTH
                || this.roleType == SUPPLIER_1_STAFF_GENERAL_MANAGEMENT
                || this.roleType == SUPPLIER_1_STAFF_ORG_MANAGEMENT
                || this.roleType == SUPPLIER_1_STAFF_AUTH
                || this.roleType == SUPPLIER_1_ORG_MANAGER_ALL
                || this.roleType == SUPPLIER_2_ORG_MANAGER_ALL
                || this.roleType == PLATFORM_1_SCHOOL_LEADER_ALL
                || this.roleType == PLATFORM_1_SUPPLIER_MANAGER_ALL
                || this.roleType == RolesManagerType.SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL
                || this.roleType == SCHOOL_1_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == SCHOOL_3_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == RolesManagerType.ORG_1_ORG_MANAGER_ALL
                || this.roleType == RolesManagerType.ORG_2_ORG_MANAGER_ALL
                || this.roleType == RolesManagerType.SCHOOL_1_SCHOOL_LEADER_ALL
                || this.roleType == RolesManagerType.SCHOOL_2_SCHOOL_LEADER_ALL
                || this.roleType == RolesManagerType.SCHOOL_3_SCHOOL_LEADER_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_SUPER_MANAGER_ALL
                || this.roleType == RolesManagerType.SUPPLIER_2_SUPER_MANAGER_ALL) {
            this.staffs = new ArrayList<>();
        } else if (this.roleType == RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER) {
            this.staffs = new ArrayList<>();
        } else if (this.roleType == ORG_1_TEACHERS_AUTH
                || this.roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH
                || this.roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
            this.certifications = new ArrayList<>();
        } else if (this.roleType == RolesManagerType.SUPPLIER_1_ORG_ALL
                || this.roleType == RolesManagerType.SUPPLIER_2_ORG_ALL
         || this.roleType == RolesManagerType.PLATFORM_1_SUPPLIER_ALL
         || this.roleType == PLATFORM_1_SCHOOL_ALL) {
            this.organizations = new ArrayList<>();
        } else if (this.roleType == SUPPLIER_1_SCHOOL_ALL) {
            this.schoolAuthorities = new ArrayList<>();
        } else if (this.roleType == PLATFORM_1_LEAGUE_APPLY
                || this.roleType == PLATFORM_1_LEAGUE_CONFIRMED) {
            this.applies = new ArrayList<>();
        }

        // 加载数据
        loadData();
    }

    /**
     * 根据当前类型加载数据
     */
    public final void loadData() {
        // Sends the request for roleType. Every loader reads page, pageSize and loadMode when it
        // is called, which is why reload and loadMore set them first. A type outside all groups
        // starts nothing and leaves the view's status and spinners unchanged.
        if (this.roleType == PARENTS_ACT_ALL
                || this.roleType == SCHOOL_1_ACT_ALL
                || this.roleType == SCHOOL_2_ACT_ALL
                || this.roleType == SCHOOL_3_ACT_ALL) {
            // Parents see the teachers of their cached children; the three school types page
            // through the teachers of the cached school.
            if (this.roleType == PARENTS_ACT_ALL) {
                loadTeachers();
            } else {
                loadSchoolTeachers();
            }
        }else if (this.roleType == RolesManagerType.SCHOOL_1_STAFF_LEADER
                || this.roleType == RolesManagerType.SCHOOL_1_STAFF_TEACHING_DIRECTOR
                || this.roleType == RolesManagerType.SCHOOL_1_STAFF_AUTH
                || this.roleType == SUPPLIER_1_STAFF_GENERAL_MANAGEMENT
                || this.roleType == SUPPLIER_1_STAFF_ORG_MANAGEMENT
                || this.roleType == SUPPLIER_1_STAFF_AUTH
                || this.roleType == SUPPLIER_1_ORG_MANAGER_ALL
                || this.roleType == SUPPLIER_2_ORG_MANAGER_ALL
                || this.roleType == PLATFORM_1_SCHOOL_LEADER_ALL
                || this.roleType == PLATFORM_1_SUPPLIER_MANAGER_ALL
                || this.roleType == RolesManagerType.SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL
                || this.roleType == SCHOOL_1_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == SCHOOL_3_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == RolesManagerType.ORG_1_ORG_MANAGER_ALL
                || this.roleType == RolesManagerType.ORG_2_ORG_MANAGER_ALL
                || this.roleType == RolesManagerType.SCHOOL_1_SCHOOL_LEADER_ALL
                || this.roleType == RolesManagerType.SCHOOL_2_SCHOOL_LEADER_ALL
                || this.roleType == RolesManagerType.SCHOOL_3_SCHOOL_LEADER_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_SUPER_MANAGER_ALL
                || this.roleType == RolesManagerType.SUPPLIER_2_SUPER_MANAGER_ALL) {
            // 获取职员数据，显示此职员
            loadStaffs();
        } else if (this.roleType == RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER) {
            // 班主任数据
            loadClassTeachers();
        } else if (this.roleType == ORG_1_TEACHERS_ALL
                || roleType == SUPPLIER_1_ORG_ACT_ALL
                || roleType == SUPPLIER_2_ORG_ACT_ALL
                || roleType == ORG_1_TEACHERS_ADD_ALL
                || roleType == SUPPLIER_1_ACT_ALL
                || roleType == SUPPLIER_2_ACT_ALL) {
            // 获取列表数据，显示所有老师
            loadCourseTeachers();
        } else if (this.roleType == RolesManagerType.ORG_1_TEACHERS_AUTH
                || this.roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH
                || this.roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
            // 获取待审核的认证列表
            loadCertifications();
        } else if (this.roleType == RolesManagerType.SUPPLIER_1_ORG_ALL
                || this.roleType == RolesManagerType.SUPPLIER_2_ORG_ALL
                || this.roleType == RolesManagerType.PLATFORM_1_SUPPLIER_ALL
                || this.roleType == PLATFORM_1_SCHOOL_ALL) {
            // 加载机构列表
            loadOrganizations();
        } else if (this.roleType == SCHOOL_1_SUPPLIER_GENERAL_MANAGE_ALL) {
            // Builds rows synchronously from the passed-in organizationDetail instead of calling
            // an API.
            loadClerkItems();
        } else if (this.roleType == SUPPLIER_1_SCHOOL_ALL) {
            // 获取供应商授权的学校
            loadSchoolAuthorities();
        } else if (this.roleType == PLATFORM_1_LEAGUE_APPLY
                || this.roleType == PLATFORM_1_LEAGUE_CONFIRMED) {
            // 获取加盟记录
            loadApplies();
        }
    }

    /**
     * 加载申请人数据
     */
    public final void loadApplies() {
        // Sends status 1 for PLATFORM_1_LEAGUE_APPLY and 2 for PLATFORM_1_LEAGUE_CONFIRMED.
        // loadData calls this only for those two types, so the -1 default is not sent from there.
        // The filter argument is always empty.
        String token = UserInfoCache.getInstance().getToken();
        int status = -1;
        if (roleType == PLATFORM_1_LEAGUE_APPLY) {
            status = 1;
        } else if (roleType == PLATFORM_1_LEAGUE_CONFIRMED) {
            status = 2;
        }
        ApplyRepository.getInstance()
                .fetchApplyPager(token, status, "",
                        page, pageSize, new RequestCallback<ApplyPagerResult, String>() {

                    @Override
                    public void onFailure(String methodName, Exception e) {
                        // Both failure paths here, and in every loader below, go to showLoadError.
                        // On failure it shows the method name; on a server error it shows the
                        // server's message.
                        showLoadError(methodName);
                    }

                    @Override
                    public void onError(String msg) {
                        showLoadError(msg);
                    }

                    @Override
                    public void onSuccess(ApplyPagerResult data) {
                        handleApplyList(data);
                    }
                });
    }

    /**
     * 处理结果数据
     */
    public final void handleApplyList(ApplyPagerResult data) {
        // A totalRecord of zero or less empties both lists whatever loadMode is. Otherwise a
        // reload (loadMode 0) clears before appending, while load-more appends the new page after
        // the earlier ones. applies and items grow together, which keeps onAction and
        // onContentClick positions valid.
        if (data != null) {
            if (data.getTotalRecord() <= 0) {
                applies.clear();
                items.clear();
            } else {
                if (loadMode == 0) {
                    applies.clear();
                    items.clear();
                }
                List<ApplyInfo> results = data.getResults();
                // A null results list skips both appends, so applies and items stay the same
                // length.
                if (results != null) {
                    List<RoleItemInfo> temp = buildApplyItems(results);
                    applies.addAll(results);
                    items.addAll(temp);
                }
            }

            showRefreshState(true);

            int totalPage = data.getTotalPage();
            // Example: page 2 with totalPage 2 gives true. An empty result with totalPage 0 on
            // page 1 also gives true, so load-more is switched off.
            boolean endOfPage = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(endOfPage);
                getView().setLoadMoreEnabled(!endOfPage);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // This status update runs even when data is null. In that case only this step happens:
        // lists, paging flags and the refresh spinner are left as they were.
        if (items.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    /**
     * 构造加盟记录数据
     */
    public final List<RoleItemInfo> buildApplyItems(List<ApplyInfo> organizations) {
        // Turns each ApplyInfo into an ORG_CHECK row. The photo field holds the aSort number as
        // text rather than an image path; for example, aSort 3 gives "3". desc puts "Applied to
        // become:" or "Has become:" before the apply type, depending on the type; any other type
        // gets an empty desc.
        List<RoleItemInfo> temp = new ArrayList<>();
        if (organizations != null) {
            int size = organizations.size();
            for (int i = 0; i < size; i++) {
                RoleItemInfo targetInfo = new RoleItemInfo();
                ApplyInfo applyInfo = organizations.get(i);
                int aSort = applyInfo.getASort();
                String photoUrl = "" + aSort;
                String name = applyInfo.getAName();
                String phone = applyInfo.getATel();
                String type = applyInfo.getAType();
                String desc = "";
                if (roleType == PLATFORM_1_LEAGUE_APPLY) {
                    desc = "申请成为：" + type;
                } else if (roleType == PLATFORM_1_LEAGUE_CONFIRMED) {
                    desc = "已成为：" + type;
                }
                targetInfo.setType(RoleItemInfo.Type.ORG_CHECK);
                targetInfo.setCurrentType(roleType);
                targetInfo.setPhotoUrl(photoUrl);
                targetInfo.setName(name);
                targetInfo.setPhone(phone);
                targetInfo.setDesc(desc);
                temp.add(targetInfo);
            }
        }
        return temp;
    }

    /**
     * 获取供应商的授权列表
     */
    public final void loadSchoolAuthorities() {
        // Lists the schools authorised for the current user's organisation, using the cached org
        // id as the supplier id.
        String token = UserInfoCache.getInstance().getToken();
        String supplierId = UserInfoCache.getInstance().getOrgId();
        AuthorityRepository.getInstance()
                .fetchSchoolList(token, supplierId, page, pageSize,
                        new RequestCallback<AuthoritySchoolListDetail, String>() {

            @Override
            public void onFailure(String methodName, Exception e) {
                showLoadError(methodName);
            }

            @Override
            public void onError(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onSuccess(AuthoritySchoolListDetail data) {
                handleAuthoritySchoolList(data);
            }
        });
    }

    /**
     * 处理供应商授权学校数据
     */
    public final void handleAuthoritySchoolList(AuthoritySchoolListDetail data) {
        // Merges pages the same way as handleApplyList: clear on empty or reload, then append
        // results to schoolAuthorities and rows to items in matching order.
        if (data != null) {
            if (data.getTotalRecord() <= 0) {
                schoolAuthorities.clear();
                items.clear();
            } else {
                if (loadMode == 0) {
                    schoolAuthorities.clear();
                    items.clear();
                }
                List<AuthoritySchoolDetail> results = data.getResults();
                List<RoleItemInfo> temp = buildSchoolItems(results);
                schoolAuthorities.addAll(results);
                items.addAll(temp);
            }

            showRefreshState(true);

            int totalPage = data.getTotalPage();
            boolean endOfPage = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(endOfPage);
                getView().setLoadMoreEnabled(!endOfPage);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (items.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    /**
     * 构造供应商授权学校的数据
     */
    public final List<RoleItemInfo> buildSchoolItems(List<AuthoritySchoolDetail> result) {
        // Builds ORG_LIST rows with the school's logo path joined to the image base URL and its
        // address as desc. Java string concatenation turns a null logo into the text "null" after
        // the base URL.
        List<RoleItemInfo> temp = new ArrayList<>();
        if (result != null) {
            int size = result.size();
            for (int i = 0; i < size; i++) {
                RoleItemInfo targetInfo = new RoleItemInfo();
                AuthoritySchoolDetail school = result.get(i);
                String photoUrl = school.getOLogo();
                photoUrl = ImageUrlHelper.getImageBaseUrl() + photoUrl;
                String name = school.getOName();
                String phone = "";
                String desc = school.getOAddress();
                targetInfo.setType(RoleItemInfo.Type.ORG_LIST);
                targetInfo.setCurrentType(roleType);
                targetInfo.setPhotoUrl(photoUrl);
                targetInfo.setName(name);
                targetInfo.setPhone(phone);
                targetInfo.setDesc(desc);
                temp.add(targetInfo);
            }
        }
        return temp;
    }

    /**
     * 普通管理员数据加载
     */
    public final void loadClerkItems() {
        // Rebuilds items each call, because reload and loadMore both lead here and this type has a
        // single page. With a null organizationDetail the rows are cleared and no status is shown.
        // The paging flags and adapter notification below still run.
        items.clear();
        if (organizationDetail != null) {
            List<AuthorityClerkDetail> data = organizationDetail.getAuthorityList();
            if (data != null && data.size() > 0) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    RoleItemInfo targetInfo = new RoleItemInfo();
                    AuthorityClerkDetail clerk = data.get(i);
                    String photoUrl = clerk.getUImg();
                    photoUrl = ImageUrlHelper.getImageBaseUrl() + photoUrl;
                    String name = clerk.getURealname();
                    String phone = clerk.getUPhone();
                    // Every clerk row gets the same ordinary-manager label, because the authority
                    // list holds only those clerks.
                    String desc = ResourceUtils.getString(R.string.ordinary_manager);
                    targetInfo.setType(RoleItemInfo.Type.ORG_STAFF);
                    targetInfo.setCurrentType(roleType);
                    targetInfo.setPhotoUrl(photoUrl);
                    targetInfo.setName(name);
                    targetInfo.setPhone(phone);
                    targetInfo.setDesc(desc);
                    items.add(targetInfo);
                }
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
            } else {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            }
        }

        showRefreshState(true);

        // The whole list is shown at once, so load-more is turned off.
        if (isViewAttached()) {
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载机构列表
     */
    public final void loadOrganizations() {
        // All three branches send relationType 2 and the keyword as orgName. The supplier types
        // use orgType 1 and the cached org id as referId. PLATFORM_1_SUPPLIER_ALL uses orgType 3
        // and PLATFORM_1_SCHOOL_ALL uses orgType 2, both with an empty referId.
        String token = UserInfoCache.getInstance().getToken();
        int relationType = -1;
        int orgType = -1;
        String referId = "";
        String orgName = "";
        if (roleType == RolesManagerType.SUPPLIER_1_ORG_ALL
                || roleType == RolesManagerType.SUPPLIER_2_ORG_ALL) {
            relationType = 2;
            orgType = 1;
            referId = UserInfoCache.getInstance().getOrgId();
            orgName = keyword;
        } else if (roleType == RolesManagerType.PLATFORM_1_SUPPLIER_ALL) {
            relationType = 2;
            orgType = 3;
            referId = "";
            orgName = keyword;
        } else if (roleType == RolesManagerType.PLATFORM_1_SCHOOL_ALL) {
            relationType = 2;
            orgType = 2;
            referId = "";
            orgName = keyword;
        }
        OrganizationApi.getInstance().listOrganizations(token, referId, orgType, orgName,
                relationType, page, pageSize, new RequestCallback<OrganizationResult, String>() {

            @Override
            public void onFailure(String methodName, Exception e) {
                showLoadError(methodName);
            }

            @Override
            public void onError(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onSuccess(OrganizationResult data) {
                // SUCCESS is set first so that the handler can override it with EMPTY when
                // totalRecord is zero or less. Reversing the order would hide the empty state.
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleOrganizationList(data);
            }
        });
    }

    /**
     * 处理机构列表结果
     */
    public final void handleOrganizationList(OrganizationResult data) {
        // Same merge rule as handleApplyList, except that the empty state is shown here. A null
        // response leaves the lists, the paging flags and the spinner unchanged.
        if (data != null) {
            if (data.getTotalRecord() <= 0) {
                organizations.clear();
                items.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                // The page is read before any clearing; then organizations and items are appended
                // together so positions stay aligned.
                List<OrganizationDetail> results = data.getResults();
                if (loadMode == 0) {
                    organizations.clear();
                    items.clear();
                }
                List<RoleItemInfo> temp = buildOrganizationItems(results);
                organizations.addAll(results);
                items.addAll(temp);
            }

            showRefreshState(true);

            int totalPage = data.getTotalPage();
            boolean endOfPage = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(endOfPage);
                getView().setLoadMoreEnabled(!endOfPage);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each organisation becomes an ORG_LIST row with its logo URL. desc lists its administrators,
     * labelled "Management:" for the supplier-side types and "Leader:" for PLATFORM_1_SCHOOL_ALL.
     */
    public final List<RoleItemInfo> buildOrganizationItems(List<OrganizationDetail> results) {
        List<RoleItemInfo> temp = new ArrayList<>();
        if (results != null) {
            int size = results.size();
            for (int i = 0; i < size; i++) {
                RoleItemInfo targetInfo = new RoleItemInfo();
                OrganizationDetail teacher = results.get(i);
                String photoUrl = teacher.getOLogo();
                photoUrl = ImageUrlHelper.getImageBaseUrl() + photoUrl;
                String name = teacher.getOName();
                String phone = "";
                String desc = "";
                if (roleType == RolesManagerType.SUPPLIER_1_ORG_ALL
                        || roleType == RolesManagerType.SUPPLIER_2_ORG_ALL
                        || roleType == RolesManagerType.PLATFORM_1_SUPPLIER_ALL
                ) {
                    desc = "管理：" + teacher.getAdministrators();
                } else if (roleType == RolesManagerType.PLATFORM_1_SCHOOL_ALL) {
                    desc = "领导：" + teacher.getAdministrators();
                }
                targetInfo.setType(RoleItemInfo.Type.ORG_LIST);
                targetInfo.setCurrentType(roleType);
                targetInfo.setPhotoUrl(photoUrl);
                targetInfo.setName(name);
                targetInfo.setPhone(phone);
                targetInfo.setDesc(desc);
                temp.add(targetInfo);
            }
        }
        return temp;
    }

    /**
     * 加载职员数据
     */
    public final void loadStaffs() {
        // Starts from the cached org id and the defaults orgType 5, staffType -1 and useType 1,
        // then each branch replaces them. For example, SCHOOL_1_STAFF_LEADER sends (cached org, 4,
        // 1, 2). Every type that loadData routes here matches one of the branches below, so the
        // final else applies only to a direct call.
        String token = UserInfoCache.getInstance().getToken();
        String referId = UserInfoCache.getInstance().getOrgId();
        int orgType = 5;
        int staffType = -1;
        int useType = 1;
        if (this.roleType == SCHOOL_1_STAFF_LEADER) {
            orgType = 4;
            staffType = 1;
            useType = 2;
        } else if (this.roleType == SCHOOL_1_STAFF_TEACHING_DIRECTOR
                || this.roleType == SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL) {
            if (this.roleType == SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL) {
                // Tour teachers belong to the organisation passed in the arguments, not to the
                // user's own.
                referId = id;
            }
            orgType = 4;
            staffType = 3;
            useType = 2;
        } else if (this.roleType == SCHOOL_1_STAFF_AUTH) {
            orgType = 4;
            staffType = -1;
            useType = 1;
        } else if (this.roleType == SUPPLIER_1_STAFF_GENERAL_MANAGEMENT
                || this.roleType == RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL) {
            orgType = 5;
            staffType = 2;
            useType = 2;
        } else if (this.roleType == SUPPLIER_1_STAFF_ORG_MANAGEMENT) {
            orgType = 2;
            staffType = 1;
            useType = 2;
        } else if (this.roleType == SUPPLIER_1_STAFF_AUTH) {
            orgType = -1;
            staffType = -1;
            useType = 1;
        } else if (this.roleType == SUPPLIER_1_ORG_MANAGER_ALL
                || roleType == RolesManagerType.SUPPLIER_2_ORG_MANAGER_ALL
                || roleType == PLATFORM_1_SCHOOL_LEADER_ALL
                || roleType == PLATFORM_1_SUPPLIER_MANAGER_ALL
                || roleType == SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL
                || roleType == RolesManagerType.ORG_1_ORG_MANAGER_ALL
                || roleType == RolesManagerType.ORG_2_ORG_MANAGER_ALL
                || roleType == RolesManagerType.SCHOOL_1_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.SCHOOL_2_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.SCHOOL_3_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.SUPPLIER_1_SUPER_MANAGER_ALL
                || roleType == RolesManagerType.SUPPLIER_2_SUPER_MANAGER_ALL) {
            // The manager and leader lists query the organisation from the "id" extra. Leader
            // types use orgType 4. The supplier and super-manager types keep the default 5. The
            // remaining org-manager types use orgType 2. All of them send staffType 1 and useType
            // 2.
            referId = id;
            if (roleType == PLATFORM_1_SCHOOL_LEADER_ALL
                    || roleType == RolesManagerType.SCHOOL_1_SCHOOL_LEADER_ALL
                    || roleType == RolesManagerType.SCHOOL_2_SCHOOL_LEADER_ALL
                    || roleType == RolesManagerType.SCHOOL_3_SCHOOL_LEADER_ALL) {
                orgType = 4;
            } else if (roleType == PLATFORM_1_SUPPLIER_MANAGER_ALL
                    || roleType == SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL
                    || roleType == RolesManagerType.SUPPLIER_1_SUPER_MANAGER_ALL
                    || roleType == RolesManagerType.SUPPLIER_2_SUPER_MANAGER_ALL) {
            } else {
                orgType = 2;
            }
            staffType = 1;
            useType = 2;
        } else if (this.roleType == SCHOOL_1_CHANGE_CLASS_TEACHER_ALL
                || roleType == SCHOOL_3_CHANGE_CLASS_TEACHER_ALL
                || roleType == SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL
                || roleType == SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL) {
            // Without schoolClassDetail the query falls back to the cached org id.
            if (schoolClassDetail != null) {
                referId = schoolClassDetail.getSchoolId();
            }
            orgType = 4;
            staffType = 2;
            useType = 2;

        } else {
            orgType = -1;
            staffType = -1;
            useType = 0;
        }
        OrganizationApi.getInstance().pageOrganizationStaffs(token, referId, orgType,
                staffType, useType, page, pageSize, new RequestCallback<OrganizationStaffs, String>() {

            @Override
            public void onFailure(String methodName, Exception e) {
                showLoadError(methodName);
            }

            @Override
            public void onError(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onSuccess(OrganizationStaffs data) {
                // As in loadOrganizations, SUCCESS comes first so the handler's EMPTY can replace
                // it.
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleOrganizationStaffList(data);
            }
        });
    }

    /**
     * 处理职员结果集数据
     */
    public final void handleOrganizationStaffList(OrganizationStaffs data) {
        // Shared by loadStaffs and loadClassTeachers. It merges pages like handleOrganizationList,
        // keeping staffs and items aligned for the position lookups in onContentClick, onAction
        // and performPendingAction.
        if (data != null) {
            if (data.getTotalRecord() <= 0) {
                staffs.clear();
                items.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<OrganizationStaffDetail> results = data.getResults();
                if (loadMode == 0) {
                    staffs.clear();
                    items.clear();
                }
                List<RoleItemInfo> temp = buildStaffItems(results);
                staffs.addAll(results);
                items.addAll(temp);
            }

            showRefreshState(true);

            int totalPage = data.getTotalPage();
            boolean endOfPage = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(endOfPage);
                getView().setLoadMoreEnabled(!endOfPage);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 构造职员列表数据
     */
    public final List<RoleItemInfo> buildStaffItems(List<OrganizationStaffDetail> results) {
        // Each staff record becomes an ORG_STAFF row with avatar URL, real name and phone. desc is
        // a label picked by roleType. The class-teacher type also gets grade plus class text
        // (after "Class:") as desc, and the student count as extDesc; for example, sCount 35 gives
        // "35" next to the student label.
        List<RoleItemInfo> temp = new ArrayList<>();
        if (results != null) {
            int size = results.size();
            for (int i = 0; i < size; i++) {
                RoleItemInfo targetInfo = new RoleItemInfo();
                OrganizationStaffDetail staff = results.get(i);
                String photoUrl = staff.getUImg();

                photoUrl = ImageUrlHelper.getImageBaseUrl() + photoUrl;
                String name = staff.getURealname();
                String phone = staff.getUPhone();
                String desc = "";
                if (roleType == SCHOOL_1_STAFF_LEADER
                        || roleType == RolesManagerType.PLATFORM_1_SCHOOL_LEADER_ALL
                        || roleType == RolesManagerType.SCHOOL_1_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.SCHOOL_2_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.SCHOOL_3_SCHOOL_LEADER_ALL) {
                    desc = ResourceUtils.getString(R.string.school_leader);
                } else if (roleType == RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER) {
                    String className = staff.getCClass();
                    desc = "班级：" + staff.getCGrade() + className;
                    targetInfo.setExtDesc("" + staff.getSCount());
                    targetInfo.setExtDescLabel(ResourceUtils.getString(R.string.student));
                } else if (roleType == SCHOOL_1_STAFF_TEACHING_DIRECTOR
                        || roleType == RolesManagerType.SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL) {
                    desc = ResourceUtils.getString(R.string.teaching_director);
                } else if (roleType == SCHOOL_1_STAFF_AUTH
                        || roleType == SUPPLIER_1_STAFF_AUTH) {
                    // For the auth types, UserInfoCache builds the "Applied to become" role name
                    // from the record's relation and regulate values.
                    int type = staff.getRRegulateType();
                    int level = staff.getRRelationType();
                    desc = "申请成为：" + UserInfoCache.getInstance().getRoleName(level, type);
                } else if (roleType == SUPPLIER_1_STAFF_GENERAL_MANAGEMENT
                || roleType == RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL) {
                    desc = ResourceUtils.getString(R.string.ordinary_manager);
                } else if (roleType == SUPPLIER_1_STAFF_ORG_MANAGEMENT
                        || roleType == SUPPLIER_1_ORG_MANAGER_ALL
                        || roleType == RolesManagerType.SUPPLIER_2_ORG_MANAGER_ALL
                        || roleType == RolesManagerType.ORG_1_ORG_MANAGER_ALL
                        || roleType == RolesManagerType.ORG_2_ORG_MANAGER_ALL) {
                    desc = "机构：" + staff.getOName();
                } else if (roleType == PLATFORM_1_SUPPLIER_MANAGER_ALL
                        || roleType == SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL
                        || roleType == RolesManagerType.SUPPLIER_1_SUPER_MANAGER_ALL
                        || roleType == RolesManagerType.SUPPLIER_2_SUPER_MANAGER_ALL) {
                    desc = ResourceUtils.getString(R.string.super_manager);
                } else if (roleType == SCHOOL_1_CHANGE_CLASS_TEACHER_ALL
                        || roleType == RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER_ALL
                        || roleType == RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL
                        || roleType == RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL) {
                    desc = ResourceUtils.getString(R.string.class_teacher);
                }
                targetInfo.setType(RoleItemInfo.Type.ORG_STAFF);
                targetInfo.setCurrentType(roleType);
                targetInfo.setPhotoUrl(photoUrl);
                targetInfo.setName(name);
                targetInfo.setPhone(phone);
                targetInfo.setDesc(desc);
                temp.add(targetInfo);
            }
        }
        return temp;
    }

    /**
     * 获取资质审核列表
     */
    public final void loadCertifications() {
        // Not paged: one call returns the full list. ORG_1_TEACHERS_AUTH keeps the cached org id
        // and sends platType 2 with checkStatus 2. The two platform types clear the org id and
        // send platType 5 or 4 with checkStatus 1. The name filter is always empty.
        String token = UserInfoCache.getInstance().getToken();
        String supplierId = UserInfoCache.getInstance().getOrgId();
        int platType = -1;
        int checkStatus = -1;
        String name = "";
        if (roleType == RolesManagerType.ORG_1_TEACHERS_AUTH) {
            platType = 2;
            checkStatus = 2;
        } else if (roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH) {
            supplierId = "";
            platType = 5;
            checkStatus = 1;
        } else if (roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
            supplierId = "";
            platType = 4;
            checkStatus = 1;
        }
        OrganizationApi.getInstance().listAuditCertificates(token, supplierId,
                platType, name, checkStatus, new RequestCallback<List<AuditCertificationInfo>, String>() {

            @Override
            public void onFailure(String methodName, Exception e) {
                showLoadError(methodName);
            }

            @Override
            public void onError(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onSuccess(List<AuditCertificationInfo> data) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleCertificationList(data);
            }
        });
    }

    /**
     * 处理认证结果数据
     */
    public final void handleCertificationList(List<AuditCertificationInfo> data) {
        // Clears both lists on every response, including load-more, because the whole set arrives
        // at once. certifications and items are then filled in the same order, and paging is
        // turned off. An empty or null list replaces the earlier SUCCESS status with EMPTY.
        certifications.clear();
        items.clear();
        if (data != null && data.size() > 0) {
            certifications.addAll(data);
            int size = data.size();
            for (int i = 0; i < size; i++) {
                AuditCertificationInfo certification = data.get(i);
                RoleItemInfo targetInfo = new RoleItemInfo();
                String photo = certification.getUImg();
                photo = ImageUrlHelper.getImageBaseUrl() + photo;
                String name = certification.getURealname();
                String phone = certification.getUPhone();
                String desc = "";
                if (roleType == RolesManagerType.ORG_1_TEACHERS_AUTH
                        || roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH
                        || roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH ) {
                    int type = certification.getUType();
                    int level = certification.getULevel();
                    // The role name comes from the certification's user type and level. The same
                    // text is shown for all three auth types.
                    desc = "申请成为：" + UserInfoCache.getInstance().getRoleName(type, level);
                }
                targetInfo.setType(RoleItemInfo.Type.ORG_CHECK);
                targetInfo.setCurrentType(roleType);
                targetInfo.setPhotoUrl(photo);
                targetInfo.setName(name);
                targetInfo.setPhone(phone);
                targetInfo.setDesc(desc);
                items.add(targetInfo);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }

        showRefreshState(true);

        if (isViewAttached()) {
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载班主任列表
     */
    public final void loadClassTeachers() {
        // Only SCHOOL_1_STAFF_CLASS_TEACHER is routed here, and it sends filterType 2 for the
        // cached school. The response goes through handleOrganizationStaffList, so buildStaffItems
        // adds the class and student count.
        String token = UserInfoCache.getInstance().getToken();
        String referId = UserInfoCache.getInstance().getOrgId();
        int filterType = 0;
        if (roleType == RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER) {
            filterType = 2;
        }
        OrganizationApi.getInstance().getOrganizationStaffs(token, referId,
                filterType, page, pageSize, new RequestCallback<OrganizationStaffs, String>() {

            @Override
            public void onFailure(String methodName, Exception e) {
                showLoadError(methodName);
            }

            @Override
            public void onError(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onSuccess(OrganizationStaffs data) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleOrganizationStaffList(data);
            }
        });
    }

    /**
     * 加载机构课程老师列表
     */
    public final void loadCourseTeachers() {
        // Defaults to the cached org as schoolId, queryType 2, and empty classId, course and
        // referId. The SUPPLIER_x_ORG_ACT_ALL types swap roles: referId becomes the cached org and
        // schoolId the "id" extra. SUPPLIER_x_ACT_ALL searches across schools, with an empty
        // schoolId and the cached org as referId.
        String token = UserInfoCache.getInstance().getToken();
        String schoolId = UserInfoCache.getInstance().getOrgId();
        String classId = "";
        String name = "";
        int queryType = 2;
        String course = "";
        String referId = "";
        if (this.roleType == ORG_1_TEACHERS_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_ORG_ACT_ALL
                || this.roleType == RolesManagerType.SUPPLIER_2_ORG_ACT_ALL) {
            name = this.keyword;
            if (this.roleType == RolesManagerType.SUPPLIER_1_ORG_ACT_ALL
                    || this.roleType == RolesManagerType.SUPPLIER_2_ORG_ACT_ALL) {
                referId = UserInfoCache.getInstance().getOrgId();
                schoolId = id;
            }
        } else if (this.roleType == ORG_1_TEACHERS_ADD_ALL) {
            name = this.keyword;
            // For the add-to-course list, candidates come from the course order's organisation
            // and, when a curriculum is present, are filtered by its course type.
            if (courseOrderDetail != null) {
                CourseDetail curriculum = courseOrderDetail.getCurriculum();
                if (curriculum != null) {
                    course = curriculum.getCType();
                }
                schoolId = courseOrderDetail.getOId();
            }
        } else if (roleType == SUPPLIER_1_ACT_ALL
                || roleType == SUPPLIER_2_ACT_ALL) {
            name = this.keyword;
            referId = UserInfoCache.getInstance().getOrgId();
            schoolId = "";
        }
        TeacherApi.getInstance().getTeacherInfoByFilter(token, schoolId,
                classId, name, queryType, course, referId, page, pageSize,
                new RequestCallback<TeacherInfoListEntity, String>() {

            @Override
            public void onFailure(String methodName, Exception e) {
                showLoadError(methodName);
            }

            @Override
            public void onError(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onSuccess(TeacherInfoListEntity data) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleTeacherList(data);
            }
        });
    }

    /**
     * 学校老师列表
     */
    public final void loadSchoolTeachers() {
        // Pages the cached school's teachers. Only the identity noted below narrows the query to
        // the current user's id and cached class id; any other identity sends both empty.
        String token = UserInfoCache.getInstance().getToken();
        String referId = UserInfoCache.getInstance().getOrgId();
        int userType = UserInfoCache.getInstance().getCurrentType();
        int userLevel = UserInfoCache.getInstance().getLevel();
        String teacherId = "";
        String classId;
        // 学校班主任身份
        if (userType == 4 && userLevel == 2) {
            teacherId = UserInfoCache.getInstance().getId();
            classId = UserInfoCache.getInstance().getClassId();
        } else {
            classId = "";
        }
        TeacherApi.getInstance().getTeacherInfoPageBySchool(token, referId,
                teacherId, classId, page, pageSize, new RequestCallback<TeacherInfoListEntity, String>() {
                    @Override
                    public void onFailure(String methodName, Exception e) {
                        showLoadError(methodName);
                    }

                    @Override
                    public void onError(String msg) {
                        showLoadError(msg);
                    }

                    @Override
                    public void onSuccess(TeacherInfoListEntity data) {
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        handleTeacherList(data);
                    }
                });
    }

    /**
     * 教师列表
     */
    public final void loadTeachers() {
        // Joins the cached children's student ids with commas, adding a comma only before the
        // second and later ids; for example, children a, b, c give "a,b,c". With no cached
        // children an empty string is sent.
        String token = UserInfoCache.getInstance().getToken();
        StringBuilder builder = new StringBuilder();
        String myId = UserInfoCache.getInstance().getId();
        List<MyChildren> allChildren = MyChildrenCache.getInstance().getChildren(myId);
        if (allChildren != null && !allChildren.isEmpty()) {
            int size = allChildren.size();
            for (int i = 0; i < size; i++) {
                MyChildren children = allChildren.get(i);
                String studentId = children.getSId();
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(studentId);
            }
        }
        String studentIds = builder.toString();
        TeacherApi.getInstance().getTeacherInfoPage(token,
                studentIds, page, pageSize, new RequestCallback<TeacherInfoListEntity, String>() {
                    @Override
                    public void onFailure(String methodName, Exception e) {
                        showLoadError(methodName);
                    }

                    @Override
                    public void onError(String msg) {
                        showLoadError(msg);
                    }

                    @Override
                    public void onSuccess(TeacherInfoListEntity data) {
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        handleTeacherList(data);
                    }
                });
    }

    /**
     * 处理老师列表内容
     */
    public final void handleTeacherList(TeacherInfoListEntity data) {
        // Shared by the three teacher loaders. It merges pages like handleOrganizationList and
        // keeps teachers aligned with items for the detail, add and remove lookups.
        if (data != null) {
            if (data.getTotalRecord() <= 0) {
                teachers.clear();
                items.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<TeacherInfo> results = data.getResults();
                if (loadMode == 0) {
                    teachers.clear();
                    items.clear();
                }
                List<RoleItemInfo> temp = buildTeacherItems(results);
                teachers.addAll(results);
                items.addAll(temp);
            }

            showRefreshState(true);

            int totalPage = data.getTotalPage();
            boolean endOfPage = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(endOfPage);
                getView().setLoadMoreEnabled(!endOfPage);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 构造老师列表数据
     */
    public final List<RoleItemInfo> buildTeacherItems(List<TeacherInfo> results) {
        // Builds TEACHER rows. The ten types that get the "Subject:" plus main-course desc are
        // exactly the ten that loadData routes to the teacher loaders, so every row loaded here
        // has one.
        List<RoleItemInfo> temp = new ArrayList<>();
        if (results != null) {
            int size = results.size();
            for (int i = 0; i < size; i++) {
                RoleItemInfo targetInfo = new RoleItemInfo();
                TeacherInfo teacher = results.get(i);
                String photoUrl = teacher.getUImg();
                photoUrl = ImageUrlHelper.getImageBaseUrl() + photoUrl;
                String name = teacher.getURealname();
                String phone = teacher.getUPhone();
                String course = teacher.getTBishopCourse();
                String desc = "";
                if (roleType == PARENTS_ACT_ALL
                        || roleType == SCHOOL_1_ACT_ALL
                        || roleType == SCHOOL_2_ACT_ALL
                        || roleType == SCHOOL_3_ACT_ALL
                        || roleType == ORG_1_TEACHERS_ALL
                        || roleType == SUPPLIER_1_ORG_ACT_ALL
                        || roleType == SUPPLIER_2_ORG_ACT_ALL
                        || roleType == ORG_1_TEACHERS_ADD_ALL
                        || roleType == SUPPLIER_1_ACT_ALL
                        || roleType == SUPPLIER_2_ACT_ALL) {
                    desc = "学科：" + course;
                }
                targetInfo.setType(RoleItemInfo.Type.TEACHER);
                targetInfo.setCurrentType(roleType);
                targetInfo.setPhotoUrl(photoUrl);
                targetInfo.setName(name);
                targetInfo.setPhone(phone);
                targetInfo.setDesc(desc);
                temp.add(targetInfo);
            }
        }
        return temp;
    }

    /**
     * 设置过滤条件
     */
    public void setKeyword(String string) {
        // Only stores the filter. The view's refreshList is what leads to a new request, and only
        // the ten search types send the keyword.
        this.keyword = string;
        if (isViewAttached()) {
            getView().refreshList();
        }
    }

    /**
     * Starts over: page 1 in replace mode, so handlers clear earlier rows before adding the new
     * page.
     */
    public void reload() {
        this.loadMode = 0;
        this.page = 1;

        // 启动加载数据
        loadData();
    }

    /**
     * Advances the page before the request, and handlers append in this mode. If the request
     * fails, page stays advanced and showLoadError turns load-more off.
     */
    public void loadMore() {
        this.loadMode = 1;
        this.page++;

        // 启动加载数据
        loadData();
    }

    /**
     * loadMode decides which spinner finishes: 0 ends pull-to-refresh, 1 ends load-more. Any other
     * value finishes neither.
     */
    public final void showRefreshState(boolean success) {
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(success);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(success);
            }
        }
    }

    /**
     * 完成显示错误内容
     */
    public final void showLoadError(String desc) {
        // Nothing happens unless the view is attached. When it is, the spinner ends as failed, the
        // page shows ERROR, the text appears as both toast and message, and load-more is disabled
        // until the next successful load.
        if (isViewAttached()) {
            showRefreshState(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(desc);
            getView().showMessage(desc);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * Retry and reload both restart from page 1 and keep the current keyword.
     */
    public void onRetry() {
        reload();
    }

    public void onReload() {
        reload();
    }

    public void performPendingAction() {
        // Runs the operation that the last confirm dialog was opened for. Each branch rechecks
        // roleType and that clickPosition is inside the list, so a stale or mismatched pending
        // action does nothing.
        if (pendingAction == 0) {
            if (this.roleType == ORG_1_TEACHERS_ALL) {
                if (teachers != null && teachers.size() > clickPosition) {
                    TeacherInfo teacher = teachers.get(clickPosition);
                    // Removal sends the record's relation id (rId), while adding sends the user id
                    // (uId).
                    String teacherId = teacher.getRId();
                    if (!TextUtils.isEmpty(teacherId)) {
                        removeTeacher(teacherId);
                    }
                }
            }
        } else if (pendingAction == 1) {
            if (this.roleType == ORG_1_TEACHERS_ADD_ALL) {
                if (teachers != null && teachers.size() > clickPosition && clickPosition != -1) {
                    TeacherInfo teacher = teachers.get(clickPosition);
                    String teacherId = teacher.getUId();
                    // 这里需要判断老师是否已经存在于课程列表中
                    CourseOrderDetail temp = courseOrderDetail;
                    if (temp != null) {
                        String tIds = temp.getTIds();
                        // The check is a text search of the order's teacher-id string; for
                        // example, tIds "12,34" with teacherId "34" shows the already-added toast
                        // and stops before the request.
                        if (tIds != null && tIds.contains(teacherId)) {
                            if (isViewAttached()) {
                                getView().showToastResId(R.string.teacher_already_exist_tips);
                            }
                            return;
                        }
                    }
                    addTeacherToCourse(teacher);
                }
            }
        } else if (pendingAction == 2) {
            if (this.roleType == RolesManagerType.SCHOOL_1_CHANGE_CLASS_TEACHER_ALL
                    || this.roleType == RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER_ALL
                    || this.roleType == RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL
                    || this.roleType == RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL) {
                if (staffs != null && staffs.size() > clickPosition && clickPosition != -1) {
                    // The chosen staff member's related user id becomes the class's head teacher.
                    String teacherId = staffs.get(clickPosition).getRRelationUserid();
                    changeClassTeacher(teacherId);
                }
            }
        }
    }

    /**
     * 移除老师
     */
    public final void removeTeacher(String teacherId) {
        // Shows a loading indicator, then deletes the relation. On success the server's text is
        // shown and the list is refreshed. Both failure paths close the indicator and show a
        // toast.
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        OrganizationApi.getInstance().deleteUserRelation(token, teacherId,
                new RequestCallback<String, String>() {
            @Override
            public void onFailure(String methodName, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(methodName);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(data);
                    getView().refreshList();
                }
            }
        });
    }

    /**
     * 添加老师到课程
     */
    public final void addTeacherToCourse(TeacherInfo target) {
        // Without a teacher or course order nothing is sent. The request passes the order id, user
        // id and real name. The list is not reloaded, because the row stays a valid candidate
        // after being added.
        if (target == null || courseOrderDetail == null) {
            return;
        }
        String token = UserInfoCache.getInstance().getToken();
        String userId = target.getUId();
        String name = target.getURealname();
        String courseOrderId = courseOrderDetail.getCoId();
        if (isViewAttached()) {
            getView().showLoading();
        }
        CourseApi.getInstance().addOrderTeacher(token, courseOrderId, userId, name,
                new RequestCallback<String, String>() {
            @Override
            public void onFailure(String methodName, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(methodName);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                // The event is posted before the attached check, so other listeners learn of the
                // change even if this view has gone.
                EventBusHelper.post(new AdjustCourseTeacherEvent(courseOrderId));
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToastResId(R.string.successfully_added);
                }
            }
        });
    }

    public void release() {

    }

    /**
     * 授权供应商授权学校
     */
    public final void addAuthority(String userId) {
        // An empty user id sends nothing. The supplier id comes from the "id" extra and the code
        // from authorityCode. On success it posts SupplierAuthorityChangedEvent level 2, which
        // onSupplierAuthorityChangedEvent in this class uses to refresh SUPPLIER_1_SCHOOL_ALL
        // lists.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String token = UserInfoCache.getInstance().getToken();
        String supplierId = id;
        String hexStr = authorityCode;
        AuthorityRepository.getInstance().accreditAuthority(token,
                supplierId, userId, hexStr, new RequestCallback<AuthorityDetail, String>() {

            @Override
            public void onFailure(String methodName, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(methodName);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(AuthorityDetail data) {
                EventBusHelper.post(new SupplierAuthorityChangedEvent(2));
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToastResId(R.string.successfully_added);
                }
            }
        });
    }

    /**
     * 改变职员班主任
     */
    public final void changeClassTeacher(String userId) {
        // Needs the class from the arguments. It saves the class with empty grade id and user
        // name, and the chosen user as head teacher. On success it posts ClassChangedEvent(1),
        // shows the server text and closes this page.
        if (schoolClassDetail == null) {
            return;
        }
        String token = UserInfoCache.getInstance().getToken();
        String classId = schoolClassDetail.getCId();
        String schoolId = schoolClassDetail.getSchoolId();
        String gradeId = "";
        String userName = "";
        String headTeacher = userId;
        if (isViewAttached()) {
            getView().showLoading();
        }
        SchoolClassApi.getInstance().saveSchoolClass(token, classId, schoolId, gradeId,
                userName, headTeacher, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String methodName, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(methodName);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                EventBusHelper.post(new ClassChangedEvent(1));
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(data);
                    getView().finishPage();
                }
            }
        });
    }

    /**
     * Handles the row's action button. Only the staff-auth, certification-auth and
     * PLATFORM_1_LEAGUE_APPLY types react; every other type ignores the tap.
     */
    @Override
    public void onAction(View view, int position) {
        Logger2.debug(TAG, "onClickRoleAction = " + position);
        // The auth types send the same type and roleId extras here as onContentClick sends for
        // them, so the action button and the row tap open the same detail. Keep both handlers in
        // step when changing these values.
        if (this.roleType == RolesManagerType.SCHOOL_1_STAFF_AUTH
                || this.roleType == RolesManagerType.SUPPLIER_1_STAFF_AUTH) {
            if (staffs != null && staffs.size() > position) {
                OrganizationStaffDetail teacher = staffs.get(position);
                String teacherId = teacher.getRId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("roleId", teacherId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (this.roleType == ORG_1_TEACHERS_AUTH
        || roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH
        || roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
            // 授权
            if (certifications != null && certifications.size() > position) {
                AuditCertificationInfo certification = certifications.get(position);
                String teacherId = certification.getRId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    // The detail type differs by list: 2 for ORG_1_TEACHERS_AUTH, 8 for the
                    // supplier auth list, 6 for the school auth list. onContentClick sends the
                    // same values.
                    if (roleType == ORG_1_TEACHERS_AUTH) {
                        intent.putExtra("type", 2);
                    } else if (roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH) {
                        intent.putExtra("type", 8);
                    } else if (roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
                        intent.putExtra("type", 6);
                    }
                    intent.putExtra("roleId", teacherId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (roleType == PLATFORM_1_LEAGUE_APPLY) {
            // A pending league application opens with type 14 and its aId. Confirmed applications
            // open from onContentClick with type 15 instead.
            if (applies != null && applies.size() > position) {
                ApplyInfo applyInfo = applies.get(position);
                String aId = applyInfo.getAId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 14);
                    intent.putExtra("roleId", aId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        }
    }

    @Override
    public void onContentClick(View view, int position) {
        Logger2.debug(TAG, "onClickRoleItem = " + position);
        // Row tap. Most types open RoleDetailActivity with a per-type "type" extra and the record
        // id as "roleId". The add-to-course and change-class types only remember the row and ask
        // for confirmation. SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL grants authority right away.
        if (this.roleType == PARENTS_ACT_ALL
                || this.roleType == ORG_1_TEACHERS_ALL
                || this.roleType == SCHOOL_1_ACT_ALL
                || this.roleType == SCHOOL_2_ACT_ALL
                || this.roleType == SCHOOL_3_ACT_ALL
                || roleType == SUPPLIER_1_ORG_ACT_ALL
                || roleType == SUPPLIER_2_ORG_ACT_ALL
                || roleType == SUPPLIER_1_ACT_ALL
                || roleType == SUPPLIER_2_ACT_ALL) {
            // 跳转到老师明细界面
            if (teachers != null && teachers.size() > position) {
                TeacherInfo teacher = teachers.get(position);
                // Teacher details are keyed by user id with type 0, unlike the staff and
                // certification rows, which pass the relation id.
                String teacherId = teacher.getUId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);
                    intent.putExtra("roleId", teacherId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (this.roleType == RolesManagerType.SCHOOL_1_STAFF_AUTH
                || this.roleType == RolesManagerType.SUPPLIER_1_STAFF_AUTH) {
            // 授权
            if (staffs != null && staffs.size() > position) {
                OrganizationStaffDetail teacher = staffs.get(position);
                String teacherId = teacher.getRId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("roleId", teacherId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (this.roleType == RolesManagerType.SCHOOL_1_STAFF_LEADER
                || this.roleType == RolesManagerType.SCHOOL_1_STAFF_TEACHING_DIRECTOR
                || this.roleType == RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER
                || this.roleType == RolesManagerType.SUPPLIER_1_STAFF_GENERAL_MANAGEMENT
                || this.roleType == RolesManagerType.SUPPLIER_1_STAFF_ORG_MANAGEMENT
                || this.roleType == RolesManagerType.SUPPLIER_1_STAFF_AUTH
                || this.roleType == RolesManagerType.SUPPLIER_1_ORG_MANAGER_ALL
                || roleType == RolesManagerType.SUPPLIER_2_ORG_MANAGER_ALL
                || roleType == RolesManagerType.PLATFORM_1_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.PLATFORM_1_SUPPLIER_MANAGER_ALL
                || roleType == RolesManagerType.SCHOOL_1_SUPPLIER_SUPER_MANAGE_ALL
                || roleType == RolesManagerType.SUPPLIER_1_SCHOOL_TOUR_TEACHER_ALL
                || roleType == RolesManagerType.SUPPLIER_1_SUPER_MANAGER_ALL
                || roleType == RolesManagerType.SUPPLIER_2_SUPER_MANAGER_ALL
                || roleType == RolesManagerType.ORG_1_ORG_MANAGER_ALL
                || roleType == RolesManagerType.ORG_2_ORG_MANAGER_ALL
                || roleType == RolesManagerType.SCHOOL_1_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.SCHOOL_2_SCHOOL_LEADER_ALL
                || roleType == RolesManagerType.SCHOOL_3_SCHOOL_LEADER_ALL
        ) {
            // 跳转到职员明细中
            if (staffs != null && staffs.size() > position) {
                OrganizationStaffDetail teacher = staffs.get(position);
                String teacherId = teacher.getRId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    if (roleType == RolesManagerType.SCHOOL_1_STAFF_AUTH
                            || roleType == RolesManagerType.SUPPLIER_1_STAFF_AUTH) {
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("type", 1);
                    }

                    // Class-teacher rows also pass the class id and student count, so the detail
                    // screen has that class's data.
                    if (roleType == SCHOOL_1_STAFF_CLASS_TEACHER) {
                        int studentCount = teacher.getSCount();
                        String classId = teacher.getCId();
                        intent.putExtra("studentCount", studentCount);
                        intent.putExtra("classId", classId);
                    }
                    intent.putExtra("roleId", teacherId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (this.roleType == ORG_1_TEACHERS_ADD_ALL) {
            if (teachers != null && teachers.size() > position) {
                // clickPosition is recorded even without a view. pendingAction is set only when
                // the dialog can actually be shown.
                clickPosition = position;
                if (isViewAttached()) {
                    pendingAction = 1;
                    getView().showConfirmDialog(R.string.remind, R.string.add_teacher_message_tips, R.string.cancel, R.string.add);

                }
            }
        } else if (this.roleType == RolesManagerType.ORG_1_TEACHERS_AUTH
                || this.roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH
                || this.roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
            if (certifications != null && certifications.size() > position) {
                AuditCertificationInfo certification = certifications.get(position);
                String certificationId = certification.getRId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    if (roleType == ORG_1_TEACHERS_AUTH) {
                        intent.putExtra("type", 2);
                    } else if (roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH) {
                        intent.putExtra("type", 8);
                    } else if (roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
                        intent.putExtra("type", 6);
                    }

                    intent.putExtra("roleId", certificationId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (roleType == SCHOOL_1_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == RolesManagerType.SCHOOL_3_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == RolesManagerType.SUPPLIER_1_CHANGE_CLASS_TEACHER_ALL
                || this.roleType == RolesManagerType.SUPPLIER_2_CHANGE_CLASS_TEACHER_ALL) {
            if (staffs != null && staffs.size() > position) {
                clickPosition = position;
                if (isViewAttached()) {
                    pendingAction = 2;
                    getView().showConfirmDialog(R.string.remind,
                            R.string.change_class_teacher_message_tips,
                            R.string.cancel, R.string.confirm);
                }
            }
        } else if (this.roleType == RolesManagerType.SUPPLIER_1_ORG_ALL
                || this.roleType == RolesManagerType.SUPPLIER_2_ORG_ALL
                || this.roleType == RolesManagerType.PLATFORM_1_SUPPLIER_ALL
                || this.roleType == PLATFORM_1_SCHOOL_ALL) {
            if (organizations != null && organizations.size() > position) {
                OrganizationDetail organizationDetail = organizations.get(position);
                String organizationId = organizationDetail.getOId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    if (roleType == SUPPLIER_1_ORG_ALL
                            || roleType == RolesManagerType.SUPPLIER_2_ORG_ALL) {
                        intent.putExtra("type", 3);
                    } else if (roleType == PLATFORM_1_SCHOOL_ALL) {
                        intent.putExtra("type", 5);
                    } else if (roleType == PLATFORM_1_SUPPLIER_ALL) {
                        intent.putExtra("type", 7);
                    }
                    intent.putExtra("roleId", organizationId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (roleType == SCHOOL_1_SUPPLIER_GENERAL_MANAGE_ALL) {
            if (organizationDetail != null) {
                List<AuthorityClerkDetail> clerks = organizationDetail.getAuthorityList();
                // Indexes the same authority list that loadClerkItems rendered, so row positions
                // line up without a separate record list.
                if (clerks != null && clerks.size() > position && position != -1) {
                    AuthorityClerkDetail clerkDetail = clerks.get(position);
                    String clerkId = clerkDetail.getRId();
                    if (isViewAttached()) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("roleId", clerkId);
                        getView().startActivityTo(intent, RoleDetailActivity.class);
                    }
                }
            }
        } else if (roleType == SUPPLIER_1_SCHOOL_AUTH_STAFF_ALL) {
            // 授权给供应商
            if (staffs != null && staffs.size() > position) {
                OrganizationStaffDetail teacher = staffs.get(position);
                // Grants authority on a single tap, with no confirm dialog, using the staff
                // member's related user id.
                String userId = teacher.getRRelationUserid();
                addAuthority(userId);
            }
        } else if (roleType == SUPPLIER_1_SCHOOL_ALL) {
            // 跳转到授权学校明细
            if (schoolAuthorities != null && schoolAuthorities.size() > position) {
                // Authorised schools open with type 10 and the school's oId.
                AuthoritySchoolDetail school = schoolAuthorities.get(position);
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 10);
                    intent.putExtra("roleId", school.getOId());
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } else if (roleType == PLATFORM_1_LEAGUE_CONFIRMED) {
            if (applies != null && applies.size() > position) {
                ApplyInfo applyInfo = applies.get(position);
                String aId = applyInfo.getAId();
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 15);
                    intent.putExtra("roleId", aId);
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        }
    }

    /**
     * 移除每个列表的元素
     */
    @Override
    public void onRemove(View view, int position) {
        Logger2.debug(TAG, "onClickRoleRemove = " + position);
        // Only ORG_1_TEACHERS_ALL rows can be removed. The tap just stores the position and
        // pending action 0; removeTeacher runs from performPendingAction after confirmation.
        if (roleType == ORG_1_TEACHERS_ALL) {
            // 移除老师
            if (teachers != null && teachers.size() > position) {
                clickPosition = position;
                if (isViewAttached()) {
                    pendingAction = 0;
                    getView().showConfirmDialog(R.string.remind,
                            R.string.remove_teacher_message_tips,
                            R.string.cancel, R.string.remove);
                }
            }
        }
    }

    /**
     * 注销事件订阅
     */
    public void unregisterEvents() {
        // Pairs with the registration made by a successful parseArguments.
        EventBusHelper.unregister(this);
    }

    /**
     * 创建机构事件变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateOrgChangedEvent(CreateOrgChangedEvent event) {
        // Matches the event's type to the list it affects: 2 refreshes the supplier organisation
        // lists, 4 refreshes PLATFORM_1_SCHOOL_ALL, 5 refreshes PLATFORM_1_SUPPLIER_ALL. Any other
        // type is ignored.
        if (event != null) {
            int type = event.getType();
            if (type == 2) {
                if (roleType == RolesManagerType.SUPPLIER_1_ORG_ALL
                    || roleType == RolesManagerType.SUPPLIER_2_ORG_ALL) {
                    // 更新列表数据
                    if (isViewAttached()) {
                        getView().refreshList();
                    }
                }
            } else if (type == 4) {
                if (roleType == PLATFORM_1_SCHOOL_ALL) {
                    // 更新列表数据
                    if (isViewAttached()) {
                        getView().refreshList();
                    }
                }
            } else if (type == 5) {
                if (roleType == PLATFORM_1_SUPPLIER_ALL) {
                    // 更新列表数据
                    if (isViewAttached()) {
                        getView().refreshList();
                    }
                }
            }
        }
    }

    /**
     * 邀请角色成功后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteRoleChangedEvent(InviteRoleChangedEvent event) {
        // Each (uType, uLevel) pair refreshes exactly one list type; for example, (4, 2) refreshes
        // SCHOOL_1_STAFF_CLASS_TEACHER and (5, 2) refreshes SUPPLIER_1_STAFF_GENERAL_MANAGEMENT.
        // Other pairs change nothing.
        if (event != null) {
            int userType = event.getuType();
            int userLevel = event.getuLevel();
            if (userType == 2) {
                if (userLevel == 2) {
                    if (roleType == ORG_1_TEACHERS_ALL) {
                        Logger2.debug(TAG, "收到邀请课后老师成功事件");
                        // 刷新页面
                        if (isViewAttached()) {
                            getView().refreshList();
                        }
                    }
                }
            } else if (userType == 4) {
                if (userLevel == 1) {
                    if (roleType == RolesManagerType.SCHOOL_1_STAFF_LEADER) {
                        Logger2.debug(TAG, "收到邀请学校领导成功事件");
                        // 刷新页面
                        if (isViewAttached()) {
                            getView().refreshList();
                        }
                    }
                } else if (userLevel == 2) {
                    if (roleType == RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER) {
                        Logger2.debug(TAG, "收到邀请班主任成功事件");
                        // 刷新页面
                        if (isViewAttached()) {
                            getView().refreshList();
                        }
                    }
                } else if (userLevel == 3) {
                    if (roleType == RolesManagerType.SCHOOL_1_STAFF_TEACHING_DIRECTOR) {
                        Logger2.debug(TAG, "收到邀请课后管理成功事件");
                        // 刷新页面
                        if (isViewAttached()) {
                            getView().refreshList();
                        }
                    }
                }
            } else if (userType == 5) {
                if (userLevel == 2) {
                    if (roleType == RolesManagerType.SUPPLIER_1_STAFF_GENERAL_MANAGEMENT) {
                        Logger2.debug(TAG, "收到邀请普通成功事件");
                        // 刷新页面
                        if (isViewAttached()) {
                            getView().refreshList();
                        }
                    }
                }
            }
        }
    }

    /**
     * 加盟申请变更后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeagueApplyChangedEvent(LeagueApplyChangedEvent event) {
        // The pending-application list refreshes on every such event; the confirmed list only when
        // the event's contact value is 2.
        if (event != null) {
            int type = event.getContact();
            if (roleType == PLATFORM_1_LEAGUE_APPLY) {
                // 刷新页面
                if (isViewAttached()) {
                    getView().refreshList();
                }
            } else if (roleType == PLATFORM_1_LEAGUE_CONFIRMED) {
                if (type == 2) {
                    // 刷新页面
                    if (isViewAttached()) {
                        getView().refreshList();
                    }
                }
            }
        }
    }

    /**
     * 员工注册认证，改变后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffAuthResultEvent(StaffAuthResultEvent event) {
        // A check value of 2 refreshes every subscribed list whatever its type. Any other value
        // refreshes only the five auth list types.
        if (event != null) {
            if (event.getCheck() == 2) {
                Logger2.debug(TAG, "刷新所有已注册认证事件的页面");
                // 刷新页面
                if (isViewAttached()) {
                    getView().refreshList();
                }
            } else {
                Logger2.debug(TAG, "刷新当前已注册认证事件的待认证页面");
                // 刷新页面
                if (roleType == SCHOOL_1_STAFF_AUTH
                        || roleType == SUPPLIER_1_STAFF_AUTH
                        || roleType == ORG_1_TEACHERS_AUTH
                        || roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH
                        || roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH) {
                    if (isViewAttached()) {
                        getView().refreshList();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplierAuthorityChangedEvent(SupplierAuthorityChangedEvent event) {
        if (event != null) {
            // Only level 2 events, such as the one addAuthority posts, refresh the
            // authorised-school list.
            if (event.getLevel() == 2) {
                if (roleType == SUPPLIER_1_SCHOOL_ALL) {
                    // 刷新列表数据
                    if (isViewAttached()) {
                        getView().refreshList();
                    }
                }
            }
        }
    }

}
