/*
 * Drives a paged list of course orders for one screen type. readArguments takes the type and an
 * optional teacher user id from a Bundle, and setupAdapter binds the orders list to a
 * RecyclerView. reloadFirstPage or onLoadMore set pageMode and page, then fetchCourseOrders sends
 * a filtered request. The callback either feeds onOrdersLoaded, which merges the results into
 * orders and updates the paging controls, or calls showOrdersError. The request, the merge and
 * finishLoading all read pageMode and page, so both must be set before each fetch. Item and image
 * taps open detail screens that carry the tapped order.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.EmptyView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseOrderListAdapter;
import com.privinix.xxkt.module.adapter.holder.CourseOrderListItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.mvp.ui.CourseLessonsDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseOrderListPresenter extends BasePresenter<EmptyView> implements
        CourseOrderListItemVH.ItemClickListener,
        CourseOrderListItemVH.ImageClickListener {
    
    /**
     * Screen type read from the arguments; -1 means unset and makes readArguments fail. It also
     * selects the status filter and whose user id fetchCourseOrders sends.
     */
    public int type = -1;
    public String teacherUserId;//用于 ta的课程
    public int pageMode = 0;//页码模式：0:重新请求第一页，1:加载更多
    public int page = 1;//页码（传给后台，起始值从一开始）
    public int pageSize = 20;//每页显示多少条
    /**
     * Rows behind the adapter. They are cleared on a first-page reload or an empty result, and
     * appended to on load more.
     */
    public List<CourseOrderDetail> orders = new ArrayList<>();
    public CourseOrderListAdapter adapter;

    /**
     * The adapter is built only once, with the type current at that first call; later calls only
     * rebind items and listeners, so readArguments should run first.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new CourseOrderListAdapter(context, type);
        }
        adapter.setItems(orders);
        adapter.setActionListener(this);
        adapter.setSecondaryListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onImageClick(View view, CourseOrderDetail item, int position) {
        // This local type shadows the field, so the detail screen always receives 1 whatever the
        // list type is.
        int type = 1;
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("courseOrderDetail", item);
        if (isViewAttached()) {
            getView().startActivityTo(intent, CourseDetailActivity.class);
        }
    }

    @Override
    public void onItemClick(View view, CourseOrderDetail item, int position) {
        // Works like the image tap but sends type 3 and opens the lessons detail screen instead.
        int type = 3;
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("courseOrderDetail", item);
        if (isViewAttached()) {
            getView().startActivityTo(intent, CourseLessonsDetailActivity.class);
        }
    }

    /**
     * web资源请求结束后设置弹性布局中刷新与加载完成隐藏
     *
     * @param isSuccess 资源请求（是否成功）
     */
    public final void finishLoading(boolean isSuccess) {
        // pageMode picks which indicator to close: 0 ends pull-to-refresh, 1 ends load more, and
        // any other value closes neither.
        if (pageMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(isSuccess);
            }
        } else if (pageMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(isSuccess);
            }
        }
    }

    public void onRefresh() {
        reloadFirstPage();
    }

    public void onRetry() {
        reloadFirstPage();
    }

    //查询课程订单列表
    public final void fetchCourseOrders() {
        String keywords = null;
        String orderId = null;
        String orderStatus = null;
        String crId = null;
        String teacherStatus = null;
        String synth = null;
        String coTypeNo = null;
        String teacherName = null;
        // A fixed list of intent codes sent with every query, while most other text filters stay
        // null.
        String orderIntents = "3,5,6,7";
        String beginBookDate = null;
        String endBookDate = null;
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        String status;
        // Maps the screen type to a status code: 1002 or 1003 give 2, 1000 or 1001 give 1, and
        // anything else gives -1. For example, type 1003 sends status 2 and, below, the teacher's
        // id instead of the logged-in user's id.
        if ((type == 1002) || (type == 1003)) {
            status = String.valueOf(2);
        } else if ((type == 1000) || (type == 1001)) {
            status = String.valueOf(1);
        } else {
            status = String.valueOf(-1);
        }
        // Types 1001 and 1003 query another user's courses, so teacherUserId replaces the cached
        // id; it is "" when the Bundle lacked that key.
        if ((type == 1001) || (type == 1003)) {
            userId = this.teacherUserId;
        }
        CourseApi.getInstance().fetchCourseOrdersByFilter(
                token, keywords, orderId, orderStatus, crId, teacherStatus,
                synth, coTypeNo, userId, teacherName, -1, -1,
                orderIntents, -1, -1, beginBookDate,
                endBookDate, Integer.parseInt(status), page, pageSize, new RequestCallback<CourseOrders, String>() {

                    @Override
                    public void onFailure(String errorMessage, Exception e) {
                        showOrdersError(errorMessage);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showOrdersError(errorMessage);
                    }

                    @Override
                    public void onSuccess(CourseOrders data) {
                        if (isViewAttached()) {
                            // SUCCESS is shown before the merge, and onOrdersLoaded may switch it
                            // to EMPTY at once when the total is zero.
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        onOrdersLoaded(data);
                    }

                });
    }

    /**
     * page is advanced before the request, so onOrdersLoaded compares the new page number with the
     * total.
     */
    public void onLoadMore() {
        pageMode = 1;
        page += 1;
        fetchCourseOrders();
    }

    public void reloadFirstPage() {
        pageMode = 0;
        page = 1;
        fetchCourseOrders();
    }

    /**
     * Repeats the last request with pageMode and page unchanged.
     */
    public void reloadCurrentPage() {
        fetchCourseOrders();
    }

    /**
     * 显示接口数据错误
     *
     * @param message 错误消息
     */
    public final void showOrdersError(String message) {
        if (isViewAttached()) {
            finishLoading(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(message);
            getView().showMessage(message);
            // After a failure the list stops offering load more until a later success enables it
            // again.
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * 显示课程详情订单列表
     *
     * @param bean 课程详情列表
     */
    public final void onOrdersLoaded(CourseOrders bean) {
        if (bean != null) {
            // A zero total clears the list even in load-more mode, so stale rows disappear and the
            // empty state shows.
            if (bean.getTotalRecord() <= 0) {
                orders.clear();// 清空列表数据为了同步更新列表的显示
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseOrderDetail> results = bean.getResults();// 分页订单list
                //如果主动刷新，先清空列表中所有数据
                if (pageMode == 0) {
                    // In load-more mode the earlier pages stay, and the new page is appended after
                    // them.
                    orders.clear();
                }
                // 分页订单list添加到指定结尾
                orders.addAll(results);
            }
            // 结束刷新或者刷新的状态
            finishLoading(true);
            // 判断是否有更多数据
            int totalPage = bean.getTotalPage();
            // Example: page 3 with totalPage 3 disables load more, while page 2 of 3 keeps it
            // enabled.
            boolean noMoreData = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(noMoreData);
                getView().setLoadMoreEnabled(!noMoreData);
            }
            // 刷新页面
            RecyclerView.Adapter<? extends RecyclerView.ViewHolder> listAdapter = adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 读取来自 Bundle 的参数。
     *
     * @param arguments Bundle 来自前一个页面
     * @return 如果所有参数都存在且有效，则返回 true；如果任何参数缺失或无效，则返回 false
     */
    public boolean readArguments(Bundle arguments) {
        try {
            if (arguments != null) {
                // A null Bundle leaves type at its previous value, -1 at first, which then fails
                // the check below.
                this.type = arguments.getInt("type", -1);
                this.teacherUserId = arguments.getString("teacherUserId", "");
            }
            if (type == -1) {//未知类型
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_type);
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
