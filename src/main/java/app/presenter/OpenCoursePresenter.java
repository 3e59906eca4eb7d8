/*
 * Runs the form for opening a course from a course order and sends it to the server in one
 * request. initFromIntent reads the order from the Intent, loads the grade list, fills the picker
 * option lists and binds the order to the PickerView2 view. Each form value lives in a public
 * field. Pickers report back through onDatePicked, onTimePicked and onGradeScopePicked, and child
 * activities report back through onActivityResultReceived; pickerType and pendingRequest tell
 * these handlers which field a result belongs to. Changing the lesson count, start date or school
 * time clears the values that depend on it. validateAndSubmit checks the required fields in a
 * fixed order, then submitCourse parses them into one CourseApi call.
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
import app.api.DictionaryApi;
import app.common.JsonUtil;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.common.TimeFormatter;
import app.view.PickerView2;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.ChooseTeachers;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.ConsumableDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.event.OpenCourseEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.ConsumableEditActivity;
import com.privinix.xxkt.module.mvp.ui.LocationMapActivity;
import com.privinix.xxkt.module.mvp.ui.OpenChooseTeacherActivity;
import com.privinix.xxkt.module.network.bean.ConsumableEditParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Handlers that change form values call markInitialized, inherited from BasePresenter, after their
 * changes; the early returns in onWeekdayChecked skip it.
 */
public class OpenCoursePresenter extends BasePresenter<PickerView2> {

    public static final String TAG = OpenCoursePresenter.class.getSimpleName();

    //课程订单详情
    public CourseOrderDetail courseOrderDetail;
    //购买课时数
    public String lessonCount;
    //课程日期
    public String courseStartDate;
    //上课时间
    public String schoolTime;
    //上课周期
    public String coursePeriod;
    //重复时间
    public String courseWeeks;
    //开始报名时间
    public String joinStartTime;
    //报名截止时间
    public String joinAbortTime;
    //报名范围
    public String joinScope;
    //限制人数
    public String joinPeopleNumber;
    //上课地点
    public String attendClassSite;
    //纬度
    public double latitude;
    //经度
    public double longitude;
    //选老师相关信息
    public ChooseTeachers chooseTeachers;

    //是否班车 1-否  2-是
    public String shuttle = "1";

    /**
     * Set just before each child activity is launched: 0 lesson count editor, 1 teacher chooser, 2
     * join limit editor, 3 location map, 4 consumable editor. onActivityResultReceived branches on
     * it and never resets it, so -1 matches no branch and a result arriving before any launch only
     * reaches markInitialized.
     */
    public int pendingRequest = -1;
    /**
     * Set by the show*Picker methods: 0 start date, 1 join start time, 2 join abort time, 3 school
     * time cascade. onDatePicked and onTimePicked read it to send the picked value to the right
     * field.
     */
    public int pickerType;

    /**
     * Hours 08 to 20, 13 entries, each param zero-padded. The cascade picker's first index maps
     * straight into this list, so index 0 gives "08" and index 12 gives "20".
     */
    public final ArrayList<PickerDataBean> schoolHourOptions = new ArrayList<>();
    /**
     * The params "0" to "3" become coursePeriod, which submitCourse parses to an int.
     */
    public final ArrayList<PickerDataBean> periodOptions = new ArrayList<>(); //上课周期
    /**
     * Sixty entries, 00 to 59. Both the school time picker and the deadline picker use this list.
     */
    public final ArrayList<PickerDataBean> minuteOptions = new ArrayList<>();
    /**
     * Twenty-four entries, 00 to 23. Only onRegisterDeadlinePicked reads it.
     */
    public final ArrayList<PickerDataBean> hourOptions = new ArrayList<>();
    /**
     * Each param is a number of days before the course start date (0 to 7), which
     * onRegisterDeadlinePicked subtracts from that date.
     */
    public final ArrayList<PickerDataBean> registerDeadlineOptions = new ArrayList<>();

    //年级相关
    public List<DictionariesBean> gradeDictionaries;
    /**
     * Set when the user taps the join scope before grade data has arrived. While it is set,
     * loadGradeList shows the loading view and handleGradeList opens the picker once the data
     * lands.
     */
    public boolean gradeLoadPending = false;
    /**
     * Grades whose rank lies within the order's scope, kept in dictionary order. Column one of the
     * scope picker.
     */
    public final List<GradeScopeBean> gradeScopes = new ArrayList<>();
    /**
     * Entry i holds gradeScopes from i to the end. The second picker column therefore offers only
     * end grades at or after the chosen start grade.
     */
    public final List<List<GradeScopeBean>> gradeScopeRanges = new ArrayList<>();
    /**
     * Set while a grade request is in flight, so repeated taps do not start overlapping requests.
     */
    private boolean gradeLoading = false;


    /**
     * While this is set, onWeekdayChecked returns at once, so check-box changes made by the
     * presenter itself are not handled as user picks.
     */
    public boolean ignoreChanges;

    /**
     * Every child activity launch uses this one launcher. Its results come back through
     * onActivityResultReceived and are told apart only by pendingRequest.
     */
    public ActivityResultLauncher<Intent> resultLauncher;


    /**
     * The order must be read first: handleGradeList reads its scope bounds, bindCourseOrder reads
     * its fields and initChooseTeachers stores it.
     */
    public void initFromIntent(Intent intent) {
        if (isViewAttached()) getView().setPageTitle(R.string.open_course);
        if (intent != null) {
            courseOrderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
        }
        // Without an order the method stops after the toast. The pickers stay empty and
        // chooseTeachers stays null.
        if (courseOrderDetail == null) {
            if (isViewAttached()) getView().showToast(R.string.missing_required_parameters);
            return;
        }
        loadGradeList();
        initPickerData();
        bindCourseOrder();
        initChooseTeachers();
    }


    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, so call this during creation, before any open* method.
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResultReceived(result));
    }

    /**
     * "2" means checked and "1" means unchecked. submitCourse parses this value into isShuttle.
     */
    public void onShuttleChanged(boolean checked) {
        shuttle = checked ? "2" : "1";
        Logger2.debug(TAG, "mShuttle = " + shuttle);
        markInitialized();
    }

    /**
     * 选择星期几
     */
    public void onWeekdayChecked(int index, boolean isChecked) {
        // Skips presenter-made changes, so the unchecks and resets below do not come back through
        // this handler.
        if (ignoreChanges) {
            return;
        }
        // Only a new check is limited; an uncheck goes straight to rebuilding courseWeeks.
        if (isChecked) {
            // With no start date picked, the box is unchecked again under ignoreChanges and a
            // toast is shown, so courseWeeks is left as it was.
            if (TextUtils.isEmpty(courseStartDate)) {
                if (isViewAttached()) {
                    ignoreChanges = true;
                    getView().setWeekdayChecked(index, false);
                    ignoreChanges = false;
                    getView().showToast(R.string.please_choose_course_start_date_tips);
                }
// ： 不满足条件不能被选中
                return;
            }
            if (courseOrderDetail != null) {
                if (isViewAttached()) {
                    // Counts every box the view reports as checked.
                    List<Boolean> weekFlags = getView().getWeekCheckStates();
                    int size = weekFlags.size();
                    int selectedCount = 0;
                    for (int i = 0; i < size; i++) {
                        boolean flag = weekFlags.get(i);
                        if (flag) {
                            selectedCount++;
                        }
                    }
                    // buyCount falls back to 0 when lessonCount is null or not a number, and then
                    // any checked box is over the limit. Example: lessonCount "2" with three boxes
                    // checked gives 2 < 3, so the new box is unchecked and the toast is shown.
                    int buyCount = 0;
                    try {
                        buyCount = Integer.parseInt(lessonCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (buyCount < selectedCount) {
                        if (isViewAttached()) {
                            ignoreChanges = true;
                            getView().setWeekdayChecked(index, false);
                            ignoreChanges = false;
                            getView().showToast(R.string.can_not_more_than_buy_count_tips);
                        }
                        return;
                    }
                }
            }
        }
        // courseWeeks becomes the 1-based positions of the checked boxes joined by commas. For
        // example, boxes 0, 2 and 4 give "1,3,5". No checked box gives an empty string.
        if (isViewAttached()) {
            List<Boolean> weekFlags = getView().getWeekCheckStates();
            int size = weekFlags.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                boolean flag = weekFlags.get(i);
                if (flag) {
                    if (builder.length() != 0) builder.append(",");
                    builder.append(i + 1);
                }
            }
            courseWeeks = builder.toString();
            Logger2.debug(TAG, "mCourseWeeks = " + courseWeeks);
        }
        markInitialized();
    }

    /**
     * The weekday row shows only when more than one lesson is bought. A count of "1", an empty
     * count or a count that is not a number hides it.
     */
    public final void updateLessonNumVisibility() {
        int buyCount = 0;
        try {
            buyCount = Integer.parseInt(lessonCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isViewAttached()) getView().setWeeksContainerVisibility(buyCount > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears everything that depends on the lesson count: date, time, period, weeks, join times
     * and teachers. Join scope, join limit, site and shuttle are kept.
     */
    public final void resetCourseSchedule() {
        courseStartDate = null;
        schoolTime = null;
        coursePeriod = null;
        courseWeeks = null;

        // chooseTeachers is still null if initFromIntent stopped early, hence the check.
        if (chooseTeachers != null) {
            chooseTeachers.removeTeacherAll();
            chooseTeachers.setIgnoreIntention(true);
        }

        joinStartTime = null;
        joinAbortTime = null;
        if (isViewAttached()) {
            getView().setCourseStartDate("");
            getView().setSchoolTime("");
            getView().setJoinStartTime("");
            getView().setJoinAbortTime("");
            getView().setTeacherNames("");
            ignoreChanges = true;
            // The reset runs under ignoreChanges so onWeekdayChecked does not rebuild courseWeeks
            // meanwhile.
            getView().resetWeekdays();
            ignoreChanges = false;
        }
        // The lesson count may have changed, so the weekday row's visibility is checked again.
        updateLessonNumVisibility();
    }

    /**
     * 消耗品
     */
    public void openConsumableEdit() {
        // Sends the current order to the editor. Branch 4 of onActivityResultReceived replaces
        // courseOrderDetail with the returned order, and submitCourse takes its consumable list
        // from there.
        if (isViewAttached()) {
            pendingRequest = 4;
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("courseOrderDetail", courseOrderDetail);
            getView().startActivityWithLauncher(intent, ConsumableEditActivity.class, resultLauncher);
        }
    }

    /**
     * 选择老师
     */
    public void openTeacherChooser() {
        // The chooser needs a full start time, so the date and the school time are both required
        // first.
        if (TextUtils.isEmpty(courseStartDate)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_course_start_date_tips);
            return;
        }

        if (TextUtils.isEmpty(schoolTime)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_school_time_tips);
            return;
        }

        if (courseOrderDetail == null) {
            initChooseTeachers();
        }
        // The chooser gets the period, the start as "yyyy-MM-dd HH:mm:ss", the weekday string and
        // the lesson count.
        chooseTeachers.setPeriod(coursePeriod);
        chooseTeachers.setStartTime(courseStartDate + " " + schoolTime);
        chooseTeachers.setWeeks(courseWeeks);
        // A lesson count that is not a number is sent as 0.
        int oNum = 0;
        try {
            oNum = Integer.parseInt(lessonCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chooseTeachers.setONum(oNum);
        Intent intent = new Intent();
        intent.putExtra("chooseTeachers", chooseTeachers);
        if (isViewAttached()) {
            pendingRequest = 1;
            getView().startActivityWithLauncher(intent, OpenChooseTeacherActivity.class, resultLauncher);
        }
    }

    /**
     * 开课日期
     */
    public void showStartDatePicker() {
        if (!isViewAttached()) return;
        // pickerType 0 sends the picked date to the first branch of onDatePicked.
        pickerType = 0;
        boolean[] b = new boolean[]{true, true, true, false, false, false};
        Calendar currentCalendar = Calendar.getInstance();
        // minCalendar is the same object as currentCalendar, so moving one day ahead at 20:00 or
        // later moves both the minimum and the default selection.
        Calendar minCalendar = currentCalendar;

        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        Logger2.debug(TAG, "hour = " + hour);

        //如果当前时间已经超过晚上8点之后，则只能选择明天开始
        if (hour >= 20) {
            currentCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Latest selectable date is ten years from now.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 10);
        Calendar date;
        // Preselects the saved date. Without a school time, midnight is appended, because
        // TimeUtils.string2Date parses blankj's default "yyyy-MM-dd HH:mm:ss" pattern.
        if (!TextUtils.isEmpty(courseStartDate)) {
            String formatTime;
            if (!TextUtils.isEmpty(schoolTime)) {
                formatTime = courseStartDate + " " + schoolTime;
            } else {
                formatTime = courseStartDate + " 00:00:00";
            }
            Date time = TimeUtils.string2Date(formatTime);
            date = Calendar.getInstance();
            date.setTime(time);
        } else {
            date = currentCalendar;
        }
        getView().showTimePicker(R.string.choose_course_start_date, b, date, minCalendar, maxCalendar);
    }

    /**
     * 选择上课时间
     */
    public void showSchoolTimePicker() {
        // Needs a start date first. The three columns are hour, minute and period, and the pick
        // comes back through onTimePicked as pickerType 3.
        if (TextUtils.isEmpty(courseStartDate)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_course_start_date_tips);
            return;
        }
        if (!isViewAttached()) return;
        pickerType = 3;
        getView().showCascadePicker(R.string.choose_school_time, schoolHourOptions, minuteOptions, periodOptions);
    }

    /**
     * 选择开始报名时间
     */
    public void showJoinStartTimePicker() {
        if (TextUtils.isEmpty(courseStartDate)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_course_start_date_tips);
            return;
        }
        if (TextUtils.isEmpty(schoolTime)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_school_time_tips);
            return;
        }
        if (!isViewAttached()) return;
        pickerType = 1;
        boolean[] b = new boolean[]{true, true, true, true, true, false};
        // The range runs from now to 23:59:59 on the course start date. The default is the saved
        // join start time, or now.
        Calendar currentCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        // A parse failure is printed and the picker is not shown.
        try {
            String maxDate = courseStartDate + " 23:59:59";
            Logger2.debug(TAG, "转换前的时间 = " + maxDate);
            Date maxTime = TimeUtils.string2Date(maxDate);
            maxCalendar.setTime(maxTime);

            Calendar date;
            if (TextUtils.isEmpty(joinStartTime)) {
                date = currentCalendar;
            } else {
                Date time = TimeUtils.string2Date(joinStartTime);
                date = Calendar.getInstance();
                date.setTime(time);
            }
            getView().showTimePicker(R.string.choose_join_start_time, b, date, currentCalendar, maxCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择截止时间
     */
    public void showJoinAbortTimePicker() {
        if (TextUtils.isEmpty(courseStartDate)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_course_start_date_tips);
            return;
        }
        if (TextUtils.isEmpty(schoolTime)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_school_time_tips);
            return;
        }
        // The abort picker's range starts at the join start time, so that value is required as
        // well.
        String strStartTime = joinStartTime;
        if (TextUtils.isEmpty(strStartTime)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_join_start_time_tips);
            return;
        }

        if (!isViewAttached()) return;
        pickerType = 2;
        boolean[] b = new boolean[]{true, true, true, true, true, false};
        Calendar currentCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        try {
            // Minimum is the join start time; maximum is 23:59:59 on the course start date.
            currentCalendar.setTime(TimeUtils.string2Date(strStartTime));
            String date = courseStartDate + " 23:59:59";
            Logger2.debug(TAG, "转换前的时间 = " + date);
            maxCalendar.setTime(TimeUtils.string2Date(date));
            // Despite its name, this is the preselected value: the saved abort time if there is
            // one, otherwise the join start time.
            Calendar minCalendar;
            if (TextUtils.isEmpty(joinAbortTime)) {
                minCalendar = currentCalendar;
            } else {
                minCalendar = Calendar.getInstance();
                minCalendar.setTime(TimeUtils.string2Date(joinAbortTime));
            }
            getView().showTimePicker(R.string.choose_join_abort_time, b, minCalendar, currentCalendar, maxCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择限制人数
     */
    public void openJoinLimitEditor() {
        // Branch 2 of onActivityResultReceived reads the result from the "joinLimitCount" extra.
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.FILL_IN_JOIN_LIMIT_COUNT);
            intent.putExtra("title", ResourceUtils.getString(R.string.join_number_of_people));
            intent.putExtra("content", joinPeopleNumber);
            pendingRequest = 2;
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, resultLauncher);
        }
    }

    /**
     * 选择报名范围
     */
    public void onGradeScopeClick() {
        // The flag is set before loadGradeList so that the loading view shows and handleGradeList
        // opens the picker when the data lands.
        if (gradeDictionaries == null) {
            gradeLoadPending = true;
            loadGradeList();
            return;
        }
        showGradeScopePicker();
    }

    /**
     * 上课地点
     */
    public void openLocationMap() {
        // Branch 3 of onActivityResultReceived reads "poiItem" and "detailedAddress" from the
        // result.
        if (isViewAttached()) {
            pendingRequest = 3;
            Intent intent = new Intent();
            getView().startActivityWithLauncher(intent, LocationMapActivity.class, resultLauncher);
        }
    }

    /**
     * 填写购买课时数
     */
    public void openLessonNumEditor() {
        // Branch 0 of onActivityResultReceived reads "lessonNum". A changed value resets the
        // schedule.
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", AlterSingleDataType.FILL_IN_BUY_LESSON_NUM);
            intent.putExtra("title", ResourceUtils.getString(R.string.buy_lesson_num));
            intent.putExtra("content", lessonCount);
            pendingRequest = 0;
            getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, resultLauncher);
        }
    }

    /**
     * startIndex points into gradeScopes. endIndex points into gradeScopeRanges[startIndex], so
     * endIndex 0 means the same grade as the start. Example: grades A, B, C with start 1 and end 1
     * gives "B-C". Indexes out of range leave joinScope unchanged.
     */
    public void onGradeScopePicked(int startIndex, int endIndex) {
        String startLabel = null;
        if (gradeScopes.size() > startIndex) {
            GradeScopeBean startScope = gradeScopes.get(startIndex);
            startLabel = startScope.getName();
            Logger2.debug(TAG, "开始年级 = " + startLabel);
        }
        String endLabel = null;
        if (gradeScopeRanges.size() > startIndex) {
            List<GradeScopeBean> endScopeList = gradeScopeRanges.get(startIndex);
            if (endScopeList != null && endScopeList.size() > endIndex) {
                endLabel = endScopeList.get(endIndex).getName();
                Logger2.debug(TAG, "结束年级 = " + endLabel);
            }
        }

        if (!TextUtils.isEmpty(startLabel) && !TextUtils.isEmpty(endLabel)) {
            joinScope = startLabel + "-" + endLabel;
            if (isViewAttached()) getView().setJoinScope(joinScope);
        }
        markInitialized();
    }

    /**
     * The cascade picker reports three column indexes, and pickerType decides which handler reads
     * them.
     */
    public void onTimePicked(int options1, int options2, int options3) {
        if (pickerType == 3) {
            onSchoolTimePicked(options1, options2, options3);
        } else if (pickerType == 2) {
            onRegisterDeadlinePicked(options1, options2, options3);
        }
    }

    /**
     * 选择日期
     */
    public void onDatePicked(Date date) {
        // Date only, formatted "yyyy-MM-dd".
        if (pickerType == 0) {
            String formatTime = TimeUtils.date2String(date, "yyyy-MM-dd");
            Logger2.debug(TAG, "选中的时间2 = " + formatTime);
            String oldStartDate = courseStartDate;
            courseStartDate = formatTime;

            //日期控件设置星期几
            String weekDay = TimeUtils.getChineseWeek(date);
            // TimeFormatter.getWeekIndex turns the weekday name into a checkbox index.
            int index = TimeFormatter.getWeekIndex(weekDay);
            Logger2.debug(TAG, "选中的时间3 = " + weekDay + " | " + "index = " + index);
            if (isViewAttached()) {
                getView().setCourseStartDate(courseStartDate);
                // All seven boxes are set under ignoreChanges. The start weekday is checked and
                // disabled so it cannot be removed; the other six are cleared and enabled.
                ignoreChanges = true;
                for (int i = 0; i < 7; i++) {
                    // 开课当天固定选中，其余星期可选
                    if (i == index) {
                        getView().setWeekdayChecked(i, true);
                        getView().setWeekdayEnabled(i, false);
                    } else {
                        getView().setWeekdayChecked(i, false);
                        getView().setWeekdayEnabled(i, true);
                    }
                }
                ignoreChanges = false;
                // isChecked false skips the count limit and only rebuilds courseWeeks from the new
                // states. For example, a start on box 2 gives "3".
                onWeekdayChecked(index, false);
            }
            // Only a different date clears the join times and the chosen teachers; picking the
            // same date again keeps them. oldStartDate may be null, and equals on the new non-null
            // value handles that.
            if (!courseStartDate.equals(oldStartDate)) {
                if (!TextUtils.isEmpty(joinStartTime)) {
                    joinStartTime = "";
                    if (isViewAttached()) {
                        getView().setJoinStartTime("");
                    }
                }
                if (!TextUtils.isEmpty(joinAbortTime)) {
                    joinAbortTime = "";
                    if (isViewAttached()) getView().setJoinAbortTime("");
                }
/*
            置空任课老师
*/
                //已选老师
                chooseTeachers.removeTeacherAll();
                chooseTeachers.setIgnoreIntention(true);
                if (isViewAttached()) getView().setTeacherNames("");
            }
        } else if (pickerType == 1) {
            // Join start time, pickerType 1.
            String formatTime = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
            Logger2.debug(TAG, "选中的时间4 = " + formatTime);

            // Zeroes the seconds: "10:25:37" becomes "10:25:00".
            String secondFormatTime = formatTime.substring(0, formatTime.length() - 2) + "00";
            Logger2.debug(TAG, "选中的时间5 = " + secondFormatTime);

            long timeSpan;
            String startTime = courseStartDate + " " + schoolTime;
            // blankj's getTimeSpan returns the first time minus the second, here in 1000 ms units,
            // so a value of 0 or less means the pick is at or after class start.
            timeSpan = TimeUtils.getTimeSpan(startTime, secondFormatTime, 1000);
            Logger2.debug(TAG, "timeSpan = " + timeSpan);
            if (timeSpan <= 0) {
                //报名开始时间不早于上课时间
                Calendar calendar = Calendar.getInstance();
                Date startDate = TimeUtils.string2Date(startTime);
                calendar.setTime(startDate);
                calendar.add(Calendar.MINUTE, -10);
                secondFormatTime = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                Logger2.debug(TAG, "选中的时间6 = " + secondFormatTime);
            }

            joinStartTime = secondFormatTime;
            // The view shows the value without its ":00" seconds by cutting the last three
            // characters.
            if (isViewAttached()) {
//                去掉秒
                getView().setJoinStartTime(joinStartTime.substring(0, joinStartTime.length() - 3));
            }
        } else if (pickerType == 2) {
            // Join abort time, pickerType 2. The seconds are zeroed in the same way.
            String formatTime = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
            Logger2.debug(TAG, "选中的时间7 = " + formatTime);

            String secondFormatTime = formatTime.substring(0, formatTime.length() - 2) + "00";
            Logger2.debug(TAG, "选中的时间8 = " + secondFormatTime);

            String startTime = courseStartDate + " " + schoolTime;
            long timeSpan = TimeUtils.getTimeSpan(startTime, secondFormatTime, 1000);
            Logger2.debug(TAG, "timeSpan = " + timeSpan);
            // A value below 0 means the pick is after class start. It then moves to one minute
            // before class start: 09:00:00 gives 08:59:00. A pick exactly at class start gives 0
            // and passes this check.
            if (timeSpan < 0) {
                //截止时间晚于上课时间
                Calendar calendar = Calendar.getInstance();
                Date startDate = TimeUtils.string2Date(startTime);
                calendar.setTime(startDate);
                calendar.add(Calendar.MINUTE, -1);
                secondFormatTime = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                Logger2.debug(TAG, "选中的时间9 = " + secondFormatTime);
            } else {
                String strStartTime = joinStartTime;
                // A deadline at or before the join start time moves to one minute after it.
                // Example: start 08:00:00 and a pick of 07:30 gives 08:01:00.
                if (TimeUtils.getTimeSpan(strStartTime, secondFormatTime, 1000) >= 0) {
                    //截止时间不晚于开始报名时间
                    Calendar calendar = Calendar.getInstance();
                    Date endDate = TimeUtils.string2Date(strStartTime);
                    calendar.setTime(endDate);
                    calendar.add(Calendar.MINUTE, 1);
                    secondFormatTime = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                    Logger2.debug(TAG, "选中的时间10 = " + secondFormatTime);
                }
            }
            joinAbortTime = secondFormatTime;
            if (isViewAttached()) {
//                去掉秒
                getView().setJoinAbortTime(joinAbortTime.substring(0, joinAbortTime.length() - 3));
            }
        }

        // Runs for every pickerType, including values that no branch handles.
        markInitialized();
    }

    /**
     * The first missing field shows its toast and stops the check. The lesson count and the period
     * are not checked here; submitCourse catches a failure to parse them.
     */
    public void validateAndSubmit() {
        if (TextUtils.isEmpty(courseStartDate)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_course_start_date_tips);
            return;
        }
        if (TextUtils.isEmpty(schoolTime)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_school_time_tips);
            return;
        }
        if (chooseTeachers.getTeachers().size() <= 0) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_after_class_teacher_tips);
            return;
        }
        if (TextUtils.isEmpty(joinStartTime)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_join_start_time_tips);
            return;
        }
        if (TextUtils.isEmpty(joinAbortTime)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_join_abort_time_tips);
            return;
        }
        if (TextUtils.isEmpty(joinScope)) {
            if (isViewAttached()) getView().showToast(R.string.please_choose_join_scope_tips);
            return;
        }
        if (TextUtils.isEmpty(joinPeopleNumber)) {
            if (isViewAttached()) getView().showToast(R.string.please_fill_in_join_people_number_hint);
            return;
        }
        if (TextUtils.isEmpty(attendClassSite)) {
            if (isViewAttached()) getView().showToast(R.string.please_fill_in_attend_class_site_hint);
            return;
        }
        submitCourse();
    }

    /**
     * A null or cancelled result returns before markInitialized.
     */
    public final void onActivityResultReceived(ActivityResult result) {
        if (result == null) return;
        if (result.getResultCode() != Activity.RESULT_OK) return;

        Intent data = result.getData();
        if (data != null) {
            if (pendingRequest == 0) {
//                购买课时
                String lessonNum = data.getStringExtra("lessonNum");
                // A missing extra counts as empty, so it still differs from a count such as "5"
                // and triggers the reset.
                if (lessonNum == null) {
                    lessonNum = "";
                }
                // For example, "5" to "6" resets the schedule, while "5" to "5" keeps it.
                boolean isLessonChanged = !lessonNum.equals(lessonCount);
                lessonCount = lessonNum;
                if (isViewAttached()) {
                    getView().setLessonNum(lessonCount);
                }
                if (isLessonChanged) {
/*
                重置排课
*/
                    resetCourseSchedule();
                }
            } else if (pendingRequest == 1) {
                // The returned object replaces the presenter's whole ChooseTeachers. The teachers'
                // real names are joined with "、" for display.
                chooseTeachers = (ChooseTeachers) data.getSerializableExtra("chooseTeachers");
                Logger2.debug(TAG, "mChooseTeachers = " + chooseTeachers);

                if (chooseTeachers != null) {
                    List<UserInfoDTO> teachers = chooseTeachers.getTeachers();
                    int size = teachers.size();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        UserInfoDTO item = teachers.get(i);
                        String uRealname = item.getURealname();
                        if (builder.length() > 0) builder.append("、");
                        builder.append(uRealname);
                    }
                    if (isViewAttached()) getView().setTeacherNames(builder.toString());
                }
            } else if (pendingRequest == 2) {
                // The field is stored even when empty; the view is updated only for a non-empty
                // value, with "人" appended.
                joinPeopleNumber = data.getStringExtra("joinLimitCount");
                if (!TextUtils.isEmpty(joinPeopleNumber)) {
                    if (isViewAttached()) getView().setJoinNumber(joinPeopleNumber + "人");
                }
            } else if (pendingRequest == 3) {
                PoiItem poiItem = data.getParcelableExtra("poiItem");
                String detailAddr = data.getStringExtra("detailedAddress");
                if (detailAddr == null) detailAddr = "";

                if (poiItem != null) {
                    String title = poiItem.getTitle();
                    String tmpAddr = poiItem.getSnippet();
                    // addr joins province, city, area name and snippet. The site is stored only
                    // when title and addr are non-empty and the point has coordinates. The format
                    // is title, then detailed address, then addr in full-width brackets.
                    String addr = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + tmpAddr;

                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(addr)) {
                        LatLonPoint latLng = poiItem.getLatLonPoint();
                        if (latLng != null) {
                            attendClassSite = title + detailAddr + "（" + addr + "）";
//                            当前排课课程的纬度
                            latitude = latLng.getLatitude();
//                            当前排课课程的经度
                            longitude = latLng.getLongitude();
                            Logger2.debug(TAG, "mAttendClassSite = " + attendClassSite);
                            Logger2.debug(TAG, "mLatitude = " + latitude);
                            Logger2.debug(TAG, "mLongitude = " + longitude);
                            if (isViewAttached())
                                getView().setSite(attendClassSite);
                        }
                    }
                }
            } else if (pendingRequest == 4) {
                // Without a returned order, courseOrderDetail is kept and the view is given an
                // empty consumable string.
                CourseOrderDetail orderDetail = (CourseOrderDetail) data.getSerializableExtra("courseOrderDetail");
                StringBuilder consumableNames = new StringBuilder();
                if (orderDetail != null) {
                    courseOrderDetail = orderDetail;
                    //课程订单详情
                    List<ConsumableDetail> list = courseOrderDetail.getConsumableList();
                    if (list != null && list.size() > 0) {
                        int len = list.size();
                        for (int i = 0; i < len; i++) {
                            ConsumableDetail consumableDetail = list.get(i);
                            String ccName = consumableDetail.getCcName();
                            if (consumableNames.length() > 0) {
                                consumableNames.append("、");
                            }
                            consumableNames.append(ccName);
                        }
                    }
                }
                String consumableNamesDesc = consumableNames.toString();
                if (isViewAttached()) getView().setConsumable(consumableNamesDesc);
            }
        }

        markInitialized();
    }


    /**
     * Column one comes from gradeScopes and column two from gradeScopeRanges.
     */
    public final void showGradeScopePicker() {
        if (isViewAttached()) {
            getView().showGradeScopePicker(R.string.join_scope, gradeScopes, gradeScopeRanges);
        }
    }

    /**
     * Only the children of each top-level item are collected; the top-level items themselves and
     * items without children add nothing.
     */
    public final void handleGradeList(List<DictionariesBean> result) {
        if (result == null) {
            return;
        }
        int len = result.size();
        for (int i = 0; i < len; i++) {
            DictionariesBean item = result.get(i);
            List<DictionariesBean> childList = item.getChildList();
            if (childList == null || childList.isEmpty()) {
                continue;
            }
            int childLen = childList.size();
            for (int j = 0; j < childLen; j++) {
                DictionariesBean child = childList.get(j);
                if (gradeDictionaries == null) {
                    gradeDictionaries = new ArrayList<>();
                }
                gradeDictionaries.add(child);
            }
        }

        if (gradeDictionaries != null) {
            Logger2.debug(TAG, "年级列表数据数量 = " + gradeDictionaries.size());
            int size = gradeDictionaries.size();

            //订单
            int oScopeStart = 1;
            int oScopeEnd = 12;
            if (courseOrderDetail != null) {
                oScopeStart = courseOrderDetail.getOScopeStart();
                oScopeEnd = courseOrderDetail.getOScopeEnd();
            }

            for (int i = 0; i < size; i++) {
                DictionariesBean item = gradeDictionaries.get(i);
                int dRank = item.getDRank();
                // Both bounds are inclusive: with scope 5 to 12, ranks 5 and 12 are kept.
                if (dRank < oScopeStart || dRank > oScopeEnd) {
                    continue;
                }
                gradeScopes.add(new GradeScopeBean(item));
            }

            int gradeScopeLen = gradeScopes.size();
            // Example: grades A, B, C give the ranges [A,B,C], [B,C], [C].
            for (int i = 0; i < gradeScopeLen; i++) {
                List<GradeScopeBean> subList = new ArrayList<>();
                for (int j = i; j < gradeScopeLen; j++) {
                    GradeScopeBean subItem = gradeScopes.get(j);
                    subList.add(subItem);
                }
                gradeScopeRanges.add(subList);
            }

            // The default scope spans the first to the last grade. With no grade in range, get(0)
            // throws, the exception is caught and joinScope stays null.
            try {
                if (joinScope == null) {
                    GradeScopeBean first = gradeScopes.get(0);
                    GradeScopeBean last = gradeScopes.get(gradeScopes.size() - 1);
                    joinScope = first.getName() + "-" + last.getName();
                    if (isViewAttached()) getView().setJoinScope(joinScope);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Opens the picker that a tap asked for while the data was loading.
        if (gradeLoadPending) {
            gradeLoadPending = false;
            showGradeScopePicker();
        }
    }

    /**
     * 加载年级数据
     */
    public final void loadGradeList() {
        // The loading view shows even when a request is already in flight. That request's
        // callbacks see gradeLoadPending set, close the loading view and open the picker.
        String token = UserInfoCache.getInstance().getToken();
        if (gradeLoadPending && isViewAttached()) {
            getView().showLoading();
        }
        if (gradeLoading) {
            return;
        }
        gradeLoading = true;
        DictionaryApi.getInstance().fetchDictionaryItems(token, "grade_list", 2, "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onSuccess(List<DictionariesBean> data) {
                // The trailing reset also covers a null result, where handleGradeList returns
                // before clearing the flag.
                gradeLoading = false;
                if (gradeLoadPending && isViewAttached()) getView().dismissLoading();
                handleGradeList(data);
                gradeLoadPending = false;
            }

            @Override
            public void onError(String message) {
                // A toast is shown only when the user is waiting for the picker; a load started by
                // initFromIntent fails silently.
                gradeLoading = false;
                if (gradeLoadPending && isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
                gradeLoadPending = false;
            }

            @Override
            public void onFailure(String msg, Exception e) {
                gradeLoading = false;
                if (gradeLoadPending && isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
                gradeLoadPending = false;
            }
        });
    }

    /**
     * Any exception here, including a value that will not parse as a number or a null field, is
     * caught: the loading view is closed and the message is toasted.
     */
    public final void submitCourse() {
        try {
            String token = UserInfoCache.getInstance().getToken();
//         课程订单编号
            String orderId = courseOrderDetail.getCoId();
//            上课地点
            String addr = attendClassSite;
//           上课老师
            List<UserInfoDTO> teachers = chooseTeachers.getTeachers();
            int teacherCount = teachers.size();
            // Ids and names are comma-joined in the same teacher order, so the two lists line up
            // by position.
            StringBuilder teacherIds = new StringBuilder();
            StringBuilder teacherNames = new StringBuilder();
            for (int i = 0; i < teacherCount; i++) {
                UserInfoDTO teacher = teachers.get(i);
                String uid = teacher.getUId();
                String name = teacher.getURealname();

                if (teacherIds.length() > 0) {
                    teacherIds.append(",");
                }
                teacherIds.append(uid);

                if (teacherNames.length() > 0) {
                    teacherNames.append(",");
                }
                teacherNames.append(name);
            }
            String teacherIdsDesc = teacherIds.toString();
            String teacherNamesDesc = teacherNames.toString();

//        上课时间
            String schoolTime = courseStartDate + " " + this.schoolTime;
//        报名人数
            int personNum = Integer.parseInt(joinPeopleNumber);
//        上课周期
            int coursePeriod = Integer.parseInt(this.coursePeriod);

//          上课日
            String reDay = this.courseWeeks;

            String startJoinTime = this.joinStartTime;
            String abortJoinTime = this.joinAbortTime;
//          报名范围  "5-12年级"
            String joinScope = this.joinScope;
//          是否班车
            int isShuttle = Integer.parseInt(shuttle);

            int lessonNum = Integer.parseInt(this.lessonCount);

            double longitude = this.longitude;

            double latitude = this.latitude;

            List<ConsumableDetail> consumableList = courseOrderDetail.getConsumableList();
            // Consumables come from the latest order, which the consumable editor may have
            // replaced.
            JSONArray jsonArray = buildConsumableJson(consumableList);

            // The loading view shows only after every parse has succeeded.
            if (isViewAttached()) getView().showLoading();

            CourseApi.getInstance().affirmCourseOrder(token, orderId, addr, teacherIdsDesc, teacherNamesDesc, schoolTime,
                    personNum, coursePeriod, reDay, startJoinTime, abortJoinTime, isShuttle, lessonNum, longitude, latitude, joinScope, jsonArray,
                    new RequestCallback<String, String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The event is posted before the view check, so it goes out even if
                            // the view has detached.
                            EventBusHelper.post(new OpenCourseEvent());
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(data);
                                getView().finishPage();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(message);
                            }
                        }

                        @Override
                        public void onFailure(String msg, Exception e) {
                            if (isViewAttached()) {
                                getView().dismissLoading();
                                getView().showToast(msg);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().dismissLoading();
                getView().showToast(e.getMessage());
            }
        }
    }

    /**
     * Each consumable becomes a ConsumableEditParam holding its name and price. The list is
     * serialized with JsonUtil and parsed back into a JSONArray. A null or empty list, or a
     * failure on the way, gives an empty array.
     */
    public final JSONArray buildConsumableJson(List<ConsumableDetail> list) {
        JSONArray jsonArray = new JSONArray();

        if (list != null && list.size() > 0) {
            try {
                //        消耗品参数
                int len = list.size();
                List<ConsumableEditParam> tempList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    ConsumableDetail consumableDetail = list.get(i);
                    String name = consumableDetail.getCcName();
                    tempList.add(new ConsumableEditParam(name, consumableDetail.getCcPrice()));
                }
                String tempConsumableListJson = JsonUtil.toJson(tempList);
                //消耗品
                jsonArray = new JSONArray(tempConsumableListJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Builds a fresh holder tied to the current order. openTeacherChooser fills in the schedule
     * later.
     */
    public final void initChooseTeachers() {
        chooseTeachers = new ChooseTeachers();
        chooseTeachers.setCourseOrderDetail(courseOrderDetail);
        chooseTeachers.setIgnoreIntention(true);
    }

    /**
     * Appends to the option lists, which picker indexes map into directly.
     */
    public final void initPickerData() {
//        选上课时间
        for (int i = 8; i <= 20; i++) {
            String text = i + "";
            if (i < 10) {
                text = "0" + text;
            }
            String showText = text + "点";
            schoolHourOptions.add(new PickerDataBean(showText, text));
        }

        for (int i = 0; i < 60; i++) {
            String text = i + "";
            if (i < 10) {
                text = "0" + text;
            }
            String showText = text + "分";
            minuteOptions.add(new PickerDataBean(showText, text));
        }

//上课周期
        periodOptions.add(new PickerDataBean("逢每周", "0"));
        periodOptions.add(new PickerDataBean("隔一周", "1"));
        periodOptions.add(new PickerDataBean("隔二周", "2"));
        periodOptions.add(new PickerDataBean("隔三周", "3"));

//选报名截止时间的小时
        for (int i = 0; i < 24; i++) {
            String text = i + "";
            if (i < 10) {
                text = "0" + text;
            }
            String showText = text + "点";
            hourOptions.add(new PickerDataBean(showText, text));
        }

//选报名截止时间
        registerDeadlineOptions.add(new PickerDataBean("开课当天", "0"));
        registerDeadlineOptions.add(new PickerDataBean("开课前一天", "1"));
        registerDeadlineOptions.add(new PickerDataBean("开课前二天", "2"));
        registerDeadlineOptions.add(new PickerDataBean("开课前三天", "3"));
        registerDeadlineOptions.add(new PickerDataBean("开课前四天", "4"));
        registerDeadlineOptions.add(new PickerDataBean("开课前五天", "5"));
        registerDeadlineOptions.add(new PickerDataBean("开课前六天", "6"));
        registerDeadlineOptions.add(new PickerDataBean("开课前一周", "7"));
    }

    /**
     * lessonCount starts from the order's count, for example 4 gives "4", and the weekday row's
     * visibility follows from it.
     */
    public final void bindCourseOrder() {
        if (courseOrderDetail != null) {
            String gradeName = courseOrderDetail.getOName();
            String content1 = courseOrderDetail.getCLessonMin() + "/节课";
            int oNum = courseOrderDetail.getONum();
            lessonCount = oNum + "";
            String content2 = lessonCount;

            if (isViewAttached()) {
                getView().setCourseName(gradeName);
                getView().setCourseDuration(content1);
                getView().setLessonNum(content2);
            }
        }
        updateLessonNumVisibility();
    }

    /**
     * Indexes map straight into the option lists. Example: hour 1, minute 30 and period 0 give
     * schoolTime "09:30:00" and coursePeriod "0". An index out of range throws before any field
     * changes, and the exception is caught.
     */
    public final void onSchoolTimePicked(int hour, int minute, int period) {
        String oldSchoolTime = schoolTime;
        try {
            PickerDataBean hourBean = schoolHourOptions.get(hour);
            PickerDataBean minuteBean = minuteOptions.get(minute);
            PickerDataBean periodBean = periodOptions.get(period);
            Logger2.debug(TAG, "hour = " + hourBean + "\n" +
                    "minute = " + minuteBean + "\n" +
                    "period = " + periodBean);

            schoolTime = hourBean.getParam() + ":" + minuteBean.getParam() + ":00";
            coursePeriod = periodBean.getParam();
            Logger2.debug(TAG, "mCourseSchoolTime = " + schoolTime + " | mCoursePeriod = " + coursePeriod);

            String schoolTimeDesc = hourBean.getParam() + ":" + minuteBean.getParam() + "，" + periodBean.getContent();
            if (isViewAttached()) {
                getView().setSchoolTime(schoolTimeDesc);
            }

            // Only a different time clears the join times and the chosen teachers.
            if (!schoolTime.equals(oldSchoolTime)) {
                if (!TextUtils.isEmpty(joinStartTime)) {
                    joinStartTime = "";
                    if (isViewAttached()) getView().setJoinStartTime("");
                }
                if (!TextUtils.isEmpty(joinAbortTime)) {
                    joinAbortTime = "";
                    if (isViewAttached()) getView().setJoinAbortTime("");
                }
/*
            置空任课老师
*/
                //已选老师
                chooseTeachers.removeTeacherAll();
                chooseTeachers.setIgnoreIntention(true);
                if (isViewAttached()) getView().setTeacherNames("");
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        markInitialized();
    }

    /**
     * Subtracts the days param from the class start date, then sets the picked time. Example: day
     * index 1, hour "18" and minute "30" give the day before the start date at 18:30:00. This
     * value is not clamped against the join start time or the class start.
     */
    public final void onRegisterDeadlinePicked(int day, int hour, int minute) {
        try {
            PickerDataBean dayBean = registerDeadlineOptions.get(day);
            PickerDataBean hourBean = hourOptions.get(hour);
            PickerDataBean minuteBean = minuteOptions.get(minute);
            Logger2.debug(TAG, "day = " + dayBean + "\n" +
                    "hour = " + hourBean + "\n" +
                    "minute = " + minuteBean);
            String param = dayBean.getParam();
            String startTime = courseStartDate + " " + schoolTime;
            Calendar currentCalendar = Calendar.getInstance();
            Date date = TimeUtils.string2Date(startTime);
            currentCalendar.setTime(date);
            currentCalendar.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(param));
            Date newDate = currentCalendar.getTime();
            String formatTime = TimeUtils.date2String(newDate, "yyyy-MM-dd");
            Logger2.debug(TAG, "报名截止日期 = " + formatTime);
            joinAbortTime = formatTime + " " + hourBean.getParam() + ":" + minuteBean.getParam() + ":00";
            Logger2.debug(TAG, "报名截止日期2 = " + joinAbortTime);
            String joinDeadlineDesc = dayBean.getContent() + "，" + hourBean.getParam() + ":" + minuteBean.getParam();
            if (isViewAttached()) {
                getView().setJoinAbortTime(joinDeadlineDesc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        markInitialized();
    }

}
