/*
 * Backs a paged list of course order totals whose request depends on the type extra: 0 uses
 * fetchCourseOrderPage, 1 uses fetchCourseOrderTotalByStudent, and 2 uses fetchCourseOrderTotal.
 * reload and loadMore set loadType and pageNum, and loadData picks the request. Each response goes
 * to applyPager or showError, which update the details list, the adapter, the page status and the
 * refresh/load-more footer. parseIntent must run before bindAdapter and updateTitleAndLoad,
 * because both read orderType. A successful parseIntent subscribes to event-bus events that reload
 * the list, so unregisterEvents must follow when the screen ends.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseApi;
import app.api.UserApi;
import com.privinix.xxkt.module.helper.UserInfoCache;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ToastView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.OMCourseStatisticsListAdapter;
import com.privinix.xxkt.module.adapter.holder.OMCourseStatisticsItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderTotalDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderTotalPager;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.event.OpenCourseEvent;
import com.privinix.xxkt.module.event.OrderConsumableStatisticsEvent;
import com.privinix.xxkt.module.event.OrderPaymentEvent;
import com.privinix.xxkt.module.event.OrderSettlementEvent;
import com.privinix.xxkt.module.mvp.ui.OMContainerActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;

public class OrderManagePresenter2 extends BasePresenter<ToastView> implements OMCourseStatisticsItemVH.OnLabelClickListener {

    private static final String TAG = OrderManagePresenter2.class.getSimpleName();

    /**
     * 加载类型（0-下拉刷新，1-上拉加载更多）
     */
    private int loadType = 0;

    /**
     * 页码
     */
    private int pageNum = 1;

    /**
     * 分页大小
     */
    private int pageSize = 20;

    /**
     * 加载类型：0-订单管理，1-公开课管理，2-结算管理
     */
    private int orderType = -1;

    private final List<CourseOrderTotalDetail> details = new ArrayList<>(); // 课程总统计

    private OMCourseStatisticsListAdapter adapter; // 适配器

    /**
     * loadType decides which indicator to stop: 0 ends pull-to-refresh and 1 ends load-more; any
     * other value stops neither.
     */
    public void setRefreshState(boolean success) {
        if (loadType == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(success);
            }
        } else if (loadType == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(success);
            }
        }
    }

    private void loadData() {
        // An orderType outside 0–2 sends no request at all.
        if (orderType == 0) {
            requestOrderList();
        } else if (orderType == 1) {
            requestOpenCourseList();
        } else if (orderType == 2) {
            requestSettlementList();
        }
    }

    public void onRefresh() {
        // Pull-to-refresh and retry both restart from page 1.
        reload();
    }

    public void onRetry() {
        reload();
    }

    /**
     * 获取结算管理列表
     */
    private void requestSettlementList() {
        String userToken = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        // Business admins filter by their own id, while other users send an empty business id.
        String businessId = UserInfoCache.getInstance().isBusinessAdmin()
                ? UserInfoCache.getInstance().getId() : "";
        CourseApi.getInstance().fetchCourseOrderTotal(userToken, orgId, businessId, pageNum, pageSize,
                new RequestCallback<CourseOrderTotalPager, String>() {
                    @Override
                    public void onFailure(String resultCode, Exception ex) {
                        showError(resultCode);
                    }

                    @Override
                    public void onError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onSuccess(CourseOrderTotalPager data) {
                        applyPager(data);
                    }
                });
    }

    /**
     * 获取公开课管理列表
     */
    private void requestOpenCourseList() {
        String userToken = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        String businessId = UserInfoCache.getInstance().isBusinessAdmin()
                ? UserInfoCache.getInstance().getId() : "";
        CourseApi.getInstance().fetchCourseOrderTotalByStudent(userToken, orgId, businessId, pageNum, pageSize,
                new RequestCallback<CourseOrderTotalPager, String>() {
                    @Override
                    public void onFailure(String resultCode, Exception ex) {
                        showError(resultCode);
                    }

                    @Override
                    public void onError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onSuccess(CourseOrderTotalPager data) {
                        applyPager(data);
                    }
                });
    }

    /**
     * 获取订单管理列表
     */
    private void requestOrderList() {
        String userToken = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        // Unlike the other two requests, the order list sends no business id.
        CourseApi.getInstance().fetchCourseOrderPage(userToken, orgId, pageNum, pageSize,
                new RequestCallback<CourseOrderTotalPager, String>() {
                    @Override
                    public void onFailure(String resultCode, Exception ex) {
                        showError(resultCode);
                    }

                    @Override
                    public void onError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onSuccess(CourseOrderTotalPager data) {
                        applyPager(data);
                    }
                });
    }

    public void loadMore() {
        // The page number advances before the request, so applyPager's last-page check compares
        // against the page just fetched; from page 1, loadMore requests page 2.
        loadType = 1;
        pageNum += 1;
        loadData();
    }

    public void reload() {
        loadType = 0;
        // Page 1 with loadType 0 makes applyPager replace the rows instead of appending them.
        pageNum = 1;
        loadData();
    }

    public void showError(String message) {
        if (isViewAttached()) {
            // Marks the current refresh or load-more as failed, switches to the error status,
            // shows the message twice (toast and page), and disables further load-more.
            setRefreshState(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(message);
            getView().showMessage(message);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    private void applyPager(CourseOrderTotalPager pager) {
        if (null != pager) {
            // A zero or negative total empties the list whatever the load type. Otherwise, a
            // refresh replaces the rows and a load-more appends them.
            if (pager.getTotalRecord() <= 0) {
                details.clear();
            } else {
                if (loadType == 0) {
                    details.clear();
                }
                List<CourseOrderTotalDetail> result = pager.getResults();
                if (result != null) {
                    details.addAll(result);
                }
            }
            setRefreshState(true);
            int totalPage = pager.getTotalPage();
            // It is the last page once the requested page reaches totalPage. For example, page 2
            // of 3 keeps load-more enabled, while page 3 of 3 disables it and shows no-more-data.
            boolean isLast = pageNum >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(isLast);
                getView().setLoadMoreEnabled(!isLast);
            }
            // The adapter exists only after bindAdapter, so data that arrives earlier is shown on
            // binding.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
        // This also runs for a null pager, in which case the status reflects whatever rows are
        // already held.
        if (details.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    /**
     * 绑定适配器
     *
     * @param context 上下文
     * @param view    列表
     */
    public void bindAdapter(Context context, RecyclerView view) {
        if (null == adapter) {
            // Created once with the orderType at that moment, so parseIntent must have run first.
            // Later calls reuse it and only reset its list, listener and RecyclerView.
            adapter = new OMCourseStatisticsListAdapter(context, orderType);
        }
        adapter.setTotals(details);
        adapter.setListener(this);
        view.setAdapter(adapter);
    }

    @Override
    public void onLabelClick(View view, int position, int labelIndex) {
        Logger2.log(TAG, "onClickLabel position = " + position + " | labelIndex = " + labelIndex);
        // Clicks whose position is outside the current rows are ignored.
        if (details.size() > position) {
            CourseOrderTotalDetail detail = details.get(position);
            String courseTypeId = detail.getSId();
            String supplierId = detail.getSupplierId();
            if (orderType == 0) { // 订单管理
                Intent intent = new Intent();
                intent.putExtra("type", OrderManageV2Type.COURSE_ORDER_ORDER_MANAGE);
                // For order management, label index 3 opens tab 4 and every other index opens the
                // same tab; for example 1 gives 1 and 3 gives 4.
                intent.putExtra("tabIndex", labelIndex == 3 ? 4 : labelIndex);
                // Order management is keyed by the supplier id, while the open-course and
                // settlement branches below pass the row's sId.
                intent.putExtra("id", supplierId);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, OMContainerActivity.class);
                }
            } else if (orderType == 1 || orderType == 2) { // 公开课管理 / 结算管理
                Intent intent = new Intent();
                if (orderType == 1) {
                    intent.putExtra("type", OrderManageV2Type.COURSE_ORDER_OPEN);
                } else {
                    intent.putExtra("type", OrderManageV2Type.COURSE_ORDER_SETTLEMENT);
                }
                intent.putExtra("tabIndex", labelIndex);
                intent.putExtra("id", courseTypeId);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, OMContainerActivity.class);
                }
            }
        }
    }

    /**
     * 显示标题和请求数据
     */
    public void updateTitleAndLoad() {
        // An unknown type gets no title, and loadData then sends nothing.
        if (orderType == 0) {
            if (isViewAttached()) {
                getView().showTitle(R.string.order_manage);
            }
        } else if (orderType == 1) {
            if (isViewAttached()) {
                getView().showTitle(R.string.open_course);
            }
        } else if (orderType == 2) {
            if (isViewAttached()) {
                getView().showTitle(R.string.settlement);
            }
        }
        loadData();
    }

    public boolean parseIntent(Intent intent) {
        // -1 is both the default and the rejected value, so a missing type extra fails with a
        // toast and no event registration.
        orderType = intent.getIntExtra("type", -1);
        if (orderType == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        EventBusHelper.register(this);
        return true;
    }

    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    /**
     * 开课后刷新列表
     *
     * @param event 开课事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCourseEvent(OpenCourseEvent event) {
        // Opening a course affects only the order and open-course lists, so only those reload and
        // refresh the user counts.
        if (orderType == 1 || orderType == 0) {
            reload();
            UserApi.getInstance().refreshUserCount();
        }
    }

    /**
     * 消耗品统计变化
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConsumableStatisticsEvent(OrderConsumableStatisticsEvent event) {
        // Only the settlement list reloads on consumable statistics changes.
        if (orderType == 2) {
            reload();
        }
    }

    /**
     * 支付成功
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaymentEvent(OrderPaymentEvent event) {
        // A payment reloads only the settlement list, without refreshing user counts.
        if (orderType == 2) {
            reload();
        }
    }

    /**
     * 结算成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSettlementEvent(OrderSettlementEvent event) {
        // A settlement reloads both the settlement and order lists, and also refreshes the user
        // counts.
        if (orderType == 2 || orderType == 0) {
            reload();
            UserApi.getInstance().refreshUserCount();
        }
    }
}
