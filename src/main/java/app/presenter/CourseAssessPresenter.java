/*
 * Loads the paged list of course orders for the assess screen and keeps it in one shared list that
 * a RecyclerView adapter displays. refresh, retry and reloadFirstPage reset to page 1 in
 * first-load mode, while loadNextPage moves to the next page in load-more mode; every path ends in
 * requestOrders, whose callback goes to renderOrders or showLoadError. loadMode decides whether
 * renderOrders replaces or appends to orderDetails, and whether the view closes a pull-to-refresh
 * or a load-more indicator. setupAdapter hands the adapter the same orderDetails list that
 * renderOrders changes, so a single notify redraws the rows.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.view.DualTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseAssessListAdapter;
import com.privinix.xxkt.module.adapter.holder.CourseAssessItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseAuditAssessActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.CourseApi;
import app.mvp.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the row click listener set in setupAdapter, so tapping assess on an item leads to
 * onAssessClick.
 */
public class CourseAssessPresenter extends BasePresenter<DualTextView> implements CourseAssessItemVH.OnAssessClickListener {
    public CourseAssessListAdapter adapter;
    public String organizationId;//机构id
    public String teacherUserId;//老师id
    /**
     * Stays -1 until initFromIntent reads it; 1 makes requests use the organization and teacher
     * ids from the intent instead of the cached user's own.
     */
    public int type = -1;//操作类型
    public int loadMode = 0;//加载 模式，0首次加载，1，更多
    public int pageNo = 1;//当前请求的页面
    public int pageSize = 20;//请求页面大小
    //课程订单
    public List<CourseOrderDetail> orderDetails = new ArrayList<>();

    /**
     * Closes whichever indicator matches loadMode, refresh for 0 and load-more for 1; any other
     * mode closes nothing.
     */
    public final void updateRefreshState(boolean status) {
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(status);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(status);
            }
        }
    }

    public void refresh() {
        reloadFirstPage();
    }

    public void retry() {
        reloadFirstPage();
    }

    /**
     * 请求当前课程订单分页数据
     */
    public final void requestOrders() {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String userId = UserInfoCache.getInstance().getId();
        // Type 1 views another teacher's orders: the org and user ids replace the cached ones, but
        // the cached token is still sent.
        if (type == 1) {
            orgId = organizationId;
            userId = teacherUserId;
        }
        CourseApi.getInstance().fetchCourseOrders(token, orgId, userId, 2, pageNo, pageSize, new RequestCallback<CourseOrders, String>() {
            @Override
            public void onFailure(String message, Exception e) {
                CourseAssessPresenter.this.showLoadError(message);
            }

            @Override
            public void onError(String message) {
                CourseAssessPresenter.this.showLoadError(message);
            }

            @Override
            public void onSuccess(CourseOrders result) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                CourseAssessPresenter.this.renderOrders(result);
            }
        });
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        loadMode = 1;
        // pageNo is raised before the request, so renderOrders compares the page just fetched
        // against totalPage.
        pageNo++;
        requestOrders();
    }

    /**
     * 加载第一页
     */
    public void reloadFirstPage() {
        loadMode = 0;
        pageNo = 1;
        requestOrders();
    }

    public final void renderOrders(CourseOrders courseOrders) {
        if (courseOrders != null) {
            int totalRecord = courseOrders.getTotalRecord();
            // With no records the list is emptied in either mode and EMPTY is shown; the indicator
            // is still closed below.
            if (totalRecord <= 0) {//空数据
                orderDetails.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseOrderDetail> results = courseOrders.getResults();
                // Page 1 replaces the list and later pages append to it, so rows from an earlier
                // refresh are dropped only in mode 0.
                if (loadMode == 0) {
                    orderDetails.clear();
                }
                orderDetails.addAll(results);
            }
            updateRefreshState(true);

            int totalPage = courseOrders.getTotalPage();
            // Example: pageNo 3 with totalPage 3 gives endPage true, so load-more is turned off
            // and no-more-data shown; pageNo 2 of 3 keeps it on.
            boolean endPage = pageNo >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(endPage);
                getView().setLoadMoreEnabled(!endPage);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            //顶部评分，开课数
            if (isViewAttached()) {
                CourseOrders.ParamsDTO params = courseOrders.getParams();
                if (params != null) {
                    String avgAssess = params.getAvgAssess();
                    getView().showScore(avgAssess);
                }
                // Shows totalRecord, the server's count over all pages, not the number of rows
                // loaded so far.
                getView().showCount("开课" + totalRecord + "次");
            }
        }
    }

    /**
     * Besides marking the indicator as failed, paging is turned off, so the user gets going again
     * through refresh or retry, which restart at page 1.
     */
    public final void showLoadError(String message) {
        if (isViewAttached()) {
            updateRefreshState(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(message);
            getView().showMessage(message);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * An existing adapter is kept, but it is always bound again to orderDetails and this listener
     * before being set on recyclerView.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new CourseAssessListAdapter(context);
        }
        adapter.setItems(orderDetails);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 处理上一个页面传递的参数
     */
    public void initFromIntent(Intent intent) {
        if (isViewAttached()) {
            getView().showTitle(R.string.performance);
        }
        // A missing extra gives -1, which shows the unknown-type toast and skips the first
        // request.
        type = intent.getIntExtra("type", -1);
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }
        if (type == 1) {
            organizationId = intent.getStringExtra("organizationId");
            teacherUserId = intent.getStringExtra("teacherUserId");
        }
        requestOrders();
    }

    /**
     * 评价点击事件
     */
    @Override
    public void onAssessClick(View view, CourseOrderDetail item, int position) {
        Intent intent = new Intent();
        // Opens the audit assess page in mode 1 with the tapped order detail passed as an extra.
        intent.putExtra("type", 1);
        intent.putExtra("courseOrderDetail", item);
        if (isViewAttached()) {
            getView().startActivityTo(intent, CourseAuditAssessActivity.class);
        }
    }
}
