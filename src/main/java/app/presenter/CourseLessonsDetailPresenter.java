/*
 * Drives a course order detail page. initArguments reads a type and the order from the Intent and
 * subscribes to the event bus. renderOrder pushes the order's image, name, address, teachers and
 * sign-up line to the view, then rebuilds the lesson list and the action button. The lessons list
 * is shared with the adapter from setupRecycler, so buildLessonList refills it in place and
 * notifies that adapter. Actions open other screens, some through launchers from
 * registerLaunchers. Their OK results, and adjust events carrying the same order id, call
 * loadCourseOrder, which fetches the order again and renders it once more.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.api.CourseApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.common.TimeFormatter;
import app.view.CommonActionView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseLessonsDetailsAdapter;
import com.privinix.xxkt.module.adapter.bean.CourseLessonDetail;
import com.privinix.xxkt.module.adapter.holder.CourseLessonDetailItemVH;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.course.CourseStudentDetail;
import com.privinix.xxkt.module.event.AdjustCourseAddressEvent;
import com.privinix.xxkt.module.event.AdjustCourseEvent;
import com.privinix.xxkt.module.event.AdjustCourseStudentEvent;
import com.privinix.xxkt.module.event.AdjustCourseTeacherEvent;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.event.CourseOverEvent;
import com.privinix.xxkt.module.helper.CacheStore;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AdjustCourseActivity;
import com.privinix.xxkt.module.mvp.ui.CourseAuditAssessActivity;
import com.privinix.xxkt.module.mvp.ui.CourseEstimateActivity;
import com.privinix.xxkt.module.mvp.ui.CourseEstimateEditActivity;
import com.privinix.xxkt.module.mvp.ui.LessonDetailActivity;
import com.privinix.xxkt.module.mvp.ui.StudentManageActivity;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLessonsDetailPresenter extends BasePresenter<CommonActionView> implements CourseLessonDetailItemVH.ItemClickListener {
    public static final String TAG = CourseLessonsDetailPresenter.class.getSimpleName();

    /**
     * The order on screen. It comes from the Intent in initArguments and is replaced by every
     * successful fetch in loadCourseOrder.
     */
    public CourseOrderDetail courseOrder;
    /**
     * -1 stands for a missing "type" extra, which initArguments rejects.
     */
    public int type = -1;

    public ActivityResultLauncher<Intent> lessonDetailLauncher;
    public ActivityResultLauncher<Intent> estimateEditLauncher;
    public ActivityResultLauncher<Intent> auditAssessLauncher;

    /**
     * Final, so the adapter keeps the same list it received in setupRecycler. buildLessonList only
     * clears and refills it.
     */
    public final List<CourseLessonDetail> lessons = new ArrayList<>();

    public CourseLessonsDetailsAdapter lessonsAdapter;

    /**
     * Lets updateActionLayout consider the audit score reminder at most once per presenter, even
     * though renderOrder runs again after each reload.
     */
    public boolean auditRemind = true;

    @Override
    public void onItemClick(View v, int position) {
        Logger2.log(TAG, "onClickLesson = " + position);
        if (UserInfoCache.getInstance().isParent()) return;
        if (lessons.size() <= position || position == -1) return;

        CourseLessonDetail item = lessons.get(position);
        CourseScheduleDetail courseScheduleDetail = item.getCourseScheduleDetail();

        // A lesson with status 1 always opens. Any other lesson opens only for an after-school
        // teacher, and only when TimeUtils.isToday accepts its start time.
        boolean accompany = false;
        int status = item.getStatus();
        if (status == 1) {
            accompany = true;
        } else if (courseScheduleDetail != null) {
            String tsStartTime = courseScheduleDetail.getTsStartTime();
            if (TimeUtils.isToday(tsStartTime)) {
                if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                    accompany = true;
                }
            }
        }

        // A lesson opens only while a view is attached and an order is held. The new screen
        // receives the order's shuttle value and the lesson's schedule entry.
        if (accompany) {
            if (isViewAttached() && courseOrder != null) {
                Intent intent = new Intent();
                intent.putExtra("shuttle", courseOrder.getOShuttle());
                intent.putExtra("courseScheduleDetail", courseScheduleDetail);
                getView().startActivityWithLauncher(intent, LessonDetailActivity.class, lessonDetailLauncher);
            }
        }
    }

    /**
     * Picks the action by the cached current user type. Types 1 and 4 open the estimate editor for
     * a result. Type 2 opens course adjustment when the order status is 2 and the user is an org
     * admin; otherwise it opens the audit-assess screen with type 0 for a result. Type 5 opens
     * course adjustment only at order status 2. Other types do nothing.
     */
    public void onActionButtonClick() {
        int userType = UserInfoCache.getInstance().getCurrentType();

        if (userType == 1 || userType == 4) {
            Intent intent = new Intent();
            intent.putExtra("courseOrderDetail", courseOrder);
            if (isViewAttached()) {
                getView().startActivityWithLauncher(intent, CourseEstimateEditActivity.class, estimateEditLauncher);
            }
        } else if (userType == 2) {
            if (courseOrder != null) {
                //组织管理员操作调整课程与打开审核评分界面
                if (courseOrder.getOStatus() == 2 && UserInfoCache.getInstance().isOrgAdmin()) {
                    Intent intent = new Intent();
                    intent.putExtra("courseOrderDetail", courseOrder);
                    if (isViewAttached()) {
                        getView().startActivityTo(intent, AdjustCourseActivity.class);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);
                    intent.putExtra("courseOrderDetail", courseOrder);
                    if (isViewAttached()) {
                        getView().startActivityWithLauncher(intent, CourseAuditAssessActivity.class, auditAssessLauncher);
                    }
                }
            }
        } else if (userType == 5) {
            if (courseOrder != null && courseOrder.getOStatus() == 2) {
                Intent intent = new Intent();
                intent.putExtra("courseOrderDetail", courseOrder);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, AdjustCourseActivity.class);
                }
            }
        }
    }

    /**
     * The title is set first in every case. The method returns false when the Intent lacks a
     * "type" extra, because the field's -1 is then used as the default. Only a true return
     * registers this presenter on the event bus, so bus events arrive only in that case.
     */
    public boolean initArguments(Intent intent) {
        if (isViewAttached()) {
            getView().showTitle(R.string.details);
        }

        type = intent.getIntExtra("type", type);
        // If the extra is absent, courseOrder is null, and renderOrder and loadCourseOrder then do
        // nothing.
        courseOrder = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");

        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }

        EventBusHelper.register(this);

        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void buildLessonList() {

        lessons.clear();

        List<CourseScheduleDetail> scheduleList = courseOrder.getScheduleList();
        if (scheduleList != null && !scheduleList.isEmpty()) {
            int len = scheduleList.size();
            for (int i = 0; i < len; i++) {
                CourseScheduleDetail scheduleDetail = scheduleList.get(i);
                int tsStatus = scheduleDetail.getTsStatus();
                String tsStartTime = scheduleDetail.getTsStartTime();
                String tsEndTime = scheduleDetail.getTsEndTime();
                String tsSignTime = scheduleDetail.getTsSignTime();
                int tsNode = scheduleDetail.getTsNode();

                String startTime = TimeFormatter.formatTime(tsStartTime);
                // Everything but the last six characters of the formatted start time becomes the
                // lesson's date. The substring needs that formatted string to be at least six
                // characters long.
                String startDate = startTime.substring(0, startTime.length() - 6);
                // The node number is inserted into a fixed label; node 3 gives "第 3 节".
                String node = "第 " + tsNode + " 节";
                String time = TimeFormatter.formatTimeRange(tsStartTime, tsEndTime);

                // Lesson status: 1 is the default, and it also covers tsStatus 2 and lessons that
                // have a sign time. 0 means TimeUtils.getTimeSpanByNow of the start is non-negative. 2 means it is
                // negative, there is no sign time, and the end is empty or TimeUtils.getTimeSpanByNow of the end is
                // positive. -1 shows the absence text in place of the time range.
                int status = 1;

                if (tsStatus != 2) {
                    // With unit 1000 the span is start minus now, in seconds. For example, a
                    // lesson that began an hour ago gives -3600. With no sign time and an end
                    // still ahead, it becomes status 2; with the end already past, it becomes
                    // status -1 and shows the absence text.
                    long startL = TimeUtils.getTimeSpanByNow(tsStartTime, 1000);
                    if (startL < 0) {
                        if (TextUtils.isEmpty(tsSignTime)) {
                            if (TextUtils.isEmpty(tsEndTime) || TimeUtils.getTimeSpanByNow(tsEndTime, 1000) > 0) {
                                status = 2;
                            } else {
                                time = ResourceUtils.getString(R.string.absence);
                                status = -1;
                            }
                        }
                    } else {
                        status = 0;
                    }
                }

                CourseLessonDetail lessonDetail = new CourseLessonDetail();
                lessonDetail.setStatus(status);
                lessonDetail.setStartDate(startDate);
                lessonDetail.setStartTime(time);
                lessonDetail.setNode(node);
                lessonDetail.setCourseScheduleDetail(scheduleDetail);
                lessons.add(lessonDetail);
            }
        }

        // The adapter exists only after setupRecycler. Before that, the list is refilled without
        // any notification.
        if (lessonsAdapter != null) {
            lessonsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing without an order. The image URL is the base URL followed by the order's image
     * path, scaled to ImageConfig's width and height.
     */
    public final void renderOrder() {
        if (courseOrder != null) {
            String oImg = courseOrder.getOImg();
            String imagePath = ImageUrlHelper.getBaseUrl() + oImg;
            String imageUrl = MediaUtils2.scaleImageUrl(imagePath, ImageConfig.WIDTH, ImageConfig.HEIGHT);
            String oName = courseOrder.getOName();
            String oAddress = courseOrder.getOAddress();
            TimeFormatter.formatCourseTime(courseOrder.getOStartTime(), courseOrder.getOEndTime());
            String tNames = courseOrder.getTNames();
            // Everyone but parents sees the sign-up count; a count of 12 gives "12人报名 >". Parents
            // instead see their own children who are among the order's students.
            String oCount = courseOrder.getOJoinCount() + "人报名 >";

            if (UserInfoCache.getInstance().isParent()) {
                //显示自己已报名的孩子
                String studentNames = "孩子：";
                List<CourseStudentDetail> studentList = courseOrder.getStudentList();
                if (studentList != null && !studentList.isEmpty()) {
                    //存放报名的孩子
                    StringBuilder builder = new StringBuilder();
                    String parentId = UserInfoCache.getInstance().getId();
                    //所有的子女
                    List<MyChildren> myChildren = MyChildrenCache.getInstance().getChildren(parentId);
                    //所有子女的ID集合
                    List<String> sIds = new ArrayList<>();
                    if (myChildren != null && !myChildren.isEmpty()) {
                        int size = myChildren.size();
                        for (int i = 0; i < size; i++) {
                            MyChildren children = myChildren.get(i);
                            String sId = children.getSId();
                            sIds.add(sId);
                        }
                    }

                    // Only students whose id matches one of the parent's cached children are
                    // listed, joined by "、", with " >" appended when at least one matched. For
                    // example, students A, B and C, where A and C are the parent's children, give
                    // "孩子：A、C >". No match leaves just "孩子：".
                    int l = studentList.size();
                    for (int i = 0; i < l; i++) {
                        //该课程订单所有报名孩子
                        CourseStudentDetail item = studentList.get(i);
                        String sId = item.getSId();
                        //如果属于我的孩子
                        if (sIds.contains(sId)) {
                            if (builder.length() != 0) {
                                builder.append("、");
                            }
                            builder.append(item.getSName());
                        }
                    }

                    if (builder.length() != 0) {
                        builder.append(" >");
                    }
                    //报名孩子姓名集合
                    String join = builder.toString();
                    studentNames += join;
                }
                oCount = studentNames;
            }

            if (isViewAttached()) {
                getView().showImage(imageUrl);
                getView().showName(oName);
                getView().showSite(oAddress);
                getView().showTime("老师：" + tNames);
                getView().showStudent(oCount);
            }

            // The lesson list and the action button are rebuilt after the header fields, and only
            // when an order exists.
            buildLessonList();

            updateActionLayout();
        }
    }

    /**
     * Private, and called only from renderOrder after its null check. At order status 3 or above,
     * the estimate section is shown. User types 1 and 4 get an appraise button unless an estimate
     * above 0 exists. Org admins of other types get an audit-score button while the assessment is
     * empty or "0". Anyone else leaves the action button as it was. Status 2 offers course
     * adjustment to type 5 users and org admins. Lower statuses hide both the button and the
     * estimate section.
     */
    private void updateActionLayout() {
        int oStatus = courseOrder.getOStatus();
        int userType = UserInfoCache.getInstance().getCurrentType();
        if (oStatus >= 3) {
            if (isViewAttached()) {
                getView().setEstimateVisibility(View.VISIBLE);
            }

            //已经评价了就不显示评价按钮
            if (userType == 1 || userType == 4) {
                int estimate = courseOrder.getEstimate();
                if (estimate > 0) {
                    if (isViewAttached()) {
                        getView().setActionVisibility(View.GONE);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().setActionText(R.string.to_appraise);
                        getView().setActionVisibility(View.VISIBLE);
                    }
                }
            } else {
                //组织以上管理老师需要审核课程
                if (UserInfoCache.getInstance().isOrgAdmin()) {
                    String oAssess = courseOrder.getOAssess();
                    //=0的时候表示0分
                    if (TextUtils.isEmpty(oAssess) || "0".equals(oAssess)) {
                        if (isViewAttached()) {
                            getView().setActionText(R.string.audit_score);
                            getView().setActionVisibility(View.VISIBLE);
                        }

                        //每次进入去判断
                        if (auditRemind) {
                            auditRemind = false;

                            String id = UserInfoCache.getInstance().getId();
                            // The dialog appears only while the per-user key "audit_score_remind_"
                            // plus the user id is unset or true. dismissAuditScoreRemind writes
                            // false under the same key, so the two key formats must stay
                            // identical.
                            boolean remind = CacheStore.getInstance().getBoolean("audit_score_remind_" + id, true);

                            if (remind) {
                                if (isViewAttached()) {
                                    getView().showAlertDialog(R.string.remind, R.string.organization_audit_score_remind_message, R.string.not_prompt_again, R.string.i_know);
                                }
                            }
                        }
                    } else {
                        if (isViewAttached()) {
                            getView().setActionVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (oStatus == 2) {
            if (isViewAttached()) {
                if (userType == 5 || UserInfoCache.getInstance().isOrgAdmin()) {
                    getView().setActionVisibility(View.VISIBLE);
                    getView().setActionText(R.string.adjust_the_course);
                    getView().setEstimateVisibility(View.GONE);
                } else {
                    //什么都不用显示
                    getView().setActionVisibility(View.GONE);
                    getView().setEstimateVisibility(View.GONE);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().setActionVisibility(View.GONE);
                getView().setEstimateVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens student management with type 0 and the whole order, and does not wait for a result.
     */
    public void openStudentManage() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("courseOrderDetail", courseOrder);
            getView().startActivityTo(intent, StudentManageActivity.class);
        }
    }

    /**
     * Passes only the order id rather than the whole order, and needs an order to read it from.
     */
    public void openEstimate() {
        if (courseOrder != null && isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("courseOrderId", courseOrder.getCoId());
            getView().startActivityTo(intent, CourseEstimateActivity.class);
        }
    }

    /**
     * Stores the choice per user id, under the same key updateActionLayout reads. Once false is
     * stored, that user no longer sees the reminder.
     */
    public void dismissAuditScoreRemind() {
        String id = UserInfoCache.getInstance().getId();
        CacheStore.getInstance().putBoolean("audit_score_remind_" + id, false);
    }

    public final void onLessonDetailResult(ActivityResult result) {

    }

    /**
     * Only RESULT_OK triggers a reload. A cancelled or null result leaves the shown order as it
     * is.
     */
    public final void onEstimateEditResult(ActivityResult result) {
        if (result != null) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                loadCourseOrder();
            }
        }
    }

    /**
     * Same rule as the estimate editor: reload the order only after RESULT_OK.
     */
    public final void onAuditAssessResult(ActivityResult result) {
        if (result != null) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                loadCourseOrder();
            }
        }
    }

    /**
     * Fetches the order again by its id and the cached token, so an order must already be held. On
     * success, courseOrder is replaced and rendered before the loading state is hidden. Failure
     * and error only show the message and hide loading, keeping the previous order on screen.
     */
    public final void loadCourseOrder() {
        if (courseOrder != null) {
            String coId = courseOrder.getCoId();
            String token = UserInfoCache.getInstance().getToken();

            if (isViewAttached()) {
                getView().showLoading();
            }

            CourseApi.getInstance().fetchCourseOrderDetail(token, coId, new RequestCallback<CourseOrderDetail, String>() {

                @Override
                public void onFailure(String err, Exception e) {
                    if (isViewAttached()) {
                        getView().showToast(err);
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
                public void onSuccess(CourseOrderDetail data) {
                    courseOrder = data;
                    renderOrder();
                    if (isViewAttached()) {
                        getView().dismissLoading();
                    }
                }
            });
        }
    }

    //刷新所有信息
    public void refreshAll() {
        // Renders the order already held at once. The fetch below then renders again if it
        // succeeds.
        renderOrder();
        loadCourseOrder();
    }

    /**
     * Lays lessons out three per row, with 5dp left and right and 6dp top and bottom insets
     * converted to pixels, and replaces the default animator with NoneItemAnimator. The adapter is
     * created once and given the shared lessons list, which is how later buildLessonList calls
     * reach the screen.
     */
    public void setupRecycler(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                float gap = 5.0F;
                float vGap = 6.0F;
                int dpInt = SizeUtils.dp2px(gap);
                int vInt = SizeUtils.dp2px(vGap);
                outRect.set(dpInt, vInt, dpInt, vInt);
            }
        });
        recyclerView.setItemAnimator(new NoneItemAnimator());
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
            simpleItemAnimator.setChangeDuration(0);
        }

        if (lessonsAdapter == null) {
            lessonsAdapter = new CourseLessonsDetailsAdapter(context);
        }
        lessonsAdapter.setItems(lessons);
        lessonsAdapter.setClickListener(this);
        recyclerView.setAdapter(lessonsAdapter);
    }

    /**
     * Must run before the activity is started, as AndroidX requires for registerForActivityResult.
     * Until then the launchers are null when the click handlers pass them to the view.
     */
    public void registerLaunchers(AppCompatActivity activity) {
        estimateEditLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onEstimateEditResult(result));
        auditAssessLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAuditAssessResult(result));
        lessonDetailLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onLessonDetailResult(result));
    }

    public void unregisterBus() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseAddressEvent(AdjustCourseAddressEvent event) {
        // Reloads only when the event names the same order id as the order held. An empty order id
        // never matches.
        if (event == null) return;
        if (courseOrder == null) return;
        String eCoId = event.getCoId();
        String coId = courseOrder.getCoId();
        if (!TextUtils.isEmpty(coId) && coId.equals(eCoId)) {
            Logger2.log(TAG, "CourseLessonsDetailPresenter 接收到调整课程上课地址改变事件，重新获取课程订单详情");
            loadCourseOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseEvent(AdjustCourseEvent event) {
        // Same id match as the address event; any other course's adjustment is ignored.
        if (event == null) return;
        if (courseOrder == null) return;
        String eCoId = event.getCoId();
        String coId = courseOrder.getCoId();
        if (!TextUtils.isEmpty(coId) && coId.equals(eCoId)) {
            Logger2.log(TAG, "CourseLessonsDetailPresenter 接收到调整课程改变事件，重新获取课程订单详情");
            loadCourseOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseStudentEvent(AdjustCourseStudentEvent event) {
        // A student change reloads the order only when it is for this order's id.
        if (event == null) return;
        if (courseOrder == null) return;
        String eCoId = event.getCoId();
        String coId = courseOrder.getCoId();
        if (!TextUtils.isEmpty(coId) && coId.equals(eCoId)) {
            Logger2.log(TAG, "CourseLessonsDetailPresenter 接收到调整课程学生改变事件，重新获取课程订单详情");
            loadCourseOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseTeacherEvent(AdjustCourseTeacherEvent event) {
        // A teacher change reloads the order only when it is for this order's id.
        if (event == null) return;
        if (courseOrder == null) return;
        String eCoId = event.getCoId();
        String coId = courseOrder.getCoId();
        if (!TextUtils.isEmpty(coId) && coId.equals(eCoId)) {
            Logger2.log(TAG, "CourseLessonsDetailPresenter 接收到调整课程老师改变事件，重新获取课程订单详情");
            loadCourseOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseJoinStatusChangedEvent(CourseJoinStatusChangedEvent event) {
        //重新获取订单详情
        if (UserInfoCache.getInstance().isParent()) {
            loadCourseOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseOverEvent(CourseOverEvent event) {
        // Closes the page for any CourseOverEvent, without comparing order ids.
        if (isViewAttached()) {
            getView().finishPage();
        }
    }
}
