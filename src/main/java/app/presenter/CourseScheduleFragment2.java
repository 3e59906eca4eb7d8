/*
 * Presenter for one tab of a course schedule list, with the tab chosen by tabType from the
 * fragment arguments. Tabs 0 and 1 build rows locally from a CourseOrderDetail passed in: status 1
 * schedules become sign rows, and status 2 schedules become appraise rows in reversed order. Tabs
 * 2 and 3 fetch pages from CourseApi into scheduleDetails and then regenerate scheduleItems, the
 * list handed to the adapter. Sign-in runs in a fixed order: a row click records selectedIndex and
 * checks the start time, a location-permission request event goes out, a granted response opens
 * the map with this presenter as listener, and onSignIn sends the request whose success dialog
 * reads the stored signTime and signAddress. Sign and appraise events from the event bus rebuild
 * or auto-refresh the tabs, and parseArguments registers for them only when the arguments are
 * valid.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.dialog.SignInDialog;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.common.TimeFormatter;
import app.view.PickerDialogView;

import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseScheduleListAdapter;
import com.privinix.xxkt.module.adapter.bean.CourseScheduleItem;
import com.privinix.xxkt.module.adapter.holder.CourseScheduleListItemVH;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.course.CourseSchedules;
import com.privinix.xxkt.module.event.LocationPermissionsReqEvent;
import com.privinix.xxkt.module.event.LocationPermissionsRespEvent;
import com.privinix.xxkt.module.event.ScheduleSignEvent;
import com.privinix.xxkt.module.event.StudentAppraiseEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseTeachDetailActivity;
import com.privinix.xxkt.module.mvp.ui.LessonDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：课程安排中时间表标签数据展示业务实现类
 */
public class CourseScheduleFragment2 extends BasePresenter<PickerDialogView> implements CourseScheduleListItemVH.OnScheduleActionListener,
                                                                                       SignInDialog.OnSignInListener {
    /**
     * 调式时使用的标记
     */
    public static final String TAG = CourseScheduleFragment2.class.getSimpleName();
    /**
     * 加载模式，0：初始加载或刷新，1：正常分页加载
     */
    public int loadMode = 0;
    /**
     * 分页模式， 当前分页，默认值是 :1
     */
    public int page = 1;
    /**
     * 分页模式，每页加载数量，默认值是：20 条
     */
    public int pageSize = 20;
    
    /**
     * 标签类型：0：签到，1：评价，2：时间表
     */
    public int tabType = -1;
    /**
     * 课程订单详情实体类
     */
    public CourseOrderDetail orderDetail;
    /**
     * 课程安排列表适配器
     */
    public CourseScheduleListAdapter adapter;
    /**
     * 课程班次列表数据
     */
    public final List<CourseScheduleDetail> scheduleDetails = new ArrayList<>();
    /**
     * 课程安排列表项目数据
     */
    public final List<CourseScheduleItem> scheduleItems = new ArrayList<>();
    
    /**
     * 课程班次签到，时间
     */
    public String signTime;
    /**
     * 课程班次签到，地址
     */
    public String signAddress;
    
    /**
     * 以下变量用于记录课程班次签到
     */
    /**
     * 记录点击的列表项目索引位置
     */
    public int selectedIndex = -1;
    
    // 请求列表数据
    public final void requestList() {
        // Tabs 0 and 1 rebuild rows from the orderDetail already held, with no network call. Tabs
        // 2 and 3 go to the paged server request. Any other type, including the -1 left when the
        // type argument is missing, does nothing.
        if (tabType == 0) {
            loadSignSchedules();
        } else if (tabType == 1) {
            loadOrderSchedules();
        } else if (tabType == 2 || tabType == 3) {
            requestSchedules();
        }
    }
    
    /**
     * Creates the adapter once and reuses it on later calls, then gives it scheduleItems and
     * registers this presenter for row action clicks. The loaders only notify the adapter when it
     * already exists, so rows built before this runs show up only once it is set.
     */
    public void setupAdapter(Context context, RecyclerView rv) {
        if (adapter == null) {
            adapter = new CourseScheduleListAdapter(context);
        }
        adapter.setItems(scheduleItems);
        adapter.setClickListener(this);
        rv.setAdapter(adapter);
    }
    
    /**
     * Each time the tab becomes visible, the list is requested again with the current page and
     * loadMode, which are not reset here.
     */
    public void onVisible() {
        requestList();
    }
    
    /**
     * Pairs with the registration in parseArguments, which happens only after the arguments pass
     * their checks.
     */
    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }
    
    /**
     * loadMode picks which indicator to stop: 0 ends pull-to-refresh and 1 ends load-more. The
     * flag is passed through unchanged; callers here pass true after data is handled and false
     * from the error path.
     */
    public final void setRefreshing(boolean manual) {
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(manual);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(manual);
            }
        }
    }
    
    /**
     * Pull-to-refresh and retry both restart from page 1 in replace mode.
     */
    public void onRefresh() {
        reloadFirstPage();
    }
    
    @Override
    public void onActionClick(View view, int index, int position) {
        // index identifies which child view inside the row was clicked, and position identifies
        // the row.
        Logger2.d(TAG, "index = " + index + " | position = " + position);
        // 分发实现列表项目点击回调
        dispatchItemClick(index, position);
    }
    
    public void onRetry() {
        reloadFirstPage();
    }
    
    /**
     * 重新加载第一页
     */
    public void reloadFirstPage() {
        // Mode 0 makes handleSchedules clear the old details before adding the new page, instead
        // of appending to them.
        loadMode = 0;
        page = 1;
        requestList();
    }
    
    /**
     * 结果为 0 或 1 时申请定位权限
     *
     * @param result 结果
     */
    public void checkLocationPermission(int result) {
        // Results 0 and 1 lead to a new permission request event. Any other value is ignored.
        switch (result) {
            case 0:
            case 1:
                // 申请定位权限
                requestLocationPermission();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onSignIn(View view, String address) {
        // Called back from the map dialog opened by loadLocation, with the address chosen there. A
        // null address becomes an empty string in doScheduleSign.
        doScheduleSign(address);
    }
    
    /**
     * 分发实现列表项目点击回调
     *
     * @param index    点击的子View标识
     * @param position 列表项目点击索引位置
     */
    public final void dispatchItemClick(int index, int position) {
        // Only child index 0 reacts, and the action depends on the tab: the timetable opens
        // teaching detail, the sign tab starts sign-in, and the appraise tab opens lesson detail.
        // Tab 3 rows do nothing on click.
        if (tabType == 2) {
            if (index == 0) {
                // 打开课程授课详情
                openCourseTeachDetail(position);
            }
        } else if (tabType == 0) {
            if (index == 0) {
                // 签到处理
                handleSignClick(position);
            }
        } else if (tabType == 1) {
            if (index == 0) {
                // 打开课时详情
                openLessonDetail(position);
            }
        }
    }
    
    @SuppressLint("SimpleDateFormat")
    public final void requestSchedules() {
        // Token and user id come from the cached login. The order id sent is always empty.
        String token = UserInfoCache.getInstance().getToken();
        final String id = UserInfoCache.getInstance().getId();
        // The defaults, -1 and an empty string, apply no status or date filter. Tab 3 asks only
        // for status 2, and tab 2 asks for schedules from midnight today.
        int status = -1;
        String current = "";
        if (tabType == 3) {
            status = 2;
        } else if (tabType == 2) {
            // 设置当前日期零点
            try {
                // The pattern fixes hours, minutes and seconds to zero, so the string names the
                // start of today in local time. If formatting fails, current stays empty and the
                // request is sent with no date filter.
                current = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String oid = "";
        
        CourseApi.getInstance()
                .fetchCourseSchedules(
                        token,
                        oid,
                        id,
                        status,
                        current,
                        page,
                        pageSize,
                        new RequestCallback<CourseSchedules, String>() {
                            @Override
                            public void onSuccess(CourseSchedules data) {
                                // SUCCESS is shown before the data is processed.
                                // buildScheduleItems may then replace it with EMPTY when no row is
                                // built.
                                if (isViewAttached()) {
                                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                                }
                                // 处理响应数据
                                handleSchedules(data);
                            }

                            @Override
                            public void onFailure(String error, Exception e) {
                                // Failure and error end the same way: the indicator stops and the
                                // error page is shown.
                                handleScheduleError(error);
                            }

                            @Override
                            public void onError(String error) {
                                handleScheduleError(error);
                            }
                        }
                );
    }
    
    /**
     * 加载下一页
     */
    public void loadMore() {
        // Mode 1 keeps the loaded details and appends the next page. Tabs 0 and 1 ignore the page
        // number and simply rebuild their rows.
        loadMode = 1;
        page = page + 1;
        requestList();
    }
    
    /**
     * 创建课程使用的列表数据，所有的数据组合，集合
     */
    public final void buildScheduleItems() {
        // Rows are always rebuilt from all accumulated scheduleDetails. After an appended page the
        // whole list is regenerated, not only the new rows.
        scheduleItems.clear();
        int size = scheduleDetails.size();
        for (int i = 0; i < size; i++) {
            CourseScheduleDetail detail = scheduleDetails.get(i);
            String time = detail.getTsStartTime();
            // The title joins the order name and the lesson node. For example, name X and node 3
            // give 【X】 第3节.
            String name = "【" + detail.getOName() + "】 第" + detail.getTsNode() + "节";
            String address = detail.getOAddress();
            String during = detail.getCLessonMin();
            // 查询下课程是否已经签到过了，签到时间有值则是已经签到，否则未签到
            String signTime = detail.getTsSignTime();
            CourseScheduleItem item = new CourseScheduleItem();
            item.setItemType(tabType);
            item.setLesson(name);
            item.setAddress(address);
            item.setDetail(detail);
            // 标记时间表是否是今天
            boolean today = TimeUtils.isToday(time);
            item.setToday(today);
            // Rows are built here for the timetable tab. An empty sign time marks the row unsigned
            // (1), and any value marks it signed (2).
            if (tabType == 2) {
                item.setTime(TimeFormatter.formatTime(time));
                item.setOther("课时" + during);
            
                item.setSignEnabled(today);
                if (TextUtils.isEmpty(signTime)) {
                    item.setSign(1);
                } else {
                    item.setSign(2);
                }

                this.scheduleItems.add(item);
            }
        }
        
        // The adapter is null until setupAdapter runs. The rebuilt rows are still kept in
        // scheduleItems.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Only the empty case changes the status here, because SUCCESS was already set by the
        // request callback.
        if (scheduleItems.size() == 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }
    
    public final void loadSignSchedules() {
        // Sign tab: rows come only from the order's status 1 schedules and are rebuilt from
        // scratch on each call.
        scheduleItems.clear();
        if (orderDetail != null) {
            List<CourseScheduleDetail> details = orderDetail.getScheduleList();
            if (details != null) {
                int size = details.size();
                for (int i = 0; i < size; i++) {
                    CourseScheduleDetail detail = details.get(i);
                    // 课程状态
                    int status = detail.getTsStatus();
                    String endTime = detail.getTsEndTime();
                    // 计算相差时间
                    long timeSpanByNow = TimeUtils.getTimeSpanByNow(endTime, 1000);
                    Logger2.d(TAG, "timeSpanByNow = " + timeSpanByNow);
                    if (status == 1) {
                        String time = detail.getTsStartTime();
                        String signTime = detail.getTsSignTime();
                        int index = detail.getTsNode();
                        boolean today = TimeUtils.isToday(time);       // 标记时间表是否是今天
                        String order;
                        // The lesson length is appended only for today's lessons, and only when
                        // the order carries its curriculum. Otherwise the text is just the node,
                        // for example 第2节.
                        if (today) {
                            CourseDetail courseDetail = orderDetail.getCurriculum();
                            if (courseDetail != null) {
                                order = "第" + index + "节" + "  课时" + courseDetail.getCLessonMin();
                            } else {
                                order = "第" + index + "节";
                            }
                        } else {
                            order = "第" + index + "节";
                        }
                    
                        CourseScheduleItem item = new CourseScheduleItem();
                        item.setItemType(tabType);
                        item.setTime(TimeFormatter.formatTime(time));
                        item.setOther(order);
                        item.setDetail(detail);
                        // 标记上课日期如果是今天，可以签到，否则不能签到
                        item.setSignEnabled(today);
                        // 标记今天
                        item.setToday(today);
                        // 不是今天且已经结束的课程标记为 -1
                        if (today || timeSpanByNow > 0){
                            // 未签到
                            item.setSign(1);
                        } else {
                            // Rows that are neither today nor still running (span zero or below)
                            // get sign state -1. Today's rows and lessons whose end time is still
                            // ahead start as 1.
                            item.setSign(-1);
                        }

                        scheduleItems.add(item);
                    }
                }
            }
        }
        
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        
        // Unlike the server-backed tabs, this path sets SUCCESS itself, because no request
        // callback runs.
        if (scheduleItems.size() == 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        }
        
        // The rows are built synchronously, so any running refresh or load-more indicator is
        // stopped right away.
        setRefreshing(true);
    }
    
    public final void loadOrderSchedules() {
        // Appraise tab: only status 2 schedules become rows. Each is marked signed and carries the
        // order's shuttle value and the schedule's appraise value.
        scheduleItems.clear();
        if (orderDetail != null) {
            // 过滤掉未签到的课程
            List<CourseScheduleDetail> details = orderDetail.getScheduleList();
            if (details != null) {
                int size = details.size();
                for (int i = 0; i < size; i++) {
                    CourseScheduleDetail detail = details.get(i);
                    // 课程状态
                    int status = detail.getTsStatus();
                    String endTime = detail.getTsEndTime();
                    // 计算相差时间
                    long timeSpanByNow = TimeUtils.getTimeSpanByNow(endTime, 1000);
                    Logger2.d(TAG, "timeSpanByNow = " + timeSpanByNow);
                    if (status == 2) {
                        String time = detail.getTsStartTime();
                        String signTime = detail.getTsSignTime();
                        int appraise = detail.getTsAppraise();
                        int index = detail.getTsNode();
                        
                        String order = "第" + index + "节";
                        
                        CourseScheduleItem item = new CourseScheduleItem();
                        item.setItemType(tabType);
                        // Shows the start and end time together, while the sign tab shows only the
                        // start time.
                        item.setTime(TimeFormatter.formatTimeRange(time, endTime));
                        item.setOther(order);
                        item.setDetail(detail);
                        // 标记课程已经签到
                        item.setSign(2);
                        item.setShuttle(orderDetail.getOShuttle());
                        
                        item.setAppraise(appraise);
                        
                        boolean today = TimeUtils.isToday(time);       /* 标记时间表是否是今天 */
                        item.setToday(today);
                        scheduleItems.add(item);
                    }
                }
            }
        }

        // Rows are reversed after filtering, so they appear in the opposite order to the order's
        // schedule list. For a list A, B, C the adapter shows C, B, A.
        Logger2.d(TAG, "数组倒序");
        // 时间表反转数据列表
        Collections.reverse(scheduleItems);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (scheduleItems.size() == 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        }

        setRefreshing(true);
    }
    
    public final void loadLocation() {
        // Only the sign tab opens the map. It uses the order's stored coordinates and passes this
        // presenter as the sign-in listener, whose onSignIn sends the sign request.
        if (tabType == 0) {
            if (orderDetail != null) {
                double latitude = orderDetail.getOLatitude();
                double longitude = orderDetail.getOLongitude();
                Logger2.d(TAG, "oLatitude = " + latitude + " | oLongitude = " + longitude);
                if (isViewAttached()) {
                    getView().showMap(latitude, longitude, this);
                }
            }
        }
    }
    
    public final void requestLocationPermission() {
        // Responses are acted on only when their from value equals courseTeach, the tag sent here.
        EventBusHelper.post(new LocationPermissionsReqEvent("courseTeach"));
    }
    
    public final void handleSignClick(int position) {
        // Positions beyond the current rows are ignored. selectedIndex is recorded before the time
        // check, so a later sign request targets this row.
        if (scheduleItems.size() > position) {
            selectedIndex = position;
            CourseScheduleItem item = scheduleItems.get(position);
            CourseScheduleDetail detail = item.getDetail();
            if (detail != null) {
                // 课程签到时间验证
                String time = detail.getTsStartTime();
                // 计算相差时间
                long timeSpanByNow = TimeUtils.getTimeSpanByNow(time, 1000);

                // 是否可以继续签到，大于0不能签到提醒用户课程签到时间未到，不能进行签到
                boolean allowSign = timeSpanByNow <= 0;
                
                // 判断签到时间是否已经开始
                if (allowSign) {
                    // The start time minus now is zero or below, so the lesson has begun (for
                    // example, -600 for ten minutes ago) and location permission is requested
                    // next. A future start, such as 600, shows the not-yet-time reminder instead.
                    requestLocationPermission();
                } else {
                    if (isViewAttached()) {
                        getView().showConfirmDialog(R.string.remind, R.string.sign_time_has_not_arrived_message,
                                R.string.cancel, R.string.to_sign, 0);
                    }
                }
            }
        }
    }
    
    /**
     * 签到接口请求
     */
    public final void doScheduleSign(String signAddress) {
        // Relies on selectedIndex set by handleSignClick. If it is -1, or no longer within the
        // current rows, nothing is sent and loading is never shown.
        Logger2.d(TAG, "doScheduleSign tsSignAddress = " + signAddress);
        
        // 判断点击的列表项目是否是有效值
        if (scheduleItems.size() > selectedIndex && selectedIndex != -1) {
            // 获取点击的列表项目数据
            CourseScheduleItem item = scheduleItems.get(selectedIndex);
            CourseScheduleDetail detail = item.getDetail();
            if (detail != null) {
                // 课程班次ID
                String tsId = detail.getTsId();
                // The time and address are kept in fields so showSignSuccess can show them when
                // the asynchronous reply arrives. The time uses the library's default yyyy-MM-dd
                // HH:mm:ss pattern.
                signTime = TimeUtils.getNowString();
                // 地址
                this.signAddress = signAddress == null ? "" : signAddress;
                
                if (isViewAttached()) {
                    // Loading stays visible until the success, failure or error callback dismisses
                    // it.
                    getView().showLoading();
                }
                
                String token = UserInfoCache.getInstance().getToken();
                CourseApi.getInstance()
                        .signCourseSchedule(
                                token,
                                tsId,
                                this.signAddress,
                                new RequestCallback<String, String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        // Success closes the map dialog and shows the stored time
                                        // and address.
                                        showSignSuccess(data);
                                    }

                                    @Override
                                    public void onFailure(String error, Exception e) {
                                        // On failure the message is shown and loading is
                                        // dismissed, but the map dialog is not closed on this
                                        // path.
                                        if (isViewAttached()) {
                                            getView().showToast(error);
                                            getView().dismissLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        if (isViewAttached()) {
                                            getView().showToast(error);
                                            getView().dismissLoading();
                                        }
                                    }
                                }
                        );
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationPermissionsRespEvent(LocationPermissionsRespEvent event) {
        // Only the sign tab reacts. Result 1 loads the map; 0, 2 and any other value are ignored.
        if (tabType == 0) {
            // 监听收到定位权限申请结果事件
            if (event != null) {
                Logger2.d(TAG, "接收到定位权限请求结果 = " + event.getResult());
                if ("courseTeach".equals(event.getFrom())) {
                    switch (event.getResult()) {
                        case 1:
                            // 加载地址信息
                            loadLocation();
                            break;
                        case 2:
                        case 0:
                        default:
                            break;
                    }
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleSignEvent(ScheduleSignEvent event) {
        if (event != null) {
            CourseOrderDetail detail = event.getCourseOrderDetail();
            // The timetable tab auto-refreshes only for events without an order detail. Tabs 0 and
            // 1 need the updated order and rebuild their rows from it locally.
            if (tabType == 2) {
                Logger2.d(TAG, "主界面课程Tab标签中时间表接收到签到成功事件，触发自动刷新");
                if (detail == null) {
                    if (isViewAttached()) {
                        getView().autoRefresh();
                    }
                }
            } else if (tabType == 0 || tabType == 1) {
                if (detail != null) {
                    Logger2.d(TAG, "课程授课详情页中时间表或评价列表接收到签到成功事件，刷新列表数据");
                    this.orderDetail = detail;
                    requestList();
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentAppraiseEvent(StudentAppraiseEvent event) {
        if (event != null) {
            CourseOrderDetail detail = event.getCourseOrderDetail();
            // Same split as the sign event: tab 3 auto-refreshes on an event without detail, and
            // the appraise tab replaces orderDetail and rebuilds.
            if (tabType == 3) {
                if (detail == null) {
                    if (isViewAttached()) {
                        getView().autoRefresh();
                    }
                }
            } else if (tabType == 1) {
                if (detail != null) {
                    this.orderDetail = detail;
                    requestList();
                }
            }
        }
    }
    
    /**
     * 发送签到事件
     */
    public void postScheduleSignEvent() {
        // Received by onScheduleSignEvent in every registered presenter. What each one does
        // depends on its tab and on whether the event carries an order detail.
        EventBusHelper.post(new ScheduleSignEvent());
    }
    
    /**
     * 打开课程授课详情
     *
     * @param position 列表项目索引位置
     */
    public final void openCourseTeachDetail(int position) {
        // 判断点击的列表项目是否是有效值
        if (scheduleItems.size() > position && position != -1) {
            // 获取点击的列表项目数据
            CourseScheduleItem item = scheduleItems.get(position);
            CourseScheduleDetail detail = item.getDetail();
            if (detail != null) {
                if (isViewAttached()) {
                    int index = 0;
                    // Status 2 opens the detail screen at tab index 1; any other status opens it
                    // at 0.
                    if (detail.getTsStatus() == 2) {
                        index = 1;
                    }
                    Logger2.d(TAG, "索引 = "+index);

                    // 创建课程订单详情实体类同时赋值
                    CourseOrderDetail detail2 = new CourseOrderDetail();
                    // Only the name, address, teacher names and course order id are copied from
                    // the schedule, and the image is set to an empty string.
                    detail2.setOImg("");
                    detail2.setOName(detail.getOName());
                    detail2.setOAddress(detail.getOAddress());
                    detail2.setTNames(detail.getTNames());
                    detail2.setCoId(detail.getCoId());

                    Intent intent = new Intent();
                    intent.putExtra("courseOrderDetail", detail2);
                    intent.putExtra("tabIndex", index);
                    getView().startActivityTo(intent, CourseTeachDetailActivity.class);
                }
            }
        }
    }
    
    /**
     * 打开课时详情
     *
     * @param position 列表项目索引位置
     */
    public final void openLessonDetail(int position) {
        // 判断点击的列表项目是否是有效值
        if (orderDetail != null && scheduleItems.size() > position && position != -1) {
            // 获取点击的列表项目数据
            CourseScheduleItem item = scheduleItems.get(position);
            if (isViewAttached()) {
                // 打开新的界面：课时详情
                Intent intent = new Intent();
                // The shuttle value comes from the order, not the schedule, so orderDetail must be
                // set. The row's schedule detail is passed along with it.
                intent.putExtra("shuttle", orderDetail.getOShuttle());
                intent.putExtra("courseScheduleDetail", item.getDetail());
                getView().startActivityTo(intent, LessonDetailActivity.class);
            }
        }
    }
    
    /**
     * 处理课程班次数据
     *
     * @param data 课程班次数据实体类
     */
    public final void handleSchedules(CourseSchedules data) {
        // A null response changes nothing, including the refresh indicator and the paging flags.
        if (data != null) {
            // 上课班次总记录数，如果总记录数小于 1，则显示数据空界面
            if (data.getTotalRecord() <= 0) {
                // When there are no records at all, both lists are cleared whatever the load mode.
                scheduleDetails.clear();
                // 用于展示列表数据
                scheduleItems.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                // Mode 0 replaces and mode 1 appends. A page 1 refresh with 20 results leaves 20
                // details, and a following load-more with 20 more leaves 40.
                List<CourseScheduleDetail> results = data.getResults();
                // 清空列表数据
                if (loadMode == 0) {
                    // 基础数据
                    scheduleDetails.clear();
                    // 用于展示列表数据
                    scheduleItems.clear();
                }
                // 重新获取新的课程班次数据
                scheduleDetails.addAll(results);
            }
            
            setRefreshing(true);
            
            // This is the last page once the current page reaches the server's page count; for
            // example, page 3 of 3 disables load-more. A page count of 0 also counts as last.
            int max = data.getTotalPage();
            boolean last = page >= max;
            if (isViewAttached()) {
                // 根据页码数判断是否显示最后一页数据
                getView().setNoMoreData(last);
                getView().setLoadMoreEnabled(!last);
            }

            // 将所有的业务数据组装成，可以被列表展示的数组模型
            buildScheduleItems();
        }
    }
    
    public final void handleScheduleError(String message) {
        // Acts only when a view is attached. It shows the error page and the message and turns
        // load-more off, so the next attempt has to go through refresh or retry.
        if (isViewAttached()) {
            // 停止对应刷新动画
            setRefreshing(false);
            
            // 显示错误界面提示加载异常
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            
            // 上拉刷新时显示错误信息告知用户，便于用户直观操作
            getView().showToast(message);
            getView().showMessage(message);
            
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }
    
    /**
     * 提醒用户班次签到成功
     *
     * @param message 提醒签到成功消息
     */
    public final void showSignSuccess(String message) {
        // signTime holds the yyyy-MM-dd HH:mm:ss string from doScheduleSign. Dropping the first 5
        // and last 3 characters leaves MM-dd HH:mm, and any substring failure keeps the full
        // string.
        String time = this.signTime;
        try {
            time = time.substring(5, time.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String address = signAddress;
        
        // 提醒用户签到成功
        if (isViewAttached()) {
            // The map dialog is closed before the result dialog is shown.
            getView().dismissMapDialog();
            
            String title = ResourceUtils.getString(R.string.sign_success);
            String msg = "上课时间：" + time + "\n" +
                    "上课地点：" + address;
            getView().showAlertDialog(title, msg, R.string.confirm);
            
            getView().dismissLoading();
        }
    }
    
    public boolean parseArguments(Bundle bundle) {
        if (bundle != null) {
            // The type key selects the tab. A missing key gives -1, which aborts with a toast.
            tabType = bundle.getInt("type", -1);
            if (tabType == -1) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_type);
                }
                return false;
            }
            
            // Tabs 0 and 1 build their rows from this order detail instead of paging, so load-more
            // is switched off for them.
            if (tabType == 0 || tabType == 1) {
                orderDetail = (CourseOrderDetail) bundle.getSerializable("courseOrderDetail");
                if (orderDetail == null) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.missing_required_parameters);
                    }
                    return false;
                } else {
                    if (isViewAttached()) {
                        getView().setLoadMoreEnabled(false);
                    }
                }
            }
            
            // Registration happens only after every check passes. A false return leaves the
            // presenter unregistered.
            EventBusHelper.register(this);
            
            return true;
        }
        return false;
    }
    
}
