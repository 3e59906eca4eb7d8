/*
 * Drives the screen that changes one course order. initCourseFromIntent keeps the order from the
 * intent, buildAdjustOptions turns it into picker options, and requests go out through CourseApi
 * to adjust a lesson, delay the course, change the address or end the course. Choosing in a picker
 * stores firstParam, secondParam or delayParam and opens a reason dialog. submitReason then picks
 * the request by pendingReason, and onCauseDialogConfirmed acts by pendingAction. Pages opened
 * through launcher report back to handleActivityResult, which routes by requestType, so
 * registerLauncher must run before either page is opened.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.api.CourseApi;
import app.event.EventBusHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.CourseTimeView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.picker.AdjustCourseTimeBean;
import com.privinix.xxkt.module.event.AdjustCourseAddressEvent;
import com.privinix.xxkt.module.event.AdjustCourseEvent;
import com.privinix.xxkt.module.event.AdjustCourseTeacherEvent;
import com.privinix.xxkt.module.event.CourseOverEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AdjustCourseTeacherActivity;
import com.privinix.xxkt.module.mvp.ui.LocationMapActivity;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdjustCoursePresenter
        extends BasePresenter<CourseTimeView> {

    public static final String TAG = AdjustCoursePresenter.class.getSimpleName();

    /**
     * Values of pendingReason: they record which reason dialog is open, so that submitReason can
     * send the matching request.
     */
    private static final int OPT_SEL_ADJUST_LESSON = 0;
    private static final int OPT_SEL_DELAY_COURSE = 1;

    /**
     * Values of pendingAction: they record which confirm dialog is open, so that
     * onCauseDialogConfirmed knows whether to close the page or end the course.
     */
    private static final int ACTION_ADJUST_FINISH = 0;
    private static final int ACTION_OVER_COURSE = 1;

    /**
     * Values of requestType, set just before a page is launched so that handleActivityResult knows
     * how to read its result.
     */
    private static final int REQ_OPEN_TEACHER_MANAGE = 0;
    private static final int REQ_OPEN_LOCATION_MAP = 1;

    /**
     * Comes from the intent in initCourseFromIntent and is replaced on every successful
     * reloadCourseOrder. Most methods here do nothing while it is null.
     */
    public CourseOrderDetail courseOrder;

    /**
     * Holds one entry per class day in the next 31 days, built by buildAdjustOptions.
     * onDelayCourseSelected reads its indexes.
     */
    public final ArrayList<AdjustCourseTimeBean> delayOptions = new ArrayList<>();
    /**
     * Holds one entry per lesson that can be moved. Its param is the lesson's tsId and its label
     * is built from tsNode.
     */
    public final ArrayList<AdjustCourseTimeBean> adjustOptions = new ArrayList<>();
    /**
     * Runs parallel to adjustOptions: index i holds the target days for lesson i.
     * buildAdjustOptions adds to both lists together so their indexes stay aligned.
     */
    public final ArrayList<List<AdjustCourseTimeBean>> adjustSubOptions = new ArrayList<>();

    /**
     * All three start at -1, which matches no constant, so the handlers that read them do nothing
     * until a dialog or page has set them.
     */
    public int pendingReason = -1;
    public int pendingAction = -1;
    public int requestType = -1;

    /**
     * Set by onAdjustLessonSelected: firstParam gets the chosen lesson's tsId and secondParam the
     * chosen day's full time string. adjustCourseTime sends both.
     */
    public String firstParam;
    public String secondParam;
    /**
     * Set by onDelayCourseSelected to the chosen date plus the course start time, as built by
     * buildDelayOption. delayCourse sends it.
     */
    public String delayParam;

    /**
     * Set only by registerLauncher. The result of every page opened with it arrives in
     * handleActivityResult.
     */
    public ActivityResultLauncher<Intent> launcher;

    /**
     * Pushes the order's teacher names to the view. It runs again after each reload, so the name
     * follows the server data.
     */
    public final void showTeacherNames(){
        if (null != courseOrder){
            String teacherNames = courseOrder.getTNames();
            if (isViewAttached()){
                getView().setTeacherName(teacherNames);
            }
        }
    }

    /**
     * pendingAction is set only when a view is attached. Confirming this dialog then closes the
     * page through onCauseDialogConfirmed. The third argument is -1 here, where the end-course
     * dialog passes R.string.cancel.
     */
    public final void showAdjustedDialog() {
        if (isViewAttached()) {
            pendingAction = ACTION_ADJUST_FINISH;
            getView().showConfirmDialog(R.string.remind,
                    R.string.course_adjusted_message_tips,
                    -1,
                    R.string.confirm);
        }
    }

    /**
     * The picker lists delayOptions. The index handed to onDelayCourseSelected refers to the same
     * list, so it must not be rebuilt between showing and choosing.
     */
    public void showAllLessonPicker() {
        if (isViewAttached()) {
            getView().showTimePicker(R.string.all_lesson, delayOptions);
        }
    }

    /**
     * Sets pendingAction so that confirming this dialog calls markCourseOver through
     * onCauseDialogConfirmed.
     */
    public void showCourseOverDialog() {
        if (isViewAttached()) {
            pendingAction = ACTION_OVER_COURSE;
            getView().showConfirmDialog(R.string.remind,
                    R.string.over_course_message_tips,
                    R.string.cancel,
                    R.string.confirm_over);
        }
    }

    public void openLocationMap() {
        if (isViewAttached()) {
            // requestType has to be set before launching; otherwise handleActivityResult cannot
            // send the map result to handleLocationResult.
            requestType = REQ_OPEN_LOCATION_MAP;
            Intent intent = new Intent();
            getView().startActivityWithLauncher(intent,
                    LocationMapActivity.class,
                    launcher);
        }
    }

    /**
     * Does nothing when either option list is empty, for example when no schedule entry has
     * tsStatus 1 or when no lesson has a free day after it.
     */
    public void showAdjustLessonPicker() {
        if (adjustOptions.size() > 0
                && adjustSubOptions.size() > 0
                && isViewAttached()) {
            getView().showCoursePicker(R.string.adjust_the_lesson,
                    adjustOptions,
                    adjustSubOptions);
        }
    }

    /**
     * Takes the two picker indexes. Out-of-range indexes, or a null sub-list, leave every field
     * unchanged and show no dialog. For example, option1 0 with option2 2 stores the first
     * lesson's tsId and the third day after that lesson.
     */
    public void onAdjustLessonSelected(int option1, int option2) {
        Logger2.log(TAG, "doAdjustLessonsSelected option1 = " + option1 + " | option2 = " + option2);
        if (adjustOptions.size() > option1 && adjustSubOptions.size() > option1) {
            AdjustCourseTimeBean adjustCourseTimeBean = adjustOptions.get(option1);
            String oneParam = adjustCourseTimeBean.getParam();
            String oneContent = adjustCourseTimeBean.getContent();
            List<AdjustCourseTimeBean> subAdjustCourseTimeBeanList = adjustSubOptions.get(option1);
            // 确保不为空防止空指针、数组越界特殊情况发生
            if (subAdjustCourseTimeBeanList != null
                    && subAdjustCourseTimeBeanList.size() > option2) {
                AdjustCourseTimeBean subAdjustCourseTimeBean = subAdjustCourseTimeBeanList.get(option2);
                String twoParam = subAdjustCourseTimeBean.getParam();
                String twoContent = subAdjustCourseTimeBean.getContent();
                Logger2.log(TAG, "调整课节选中 oneParam = " + oneParam);
                Logger2.log(TAG, "调整课节选中 oneContent = " + oneContent);
                Logger2.log(TAG, "调整课节选中 twoParam = " + twoParam);
                Logger2.log(TAG, "调整课节选中 twoParam = " + twoContent);
                // Both params are stored before the dialog opens, because adjustCourseTime reads
                // them only after the user enters a reason.
                firstParam = oneParam;
                secondParam = twoParam;
                if (isViewAttached()) {
                    // This marks the reason as belonging to a lesson adjustment, so that
                    // submitReason calls adjustCourseTime.
                    pendingReason = OPT_SEL_ADJUST_LESSON;
                    getView().showInputDialog(R.string.remind,
                            R.string.adjust_lesson_cause_message_tips,
                            R.string.input_adjust_lesson_cause,
                            R.string.cancel,
                            R.string.confirm_adjust);
                }
            }
        }
    }

    public void openStudentManage() {
        Intent intent = new Intent();
        // The course order is sent even if it is null; the receiving page reads it under the key
        // "courseOrderDetail".
        intent.putExtra("type", 7);
        intent.putExtra("courseOrderDetail", courseOrder);
        if (isViewAttached()) {
            getView().startActivityTo(intent, StudentManageActivity.class);
        }
    }

    public void openTeacherManage() {
        Intent intent = new Intent();
        intent.putExtra("courseOrderDetail", courseOrder);
        if (isViewAttached()) {
            // handleActivityResult reloads the order when this page returns RESULT_OK, so teacher
            // changes show up here.
            requestType = REQ_OPEN_TEACHER_MANAGE;
            getView().startActivityWithLauncher(intent,
                    AdjustCourseTeacherActivity.class,
                    launcher);
        }
    }

    /**
     * Sends only the address and coordinates to editCourseOrder. Every other argument is an empty
     * string or -1, and longitude comes before latitude in the argument order.
     */
    public final void adjustCourseAddress(String address, double longitude, double latitude) {
        // 修改课程地址名称、经纬度信息
        if (null != courseOrder) {
            String courseId = courseOrder.getCoId();
            String authToken = UserInfoCache.getInstance().getToken();

            if (isViewAttached()) {
                getView().showLoading();
            }
            CourseApi.getInstance().editCourseOrder(
                    authToken,
                    courseId,
                    address,
                    "",
                    "",
                    "",
                    -1,
                    -1,
                    "",
                    "",
                    "",
                    -1,
                    -1,
                    longitude,
                    latitude,
                    "",
                    new RequestCallback<String, String>() {
                        // The update event is posted whether or not a view is attached, so
                        // listeners elsewhere still learn about the new address. Only the loading
                        // state and the toast depend on the view.
                        @Override
                        public void onSuccess(String msg) {
                            // 通知课程管理课程有更新
                            if (courseOrder != null) {
                                AdjustCourseAddressEvent addressEvent = new AdjustCourseAddressEvent(courseOrder.getCoId());
                                EventBusHelper.post(addressEvent);
                            }
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(msg);
                            }
                        }

                        @Override
                        public void onFailure(String code, Exception e) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(code);
                            }
                        }

                        @Override
                        public void onError(String err) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(err);
                            }
                        }
                    });
        }
    }

    /**
     * Ends the course order. On success it posts CourseOverEvent, shows the server message and
     * closes the page. Failures only toast and leave the page open.
     */
    public final void markCourseOver() {
        if (null != courseOrder) {
            String courseId = courseOrder.getCoId();
            String authToken = UserInfoCache.getInstance().getToken();
            if (isViewAttached()) {
                getView().showLoading();
            }
            CourseApi.getInstance().finishCourseOrder(
                    authToken,
                    courseId,
                    new RequestCallback<String, String>(){

                        @Override
                        public void onSuccess(String msg) {
                            // 通知课程管理课程有更新
                            CourseOverEvent courseOverEvent = new CourseOverEvent();
                            // The event carries no course id. It is posted before the view check,
                            // so listeners hear of it even if the page has already gone.
                            EventBusHelper.post(courseOverEvent);
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(msg);
                                getView().finishPage();
                            }
                        }

                        @Override
                        public void onFailure(String code, Exception e) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(code);
                            }
                        }

                        @Override
                        public void onError(String err) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(err);
                            }
                        }
                    });
        }
    }


    /**
     * The bounds check covers indexes past the end. The chosen option's param becomes delayParam,
     * which delayCourse sends once the user enters a reason.
     */
    public void onDelayCourseSelected(int option1) {
        Logger2.log(TAG, "doDelayCourseSelected = option1 = " + option1);
        if (delayOptions.size() > option1) {
            AdjustCourseTimeBean adjustCourseTimeBean = delayOptions.get(option1);
            String oneParam = adjustCourseTimeBean.getParam();
            String oneContent = adjustCourseTimeBean.getContent();
            Logger2.log(TAG, "延后课程选中 param = " + oneParam);
            Logger2.log(TAG, "延后课程选中 content = " + oneContent);
            delayParam = oneParam;
            if (isViewAttached()) {
                pendingReason = OPT_SEL_DELAY_COURSE;
                getView().showInputDialog(R.string.remind,
                        R.string.delay_course_cause_message_tips,
                        R.string.input_delay_course_cause,
                        R.string.cancel,
                        R.string.confirm_delay);
            }
        }
    }


    /**
     * Reads the reason from whichever dialog pendingReason names. pendingReason is not reset here,
     * so it keeps the last choice until another picker selection overwrites it.
     */
    public void submitReason(String content) {
        if (pendingReason == OPT_SEL_ADJUST_LESSON) {
            Logger2.log(TAG, "调整课节原因 = " + content);
            adjustCourseTime(content);
        } else if (pendingReason == OPT_SEL_DELAY_COURSE) {
            Logger2.log(TAG, "延后课程原因 = " + content);
            delayCourse(content);
        }
    }


    // 接收到调整课程老师事件，重新获取课程订单详情
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseTeacherEvent(AdjustCourseTeacherEvent event) {
        // Reloads only when the event's course id equals the current order's non-empty id. Events
        // for other orders, or a null event, are ignored.
        if (event != null) {
            if (null != courseOrder) {
                String currentCourseId = event.getCoId();
                String selectedCourseId = courseOrder.getCoId();
                if (!TextUtils.isEmpty(selectedCourseId) && selectedCourseId.equals(currentCourseId)) {
                    Logger2.log(TAG, "AdjustCoursePresenter 接收到调整课程老师改变事件，重新获取课程订单详情");

                    // 重新获取课程订单详情
                    reloadCourseOrder();
                }
            }
        }
    }

    /**
     * Runs when a confirm dialog is accepted, and acts on pendingAction: after an adjustment it
     * closes the page, and for the end-course dialog it sends the finish request.
     */
    public void onCauseDialogConfirmed() {
        if (pendingAction == ACTION_ADJUST_FINISH) {
            if (isViewAttached()) {
                getView().finishPage();
            }
        } else if (pendingAction == ACTION_OVER_COURSE) {
            markCourseOver();
        }
    }

    /**
     * courseOrder is not checked here, and firstParam and secondParam are sent exactly as
     * onAdjustLessonSelected left them. On success the adjustment event is posted and the dialog
     * from showAdjustedDialog follows.
     */
    public final void adjustCourseTime(String reason) {
        String authToken = UserInfoCache.getInstance().getToken();
        String times = firstParam;
        String weeksAndSections = secondParam;
        if (isViewAttached()) {
            getView().showLoading();
        }
        CourseApi.getInstance().adjustCourseSchedule(
                authToken,
                times,
                weeksAndSections,
                reason,
                new RequestCallback<String, String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (courseOrder != null) {
                            // 调整课程时间事件
                            AdjustCourseEvent adjustCourseEvent = new AdjustCourseEvent(courseOrder.getCoId());
                            EventBusHelper.post(adjustCourseEvent);
                        }

                        // Loading is dismissed before the success dialog is shown.
                        // showAdjustedDialog checks the view again by itself.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                        // 弹出调整成功弹窗
                        showAdjustedDialog();
                    }

                    @Override
                    public void onFailure(String code, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(code);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(err);
                        }
                    }
                }
        );
    }

    /**
     * Sends the course id, the delayParam chosen in the picker and the reason. Success ends in the
     * same event and dialog as adjustCourseTime.
     */
    public final void delayCourse(String reason) {
        if (courseOrder != null) {
            String authToken = UserInfoCache.getInstance().getToken();
            String courseId = courseOrder.getCoId();
            String time = delayParam;
            if (isViewAttached()) {
                getView().showLoading();
            }
            CourseApi.getInstance().delayCourseSchedule(
                    authToken,
                    courseId,
                    time,
                    reason,
                    new RequestCallback<String, String>() {
                        @Override
                        public void onSuccess(String message) {
                            if (courseOrder != null) {
                                // 调整课程时间事件
                                AdjustCourseEvent adjustCourseEvent = new AdjustCourseEvent(courseOrder.getCoId());
                                EventBusHelper.post(adjustCourseEvent);
                            }

                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }
                            // 弹出调整成功弹窗
                            showAdjustedDialog();
                        }

                        @Override
                        public void onFailure(String code, Exception e) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(code);
                            }
                        }

                        @Override
                        public void onError(String err) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(err);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Returns one option per day for the days after baseStartTimeStr, starting the day after. For
     * example, days 3 gives base +1, +2 and +3. days of 0 or less gives an empty list. Each
     * option's content is the date part plus a weekday name, and its param is the full string from
     * TimeUtils.date2String.
     */
    public final List<AdjustCourseTimeBean> buildNextDays(String baseStartTimeStr, int days) {
        // Each pass parses the base time again and adds i + 1 days. Any exception ends the loop,
        // so the list holds only the days built before it.
        List<AdjustCourseTimeBean> adjustCourseTimeBeanList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            try {
                Calendar calendar = Calendar.getInstance();
                Date baseDate = TimeUtils.string2Date(baseStartTimeStr);
                calendar.setTime(baseDate);
                calendar.add(Calendar.DAY_OF_YEAR, i + 1);
                Date date = calendar.getTime();

                String dateStr = TimeUtils.date2String(date);
                String dayOfWeekName = TimeUtils.getChineseWeek(dateStr);
                // The date part before the first space of dateStr becomes the label, while the
                // whole dateStr is kept as the param.
                String content = dateStr.split(" ")[0] + " " + dayOfWeekName;
                AdjustCourseTimeBean selectCourseTimeBean = new AdjustCourseTimeBean(content, dateStr);
                adjustCourseTimeBeanList.add(selectCourseTimeBean);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return adjustCourseTimeBeanList;
    }

    /**
     * Returns a bean whose content is the prefix, the date and the weekday. Its param is that date
     * joined with time, which is the course's start time of day. If an exception occurs, the bean
     * comes back with nothing set.
     */
    public final AdjustCourseTimeBean buildDelayOption(Calendar custom, String time) {
        AdjustCourseTimeBean adjustCourseTimeBean = new AdjustCourseTimeBean();
        try {
            Date date = custom.getTime();
            String dateStr = TimeUtils.date2String(date);
            String dayOfWeekName = TimeUtils.getChineseWeek(dateStr);
            String[] param1 = dateStr.split(" ");
            String content = "延后至：" + param1[0] + " " + dayOfWeekName;
            String param = param1[0] + " " + time;
            adjustCourseTimeBean.setContent(content);
            adjustCourseTimeBean.setParam(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adjustCourseTimeBean;
    }

    /**
     * Builds the stored address as title, then detailedAddress, then province, city, district and
     * snippet in full-width brackets. It sends nothing unless there is a poiItem with a non-empty
     * title and a coordinate point. A missing detailedAddress is treated as empty.
     */
    public final void handleLocationResult(Intent data) {
        if (data != null) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            String detailedAddress = data.getStringExtra("detailedAddress");
            if (detailedAddress == null) {
                detailedAddress = "";
            }
            if (null != poiItem) {
                String title = poiItem.getTitle();
                String snippet = poiItem.getSnippet();
                String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + snippet;
                if (!TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(address)) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        if (null != latLonPoint) {
                            address = title + detailedAddress + "（" + address + "）";
                            double latitude = latLonPoint.getLatitude();
                            double longitude = latLonPoint.getLongitude();
                            Logger2.log(TAG, "address = " + address);
                            Logger2.log(TAG, "latitude = " + latitude);
                            Logger2.log(TAG, "longitude = " + longitude);


                            // 修改课程地址名称、经纬度信息
                            adjustCourseAddress(address, longitude, latitude);
                        }
                    }
                }
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. requestType holds whichever page was opened last.
     */
    public final void handleActivityResult(@Nullable ActivityResult result) {
        if (result != null
                && result.getResultCode() == Activity.RESULT_OK) {
            if (requestType == REQ_OPEN_TEACHER_MANAGE) {
                reloadCourseOrder();
            } else if (requestType == REQ_OPEN_LOCATION_MAP) {
                handleLocationResult(result.getData());
            }
        }
    }

    /**
     * All three lists are cleared first because this runs on every successful reload as well as in
     * initData. Without the clear, the options would pile up.
     */
    public final void buildAdjustOptions() {
        delayOptions.clear();
        adjustOptions.clear();
        adjustSubOptions.clear();
        List<CourseScheduleDetail> scheduleList = new ArrayList<>();
        if (null != courseOrder) {
            List<CourseScheduleDetail> sourceScheduleList = courseOrder.getScheduleList();
            if (null != sourceScheduleList) {
                int sourceScheduleSize = sourceScheduleList.size();
                for (int i = 0; i < sourceScheduleSize; i++) {
                    CourseScheduleDetail courseScheduleDetail = sourceScheduleList.get(i);
                    // Only schedule entries with tsStatus 1 take part in the lesson-adjust
                    // options.
                    if (courseScheduleDetail.getTsStatus() == 1) {
                        scheduleList.add(courseScheduleDetail);
                    }
                }
            }

            // 获取每周几上课
            String weeksInRangeWithSec = courseOrder.getOWeeks();

            // 获取单节开始时间
            String oStartTime = courseOrder.getOStartTime();
            // Takes the time part after the first space of the start time. If there is no such
            // part, the exception is caught and startTime stays empty, so delay options carry only
            // a date.
            String startTime = "";
            try {
                String[] oStartTimeSplit = oStartTime.split(" ");
                startTime = oStartTimeSplit[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            String[] week = weeksInRangeWithSec.split(",");
            int length = week.length;
            if (length > 0) {
                // 延后课程选项：未来31天内的上课日
                for (int i = 0; i < 31; i++) {
                    Calendar custom = Calendar.getInstance();
                    int days = i + 1;
                    custom.add(Calendar.DAY_OF_YEAR, days);
                    int iNowDayOfWeek = custom.get(Calendar.DAY_OF_WEEK);
                    Logger2.log(TAG, "WEEK = " + iNowDayOfWeek);
                    // Converts Calendar's numbering, where Sunday is 1 and Saturday is 7, to
                    // Monday 1 through Sunday 7. For example, Sunday 1 becomes 7 and Monday 2
                    // becomes 1.
                    if (iNowDayOfWeek == 1) {
                        iNowDayOfWeek = 7;
                    } else {
                        iNowDayOfWeek = iNowDayOfWeek - 1;
                    }
                    for (int j = 0; j < length; j++) {
                        if (Integer.parseInt(week[j]) == iNowDayOfWeek) {
                            AdjustCourseTimeBean delayOptionBean = buildDelayOption(custom, startTime);
                            delayOptions.add(delayOptionBean);
                        }
                    }
                }
            }
            Logger2.log(TAG, "延后课程选项：" + delayOptions);
        }

        // 课程调整选项
        if (scheduleList.size() > 0) {
            for (int i = 0, size = scheduleList.size(); i < size; i++) {
                CourseScheduleDetail courseScheduleDetail = scheduleList.get(i);
                String tsStartTime = courseScheduleDetail.getTsStartTime();
                int tsNode = courseScheduleDetail.getTsNode();
                String tsId = courseScheduleDetail.getTsId();
                // The last eligible lesson always gets the 7 days after its own start time.
                if (i == (size - 1)) {
                    AdjustCourseTimeBean leftRoot = new AdjustCourseTimeBean("第" + tsNode + "节", tsId);
                    adjustOptions.add(leftRoot);

                    // 对于最后一节课，新增后续7天供选择
                    int days = 7;
                    List<AdjustCourseTimeBean> adjustCourseTimeBeanList = buildNextDays(tsStartTime, days);
                    adjustSubOptions.add(adjustCourseTimeBeanList);
                } else {
                    CourseScheduleDetail courseScheduleDetail2 = scheduleList.get(i + 1);
                    String tsStartTime2 = courseScheduleDetail2.getTsStartTime();
                    // The span is measured in units of 86400000 ms, that is days, from this lesson
                    // to the next one.
                    long timeSpan = TimeUtils.getTimeSpan(tsStartTime2, tsStartTime, 86400000);
                    Logger2.log(TAG, "timeSpan = " + timeSpan + " | i = " + i);
                    // For example, a lesson on day D followed by one on D+3 gives a span of 3, so
                    // the options are D+1 and D+2. A span of 1 or less leaves this lesson out of
                    // both lists.
                    if (timeSpan > 1) {
                        // 与下一节课相隔超过一天时，本课可调整到中间的日期
                        AdjustCourseTimeBean leftRoot = new AdjustCourseTimeBean("第" + tsNode + "节", tsId);
                        adjustOptions.add(leftRoot);

                        int days = (int) (timeSpan - 1);
                        List<AdjustCourseTimeBean> adjustCourseTimeBeanList = buildNextDays(tsStartTime, days);
                        adjustSubOptions.add(adjustCourseTimeBeanList);
                    }
                }
            }
            Logger2.log(TAG, "课程调整一级选项 = " + adjustOptions);
            Logger2.log(TAG, "课程调整二级选项 = " + adjustSubOptions);
        }
    }

    /**
     * Options are built once from the order passed in the intent, so the pickers work at once. The
     * reload then rebuilds them from server data.
     */
    public void initData() {
        if (isViewAttached()) {
            getView().showTitle(R.string.adjust_the_course);
        }

        // 显示教师名称
        showTeacherNames();

        // 构建调整选项
        buildAdjustOptions();

        // 重新获取课程订单详情
        reloadCourseOrder();
    }

    /**
     * On a missing order it toasts and returns false without registering for events. After a true
     * return, unregisterEventBus must be called to balance the registration.
     */
    public boolean initCourseFromIntent(Intent intent) {
        courseOrder = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
        if (courseOrder == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }

        EventBusHelper.register(this);
        return true;
    }

    /**
     * Does nothing without an order, since the request needs its id. On success the new order
     * replaces the old one, and the teacher name and all options are rebuilt from it.
     */
    public final void reloadCourseOrder() {
        if (null != courseOrder) {
            String courseId = courseOrder.getCoId();
            String token = UserInfoCache.getInstance().getToken();
            if (isViewAttached()) {
                getView().showLoading();
            }
            CourseApi.getInstance().fetchCourseOrderDetail(
                    token,
                    courseId,
                    new RequestCallback<CourseOrderDetail, String>() {
                        @Override
                        public void onSuccess(CourseOrderDetail message) {
                            // 保存最新的课程订单数据
                            courseOrder = message;

                            // 显示教师名称
                            showTeacherNames();

                            // 构建调整选项
                            buildAdjustOptions();

                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }
                        }

                        @Override
                        public void onFailure(String code, Exception e) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(code);
                            }
                        }

                        @Override
                        public void onError(String err) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(err);
                            }
                        }
                    }
            );
        }
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity is started, so
     * this belongs in the activity's setup code.
     */
    public void registerLauncher(AppCompatActivity activity) {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleActivityResult(result);
        });
    }

    /**
     * Undoes the registration made by initCourseFromIntent.
     */
    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    // 无需释放资源
    public void release() {

    }
}
