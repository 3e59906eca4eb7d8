/*
 * Presenter for a screen where the user picks teachers for a course order, from candidates the
 * server returns for the order's start time, weekdays and period. readIntent loads the
 * ChooseTeachers object from the intent and starts the request. Each result is cached in teachers
 * and turned into list items by buildTeacherItems, which sets each item's idle, enabled and
 * checked flags. syncSelectedTeachers then writes the checked items back into chooseTeachers, and
 * updateIdleCount refreshes the idle total. Taps reported through onTeacherChecked edit the picked
 * list directly, and returnResult hands chooseTeachers back as the activity result.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.LoadingView2;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.OpenChooseTeacherListAdapter;
import com.privinix.xxkt.module.adapter.bean.OpenChooseTeacherItem;
import com.privinix.xxkt.module.adapter.holder.OpenChooseTeacherItemVH;
import com.privinix.xxkt.module.bean.ChooseTeachers;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseTeachersPresenter
        extends BasePresenter<LoadingView2>
        implements OpenChooseTeacherItemVH.OnTeacherCheckedListener {

    public static final String TAG = ChooseTeachersPresenter.class.getSimpleName();

    // 承载课程详情和已选老师，最后回传给上一页。
    public ChooseTeachers chooseTeachers;
    /**
     * Created once by setupAdapter and bound to the same items list, so every rebuild only has to
     * refill items and call notifyDataSetChanged.
     */
    public OpenChooseTeacherListAdapter adapter;
    // 老师列表的展示项。
    public List<OpenChooseTeacherItem> items = new ArrayList<>();
    /**
     * Raw candidates from the last successful request; setIgnoreIntention rebuilds items from this
     * cache without a new request.
     */
    public List<UserInfoDTO> teachers = new ArrayList<>();

    /**
     * A result is set only while a view is attached. Picks are read from chooseTeachers, so
     * syncSelectedTeachers or onTeacherChecked must have updated it first.
     */
    public void returnResult() {
        if (!isViewAttached()) {
            return;
        }
        // 老师多选结果通过 chooseTeachers 对象回传。
        Intent intent = new Intent();
        intent.putExtra("chooseTeachers", chooseTeachers);
        getView().setActivityResult(Activity.RESULT_OK, intent);
    }

    /**
     * Shows the loading state before the request; the callback later switches the view to SUCCESS
     * or ERROR.
     */
    public void refreshTeachers() {
        if (isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.LOADING);
        }
        requestTeachers();
    }

    public void reloadTeachers() {
        if (isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.LOADING);
        }
        requestTeachers();
    }

    /**
     * Needs chooseTeachers set by readIntent; if it has no order detail the call returns silently
     * and the view keeps whatever status it had.
     */
    public final void requestTeachers() {
        CourseOrderDetail order = chooseTeachers.getCourseOrderDetail();
        if (order == null) {
            return;
        }
        String cId = order.getCId();
        int oNum = chooseTeachers.getONum();
        String token = UserInfoCache.getInstance().getToken();
        // The period is stored as text, so it is converted to an int before being passed to
        // fetchCourseUsers.
        int period = Integer.parseInt(chooseTeachers.getPeriod());
        String startTime = chooseTeachers.getStartTime();
        String weeks = chooseTeachers.getWeeks();
        CourseApi.getInstance().fetchCourseUsers(token, cId, startTime, period, oNum, weeks, new RequestCallback<List<UserInfoDTO>, String>() {
            @Override
            public void onFailure(String Code, Exception e) {
                // The failure code string is what gets shown to the user; the exception is not
                // used.
                showError(Code);
            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }

            @Override
            public void onSuccess(List<UserInfoDTO> result) {
                if (isViewAttached()) {
                    // Status is set to SUCCESS first so that onTeachersReceived can still override
                    // it with EMPTY when the list has no entries.
                    getView().setStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                onTeachersReceived(result);
            }
        });
    }

    /**
     * Sets the ERROR page status and shows the same message as both a toast and the error view
     * text; nothing happens when no view is attached.
     */
    public final void showError(String msg) {
        if (isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showError(msg);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void onTeachersReceived(List<UserInfoDTO> result) {
        // Both lists are cleared first, so a null or empty response leaves the screen with no
        // items instead of stale ones.
        teachers.clear();
        items.clear();
        try {
            if (result != null) {
                if (result.size() <= 0) {
                    if (isViewAttached()) {
                        getView().setStatus(LoadingPagerLayout.Status.EMPTY);
                    }
                } else {
                    // 接口返回的是候选老师原始列表，展示态需要再根据意向和已选情况做一次整理。
                    teachers.addAll(result);
                    buildTeacherItems();
                    syncSelectedTeachers();
                    // Order matters: items must be built before syncing picks from their checked
                    // flags, and the idle count reads the same items.
                    updateIdleCount();
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception during the rebuild is only printed, so the list may be left partly
            // filled.
            e.printStackTrace();
        }
    }

    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new OpenChooseTeacherListAdapter(context);
        }
        // The adapter keeps a reference to items rather than a snapshot, which is why later
        // clear-and-refill passes show up after a notify.
        adapter.setTeachers(items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void readIntent(Intent intent) {
        if (isViewAttached()) {
            getView().showTitle(R.string.choose_teacher);
        }
        // If the extra is missing, the method stops after a toast and no request is made, so
        // chooseTeachers stays null.
        chooseTeachers = (ChooseTeachers) intent.getSerializableExtra("chooseTeachers");
        if (chooseTeachers == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return;
        }
        // 进入页面后立即请求候选老师列表。
        boolean ignoreIntention = chooseTeachers.isIgnoreIntention();
        if (isViewAttached()) {
            // Mirrors the stored flag into the view's checkbox before the first load so both
            // match.
            getView().setIgnoreChecked(ignoreIntention);
        }
        requestTeachers();
    }

    /**
     * 切换忽略老师意向后，需要重新根据课程时间筛老师并同步已选结果。
     */
    public void setIgnoreIntention(boolean ignoreIntention) {
        // Recomputes availability only from the cached teachers; no network request is made, and
        // nothing happens before readIntent has set chooseTeachers.
        if (chooseTeachers != null) {
            chooseTeachers.setIgnoreIntention(ignoreIntention);
            items.clear();
            buildTeacherItems();
            syncSelectedTeachers();
            updateIdleCount();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据页面展示态把已选老师同步回业务对象，确保回传给上一页的是最终结果。
     *
     * 例：用户在界面上勾选两位老师后，这里会把 chooseTeachers 内部的老师列表刷成这两位。
     */
    public final void syncSelectedTeachers() {
        // Rebuilds the picks from scratch, so a teacher whose item is unchecked (for example
        // because it is not idle) is dropped from chooseTeachers.
        chooseTeachers.removeTeacherAll();
        for (OpenChooseTeacherItem item : items) {
            if (item.isChecked()) {
                chooseTeachers.addTeacher(item.getTeacher());
            }
        }
    }

    public final void updateIdleCount() {
        int idleCount = 0;
        for (OpenChooseTeacherItem item : items) {
            if (item.isIdle()) {
                idleCount++;
            }
        }
        // Wraps the count in an HTML font tag for the view to render; with 3 idle items the text
        // is the colored 3 followed by 人空闲.
        String tip = "<font color='#03C7DE'>" + idleCount + "</font>人空闲";
        if (isViewAttached()) {
            getView().showIdleCount(tip);
        }
    }

    public final void buildTeacherItems() {
        // 完成“老师可用性 + 已选回显”的整体判定，后续 item 只负责展示结果。
        int teacherSize = teachers.size();
        // 课程时长用于计算老师工作时段是否能覆盖整节课。
        String classTime = chooseTeachers.getCourseOrderDetail().getCLessonMin().replaceAll("分钟", "");
        int classMins = 0;
        try {
            classMins = Integer.parseInt(classTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.log(TAG, "课程时长为 = " + classMins);
        boolean ignoreIntention = chooseTeachers.isIgnoreIntention();
        List<UserInfoDTO> pastTeachers = chooseTeachers.getTeachers();
        int pastTeacherSize = pastTeachers.size();
        String weeks = chooseTeachers.getWeeks();
        // 上课的星期，以逗号分隔
        Logger2.log(TAG, "课程星期为 = " + weeks);
        String startTimeStr = chooseTeachers.getStartTime();
        // 开始时间字符串转秒数，方便和老师空闲时段做区间比较。
        int classStart = parseStartSeconds(startTimeStr);
        // 结束时间应当要加上课程时长
        int classEnd = classStart + classMins * 60;
        Logger2.log(TAG, "课程开始时间 = " + startTimeStr +
                " | 开始秒数 = " + classStart +
                " | 结束秒数 = " + classEnd);
        // One item is built per cached teacher, in server order; items is expected to have been
        // cleared by the caller.
        for (int i = 0; i < teacherSize; i++) {
            UserInfoDTO teacher = teachers.get(i);
            OpenChooseTeacherItem item = new OpenChooseTeacherItem();
            item.setTeacher(teacher);
            String uId = teacher.getUId();
            // 工作时间
            String workWeeks = teacher.getTWorkWeeks();
            String workStart = teacher.getTWorkStart();
            String workEnd = teacher.getTWorkEnd();
            boolean isIdle = false;
            if (ignoreIntention) {
                // 忽略意向时，只保留最基本的 hasTime 标记。
                isIdle = teacher.isHasTime();
            } else {
                // 主要核对老师工作日是否覆盖课程日期
                boolean hasTime = teacher.isHasTime();
                // Without the ignore flag a teacher must have hasTime and a non-empty weekday
                // list, then every course weekday has to appear in it as a substring, e.g. course
                // 1,3 against working days 1,2,3,5 passes.
                if (hasTime && !TextUtils.isEmpty(workWeeks)) {
                    String[] split = weeks.split(",");
                    isIdle = true;
                    for (String week : split) {
                        if (!workWeeks.contains(week)) {
                            isIdle = false;
                            break;
                        }
                    }
                    if (isIdle) {
                        // A teacher with no start or end working time is never idle in this mode.
                        if (TextUtils.isEmpty(workStart) || TextUtils.isEmpty(workEnd)) {
                            isIdle = false;
                        } else {
                            // 检查开始和结束时间是否满足要求
                            int ws = parseTimeSeconds(workStart);
                            int we = parseTimeSeconds(workEnd);
                            Logger2.log(TAG, "老师意向工作时间 开始秒数 = " + ws +
                                    " | 结束秒数 = " + we);
                            // The working hours must cover the whole lesson: working 09:00-10:00
                            // (32400 to 36000) fails for a lesson ending at 36900, while
                            // 09:00-18:00 passes.
                            isIdle = ws <= classStart && we >= classEnd;
                        }
                    }
                }
            }
            item.setIdle(isIdle);
            // 空闲才可以选中
            item.setEnabled(isIdle);
            int position = -1;
            // A teacher is pre-checked only if its uId appears among the previously picked
            // teachers and it is idle now; a past pick that is no longer idle shows unchecked.
            for (int j = 0; j < pastTeacherSize; j++) {
                // 标记上一页已经选择过的老师
                if (pastTeachers.get(j).getUId().equals(uId) && isIdle) {
                    position = j;
                    break;
                }
            }
            item.setChecked(position != -1);
            // 老师工作日展示优化
            String tempWorkWeeks = "";
            if (!TextUtils.isEmpty(workWeeks)) {
                // Turns digits into Chinese weekday names, with 7 mapped to 日; e.g. 1,3,5 becomes
                // 一、三、五 after commas are replaced.
                tempWorkWeeks = workWeeks.replace("1", "一")
                        .replace("2", "二")
                        .replace("3", "三")
                        .replace("4", "四")
                        .replace("5", "五")
                        .replace("6", "六")
                        .replace("7", "日");
                tempWorkWeeks = tempWorkWeeks.replaceAll(",", "、");
            }
            if (!TextUtils.isEmpty(tempWorkWeeks)) {
                tempWorkWeeks = "逢周" + tempWorkWeeks + "，";
            }
            // The final text puts the working hours on a new line, e.g. 逢周一、三、五， then 09:00-18:00.
            tempWorkWeeks = tempWorkWeeks + "\n" + workStart + "-" + workEnd;
            item.setIntention(tempWorkWeeks);
            items.add(item);
        }
        Logger2.log(TAG, "mTeachers = " + teachers);
        Logger2.log(TAG, "mOpenChooseTeacherItems = " + items);
    }

    /**
     * Reads only the hour and minute after the first space of a date-time string; seconds are
     * ignored, e.g. a time part of 14:30:00 gives 52200.
     */
    public final int parseStartSeconds(String startTimeStr) {
        if (TextUtils.isEmpty(startTimeStr)) {
            return 0;
        }
        int classStart = 0;
        try {
            // yyyy-MM-dd HH:mm:ss
            String[] split = startTimeStr.split(" ")[1].split(":");
            classStart = Integer.parseInt(split[0]) * 3600
                    + Integer.parseInt(split[1]) * 60;
        } catch (Exception e) {
            // A string without a space or with non-numeric parts lands here and the method returns
            // 0, i.e. midnight.
            e.printStackTrace();
        }
        return classStart;
    }

    /**
     * Converts HH:mm into seconds since midnight, e.g. 18:00 gives 64800; empty or malformed input
     * returns 0.
     */
    public final int parseTimeSeconds(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        int seconds = 0;
        try {
            // HH:mm
            String[] split = timeStr.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            seconds = hour * 3600 + minute * 60;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    @Override
    public void onTeacherChecked(View v, boolean isChecked, OpenChooseTeacherItem data, int index) {
        if (data == null) {
            return;
        }
        UserInfoDTO teacher = data.getTeacher();
        String uId1 = teacher.getUId();
        List<UserInfoDTO> pastTeachers = chooseTeachers.getTeachers();
        int pastTeacherTotal = pastTeachers.size();
        if (!isChecked) {
            // 从老师列表删除
            int position1 = -1;
            for (int j = 0; j < pastTeacherTotal; j++) {
                if (pastTeachers.get(j).getUId().equals(uId1)) {
                    position1 = j;
                    break;
                }
            }
            if (position1 != -1) {
                pastTeachers.remove(position1);
            }
        } else {
            // 添加老师到列表
            if (pastTeacherTotal == 0) {
                pastTeachers.add(teacher);
            } else {
                boolean contains = false;
                for (int j = 0; j < pastTeacherTotal; j++) {
                    if (pastTeachers.get(j).getUId().equals(uId1)) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    pastTeachers.add(teacher);
                }
            }
        }
    }
}
