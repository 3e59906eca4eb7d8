/*
 * Loads one student's course schedule page by page through CourseApi and drives the attached
 * view's refresh, load-more, empty and error states. The scheduleDetails list holds the loaded
 * rows, and initAdapter hands this same list to the adapter. parseArguments is expected first: it
 * sets studentId and registers for EventBus events, and unregisterEvents undoes that registration.
 * reloadFirstPage and loadMore set loadMode and page before calling fetchSchedules. A response
 * then goes to showSchedules or showError. A child-changed or join-status event restarts loading
 * from page 1.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChildCourseSchedulesAdapter;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.course.CourseSchedules;
import com.privinix.xxkt.module.event.ChildSelectChangedEvent;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.CourseApi;
import app.event.EventBusHelper;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.EmptyView2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 孩子课程表
 */
public class ChildCourseSchedulesFragment extends BasePresenter<EmptyView2> {

    /**
     * Set by parseArguments or by a child-changed event; onSuccess compares against it to drop
     * responses for a student no longer selected.
     */
    public String studentId;

    /**
     * Final and changed in place, so the instance initAdapter passes to the adapter is the one
     * showSchedules clears and fills.
     */
    public final List<CourseScheduleDetail> scheduleDetails = new ArrayList<>();
    public ChildCourseSchedulesAdapter adapter;

    //== 请求相关 ==
    public int loadMode = 0;//0-刷新&第一页 1-下一页
    /**
     * 1-based page number; the value for the next request is set by reloadFirstPage or loadMore
     * before fetchSchedules reads it.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * loadMode decides which indicator to finish: 0 finishes pull-to-refresh, 1 finishes
     * load-more, and any other value finishes nothing.
     */
    public final void setRefreshingState(boolean isSuccess) {
        if (loadMode == 0) {//设置嵌套滚动view下拉刷新状态
            if (isViewAttached()) {
                getView().finishRefresh(isSuccess);
            }
        } else if (loadMode == 1) {//设置嵌套滚动view上拉加载下一页状态
            if (isViewAttached()) {
                getView().finishLoadMore(isSuccess);
            }
        }
    }

    /**
     * 刷新
     */
    public void reload() {
        reloadFirstPage();
    }

    /**
     * 重试
     */
    public void retry() {
        reloadFirstPage();
    }

    @SuppressLint("SimpleDateFormat")
    public final void fetchSchedules() {
        CourseApi instance = CourseApi.getInstance();
        String token = UserInfoCache.getInstance().getToken();
        // Snapshot taken at request time, so a response that arrives after the selected child
        // changed can be recognised as stale.
        String studentId = this.studentId;

        //当前日期-当天00:00:00
        String dateStart = "";//当前日期在当天的00:00:00(yyyy-MM-dd HH:mm:ss)
        try {
            // The pattern carries a literal time, so the result is today's date followed by
            // 00:00:00; if formatting throws, dateStart stays empty.
            dateStart = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance.fetchCourseSchedules(token, studentId, null, -1, dateStart, page, pageSize, new RequestCallback<CourseSchedules, String>() {
            @Override
            public void onFailure(String s, Exception e) {
                showError(s);
            }

            @Override
            public void onError(String s) {
                showError(s);
            }

            @Override
            public void onSuccess(CourseSchedules data) {
                // Ignores a response for the previous student, whose newer request was already
                // started by onChildSelectChangedEvent.
                if (!TextUtils.equals(studentId, ChildCourseSchedulesFragment.this.studentId)) {
                    return;
                }
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                showSchedules(data);
            }
        });
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        this.loadMode = 1;
        // The page is advanced before the request, so showSchedules compares the new page number
        // against totalPage.
        this.page++;
        fetchSchedules();
    }

    /**
     * 刷新（第一页）
     */
    public void reloadFirstPage() {
        this.loadMode = 0;
        this.page = 1;
        fetchSchedules();
    }

    public final void showSchedules(CourseSchedules data) {
        if (data != null) {
            int totalRecord = data.getTotalRecord();
            // With no records the list is cleared and EMPTY is shown, while the refresh and
            // no-more-data handling below still runs.
            if (totalRecord <= 0) {//无课程
                scheduleDetails.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseScheduleDetail> results = data.getResults();
                // A refresh replaces the rows and a next-page load appends to them.
                if (loadMode == 0) {//刷新
                    scheduleDetails.clear();
                }
                scheduleDetails.addAll(results);
            }

            setRefreshingState(true);

            int totalPage = data.getTotalPage();
            // For example, page 3 with totalPage 3 gives isLast true, which disables load-more; a
            // totalPage of 0 also counts as last.
            boolean isLast = page >= totalPage;

            if (isViewAttached()) {
                getView().setNoMoreData(isLast);
                getView().setLoadMoreEnabled(!isLast);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing at all when no view is attached, including leaving the refresh indicator
     * unfinished.
     */
    public final void showError(String msg) {
        if (isViewAttached()) {
            setRefreshingState(false);

            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);

            // Load-more stays off after an error until a later successful response enables it
            // again.
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    public boolean parseArguments(Bundle bundle) {
        try {
            if (bundle != null) {
                // The empty default turns a missing key into the empty-id case below.
                studentId = bundle.getString("studentId", "");
            }

            if (TextUtils.isEmpty(studentId)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_assign_child_id);
                }
                return false;
            }
            //注册EventBus事件
            EventBusHelper.register(this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void initAdapter(Context context, RecyclerView recyclerView) {
        // An existing adapter is kept and reattached to the given RecyclerView.
        if (adapter == null) {
            adapter = new ChildCourseSchedulesAdapter(context);
        }
        adapter.setSchedules(scheduleDetails);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Repeats the request with the current page and loadMode left unchanged.
     */
    public void fetchCurrentPage() {
        fetchSchedules();
    }

    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    //== EventBus start

    /**
     * 已选中孩子改变
     *
     * @param event ChildSelectChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildSelectChangedEvent(ChildSelectChangedEvent event) {
        if (event != null) {
            this.studentId = event.getId();

            reloadFirstPage();
        }
    }

    /**
     * 课程参加状态改变
     *
     * @param event CourseJoinStatusChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseJoinStatusChangedEvent(CourseJoinStatusChangedEvent event) {
        if (event != null) {
            reloadFirstPage();
        }
    }

    //== EventBus end
}
