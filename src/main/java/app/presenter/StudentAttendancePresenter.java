/*
 * Shows one course student's attendance: a header with portrait, name and school info, and a list
 * of that student's schedule details for the course. parseArguments must succeed first and store
 * the student from the Intent. Without it, bindStudentInfo, fetchSchedules and openRoleDetail all
 * return early. Each fetch replaces scheduleList, which the adapter shares, so there is no paging:
 * load-more is always disabled after a response. loadMode only decides which loading indicator is
 * finished.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.TextFieldView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.StudentAttendanceListAdapter;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.course.CourseStudentDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

public class StudentAttendancePresenter extends BasePresenter<TextFieldView> {

    public StudentAttendanceListAdapter adapter;

    /**
     * Set only by parseArguments; it supplies the course id, student id and header fields.
     */
    public CourseStudentDetail studentDetail;

    /**
     * A value of 0 routes loading callbacks to finishRefresh and 1 routes them to
     * finishLoadMore. Any other value makes setLoading do nothing.
     */
    public int loadMode = 0;

    /**
     * Final so the adapter keeps the same list; showSchedules clears and refills it in place.
     */
    public final List<CourseScheduleDetail> scheduleList = new ArrayList<>();


    public void initView() {
        if (isViewAttached()){
            getView().showTitleRes(R.string.student_attendance);
        }
        bindStudentInfo();
        loadSchedules();
    }

    /**
     * A missing extra yields null, which shows a toast and returns false.
     */
    public boolean parseArguments(Intent intent) {
        studentDetail = (CourseStudentDetail) intent.getSerializableExtra("courseStudentDetail");
        if (null == studentDetail){
            if (isViewAttached()){
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }

        return true;
    }

    public final void bindStudentInfo() {
        if (null == studentDetail){
            return;
        }

        String avatarUrl = studentDetail.getSPhoto();
        // The stored photo value is appended to the base image URL, then the URL is scaled to a
        // square of ImageConfig.size on each side.
        avatarUrl = ImageUrlHelper.getBaseUrl() + avatarUrl;

        int size = ImageConfig.size;
        avatarUrl = MediaUtils2.scaleImageUrl(avatarUrl, size, size);

        String name = studentDetail.getSName();

        // Grade and class are joined with no separator: school S, grade G and class C give "S/GC".
        String schoolInfo = studentDetail.getSchoolName()
                + "/" + studentDetail.getCGrade()
                + studentDetail.getCClass();

        if (isViewAttached()){
            getView().loadPortrait(avatarUrl);
            getView().showName(name);
            getView().showInfo(schoolInfo);
        }
    }

    public final void loadSchedules() {
        fetchSchedules();
    }

    /**
     * The request is keyed by the student's course id and student id. The list result goes to
     * showSchedules, and both failure paths go to showError.
     */
    public final void fetchSchedules() {
        if (null == studentDetail){
            return;
        }

        String token = UserInfoCache.getInstance().getToken();

        String courseId = studentDetail.getCoId();
        String studentId = studentDetail.getSId();

        CourseApi.getInstance().fetchCourseScheduleDetails(token, courseId, studentId, new RequestCallback<List<CourseScheduleDetail>, String>() {
            @Override
            public void onSuccess(List<CourseScheduleDetail> list) {
                showSchedules(list);
            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                showError(msg);
            }
        });
    }

    /**
     * Always replaces the contents, even after loadHistory. A null result leaves the list empty,
     * which leads to the EMPTY status below.
     */
    public final void showSchedules(List<CourseScheduleDetail> data) {

        scheduleList.clear();

        if (data != null){
            scheduleList.addAll(data);
        }

        // Ends whichever indicator loadMode selects. No-more-data is then set, because the whole
        // schedule arrives in one response.
        setLoading(true);

        if (isViewAttached()){
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

        // The status is chosen after the adapter refresh, from the refilled list's size.
        if (scheduleList.size() > 0){
            if (isViewAttached()){
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()){
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    public final void showError(String msg) {
        if(isViewAttached()){
            setLoading(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);

            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * Opens the role detail screen for this student, passing the student id as roleId together
     * with a fixed type extra.
     */
    public void openRoleDetail() {
        if (null == studentDetail){
            return;
        }

        String studentId = studentDetail.getSId();
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 13);
            intent.putExtra("roleId", studentId);

            getView().startActivityTo(intent, RoleDetailActivity.class);
        }
    }

    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (null == adapter){
            adapter = new StudentAttendanceListAdapter(context);
        }

        adapter.setDetails(scheduleList);
        recyclerView.setAdapter(adapter);
    }

    public final void setLoading(boolean loading) {
        if (loadMode == 0){
            if (isViewAttached()){
                this.getView().finishRefresh(loading);
            }
        } else if (loadMode == 1){
            if (isViewAttached()){
                this.getView().finishLoadMore(loading);
            }
        }
    }

    public void onRefresh() {
        loadToday();
    }


    public void onRetry() {
        loadToday();
    }

    public void loadToday() {
        loadMode = 0;
        loadSchedules();
    }

    /**
     * Sends the same request as loadToday; the only difference is that mode 1 ends the load-more
     * indicator instead of the refresh one.
     */
    public void loadHistory() {
        loadMode = 1;
        loadSchedules();
    }
}
