/*
 * Loads the roll-call record for one course schedule and lets the teacher change each student's
 * attendance status. parseIntent must succeed first so that type and courseScheduleDetail are set.
 * init sets the title and fetches, and bindAdapter attaches the shared students list to a
 * StudentCallListAdapter. On success applyBean replaces the list and renders the head count and
 * per-status totals as coloured HTML text. A row status click is allowed only on the schedule's
 * start day and only for an after-school teacher; it submits the change and then fetches the whole
 * record again.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.StudentCallListAdapter;
import com.privinix.xxkt.module.adapter.holder.StudentCallListItemVH;
import com.privinix.xxkt.module.bean.StudentCallListBean;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.CourseApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.TextView2;

import app.logging.Logger2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RollCallPresenter extends BasePresenter<TextView2> implements StudentCallListItemVH.OnStatusClickListener {
    public static final String TAG = RollCallPresenter.class.getSimpleName();

    /**
     * Stays -1 when the Intent has no "type" extra, and parseIntent rejects that value.
     */
    public int type = -1;

    /**
     * 0 means pull-to-refresh and 1 means load-more; setListRefreshing uses it to pick which
     * finishing call to make.
     */
    public int mode = 0;

    /**
     * Set to 1 by resetAndFetch and incremented by loadNextPage.
     */
    public int page = 1;

    public CourseScheduleDetail courseScheduleDetail;

    /**
     * The same instance is handed to the adapter, so applyBean clears and refills it in place and
     * then notifies the adapter.
     */
    public final List<StudentCallListBean.StudentListDTO> students;

    public StudentCallListAdapter adapter;

    /**
     * Last non-null response, read by updateSummary for the totals.
     */
    public StudentCallListBean rollCallBean;

    public RollCallPresenter() {
        students = new ArrayList<>();
    }

    public void init() {
        if (isViewAttached()) {
            getView().setTitleText(R.string.student_roll_call);
        }
        // fetchRollCall does nothing while courseScheduleDetail is null, so parseIntent has to
        // have succeeded before this.
        fetchRollCall();
    }

    /**
     * Returns false, after a toast, when the type is missing or the schedule detail is absent;
     * true means both are set.
     */
    public boolean parseIntent(Intent intent) {
        /** 1、处理Intent参数 **/
        type = intent.getIntExtra("type", -1);
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        /** 2、取出课程排课详情 **/
        courseScheduleDetail = (CourseScheduleDetail) intent.getSerializableExtra("courseScheduleDetail");
        if (courseScheduleDetail == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        return true;
    }

    public void bindAdapter(Context context, RecyclerView rv) {
        // Created once; registering this presenter as the item listener routes row status clicks
        // to onStatusClick.
        if (adapter == null) {
            adapter = new StudentCallListAdapter(context);
        }
        adapter.setStudents(students);
        adapter.setItemListener(this);
        rv.setAdapter(adapter);
    }

    public final void setListRefreshing(boolean refreshing) {
        // Any mode other than 0 or 1 finishes nothing.
        if (mode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(refreshing);
            }
        } else if (mode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(refreshing);
            }
        }
    }

    public void onRefresh() {
        // 1、下拉刷新数据
        resetAndFetch();
    }

    public void onReload() {
        // 1、列表重新获取数据
        resetAndFetch();
    }

    public final void fetchRollCall() {
        if (courseScheduleDetail != null) {
            String tsId = courseScheduleDetail.getTsId();
            String token = UserInfoCache.getInstance().getToken();
            // Failure and error both go through showError and then dismiss the loading view.
            // Success first shows SUCCESS, which applyBean may then override with EMPTY.
            CourseApi.getInstance().fetchStudentCallRecord(
                    token, tsId, new RequestCallback<StudentCallListBean, String>() {
                        @Override
                        public void onFailure(String msg, Exception e) {
                            showError(msg);
                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            showError(msg);
                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }
                        }

                        @Override
                        public void onSuccess(StudentCallListBean bean) {
                            if (isViewAttached()) {
                                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                            }
                            applyBean(bean);
                            if (isViewAttached()) {
                                getView().dismissLoading();
                            }
                        }
                    }
            );
        }
    }

    public final void applyBean(StudentCallListBean bean) {
        // A null bean leaves the list and summary untouched, although the caller has already
        // switched the status to SUCCESS.
        if (bean != null) {
            this.rollCallBean = bean;
            // 1、清空数据源
            students.clear();
            // 2、更新学生列表
            List<StudentCallListBean.StudentListDTO> list = bean.getStudentList();
            // A null student list leaves the list empty, which leads to the EMPTY status below.
            if (list != null) {
                students.addAll(list);
            }
            // 3、刷新界面
            setListRefreshing(true);
            if (isViewAttached()) {
                getView().setNoMoreData(true);
                getView().setLoadMoreEnabled(false);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // 4、处理空状态
            if (students.size() == 0) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            }
            // 5、设置显示摘要数据
            updateSummary();
        }
    }

    public void loadNextPage() {
        // Mode 1 makes the next completion call finishLoadMore instead of finishRefresh.
        mode = 1;
        page = page + 1;
        fetchRollCall();
    }

    public void resetAndFetch() {
        mode = 0;
        page = 1;
        fetchRollCall();
    }

    public final void showError(String msg) {
        if (isViewAttached()) {
            // Uses the current mode, so a failed load-more ends the load-more spinner and a failed
            // refresh ends the refresh spinner.
            setListRefreshing(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    public final void updateSummary() {
        if (rollCallBean != null) {
            int count = rollCallBean.getCount();
            int normal = rollCallBean.getNormal();
            int absent = rollCallBean.getAbsent();
            int belate = rollCallBean.getBelate();
            int leave = rollCallBean.getLeave();
            try {
                // MessageFormat treats apostrophes as quote marks and drops them, so a count of 30
                // becomes 共<font color=#03C7DE>30</font>人. Numbers are also formatted with locale
                // grouping.
                String countText = MessageFormat.format(
                        "共<font color='#03C7DE'>{0}</font>人", count);
                // Arguments map in order to {0} to {3}: normal, leave, belate, absent. For example
                // 25, 2, 1, 2 gives 正常25, 请假2, 迟到1, 缺勤2.
                String summary = MessageFormat.format(
                        "正常<font color='#03C7DE'>{0}　</font>请假<font color='#FF5B00'>{1}</font>　" +
                                "迟到<font color='#FF5B00'>{2}</font>　缺勤<font color='#FF5B00'>{3}</font>",
                        normal, leave, belate, absent
                );
                if (isViewAttached()) {
                    getView().setCountText(countText);
                    getView().setDetailText(summary);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStatusClick(View view, int status, int position) {
        // 1、检查课程开始时间
        Logger2.debug(TAG, "onClickCallStatus status = " + status + " | position = " + position);
        // The click is ignored silently when the schedule detail is null, the start time is not
        // today, the user is not an after-school teacher, or the position is not below the list
        // size.
        if (courseScheduleDetail != null) {
            if (com.blankj.utilcode.util.TimeUtils.isToday(courseScheduleDetail.getTsStartTime())) {
                // 2、是不是校辅老师？不是，不允许操作
                if (UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                    // 3、提交操作
                    if (students.size() > position) {
                        StudentCallListBean.StudentListDTO item = students.get(position);
                        String tsId = item.getTsId();
                        String sId = item.getSId();
                        Logger2.debug(TAG, "tsId = " + tsId + " | sId = " + sId);
                        // The schedule and student ids are taken from the clicked row item, not
                        // from courseScheduleDetail.
                        submitCallStatus(tsId, sId, status);
                    }
                }
            }
        }
    }

    /**
     * Loading is shown here, but on success it is dismissed only by the callback of the follow-up
     * fetchRollCall. The response bean is not used; the list is refreshed by that new fetch.
     */
    public final void submitCallStatus(String tsId, String sId, int status) {
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        CourseApi.getInstance().editStudentCall(
                token, tsId, sId, status, new RequestCallback<StudentCallListBean, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
                        if (isViewAttached()) {
                            getView().showToast(msg);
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
                    public void onSuccess(StudentCallListBean bean) {
                        // 1、重新获取数据
                        fetchRollCall();
                    }
                }
        );
    }
}
