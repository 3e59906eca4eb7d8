/*
 * Drives the lesson detail screen for one course schedule. It takes a schedule detail from the
 * launching intent and shows it at once, then fetches the full schedule info from CourseApi and
 * redraws the evaluation, dynamic count, roll-call, comment and shuttle labels. Sign-in runs
 * through trySignIn or a confirmation dialog into signIn. When signIn succeeds, a time/address
 * dialog is shown and a ScheduleSignEvent is posted. scheduleInfo stays null until the fetch
 * succeeds, so the actions that read it do nothing before then. Callers run initParams, then
 * registerResultLauncher before the activity starts, then initData, and pair a successful
 * initParams with unregisterEvents.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.api.CourseApi;
import app.common.ChineseNumberFormatter;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ResourceView;

import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleInfo;
import com.privinix.xxkt.module.bean.dynamic.DynamicPager;
import com.privinix.xxkt.module.event.DynamicChangedEvent;
import com.privinix.xxkt.module.event.ScheduleSignEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.DynamicContainerActivity;
import com.privinix.xxkt.module.mvp.ui.LessonAssessDetailsActivity;
import com.privinix.xxkt.module.mvp.ui.StudentCommentsActivity;
import com.privinix.xxkt.module.mvp.ui.StudentRollCallActivity;
import com.privinix.xxkt.module.mvp.ui.StudentShuttleActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.common.TimeFormatter;

public class CourseSchedulePresenter extends BasePresenter<ResourceView> {

    /**
     * 授课信息
     */
    private CourseScheduleInfo scheduleInfo;

    /**
     * 授课详情
     */
    private CourseScheduleDetail scheduleDetail;

    /**
     * 班车模式
     */
    private int shuttleMode = 0;

    /**
     * 页面结果回调
     */
    private ActivityResultLauncher<Intent> signLauncher;

    /**
     * 签到时间
     */
    private String signTime;

    /**
     * 上课地点
     */
    private String classAddress;

    /**
     * 取消事件监听
     */
    public void unregisterEvents() {
        // Counterpart of the event-bus registration, which initParams performs only when it
        // succeeds.
        EventBusHelper.unregister(this);
    }

    /**
     * 获取参数
     *
     * @param intent 传参
     * @return 是否成功
     */
    public boolean initParams(Intent intent) {
        // The value 2 later makes the shuttle entry visible in setButtonVisibility; a missing
        // extra falls back to 0, which hides it.
        shuttleMode = intent.getIntExtra("shuttle", 0);
        // This intent-supplied detail is what initData shows first, and its id is what
        // loadScheduleInfo fetches on every load; if it is null, setup stops with a toast.
        this.scheduleDetail = (CourseScheduleDetail) intent.getSerializableExtra("courseScheduleDetail");
        if (scheduleDetail == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        // Registration comes after the null check, so a failed setup leaves no subscription
        // behind.
        EventBusHelper.register(this);
        return true;
    }

    /**
     * 注册回调
     *
     * @param activity 界面
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        // registerForActivityResult has to be called before the activity reaches STARTED. The
        // launcher is later used by openLessonAssess, and an OK result from that screen triggers a
        // reload through onRollCallResult.
        signLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onRollCallResult);
    }

    /**
     * 签到入口，仅对符合角色的用户生效
     */
    public void checkSignIn() {
        UserInfoCache session = UserInfoCache.getInstance();
        // Only after-school teachers can sign in; for other roles this call does nothing.
        if (session.isAfterSchoolTeacher()) {
            trySignIn();
        }
    }

    /**
     * 尝试签到，未到上课时间时先弹窗提示
     */
    private void trySignIn() {
        if (null == scheduleInfo) {
            return;
        }
        // Reads the fetched schedule rather than the intent copy, so sign-in waits for
        // loadScheduleInfo to succeed.
        CourseScheduleDetail scheduleDetail = scheduleInfo.getSchedule();
        if (null == scheduleDetail) {
            return;
        }
        // Gives the seconds from now until the start time, with unit 1000 ms. A positive value
        // means the lesson has not begun; for example, a start 90 s away gives 90 and opens the
        // early-sign dialog.
        long timeDiff = TimeUtils.getTimeSpanByNow(scheduleDetail.getTsStartTime(), 1000);
        if (timeDiff > 0) {
            if (isViewAttached()) {
                // The dialog carries id 0, which comes back through onSignDialogResult, where
                // confirming still signs in.
                getView().showShuttleDialog(R.string.remind,
                        R.string.sign_time_has_not_arrived_message,
                        R.string.cancel, R.string.to_sign, 0);
            }
        } else {
            signIn();
        }
    }

    /**
     * 显示上课动态
     */
    public void openDynamicList() {
        // Null until the schedule fetch succeeds, so the dynamic list cannot be opened earlier.
        CourseScheduleDetail detail = getScheduleDetail();
        if (null != detail) {
            String id = detail.getTsId();
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("id", id);
                getView().startActivityTo(intent, DynamicContainerActivity.class);
            }
        }
    }

    /**
     * 显示课程评估
     */
    public void openLessonAssess() {
        if (null == scheduleInfo) {
            return;
        }
        CourseScheduleDetail scheduleDetail = scheduleInfo.getSchedule();
        if (null == scheduleDetail) {
            return;
        }
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("courseScheduleDetail", scheduleDetail);
            // Launched through signLauncher so that returning with RESULT_OK reloads the schedule;
            // registerResultLauncher must have run first.
            getView().startActivityWithLauncher(intent, LessonAssessDetailsActivity.class, signLauncher);
        }
    }

    /**
     * 点名
     */
    public void openRollCall() {
        CourseScheduleDetail detail = getScheduleDetail();
        if (null != detail) {
            UserInfoCache session = UserInfoCache.getInstance();
            if (session.isAfterSchoolTeacher()) {
                String signTime = detail.getTsSignTime();
                // True when the start time falls on today's date, whatever the hour.
                boolean hadStarted = TimeUtils.isToday(detail.getTsStartTime());
                // A teacher who has not signed in on the lesson day is asked to sign in first
                // (dialog id 1) instead of opening roll call. Other roles, signed teachers and
                // other days go straight to the roll-call screen.
                if (TextUtils.isEmpty(signTime) && hadStarted) {
                    if (isViewAttached()) {
                        getView().showShuttleDialog(R.string.remind,
                                R.string.unsigned_by_roll_call_message,
                                R.string.cancel, R.string.to_sign, 1);
                    }
                    return;
                }
            }
            if (isViewAttached()) {
                Intent intent = new Intent();
                // Passes type 0 together with the full fetched detail.
                intent.putExtra("type", 0);
                intent.putExtra("courseScheduleDetail", detail);
                getView().startActivityTo(intent, StudentRollCallActivity.class);
            }
        }
    }

    /**
     * 评语
     */
    public void openComments() {
        if (null == scheduleInfo) {
            return;
        }
        CourseScheduleDetail scheduleDetail = scheduleInfo.getSchedule();
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("courseScheduleDetail", scheduleDetail);
            getView().startActivityTo(intent, StudentCommentsActivity.class);
        }
    }

    /**
     * 班车服务
     */
    public void openShuttle() {
        if (null == scheduleInfo) {
            return;
        }
        CourseScheduleDetail scheduleDetail = scheduleInfo.getSchedule();
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("courseScheduleDetail", scheduleDetail);
            getView().startActivityTo(intent, StudentShuttleActivity.class);
        }
    }

    /**
     * 加载数据
     */
    public void initData() {
        // The title is set before any data arrives, so it shows even if the fetch fails.
        if (isViewAttached()) {
            getView().setTitleRes(R.string.lesson_detail);
        }
        setButtonVisibility();
        // scheduleInfo is still null on the first call, so this only renders the intent-supplied
        // detail until loadScheduleInfo replaces it.
        updateScheduleStatus();
        loadScheduleInfo();
    }

    /**
     * 加载授课信息
     */
    private void loadScheduleInfo() {
        if (null == scheduleDetail) {
            return;
        }
        String userToken = UserInfoCache.getInstance().getToken();
        // The id always comes from the intent detail, so reloads triggered by results or events
        // fetch the same schedule.
        String id = scheduleDetail.getTsId();
        if (isViewAttached()) {
            getView().showLoading();
        }
        CourseApi.getInstance().fetchCourseSchedule(userToken, id, new RequestCallback<CourseScheduleInfo, String>() {
            @Override
            public void onFailure(String resultCode, Exception ex) {
                // Both failure paths show the message and hide the spinner; scheduleInfo keeps its
                // previous value.
                if (isViewAttached()) {
                    getView().showToast(resultCode);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onSuccess(CourseScheduleInfo data) {
                // Storing the result enables sign-in and the open actions, then redraws the screen
                // from the fresh data.
                scheduleInfo = data;
                updateScheduleStatus();
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void updateScheduleStatus() {
        // Before the first successful fetch, falls back to the intent detail so the header fills
        // without waiting for the network.
        if (null == scheduleInfo && scheduleDetail != null) {
            showScheduleDetail(scheduleDetail);
        }
        if (null == scheduleInfo) {
            return;
        }
        CourseScheduleDetail detail = scheduleInfo.getSchedule();
        showScheduleDetail(detail);
        boolean hadStarted = false;
        if (null != detail) {
            // Same-day check; together with the role, it decides which labels the three entries
            // get below.
            hadStarted = TimeUtils.isToday(detail.getTsStartTime());
        }
        UserInfoCache session = UserInfoCache.getInstance();
        boolean isAfterSchoolTeacher = session.isAfterSchoolTeacher();
        String evaluate = scheduleInfo.getEvaluate(); // 课评
        DynamicPager dynamicList = scheduleInfo.getDynamicList(); // 上课动态
        List<StudentAppraiseDetail> studentAppraiseList = scheduleInfo.getAppraiseList(); // 互动评语
        scheduleInfo.getShuttleList(); // 班车服务
        // An empty evaluation shows the not-scored text; otherwise the value gets the 分 suffix, so
        // "4" becomes "4分".
        if (TextUtils.isEmpty(evaluate)) {
            if (isViewAttached()) {
                getView().setEvaluateContentRes(R.string.did_not_score);
            }
        } else {
            if (isViewAttached()) {
                getView().setEvaluateContent(evaluate + "分");
            }
        }
        // A null pager or a zero total shows the not-published text; otherwise the count gets the
        // 个 suffix, so 3 records show "3个".
        if (null != dynamicList && dynamicList.getTotalRecord() > 0) {
            if (isViewAttached()) {
                getView().setDynamicContent(dynamicList.getTotalRecord() + "个");
            }
        } else {
            if (isViewAttached()) {
                getView().setDynamicContentRes(R.string.did_not_publish);
            }
        }
        // Teachers on the lesson day see action labels. Everyone else, including teachers on other
        // days, sees the view-only label on all three entries.
        if (isAfterSchoolTeacher && hadStarted) {
            boolean isComment = false; // 是否已有学生评语
            if (studentAppraiseList != null && studentAppraiseList.size() > 0) {
                // Any appraisal with a non-empty grade marks comments as present. The loop keeps
                // scanning after a match, which does not change the result.
                for (int i = 0, size = studentAppraiseList.size(); i < size; i++) {
                    StudentAppraiseDetail sb = studentAppraiseList.get(i);
                    if (!TextUtils.isEmpty(sb.getSGrade())) {
                        isComment = true;
                    }
                }
            }
            if (isViewAttached()) {
                getView().setRollCallTextRes(R.string.to_roll_call);
                if (isComment) {
                    getView().setCommentTextRes(R.string.have_comments);
                } else {
                    getView().setCommentTextRes(R.string.to_comment);
                }
                getView().setShuttleTextRes(R.string.to_shuttle);
            }
        } else {
            if (isViewAttached()) {
                getView().setRollCallTextRes(R.string.to_view_the);
                getView().setCommentTextRes(R.string.to_view_the);
                getView().setShuttleTextRes(R.string.to_view_the);
            }
        }
    }

    /**
     * 设置签到与班车入口的显示
     */
    private void setButtonVisibility() {
        UserInfoCache session = UserInfoCache.getInstance();
        if (session.isAfterSchoolTeacher()) {
            if (isViewAttached()) {
                // 8 is the value of View.GONE.
                getView().setSignInVisibility(8);
            }
        } else {
            if (isViewAttached()) {
                getView().setSignInVisibility(8);
            }
        }

        // Only shuttle mode 2 from the intent shows the shuttle entry.
        if (shuttleMode == 2) { // 2-班车模式
            if (isViewAttached()) {
                getView().setShuttleVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setShuttleVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示课程详情
     *
     * @param detail 详情数据
     */
    private void showScheduleDetail(CourseScheduleDetail detail) {
        if (null != detail) {
            String title = detail.getTsTitle();
            String outline = detail.getTsSyllabus();
            int section = detail.getTsNode();
            String startTime = detail.getTsStartTime();
            String endTime = detail.getTsEndTime();
            // Status 2 counts as signed: the have-classes text with a tick, and a grey, disabled
            // sign button. Any other value shows the no-classes text with a red cross and an
            // enabled turquoise button.
            int signStatus = detail.getTsStatus();

            String index = ChineseNumberFormatter.format(section);
            String time = TimeFormatter.formatRange(startTime, endTime);
            String statusText = ResourceUtils.getString(R.string.have_classes);
            int statusIconId = R.drawable.ic_circle_tick_turquoise_15;
            int signRes = R.string.sign;
            int signBgRes = R.drawable.shape_circle_background_turquoise_40;
            int signTextColor = R.color.white;
            boolean signEnable = true;
            boolean hadStarted = TimeUtils.isToday(startTime);
            if (signStatus != 2) {
                statusText = ResourceUtils.getString(R.string.no_classes);
                statusIconId = R.drawable.ic_circle_fork_red_15;
            } else {
                signRes = R.string.signed;
                signBgRes = R.drawable.shape_circle_background_gray_40;
                signTextColor = R.color.text_super_light_gray;
                signEnable = false;
            }
            // The sign-in entry is hidden when the lesson is not today; this method never makes it
            // visible.
            if (!hadStarted) {
                if (isViewAttached()) {
                    getView().setSignInVisibility(View.GONE);
                }
            }
            // The section number, formatted by ChineseNumberFormatter, is wrapped in 第…节 and
            // followed by two spaces and the title.
            final String titleTxt = "第" + index + "节" + "  " + title;
            if (isViewAttached()) {
                getView().setName(titleTxt);
                // An empty syllabus clears the text and collapses the view so no blank row
                // remains.
                if (TextUtils.isEmpty(outline)) {
                    getView().setSyllabus("");
                    getView().setSyllabusVisibility(View.GONE);
                } else {
                    getView().setSyllabus(outline);
                    getView().setSyllabusVisibility(View.VISIBLE);
                }
                getView().setTime(time);
                getView().setStatus(statusText, statusIconId);
                getView().setSignText(signRes);
                getView().setSignButtonStyle(signBgRes, signTextColor, signEnable);
            }
        }
    }

    /**
     * 对话框点击回调
     *
     * @param which 对话框标识
     */
    public void onSignDialogResult(int which) {
        // Id 0 (early sign-in from trySignIn) and id 1 (unsigned before roll call) both lead to
        // signIn; other ids are ignored.
        if (which == 0 || which == 1) {
            signIn();
        }
    }

    /**
     * 签到
     */
    private void signIn() {
        if (null == scheduleInfo) {
            return;
        }
        CourseScheduleDetail detail = scheduleInfo.getSchedule();
        if (null == detail) {
            return;
        }
        String id = detail.getTsId();
        // The device's current time at request time is kept for the confirmation dialog; it does
        // not come from the server response.
        signTime = TimeUtils.getNowString();
        classAddress = "";
        if (isViewAttached()) {
            getView().showLoading();
        }
        String token = UserInfoCache.getInstance().getToken();
        // The same classAddress value is sent with the request and shown later in the success
        // dialog.
        CourseApi.getInstance().signCourseSchedule(token, id, classAddress, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String resultCode, Exception ex) {
                if (isViewAttached()) {
                    getView().showToast(resultCode);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                // The spinner is dismissed inside showSignDialog, and the schedule is not reloaded
                // here.
                showSignDialog(data);
            }
        });
    }

    /**
     * Returns the fetched schedule, or null before the first successful load; unlike
     * updateScheduleStatus, it never falls back to the intent copy.
     */
    private CourseScheduleDetail getScheduleDetail() {
        if (null != scheduleInfo) {
            return scheduleInfo.getSchedule();
        }
        return null;
    }

    /**
     * 刷新页面显示
     */
    private void onRollCallResult(ActivityResult o) {
        if (o == null) {
            return;
        }
        // Any other result code, including a cancel by pressing back, leaves the screen unchanged.
        if (o.getResultCode() == Activity.RESULT_OK) {
            loadScheduleInfo();
        }
    }

    private void showSignDialog(String message) {
        String timeText = signTime;
        try {
            // TimeUtils.getNowString uses yyyy-MM-dd HH:mm:ss by default, so dropping 5 leading
            // and 3 trailing characters leaves MM-dd HH:mm. On an exception, the untrimmed value
            // is shown.
            timeText = timeText.substring(5, timeText.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String lessonAddress = classAddress;
        if (isViewAttached()) {
            String title = ResourceUtils.getString(R.string.remind);
            String content = "上课时间：" + timeText + "\n上课地点：" + lessonAddress;
            getView().showConfirmDialog(title, content, R.string.confirm);
            getView().dismissLoading();
        }
        // 通知签到完成
        EventBusHelper.post(new ScheduleSignEvent());
    }

    /**
     * 接收到客户端动态有变通知
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicChangedEvent(DynamicChangedEvent event) {
        // Any dynamic change refetches the whole schedule so the dynamic count shown stays
        // current.
        loadScheduleInfo();
    }
}
