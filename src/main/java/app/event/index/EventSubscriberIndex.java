/*
 * Builds, once when the class loads, a table that tells EventBus which handler methods each
 * subscriber class has, so registration can look them up instead of scanning every method of the
 * class. The static block fills the shared map through putSubscriberInfo, which keys each entry by
 * its subscriber class, so a later entry for the same class replaces an earlier one.
 * getSubscriberInfo then answers EventBus's per-class lookups from that map. Each handler is
 * listed by method name with one event type, and every handler listed uses the main thread mode.
 */
package app.event.index;

import com.privinix.xxkt.module.event.ActivitiesChangedEvent;
import com.privinix.xxkt.module.event.AdjustCourseAddressEvent;
import com.privinix.xxkt.module.event.AdjustCourseEvent;
import com.privinix.xxkt.module.event.AdjustCourseStudentEvent;
import com.privinix.xxkt.module.event.AdjustCourseTeacherEvent;
import com.privinix.xxkt.module.event.ChildSelectChangedEvent;
import com.privinix.xxkt.module.event.ChildrenInfoChangedEvent;
import com.privinix.xxkt.module.event.ClassChangedEvent;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.event.CourseOverEvent;
import com.privinix.xxkt.module.event.CreateOrgChangedEvent;
import com.privinix.xxkt.module.event.DynamicChangedEvent;
import com.privinix.xxkt.module.event.EditPurchaseOrderEvent;
import com.privinix.xxkt.module.event.ExitLoginEvent;
import com.privinix.xxkt.module.event.HomeRLMEvent;
import com.privinix.xxkt.module.event.HomeRLMResultEvent;
import com.privinix.xxkt.module.event.InviteRoleChangedEvent;
import com.privinix.xxkt.module.event.LeagueApplyChangedEvent;
import com.privinix.xxkt.module.event.LocationPermissionsReqEvent;
import com.privinix.xxkt.module.event.LocationPermissionsRespEvent;
import com.privinix.xxkt.module.event.NeedToggleIdentityEvent;
import com.privinix.xxkt.module.event.OpenCourseEvent;
import com.privinix.xxkt.module.event.OrderAffirmDealEvent;
import com.privinix.xxkt.module.event.OrderConsumableDelEvent;
import com.privinix.xxkt.module.event.OrderConsumableStatisticsEvent;
import com.privinix.xxkt.module.event.OrderPaymentEvent;
import com.privinix.xxkt.module.event.OrderSettlementEvent;
import com.privinix.xxkt.module.event.PublishCourseChangedEvent;
import com.privinix.xxkt.module.event.ScheduleSignEvent;
import com.privinix.xxkt.module.event.ShoppingTrolleyChangedEvent;
import com.privinix.xxkt.module.event.StaffAuthResultEvent;
import com.privinix.xxkt.module.event.StudentAppraiseEvent;
import com.privinix.xxkt.module.event.SubmitOrderEvent;
import com.privinix.xxkt.module.event.SupplierAuthorityChangedEvent;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.event.YearScopeChangeEvent;
import com.privinix.xxkt.module.mvp.ui.MainActivity;

import app.home.HomeBannerPresenter;
import app.home.HomeTabPresenter;
import app.presenter.ActivitiesDetailPresenter;
import app.presenter.ActivitiesListPresenter;
import app.presenter.ActivitiesPresenter;
import app.presenter.AdjustCoursePresenter;
import app.presenter.AdjustCourseTeacherPresenter;
import app.presenter.ChildCourseSchedulesFragment;
import app.presenter.ChildInfoPresenter;
import app.presenter.ClassManagePresenter;
import app.presenter.CourseDetailPresenter;
import app.presenter.CourseListPresenter;
import app.presenter.CourseListPresenter2;
import app.presenter.CourseLessonsDetailPresenter;
import app.presenter.CourseOrderListFragment;
import app.presenter.CourseSchedulePresenter;
import app.presenter.CourseScheduleFragment2;
import app.presenter.CourseTablePresenter;
import app.presenter.DynamicListPresenter;
import app.presenter.DynamicPresenter;
import app.presenter.GradeAndClassPresenter;
import app.presenter.HomePagePresenter;
import app.presenter.MainPresenter;
import app.presenter.MinePresenter;
import app.presenter.OrderManagePresenter2;
import app.presenter.OrganizationPickPresenter;
import app.presenter.ParentHomePresenter;
import app.presenter.PublishCourseListPresenter;
import app.presenter.PurchaseOrderListPresenter;
import app.presenter.RoleDetailPresenter;
import app.presenter.RolesListPresenter;
import app.presenter.ShoppingTrolleyPresenter;
import app.presenter.StudentAppraisePresenter;
import app.presenter.StudentListPresenter;
import app.presenter.StudentManagePresenter;
import app.presenter.SupplierAuthEditPresenter;
import app.presenter.SupplierAuthManagePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index, mapping each subscriber class to its subscriber methods.
 */
public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Holds one entry per subscriber class, keyed by the exact Class object, so a subclass or
     * superclass gets nothing unless it is put separately. It is filled during static
     * initialization, which finishes before any instance can call getSubscriberInfo, and it stays
     * open to later puts because both the map and putSubscriberInfo are public.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // Every entry has the same shape: the subscriber class, true for EventBus's
        // superclass-check flag, and one SubscriberMethodInfo per handler. EventBus resolves each
        // handler by finding a method with exactly this name whose single parameter is the listed
        // event type, and throws an EventBusException at registration if none exists. Renaming a
        // handler or changing its parameter therefore needs the matching edit here. The
        // three-argument SubscriberMethodInfo leaves priority at 0 and sticky off, so no handler
        // here is ordered ahead of others or gets a sticky event when it registers.
        putSubscriberInfo(new SimpleSubscriberInfo(ParentHomePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserIdentityChangedEvent", UserIdentityChangedEvent.class, ThreadMode.MAIN), // 用户身份发生变化
        }));
        // One event type can fan out widely. UserIdentityChangedEvent reaches five classes:
        // ParentHomePresenter, CourseListPresenter, HomeBannerPresenter, MinePresenter and
        // MainPresenter. Removing or adding it here changes which of them refresh.
        putSubscriberInfo(new SimpleSubscriberInfo(CourseListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserIdentityChangedEvent", UserIdentityChangedEvent.class, ThreadMode.MAIN), // 用户身份发生变化
                new SubscriberMethodInfo("onPublishCourseChangedEvent", PublishCourseChangedEvent.class, ThreadMode.MAIN), // 修改发布课程
                new SubscriberMethodInfo("onCourseJoinStatusChangedEvent", CourseJoinStatusChangedEvent.class, ThreadMode.MAIN), // 课程报名状态发生改变
        }));
        // ThreadMode.MAIN runs the handler on the Android main thread. A post made on the main
        // thread calls it directly, and a post from any other thread is queued to the main looper.
        // These handlers may touch views, and blocking in them stalls the UI. ClassChangedEvent
        // reaches this class and ClassManagePresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(GradeAndClassPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onClassChangedEvent", ClassChangedEvent.class, ThreadMode.MAIN), // 班级变化
        }));
        // DynamicChangedEvent is delivered to three classes: this one, CourseSchedulePresenter and
        // DynamicListPresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(DynamicPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDynamicChangedEvent", DynamicChangedEvent.class, ThreadMode.MAIN), // 动态信息变化
        }));
        // NeedToggleIdentityEvent has this class as its only subscriber in the index.
        putSubscriberInfo(new SimpleSubscriberInfo(ActivitiesPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNeedToggleIdentityEvent", NeedToggleIdentityEvent.class, ThreadMode.MAIN), // 需要切换身份的事件
        }));
        // AdjustCourseTeacherEvent reaches this class, CourseLessonsDetailPresenter and
        // AdjustCourseTeacherPresenter. Listing a class does not subscribe it: a post reaches only
        // those instances that have registered with EventBus at that moment.
        putSubscriberInfo(new SimpleSubscriberInfo(AdjustCoursePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAdjustCourseTeacherEvent", AdjustCourseTeacherEvent.class, ThreadMode.MAIN), // 换老师事件
        }));
        // HomeRLMEvent goes to this class and HomeTabPresenter, while HomeRLMResultEvent goes only
        // to HomePagePresenter, so the request and its result travel to different subscribers.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeBannerPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserIdentityChangedEvent", UserIdentityChangedEvent.class, ThreadMode.MAIN), // 用户身份发生变化
                new SubscriberMethodInfo("onHomeRLMEvent", HomeRLMEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(HomeTabPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onHomeRLMEvent", HomeRLMEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(HomePagePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onHomeRLMResultEvent", HomeRLMResultEvent.class, ThreadMode.MAIN),
        }));
        // This class takes more event types than any other entry, six in all. Besides
        // CourseJoinStatusChangedEvent and AdjustCourseTeacherEvent, it handles the student,
        // general and address adjustments and CourseOverEvent. CourseOverEvent and
        // AdjustCourseAddressEvent are shared only with CourseListPresenter2, and
        // AdjustCourseStudentEvent only with StudentListPresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(CourseLessonsDetailPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCourseJoinStatusChangedEvent", CourseJoinStatusChangedEvent.class, ThreadMode.MAIN), // 课程报名状态发生改变
                new SubscriberMethodInfo("onAdjustCourseTeacherEvent", AdjustCourseTeacherEvent.class, ThreadMode.MAIN), // 换老师事件
                new SubscriberMethodInfo("onAdjustCourseStudentEvent", AdjustCourseStudentEvent.class, ThreadMode.MAIN), // 调整学生事件
                new SubscriberMethodInfo("onAdjustCourseEvent", AdjustCourseEvent.class, ThreadMode.MAIN), // 课程调整
                new SubscriberMethodInfo("onCourseOverEvent", CourseOverEvent.class, ThreadMode.MAIN), // 课程已结束
                new SubscriberMethodInfo("onAdjustCourseAddressEvent", AdjustCourseAddressEvent.class, ThreadMode.MAIN), // 课程调整-修改地址
        }));
        // OrderAffirmDealEvent is also handled by RoleDetailPresenter, while SubmitOrderEvent and
        // EditPurchaseOrderEvent reach only this class.
        putSubscriberInfo(new SimpleSubscriberInfo(PurchaseOrderListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSubmitOrderEvent", SubmitOrderEvent.class, ThreadMode.MAIN), // 已提交订单
                new SubscriberMethodInfo("onEditPurchaseOrderEvent", EditPurchaseOrderEvent.class, ThreadMode.MAIN), // 编辑购物订单
                new SubscriberMethodInfo("onOrderAffirmDealEvent", OrderAffirmDealEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(AdjustCourseTeacherPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAdjustCourseTeacherEvent", AdjustCourseTeacherEvent.class, ThreadMode.MAIN), // 换老师事件
        }));
        // ActivitiesChangedEvent reaches this class and ActivitiesListPresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(ActivitiesDetailPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onActivitiesChangedEvent", ActivitiesChangedEvent.class, ThreadMode.MAIN),
        }));
        // SupplierAuthorityChangedEvent has four subscribers: this class,
        // SupplierAuthEditPresenter, RolesListPresenter and SupplierAuthManagePresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(RoleDetailPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOrderAffirmDealEvent", OrderAffirmDealEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSupplierAuthorityChangedEvent", SupplierAuthorityChangedEvent.class, ThreadMode.MAIN), // 供应商权限变更通知
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(SupplierAuthEditPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSupplierAuthorityChangedEvent", SupplierAuthorityChangedEvent.class, ThreadMode.MAIN), // 供应商权限变更通知
        }));
        // PublishCourseChangedEvent reaches this class, CourseListPresenter and
        // CourseListPresenter2.
        putSubscriberInfo(new SimpleSubscriberInfo(PublishCourseListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPublishCourseChangedEvent", PublishCourseChangedEvent.class, ThreadMode.MAIN), // 修改发布课程
        }));
        // ChildSelectChangedEvent reaches this class, CourseTablePresenter and
        // StudentAppraisePresenter. CourseJoinStatusChangedEvent has five subscribers:
        // CourseListPresenter, CourseLessonsDetailPresenter, this class, CourseTablePresenter and
        // CourseListPresenter2.
        putSubscriberInfo(new SimpleSubscriberInfo(ChildCourseSchedulesFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onChildSelectChangedEvent", ChildSelectChangedEvent.class, ThreadMode.MAIN), // 切换学生事件
                new SubscriberMethodInfo("onCourseJoinStatusChangedEvent", CourseJoinStatusChangedEvent.class, ThreadMode.MAIN), // 课程报名状态发生改变
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(CourseTablePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onChildSelectChangedEvent", ChildSelectChangedEvent.class, ThreadMode.MAIN), // 切换学生事件
                new SubscriberMethodInfo("onCourseJoinStatusChangedEvent", CourseJoinStatusChangedEvent.class, ThreadMode.MAIN), // 课程报名状态发生改变
        }));
        // OrderManagePresenter2 and CourseOrderListFragment list the same four order events, so
        // one post of any of them reaches both classes. OrderConsumableDelEvent goes only to
        // CourseOrderListFragment. Each entry names its own methods, so a rename in one class does
        // not carry over to the other's entry.
        putSubscriberInfo(new SimpleSubscriberInfo(OrderManagePresenter2.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOpenCourseEvent", OpenCourseEvent.class, ThreadMode.MAIN), // 开课事件
                new SubscriberMethodInfo("onOrderSettlementEvent", OrderSettlementEvent.class, ThreadMode.MAIN), // 提交结算
                new SubscriberMethodInfo("onOrderPaymentEvent", OrderPaymentEvent.class, ThreadMode.MAIN), // 交易支付事件
                new SubscriberMethodInfo("onOrderConsumableStatisticsEvent", OrderConsumableStatisticsEvent.class, ThreadMode.MAIN), // 消耗统计事件
        }));
        // InviteRoleChangedEvent, CreateOrgChangedEvent and LeagueApplyChangedEvent reach only
        // this class.
        putSubscriberInfo(new SimpleSubscriberInfo(RolesListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStaffAuthResultEvent", StaffAuthResultEvent.class, ThreadMode.MAIN), // 员工权限定义结果
                new SubscriberMethodInfo("onInviteRoleChangedEvent", InviteRoleChangedEvent.class, ThreadMode.MAIN), // 邀请成员角色变更
                new SubscriberMethodInfo("onCreateOrgChangedEvent", CreateOrgChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSupplierAuthorityChangedEvent", SupplierAuthorityChangedEvent.class, ThreadMode.MAIN), // 供应商权限变更通知
                new SubscriberMethodInfo("onLeagueApplyChangedEvent", LeagueApplyChangedEvent.class, ThreadMode.MAIN), // 入盟申请变更
        }));
        // The handler name differs from the event class name. EventBus matches on this exact
        // string plus the ChildrenInfoChangedEvent parameter, so the string must follow the
        // method's declared name and not the event's name.
        putSubscriberInfo(new SimpleSubscriberInfo(ChildInfoPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onChildSchoolInfoChangedEvent", ChildrenInfoChangedEvent.class, ThreadMode.MAIN), // 孩子信息改变信息
        }));
        // UserInfoChangedEvent and ExitLoginEvent reach only this class.
        putSubscriberInfo(new SimpleSubscriberInfo(MinePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserInfoChangedEvent", UserInfoChangedEvent.class, ThreadMode.MAIN), // 用户资料改变
                new SubscriberMethodInfo("onChildrenInfoChangedEvent", ChildrenInfoChangedEvent.class, ThreadMode.MAIN), // 孩子信息改变信息
                new SubscriberMethodInfo("onUserIdentityChangedEvent", UserIdentityChangedEvent.class, ThreadMode.MAIN), // 用户身份发生变化
                new SubscriberMethodInfo("onExitLoginEvent", ExitLoginEvent.class, ThreadMode.MAIN), // 退出登录事件
        }));
        // ChildrenInfoChangedEvent also reaches ChildInfoPresenter, MinePresenter and
        // ParentHomePresenter, and StaffAuthResultEvent also reaches RolesListPresenter and
        // StudentManagePresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(StudentListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAdjustCourseStudentEvent", AdjustCourseStudentEvent.class, ThreadMode.MAIN), // 调整学生事件
                new SubscriberMethodInfo("onChildrenInfoChangedEvent", ChildrenInfoChangedEvent.class, ThreadMode.MAIN), // 学生信息修改
                new SubscriberMethodInfo("onStaffAuthResultEvent", StaffAuthResultEvent.class, ThreadMode.MAIN), // 员工权限确认结果事件
        }));
        // ShoppingTrolleyChangedEvent has this class as its only listed subscriber.
        putSubscriberInfo(new SimpleSubscriberInfo(ShoppingTrolleyPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShoppingTrolleyChangedEvent", ShoppingTrolleyChangedEvent.class, ThreadMode.MAIN), // 购物车改变事件
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(MainPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserIdentityChangedEvent", UserIdentityChangedEvent.class, ThreadMode.MAIN), // 用户身份发生变化
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(CourseOrderListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOpenCourseEvent", OpenCourseEvent.class, ThreadMode.MAIN), // 开课事件
                new SubscriberMethodInfo("onOrderSettlementEvent", OrderSettlementEvent.class, ThreadMode.MAIN), // 提交结算
                new SubscriberMethodInfo("onOrderPaymentEvent", OrderPaymentEvent.class, ThreadMode.MAIN), // 交易支付事件
                new SubscriberMethodInfo("onOrderConsumableStatisticsEvent", OrderConsumableStatisticsEvent.class, ThreadMode.MAIN), // 消耗统计事件
                new SubscriberMethodInfo("onOrderConsumableDelEvent", OrderConsumableDelEvent.class, ThreadMode.MAIN), // 删除消耗量统计事件
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(ActivitiesListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onActivitiesChangedEvent", ActivitiesChangedEvent.class, ThreadMode.MAIN),
        }));
        // This class takes the child-selection change, not StudentAppraiseEvent. That event goes
        // to CourseDetailPresenter and CourseScheduleFragment2.
        putSubscriberInfo(new SimpleSubscriberInfo(StudentAppraisePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onChildSelectChangedEvent", ChildSelectChangedEvent.class, ThreadMode.MAIN), // 切换学生事件
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(CourseSchedulePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDynamicChangedEvent", DynamicChangedEvent.class, ThreadMode.MAIN), // 动态信息变化
        }));
        // Replaces the ParentHomePresenter entry above, adding its children handler.
        putSubscriberInfo(new SimpleSubscriberInfo(ParentHomePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserIdentityChangedEvent", UserIdentityChangedEvent.class, ThreadMode.MAIN), // 用户身份发生变化
                new SubscriberMethodInfo("onChildrenInfoChangedEvent", ChildrenInfoChangedEvent.class, ThreadMode.MAIN), // 孩子信息改变信息
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(SupplierAuthManagePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSupplierAuthorityChangedEvent", SupplierAuthorityChangedEvent.class, ThreadMode.MAIN), // 供应商权限变更通知
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(ClassManagePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onClassChangedEvent", ClassChangedEvent.class, ThreadMode.MAIN), // 班级变化
        }));
        // ScheduleSignEvent and StudentAppraiseEvent reach both this class and
        // CourseScheduleFragment2. The location pair is split between them: this class gets the
        // request event, and CourseScheduleFragment2 gets the response event.
        putSubscriberInfo(new SimpleSubscriberInfo(CourseDetailPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onScheduleSignEvent", ScheduleSignEvent.class, ThreadMode.MAIN), // 课程排期项签到事件
                new SubscriberMethodInfo("onStudentAppraiseEvent", StudentAppraiseEvent.class, ThreadMode.MAIN), // 学生评价事件
                new SubscriberMethodInfo("onLocationPermissionsReqEvent", LocationPermissionsReqEvent.class, ThreadMode.MAIN), // 定位权限请求
        }));
        // The event type is String, so every String passed to post reaches this handler while the
        // activity is registered, and no other event type reaches it.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onTestEvent", String.class, ThreadMode.MAIN), // test
        }));
        // Compared with CourseListPresenter, this class adds CourseOverEvent and
        // AdjustCourseAddressEvent and does not take UserIdentityChangedEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(CourseListPresenter2.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCourseJoinStatusChangedEvent", CourseJoinStatusChangedEvent.class, ThreadMode.MAIN), // 课程报名状态发生改变
                new SubscriberMethodInfo("onPublishCourseChangedEvent", PublishCourseChangedEvent.class, ThreadMode.MAIN), // 修改发布课程
                new SubscriberMethodInfo("onCourseOverEvent", CourseOverEvent.class, ThreadMode.MAIN), // 课程已结束
                new SubscriberMethodInfo("onAdjustCourseAddressEvent", AdjustCourseAddressEvent.class, ThreadMode.MAIN), // 课程调整-修改地址
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(StudentManagePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStaffAuthResultEvent", StaffAuthResultEvent.class, ThreadMode.MAIN), // 员工权限确认结果事件
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(DynamicListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDynamicChangedEvent", DynamicChangedEvent.class, ThreadMode.MAIN), // 动态信息变化
        }));
        // YearScopeChangeEvent reaches only this class.
        putSubscriberInfo(new SimpleSubscriberInfo(OrganizationPickPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onYearScopeChangeEvent", YearScopeChangeEvent.class, ThreadMode.MAIN),
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(CourseScheduleFragment2.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onScheduleSignEvent", ScheduleSignEvent.class, ThreadMode.MAIN), // 课程排期项签到事件
                new SubscriberMethodInfo("onStudentAppraiseEvent", StudentAppraiseEvent.class, ThreadMode.MAIN), // 学生评价事件
                new SubscriberMethodInfo("onLocationPermissionsRespEvent", LocationPermissionsRespEvent.class, ThreadMode.MAIN), // 定位权限响应
        }));
    }

    /**
     * Keys the entry by getSubscriberClass and stores it with Map.put. A second call for the same
     * class silently replaces the first entry's whole handler list rather than merging the two, so
     * a class must list all its handlers in one entry.
     */
    public static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * When EventBus is given this index, it calls this for the registering class and then for its
     * superclasses in turn. A null result for a class makes EventBus fall back to scanning that
     * class's annotated methods by reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Both branches return exactly what get returned, so a class with no entry gives null.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
