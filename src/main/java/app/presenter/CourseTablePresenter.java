/*
 * Loads a paged list of course orders into a RecyclerView and opens a detail screen when the user
 * taps an item. parseArguments sets type and studentId and registers the presenter on the event
 * bus; unregisterBus is its counterpart. reloadFirstPage and loadMore set loadMode and pageNumber
 * and then call requestCourses. requestCourses sends the request by studentId when type is 0 and
 * by the cached user id when type is 1. Each reply goes through handleOrders, which replaces or
 * appends rows, ends the spinner that loadMode selects, and sets the no-more-data state from the
 * total page count. onRefresh, onRetry, onResume and both bus events all reload page 1.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.view.EmptyStateView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseTableAdapter;
import com.privinix.xxkt.module.adapter.holder.CourseTableItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.event.ChildSelectChangedEvent;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.mvp.ui.CourseLessonsDetailActivity;
import com.privinix.xxkt.module.mvp.ui.CourseTeachDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CourseTablePresenter extends BasePresenter<EmptyStateView> implements CourseTableItemVH.OnCourseTableActionListener {
    /**
     * Created lazily in setupAdapter. handleOrders notifies it only once it exists.
     */
    public CourseTableAdapter adapter;
    /**
     * -1 means unset, and parseArguments rejects it. 0 and 1 choose both the request and the
     * detail screen; for any other value requestCourses and onDetailClicked do nothing.
     */
    public int type;
    public String studentId;
    /**
     * 0 means refresh: rows are replaced and finishRefresh ends the spinner. 1 means load more:
     * rows are appended and finishLoadMore ends the spinner.
     */
    public int loadMode;
    public int pageNumber;
    public int pageSize;
    /**
     * The field is final, so setupAdapter always passes this same instance, and handleOrders only
     * clears it or adds to it.
     */
    public final List<CourseOrderDetail> courseOrderDetails;

    public CourseTablePresenter() {
        this.type = -1;
        this.loadMode = 0;
        this.pageNumber = 1;
        this.pageSize = 20;
        this.courseOrderDetails = new ArrayList<CourseOrderDetail>();
    }

    @Override
    public void onDetailClicked(View view, CourseOrderDetail courseOrderDetail, int i) {
        int type = this.type;
        if (type == 0) {
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("courseOrderDetail", courseOrderDetail);
                getView().startActivityTo(intent, CourseLessonsDetailActivity.class);
            }
        } else if (type == 1 && isViewAttached()) {
            Intent intent2 = new Intent();
            intent2.putExtra("courseOrderDetail", courseOrderDetail);
            getView().startActivityTo(intent2, CourseTeachDetailActivity.class);
        }
    }

    @Override
    public void onImageClicked(View view, CourseOrderDetail courseOrderDetail, int i) {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("courseOrderDetail", courseOrderDetail);
            getView().startActivityTo(intent, CourseDetailActivity.class);
        }
    }

    public final void requestCourses() {
        int type = this.type;
        if (type == 0) {
            fetchStudentCourses();
        } else if (type == 1) {
            fetchTeacherCourses();
        }
    }

    /**
     * Ends whichever spinner the current loadMode started. Passing false marks that spinner as
     * failed.
     */
    public final void setLoadingState(boolean success) {
        int i = this.loadMode;
        if (i == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(success);
            }
        } else if (i == 1 && isViewAttached()) {
            getView().finishLoadMore(success);
        }
    }

    public void onRefresh() {
        reloadFirstPage();
    }

    public void onRetry() {
        reloadFirstPage();
    }

    public final void fetchStudentCourses() {
        String token = UserInfoCache.getInstance().getToken();
        // The id is captured when the request is sent, so the reply can be compared with studentId
        // as it is when the reply arrives.
        String requestStudentId = this.studentId;
        CourseApi.getInstance().fetchCourseOrdersByDate(token, requestStudentId, 2, -1, this.pageNumber, this.pageSize, new RequestCallback<CourseOrders, String>() {
            @Override
            public void onSuccess(CourseOrders courseOrders) {
                // Drops replies for a child who is no longer selected. Example: if studentId
                // changes from "A" to "B" while A's request is in flight, A's rows are ignored and
                // the reload for B fills the list.
                if (!TextUtils.equals(requestStudentId, studentId)) {
                    return;
                }
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleOrders(courseOrders);
            }

            public void onError(String message) {
                showLoadError(message);
            }

            @Override
            public void onFailure(String message, Exception exception) {
                showLoadError(message);
            }
        });
    }

    public final void fetchTeacherCourses() {
        String token = UserInfoCache.getInstance().getToken();
        // Uses the cached user id rather than studentId, so this reply has no stale-id check.
        String id = UserInfoCache.getInstance().getId();
        CourseApi.getInstance().fetchCourseOrdersByStatus(token, id, 2, "", "", this.pageNumber, this.pageSize, new RequestCallback<CourseOrders, String>() {
            @Override
            public void onSuccess(CourseOrders courseOrders) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleOrders(courseOrders);
            }

            public void onError(String message) {
                showLoadError(message);
            }

            @Override
            public void onFailure(String message, Exception exception) {
                showLoadError(message);
            }
        });
    }

    public void loadMore() {
        this.loadMode = 1;
        // pageNumber is raised before the request, so handleOrders compares the new page number
        // against totalPage.
        this.pageNumber += 1;
        requestCourses();
    }

    public void reloadFirstPage() {
        this.loadMode = 0;
        this.pageNumber = 1;
        requestCourses();
    }

    /**
     * A null reply changes nothing here.
     */
    public final void handleOrders(CourseOrders courseOrders) {
        if (courseOrders != null) {
            // When totalRecord is 0 or less, the rows are cleared and EMPTY is shown in both
            // refresh and load-more mode.
            if (courseOrders.getTotalRecord() <= 0) {
                this.courseOrderDetails.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseOrderDetail> results = courseOrders.getResults();
                // A refresh replaces the rows; a load-more appends to them.
                if (this.loadMode == 0) {
                    this.courseOrderDetails.clear();
                }
                this.courseOrderDetails.addAll(results);
            }
            setLoadingState(true);
            int totalPage = courseOrders.getTotalPage();
            boolean loadMoreEnabled = false;
            // Example: pageNumber 2 and totalPage 3 is not the last page, so load more stays on.
            // After loadMore moves to page 3, 3 >= 3 sets no more data and turns load more off. A
            // reply with totalPage 0 also counts as the last page.
            boolean isLastPage = this.pageNumber >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(isLastPage);
                EmptyStateView view = getView();
                if (!isLastPage) {
                    loadMoreEnabled = true;
                }
                view.setLoadMoreEnabled(loadMoreEnabled);
            }
            CourseTableAdapter courseTableAdapter = this.adapter;
            if (courseTableAdapter != null) {
                courseTableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * All steps sit inside the attach check, so a detached view skips even the spinner update.
     * Load more stays off until a later successful handleOrders turns it back on.
     */
    public final void showLoadError(String message) {
        if (isViewAttached()) {
            setLoadingState(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(message);
            getView().showMessage(message);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * Returns false with a toast when type is -1, or when type is 0 and studentId is empty. Only a
     * true result registers on the bus, so unregisterBus belongs with that case. A null bundle
     * keeps the current type, which starts as -1, and so returns false.
     */
    public boolean parseArguments(Bundle bundle) {
        try {
            if (bundle != null) {
                this.type = bundle.getInt("type", -1);
                this.studentId = bundle.getString("studentId", "");
            }
            if (this.type == -1) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_type);
                }
                return false;
            } else if (this.type == 0 && TextUtils.isEmpty(this.studentId)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_assign_child_id);
                }
                return false;
            } else {
                EventBusHelper.register(this);
                return true;
            }
        } catch (Exception e) {
            // Any exception while reading the bundle is printed and reported as false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A repeat call reuses the existing adapter and binds the same list and listener to it again.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (this.adapter == null) {
            this.adapter = new CourseTableAdapter(context);
        }
        this.adapter.setItems(this.courseOrderDetails);
        this.adapter.setClickListener(this);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Reloads the list from page 1, replacing what is shown.
     */
    public void onResume() {
        reloadFirstPage();
    }

    public void unregisterBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread, so studentId changes and reloads happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildSelectChangedEvent(ChildSelectChangedEvent childSelectChangedEvent) {
        if (childSelectChangedEvent != null) {
            // studentId is replaced before the reload, so fetchStudentCourses drops replies still
            // in flight for the previous id.
            this.studentId = childSelectChangedEvent.getId();
            reloadFirstPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseJoinStatusChangedEvent(CourseJoinStatusChangedEvent courseJoinStatusChangedEvent) {
        if (courseJoinStatusChangedEvent != null) {
            reloadFirstPage();
        }
    }
}
