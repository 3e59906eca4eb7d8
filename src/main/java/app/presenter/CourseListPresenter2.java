/*
 * Drives one paged list of courses or course orders, with its behavior chosen by the integer type
 * read from the launch bundle. initArguments must run first: it sets type and registers for
 * events. setupAdapter then binds either the order adapter or the course adapter. reloadFirstPage
 * or loadNextPage set loadMode and pageNo before dispatchLoad picks one of five fetch methods,
 * each of which reads credentials from UserInfoCache, maps type onto request filters and hands the
 * response to onOrdersResult or onCoursesResult, which merge it into orderList or courseList and
 * update the view's refresh, load-more and status state. Click callbacks from list holders and
 * event-bus events open detail screens or ask the view to refresh.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.view.RefreshView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseListAdapter;
import com.privinix.xxkt.module.adapter.CourseOrderListAdapter;
import com.privinix.xxkt.module.adapter.holder.CourseListItemVH;
import com.privinix.xxkt.module.adapter.holder.CourseOrderListItemVH;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.bean.course.CoursesBean;
import com.privinix.xxkt.module.event.AdjustCourseAddressEvent;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.event.CourseOverEvent;
import com.privinix.xxkt.module.event.PublishCourseChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.mvp.ui.CourseLessonsDetailActivity;
import com.privinix.xxkt.module.mvp.ui.CourseTeachDetailActivity;
import com.privinix.xxkt.module.mvp.ui.PublishCourseEditActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListPresenter2 extends BasePresenter<RefreshView>
        implements CourseOrderListItemVH.ImageClickListener,
        CourseOrderListItemVH.SpareCallback,
        CourseOrderListItemVH.PlaceholderCallback,
        CourseListItemVH.SpareCallback,
        CourseListItemVH.PlaceholderCallback,
        CourseListItemVH.ItemClickListener,
        CourseListItemVH.EditClickListener,
        CourseOrderListItemVH.ItemClickListener {
    public static final String TAG = CourseListPresenter2.class.getSimpleName();

    /**
     * List mode code taken from the launch bundle; -1 means unset, and initArguments refuses to
     * continue while it is still -1.
     */
    public int type = -1;
    /**
     * Optional id from the bundle's "id" key; only the 5102/5103/5202/5203 course lists and the
     * 5100/5101/5200/5201 order lists send it in a request.
     */
    public String targetId;

    // 0：加载首页，1：加载下一页
    public int loadMode = 0;
    /**
     * One-based page number sent with every request; reloadFirstPage resets it to 1 and
     * loadNextPage increments it before the request, so the result handlers compare the page just
     * requested with the total page count.
     */
    public int pageNo = 1;
    public int pageSize = 20;

    /**
     * Rows for the order adapter; onOrdersResult clears it on a first-page load and appends to it
     * on later pages.
     */
    public List<CourseOrderDetail> orderList = new ArrayList<>();
    /**
     * Rows for the course adapter, maintained by onCoursesResult under the same first-page and
     * next-page rules as orderList.
     */
    public List<CourseDetail> courseList = new ArrayList<>();

    /**
     * Created by setupAdapter only when still null and reused afterwards, so it keeps the type
     * that was set when it was first built.
     */
    public CourseOrderListAdapter orderAdapter;
    public CourseListAdapter courseAdapter;

    /**
     * 点击订单图片的回调
     */
    @Override
    public void onImageClick(View imageView, CourseOrderDetail item, int position) {
        Logger2.debug(TAG, "onClickCourseOrderPhoto = " + position);
        if (isViewAttached()) {
            Intent intent = new Intent();
            // This local shadows the type field; it is the detail-screen mode sent as the "type"
            // extra, 1 for an order as opposed to 0 in the course item callback, and it is sent
            // whatever the list type.
            int type = 1;
            intent.putExtra("type", type);
            intent.putExtra("courseOrderDetail", item);
            getView().startActivityTo(intent, CourseDetailActivity.class);
        }
    }

    /**
     * Routes an order-row tap by list type: 220 opens the teaching detail screen with only the
     * order, 410 opens the course detail screen in mode 1, and the other listed order types open
     * the lessons detail screen in mode 1. A type not listed ignores the tap.
     */
    @Override
    public void onItemClick(View itemView, CourseOrderDetail item, int position) {
        Logger2.debug(TAG, "onClickCourseOrderItem = " + position);
        switch (type) {
            case 110:
            case 111:
            case 112:
            case 411:
            case 412:
            case 413:
            case 420:
            case 421:
            case 430:
            case 431:
            case 432:
            case 210:
            case 211:
            case 221:
            case 5100:
            case 5101:
            case 5200:
            case 5201: {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    int detailType = 1;
                    intent.putExtra("type", detailType);
                    intent.putExtra("courseOrderDetail", item);
                    getView().startActivityTo(intent, CourseLessonsDetailActivity.class);
                }
            }
            break;
            case 220: {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("courseOrderDetail", item);
                    getView().startActivityTo(intent, CourseTeachDetailActivity.class);
                }
            }
            break;
            case 410: {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    int detailType = 1;
                    intent.putExtra("type", detailType);
                    intent.putExtra("courseOrderDetail", item);
                    getView().startActivityTo(intent, CourseDetailActivity.class);
                }
            }
            break;
        }
    }

    /**
     * 点击列表条目的回调
     */
    @Override
    public void onItemClick(View itemView, CourseDetail item, int position) {
        Logger2.debug(TAG, "onClickCourseItem = " + position);
        if (isViewAttached()) {
            Intent intent = new Intent();
            // Mode 0 tells the detail screen it received a course rather than an order; the local
            // shadows the type field.
            int type = 0;
            intent.putExtra("type", type);
            intent.putExtra("courseDetail", item);
            getView().startActivityTo(intent, CourseDetailActivity.class);
        }
    }

    /**
     * 点击列表条目编辑按钮的回调
     */
    @Override
    public void onEditClick(View itemView, CourseDetail item, int position) {
        Logger2.debug(TAG, "onClickCourseEdit = " + position);
        // Editing reacts only for these six types. Mode 2 is sent for 212, 510 and 5102 and mode 3
        // for 213, 511 and 5103, so an item in a 511 list opens the edit screen with type 3; taps
        // in any other list are ignored.
        if (type == 212
                || type == 213
                || type == 510
                || type == 511
                || type == 5102
                || type == 5103) {
            if (isViewAttached()) {
                Intent intent = new Intent();
                int viewMode = 2;
                if (type == 213
                        || type == 511
                        || type == 5103) {
                    viewMode = 3;
                }
                intent.putExtra("type", viewMode);
                intent.putExtra("courseDetail", item);
                getView().startActivityTo(intent, PublishCourseEditActivity.class);
            }
        }
    }

    /**
     * Shared failure path for every fetch callback. It closes the pending refresh or load-more
     * indicator as failed, chosen by loadMode, switches to the error status, shows the message
     * both as a toast and through showMessage, and marks the list as having no more data so paging
     * stops until the next reload.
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
     * Reads the list type and optional id from the launch bundle and registers this presenter on
     * the event bus. It returns false without registering when the type is missing: a null bundle
     * leaves type at -1 and shows the unknown-type toast. An exception while reading or
     * registering also yields false. Pair a true result with unregisterEvents so the subscription
     * is removed.
     */
    public boolean initArguments(Bundle bundle) {
        try {
            if (bundle != null) {
                type = bundle.getInt("type", -1);
                targetId = bundle.getString("id");
            }
            if (type == -1) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.unknown_type);
                }
                return false;
            }
            EventBusHelper.register(this);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Binds the adapter matching the list type: the twenty order types get the order adapter fed
     * from orderList, and the twelve course types get the course adapter fed from courseList, each
     * with this presenter as its listeners. These groups match the types dispatchLoad sends to the
     * order fetches and the course fetch, so each response lands in the list the bound adapter
     * shows. A type in neither group leaves the RecyclerView without an adapter.
     */
    public void setupAdapter(Context mContext, RecyclerView recyclerView) {
        switch (type) {
            case 110:
            case 111:
            case 112:
            case 410:
            case 411:
            case 412:
            case 413:
            case 420:
            case 421:
            case 430:
            case 431:
            case 432:
            case 210:
            case 211:
            case 220:
            case 221:
            case 5100:
            case 5101:
            case 5200:
            case 5201: {
                if (orderAdapter == null) {
                    orderAdapter = new CourseOrderListAdapter(mContext, type);
                }
                orderAdapter.setItems(orderList);
                orderAdapter.setActionListener(this);
                orderAdapter.setSecondaryListener(this);
                orderAdapter.setSelectListener(this);
                orderAdapter.setHeaderListener(this);

                recyclerView.setAdapter(orderAdapter);
            }
            break;
            case 212:
            case 213:
            case 222:
            case 223:
            case 5102:
            case 5103:
            case 5202:
            case 5203:
            case 510:
            case 511:
            case 520:
            case 521: {
                if (courseAdapter == null) {
                    courseAdapter = new CourseListAdapter(mContext, type);
                }
                courseAdapter.setItems(courseList);
                courseAdapter.setActionListener(this);
                courseAdapter.setLoadListener(this);
                courseAdapter.setSelectListener(this);
                courseAdapter.setSecondaryListener(this);

                recyclerView.setAdapter(courseAdapter);
            }
            break;
        }
    }

    /**
     * Same as refreshData; both restart from the first page.
     */
    public void refreshData2() {
        reloadFirstPage();
    }

    public void refreshData() {
        reloadFirstPage();
    }

    /**
     * Switches to append mode and advances pageNo before fetching; after page 1 this requests page
     * 2 and the result handler adds its rows after the existing ones.
     */
    public void loadNextPage() {
        loadMode = 1;
        pageNo++;
        dispatchLoad();
    }

    /**
     * Repeats the request for the current loadMode and pageNo without changing either.
     */
    public void resumeLoad() {
        dispatchLoad();
    }

    /**
     * Resets to page 1 in replace mode, so the result handler clears the list before adding the
     * new rows.
     */
    public void reloadFirstPage() {
        loadMode = 0;
        pageNo = 1;
        dispatchLoad();
    }

    // 按列表类型选择对应的查询接口
    public final void dispatchLoad() {
        // The five targets are child orders, orders by filter, orders by join status, orders by
        // type and courses; a type matching none of these cases sends no request.
        switch (type) {
            case 110:
            case 111:
            case 112:
                fetchChildOrders();
                break;
            case 410:
            case 411:
            case 412:
            case 413:
            case 430:
            case 431:
            case 432:
                fetchCourseOrders();
                break;
            case 420:
            case 421:
                fetchOrdersByStatus();
                break;
            case 210:
            case 211:
            case 220:
            case 221:
            case 5100:
            case 5101:
            case 5200:
            case 5201:
                fetchOrdersByType();
                break;
            case 212:
            case 213:
            case 222:
            case 223:
            case 5102:
            case 5103:
            case 5202:
            case 5203:
            case 510:
            case 511:
            case 520:
            case 521:
                fetchCourses();
                break;
        }
    }

    /**
     * Requests orders for the signed-in user with join status 1 for type 420 and 2 for 421; the
     * other numeric arguments are fixed. Failure and error both go to showLoadError; success marks
     * the page as loaded and merges the response through onOrdersResult.
     */
    public final void fetchOrdersByStatus() {
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        String usType = UserInfoCache.getInstance().getClassId();

        int joinStatus = -1;
        switch (type) {
            case 420:
                joinStatus = 1;
                break;
            case 421:
                joinStatus = 2;
                break;
        }
        CourseApi.getInstance().fetchCourseOrdersPage(token, userId, usType,
                2, joinStatus, 2, pageNo, pageSize,
                new RequestCallback<CourseOrders, String>() {
                    @Override
                    public void onFailure(String msgError, Exception e) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onError(String msgError) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onSuccess(CourseOrders response) {
                        // The view may have detached while the request ran, hence the check;
                        // onOrdersResult still updates the list either way.
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        onOrdersResult(response);
                    }
                });
    }

    /**
     * Sends the comma-separated ids of the cached children of the current user, so children with
     * ids "7" and "9" give "7,9" and no cached children give an empty string.
     */
    public final void fetchChildOrders() {
        String token = UserInfoCache.getInstance().getToken();

        StringBuilder childId = new StringBuilder();
        String orgId = UserInfoCache.getInstance().getId();
        List<MyChildren> childrenList = MyChildrenCache.getInstance().getChildren(orgId);
        if (childrenList != null && !childrenList.isEmpty()) {
            for (int i = 0; i < childrenList.size(); i++) {
                MyChildren myChildren = childrenList.get(i);
                String studentId = myChildren.getSId();
                // A comma is added only when the builder already holds an id, so the result has no
                // leading or trailing separator.
                if (childId.length() != 0) {
                    childId.append(",");
                }
                childId.append(studentId);
            }
        }

        // Defaults are order status 2 and pay state -1: type 110 sends pay state 1, 111 sends pay
        // state 2, 112 sends order status 3, and any other type sends order status -1.
        int parentOrderStatus = 2;
        int parentPayState = -1;
        switch (type) {
            case 110:
                parentPayState = 1;
                break;
            case 111:
                parentPayState = 2;
                break;
            case 112:
                parentOrderStatus = 3;
                break;
            default:
                parentOrderStatus = -1;
                break;
        }
        CourseApi.getInstance().fetchCourseOrdersByDate(token, childId.toString(),
                parentOrderStatus, parentPayState, pageNo, pageSize,
                new RequestCallback<CourseOrders, String>() {
                    @Override
                    public void onFailure(String msgError, Exception e) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onError(String msgError) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onSuccess(CourseOrders response) {
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        onOrdersResult(response);
                    }
                });
    }

    /**
     * Queries the organization's orders, passing a fixed 2 in the local type (which shadows the
     * field, hence this.type in the switch). Filters follow the list type: 410 sends status 1, 411
     * and 430 send status 2 with refund status 1, 412 and 431 send status 2 with refund status 2,
     * and 413 and 432 send only the refundStatusGt string, leaving status and refund status at -1.
     * The remaining arguments are sent as null or -1.
     */
    public final void fetchCourseOrders() {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();

        int type = 2;
        int status = -1;
        int refundStatus = -1;
        String refundStatusGt = null;
        int sksState = -1;
        switch (this.type) {
            case 410:
                status = 1;
                break;
            case 411:
            case 430:
                status = 2;
                refundStatus = 1;
                break;
            case 412:
            case 431:
                status = 2;
                refundStatus = 2;
                break;
            case 413:
            case 432:
                refundStatusGt = "3,5,6,7";
                break;
            default:
                break;
        }
        CourseApi.getInstance().fetchCourseOrdersByFilter(token,
                null, null, null, null, orgId,
                null, null, null, null,
                type, status, refundStatusGt, refundStatus, sksState,
                null, null, -1,
                pageNo, pageSize,
                new RequestCallback<CourseOrders, String>() {
                    @Override
                    public void onFailure(String msgError, Exception e) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onError(String msgError) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onSuccess(CourseOrders response) {
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        onOrdersResult(response);
                    }
                });
    }

    /**
     * classId starts as the cached org id. Types 212, 222, 213 and 223 send it as classId with an
     * empty orgId; 5102, 5202, 5103 and 5203 move it to orgId and put targetId in classId; 510,
     * 520, 511 and 521 move it to orgId and clear classId, and 520 also sends the user id. Page
     * type is 2 for 212, 222, 5102, 5202, 510 and 520 and 1 for the rest; 222 and 223 set the
     * serial flag. The course name is always sent empty.
     */
    public final void fetchCourses() {
        String token = UserInfoCache.getInstance().getToken();
        String classId = UserInfoCache.getInstance().getOrgId();
        String orgId = "";
        String userId = "";

        boolean isSerial = false;
        String courseName = "";
        int pageType = -1;
        switch (type) {
            case 212:
                pageType = 2;
                break;
            case 222:
                isSerial = true;
                pageType = 2;
                break;
            case 5102:
            case 5202:
                orgId = classId;
                classId = targetId;
                pageType = 2;
                break;
            case 510:
                orgId = classId;
                classId = "";
                pageType = 2;
                break;
            case 520:
                userId = UserInfoCache.getInstance().getId();
                orgId = classId;
                classId = "";
                pageType = 2;
                break;
            case 213:
                pageType = 1;
                break;
            case 223:
                isSerial = true;
                pageType = 1;
                break;
            case 5103:
            case 5203:
                orgId = classId;
                classId = targetId;
                pageType = 1;
                break;
            case 511:
            case 521:
                orgId = classId;
                classId = "";
                pageType = 1;
                break;
            default:
                break;
        }

        CourseApi.getInstance().fetchCourseListByFlag(token, userId,
                orgId, classId,
                isSerial, courseName, pageType,
                pageNo, pageSize,
                new RequestCallback<CoursesBean, String>() {
                    @Override
                    public void onFailure(String msgError, Exception e) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onError(String msgError) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onSuccess(CoursesBean response) {
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        onCoursesResult(response);
                    }
                });
    }

    /**
     * userId starts as the cached org id. For 5100, 5200, 5101 and 5201 it moves to classId and is
     * replaced by targetId, and for 220 and 221 the cached user id is sent as className. The local
     * type, shadowing the field, is 2 for 210, 220, 5100 and 5200 and 3 for 211, 221, 5101 and
     * 5201.
     */
    public final void fetchOrdersByType() {
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getOrgId();

        int type = -1;
        String classId = "";
        String className = "";
        switch (this.type) {
            case 210:
                type = 2;
                break;
            case 220:
                className = UserInfoCache.getInstance().getId();
                type = 2;
                break;
            case 5100:
            case 5200:
                classId = userId;
                userId = targetId;
                type = 2;
                break;
            case 211:
                type = 3;
                break;
            case 221:
                className = UserInfoCache.getInstance().getId();
                type = 3;
                break;
            case 5101:
            case 5201:
                classId = userId;
                userId = targetId;
                type = 3;
                break;
        }

        CourseApi.getInstance().fetchCourseOrdersByStatus(token,
                className,
                type,
                classId,
                userId,
                pageNo, pageSize,
                new RequestCallback<CourseOrders, String>() {
                    @Override
                    public void onFailure(String msgError, Exception e) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onError(String msgError) {
                        showLoadError(msgError);
                    }

                    @Override
                    public void onSuccess(CourseOrders response) {
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        onOrdersResult(response);
                    }
                });
    }

    /**
     * Merges one page of courses. A total of zero or less clears the list and shows the empty
     * status; otherwise the results replace the list when loadMode is 0 and are appended after it
     * otherwise. It then closes the indicator as successful and turns load more off once pageNo
     * reaches totalPage, so pageNo 3 with totalPage 3 turns it off while pageNo 2 keeps it on. A
     * null response leaves the list and indicators as they were.
     */
    public final void onCoursesResult(CoursesBean dataBeans) {
        if (dataBeans != null) {
            if (dataBeans.getTotalRecord() <= 0) {
                courseList.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseDetail> listBeans = dataBeans.getResults();
                if (loadMode == 0) {
                    courseList.clear();
                }
                courseList.addAll(listBeans);
            }

            updateRefreshState(true);

            boolean disableLoadMore = pageNo >= dataBeans.getTotalPage();
            if (isViewAttached()) {
                getView().setNoMoreData(disableLoadMore);
                getView().setLoadMoreEnabled(!disableLoadMore);
            }
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same merge rules as onCoursesResult, applied to orderList and the order adapter; a
     * first-page response with totalRecord 0 and totalPage 0 clears the list, shows the empty
     * status and, since 1 >= 0, turns load more off.
     */
    public final void onOrdersResult(CourseOrders dataBeans) {
        if (dataBeans != null) {
            if (dataBeans.getTotalRecord() <= 0) {
                orderList.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseOrderDetail> listBeans = dataBeans.getResults();
                if (loadMode == 0) {
                    orderList.clear();
                }
                orderList.addAll(listBeans);
            }

            updateRefreshState(true);

            boolean disableLoadMore = pageNo >= dataBeans.getTotalPage();
            if (isViewAttached()) {
                getView().setNoMoreData(disableLoadMore);
                getView().setLoadMoreEnabled(!disableLoadMore);
            }
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes whichever indicator the current load opened: finishRefresh for a first-page load and
     * finishLoadMore for a next-page load; any other loadMode value closes neither.
     */
    public final void updateRefreshState(boolean isSuccess) {
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(isSuccess);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(isSuccess);
            }
        }
    }

    /**
     * Removes the event-bus registration made by initArguments, after which the subscribed
     * handlers below stop receiving events.
     */
    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so the view can be called directly; only the 210,
     * 5100 and 5200 order lists react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdjustCourseAddressEvent(AdjustCourseAddressEvent action) {
        //收到调整地点事件，刷新列表数据
        if ((type == 210
                || type == 5100
                || type == 5200)
                && isViewAttached()) {
            getView().autoRefresh();
        }
    }

    /**
     * Only the 110 list reacts, and only while a view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseJoinStatusChangedEvent(CourseJoinStatusChangedEvent action) {
        //收到约课状态变化事件，刷新列表数据
        if (type == 110
                && isViewAttached()) {
            getView().autoRefresh();
        }
    }

    /**
     * Lists 210, 211, 5100, 5101, 5200 and 5201 refresh; these are the order-by-type lists other
     * than 220 and 221.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseOverEvent(CourseOverEvent action) {
        //收到结课事件，刷新列表数据
        if ((type == 210
                || type == 211
                || type == 5100
                || type == 5101
                || type == 5200
                || type == 5201)
                && isViewAttached()) {
            getView().autoRefresh();
        }
    }

    /**
     * Unlike the handlers above, the type test comes before the view check, so the log line is
     * written even when no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishCourseChangedEvent(PublishCourseChangedEvent action) {
        //收到发布课程事件，刷新列表数据
        if (type == 212
                || type == 213
                || type == 510
                || type == 511) {
            Logger2.debug(TAG, "机构管理-课程管理-已上下架列表接收发布课程事件，刷新列表数据");
            if (isViewAttached()) {
                getView().autoRefresh();
            }
        }
    }
}
