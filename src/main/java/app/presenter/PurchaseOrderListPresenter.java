/*
 * Loads paged purchase-course records for one order list type and groups the flat detail rows into
 * orders by purchase serial. It also routes item taps, edits and confirm or cancel actions for
 * that list. loadOrderList sends the request with arguments chosen from orderType. A successful
 * page passes through postPageResults to handlePageResults, which merges it into items, the list
 * the adapter shows; updateViewStatus then sets paging and the empty or success state. An order
 * whose detail amounts do not yet add up to its total is held in oldOrderManageV2Item until a
 * later page completes it, and EventBus delivery runs from a successful parseArguments until
 * onRefreshComplete.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PurchaseApi;
import app.api.UserApi;
import app.mvp.RequestCallback;

import com.privinix.xxkt.module.adapter.OMPCListAdapter;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.adapter.holder.OMPCItemVH;
import com.privinix.xxkt.module.adapter.holder.OMPCProductItemVH;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;
import com.privinix.xxkt.module.bean.purchase.PurchaseCoursePager;
import com.privinix.xxkt.module.event.EditPurchaseOrderEvent;
import com.privinix.xxkt.module.event.OrderAffirmDealEvent;
import com.privinix.xxkt.module.event.SubmitOrderEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.mvp.ui.EditOrderActivity;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.common.PriceFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

/**
 * One presenter serves both the school and the supplier course-purchase tabs, and nearly every
 * method branches on the inherited orderType. A new list type therefore has to be added to each of
 * those type checks.
 */
public class PurchaseOrderListPresenter extends OrderManageFragment implements OMPCItemVH.OnOperateListener, OMPCItemVH.OnOrgClickListener, OMPCProductItemVH.OnItemClickListener, OMPCItemVH.OnEditListener {

    /**
     * The adapter gets this list by reference in setupAdapter. It is cleared and appended on the
     * main thread in handlePageResults, and the adapter shows the changes only after
     * notifyDataSetChanged in updateViewStatus.
     */
    public final List<OrderManageV2Item> items = new ArrayList<>();
    public OMPCListAdapter adapter;

    // 金额尚未凑齐的订单，等待下一页的明细补全
    public OrderManageV2Item oldOrderManageV2Item;
    /**
     * Holds the order last chosen through onOperate; affirmOrder and cancelOrder act on it through
     * the PId of its first detail. It stays set after the action, so a later cancelOrder from
     * onListEmpty targets the same order.
     */
    public OrderManageV2Item selectOrderManageV2Item;



    @Override
    public void onRefreshComplete() {
        // The base refresh handling runs before unregistering. After that, no EventBus events
        // reach this presenter until parseArguments registers it again.
        super.onRefreshComplete();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onListEmpty() {
        // actionType 0 is the action onOperate requests through showActionDialog(0) for the school
        // YXD list, and in that case the selected order is cancelled. Any other actionType does
        // nothing here.
        if (actionType == 0) {
            cancelOrder();
        }
    }

    @Override
    public boolean parseArguments(Bundle arguments) {
        boolean isOk = super.parseArguments(arguments);
        // Registers for events only when the base class accepted the arguments. A presenter whose
        // arguments were rejected never receives the refresh events below.
        if (isOk) {
            EventBusHelper.register(this);
        }
        return isOk;
    }

    @Override
    public void setupAdapter(Context mContext, RecyclerView mRecyclerView) {
        // The adapter is created once and reused if setupAdapter runs again, while the items list
        // and listeners are bound again on every call.
        if (adapter == null) {
            adapter = new OMPCListAdapter(mContext);
        }
        adapter.setItems(items);
        // This presenter is registered under all four listener roles the adapter exposes here,
        // matching the four interfaces it implements.
        adapter.setSubListener(this);
        adapter.setCheckListener(this);
        adapter.setProductListener(this);
        adapter.setItemListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void requestList() {
        // Only these ten course list types fetch data; for any other orderType, requestList
        // returns without sending a request.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ
                || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YCJ) {
            loadOrderList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditPurchaseOrderEvent(EditPurchaseOrderEvent event) {
        // Only the editable lists react, which is the same set that setEditable marks in
        // groupDetailsIntoOrders: school YXD and the four supplier DJY types.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY) {
            if (isViewAttached()) {
                getView().autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitOrderEvent(SubmitOrderEvent event) {
        // Only the school YXD course list and the school DSH goods list reload after a submission.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD || orderType == OrderManageV2Type.GOODS_SCHOOL_1_DSH) {
            if (isViewAttached()) {
                getView().autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAffirmDealEvent(OrderAffirmDealEvent event) {
        // affirmOrder posts this event after a confirmation. The four supplier YCJ lists reload
        // and the user counts are refreshed, while DJY lists do not react because affirmOrder
        // already refreshes the list it ran in.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ) {
            if (isViewAttached()) {
                getView().autoRefresh();
            }
            UserApi.getInstance().refreshUserCount();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only a RESULT_OK result on the school YXD list reloads. Null or cancelled results leave
        // the list unchanged.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD) {
                if (isViewAttached()) {
                    getView().autoRefresh();
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, PurchaseCourseDetail purchaseCourseDetail, OrderManageV2Type orderManageV2Type, int position) {
        if (purchaseCourseDetail != null) {
            // Builds a minimal CourseDetail (image, price and course id) from the tapped row and
            // opens CourseDetailActivity with type 0. Null rows, and rows in lists outside these
            // ten types, open nothing.
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ
                    || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YCJ) {
                CourseDetail courseDetail = new CourseDetail();
                courseDetail.setCImg(purchaseCourseDetail.getPcImg());
                courseDetail.setCPrice(purchaseCourseDetail.getPcPrice());
                courseDetail.setCId(purchaseCourseDetail.getCId());
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);
                    intent.putExtra("courseDetail", courseDetail);
                    getView().startActivityTo(intent, CourseDetailActivity.class);
                }
            }
        }
    }

    @Override
    public void onOrgClick(View v, OrderManageV2Item orderManageV2Item, int position) {
        try {
            // Takes the role id from the first detail of the order. An empty detail list or a null
            // order throws, and the catch below swallows the error, so nothing opens.
            PurchaseCourseDetail pCD = orderManageV2Item.getPurchaseCourseDetails().get(0);
            String roleId = "";
            Intent intent = new Intent();
            // School lists open the role page with type 9, the supplier id and an authority code,
            // and supplier lists open it with type 5 and the SId. For any other type, roleId stays
            // empty and no type extra is set, but the activity still opens.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YCJ) {
                intent.putExtra("type", 9);
                roleId = pCD.getSupplierId();
                intent.putExtra("authorityCode", "curriculum_xxgtqrkc");
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ) {
                intent.putExtra("type", 5);
                roleId = pCD.getSId();
            }
            intent.putExtra("roleId", roleId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, RoleDetailActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperate(View v, OrderManageV2Item orderManageV2Item, int position) {
        if (orderManageV2Item != null) {
            // The tapped order is stored first because affirmOrder, and cancelOrder through
            // onListEmpty, read it from this field rather than from parameters.
            selectOrderManageV2Item = orderManageV2Item;
            // School YXD orders go through an action dialog with action 0, while supplier DJY
            // orders are confirmed at once with no dialog. Other list types only record the
            // selection.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD) {
                showActionDialog(0);
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY) {
                affirmOrder();
            }
        }
    }

    @Override
    public void onEdit(View v, OrderManageV2Item orderManageV2Item, int position) {
        if (orderManageV2Item != null) {
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY) {
                Intent intent = new Intent();
                intent.putExtra("orderManageItem", orderManageV2Item);
                // Maps each editable list type to its matching edit mode; for example,
                // COURSE_SUPPLIER_2_ORG_DJY becomes COURSE_SUPPLIER_2_ORG_EDIT_ORDER. The whole
                // grouped order is passed so the editor receives all its details.
                if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD) {
                    intent.putExtra("type", OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER);
                } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY) {
                    intent.putExtra("type", OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER);
                } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY) {
                    intent.putExtra("type", OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER);
                } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY) {
                    intent.putExtra("type", OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER);
                } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY) {
                    intent.putExtra("type", OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER);
                }
                if (isViewAttached()) {
                    getView().startActivityTo(intent, EditOrderActivity.class);
                }
            }
        }
    }

    // 请求列表信息
    public final void loadOrderList() {
        // The positional arguments are filled from orderType. The second gets the user id only for
        // the four SUPPLIER_2 types, the fourth gets the org id for all eight supplier types, the
        // fifth gets orderId only for the four ORG supplier types, and the sixth gets the org id
        // for the two school types; every other slot is empty. The integer is 1 for YXD and DJY
        // lists, 2 for YCJ lists, and -1 otherwise. For example, COURSE_SUPPLIER_2_ORG_YCJ sends
        // the user id, org id, orderId and 2.
        PurchaseApi.getInstance(). getPurchaseCoursePager(
                UserInfoCache.getInstance(). getToken(),
                (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ) ? UserInfoCache.getInstance(). getId() : "",
                "",
                (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ) ? UserInfoCache.getInstance(). getOrgId() : "",
                ( orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ) ? orderId : "",
                (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YCJ) ?
                        UserInfoCache.getInstance(). getOrgId() : "",
                "",
                "",
                "",
                 (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD) ? 1
                        : (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YCJ) ? 2
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY) ? 1
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ) ? 2
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY) ? 1
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ) ? 2
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY) ? 1
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ) ? 2
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY) ? 1
                        : (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ) ? 2
                        : -1,
                page,
                pageSize,
                new RequestCallback<PurchaseCoursePager, String>() {
                    @Override
                    public void onSuccess(PurchaseCoursePager result) {
                        // Only successful responses go through grouping. Errors and failures both
                        // go to handleError and leave items untouched.
                        postPageResults(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        handleError(errorMsg);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        handleError(message);
                    }
                });
    }

    /**
     * Grouping runs on the main thread, as the adapter reads the same list. The view is updated
     * in a later main-loop turn posted by postViewUpdate.
     */
    public final void postPageResults(PurchaseCoursePager result) {
        ResourceUtils.getMainHandler().post(() -> handlePageResults(result));
    }

    /**
     * Runs on the main thread. A totalRecord of zero or less empties the list whatever the load
     * mode. Otherwise, loadMode 0 replaces the list and any other mode appends this page's orders
     * after the existing ones. A null result changes nothing here but still reaches
     * postViewUpdate, so the status view is recomputed.
     */
    private void handlePageResults(PurchaseCoursePager result) {
        // 处理数据
        if (result != null) {
            if (result.getTotalRecord() <= 0) {
                items.clear();
            } else {
                List<PurchaseCourseDetail> results = result.getResults();

                if (loadMode == 0) {
                    items.clear();
                }

                groupDetailsIntoOrders(results);
            }
        }
        // 刷新列表显示状态
        postViewUpdate(result);
    }

    public final void postViewUpdate(PurchaseCoursePager result) {
        ResourceUtils.getMainHandler().post(() -> updateViewStatus(result));
    }

    private void updateViewStatus(PurchaseCoursePager result) {
        if (result != null) {
            setRefreshing(true);
            // Paging ends when the current page reaches totalPage. Page 3 of 3 sets no-more-data
            // and disables load more, page 2 of 3 keeps it enabled, and a totalPage of 0 also
            // counts as the end.
            int totalPage = result.getTotalPage();
            boolean isAll = page >= totalPage;
            if (isViewAttached()) {
                getView().setNoMoreData(isAll);
                getView().setLoadMoreEnabled(!isAll);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The status depends on the whole list, including orders from earlier pages, so a null
        // result still shows SUCCESS if items is non-empty.
        if (items.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    // 数据分组
    public final void groupDetailsIntoOrders(List<PurchaseCourseDetail> details) {
        // A null or empty page adds nothing, and any held incomplete order stays held.
        if (details != null && details.size() > 0) {
            int size = details.size();

            // A LinkedHashMap keeps orders in the order their first detail appears in the page.
            // Rows that share a serial join one order even when they are not adjacent.
            LinkedHashMap<String, OrderManageV2Item> groupedOrders = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                PurchaseCourseDetail detail = details.get(i);
                String key = detail.getPSerial();
                // Details with a null or empty serial are dropped because they cannot be keyed.
                if (!TextUtils.isEmpty(key)) {
                    if (groupedOrders.containsKey(key)) {
                        groupedOrders.get(key).addPurchaseCourseDetail(detail);
                    } else {
                        // The first detail of a serial supplies the order-level fields: time, logo
                        // and name, and the order total from getPConcludeMoney. Logo and name come
                        // from the org for school lists and from the supplier for supplier lists.
                        // Later details only add to the detail list.
                        OrderManageV2Item item = new OrderManageV2Item(orderType);
                        item.setEditable(orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY);
                        item.setOrderNum(key);
                        item.setOrderTime(detail.getPCreateTime());
                        item.setUniqueId(key);
                        String oLogo = "";
                        String oName = "";
                        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YXD || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YCJ) {
                            oLogo = detail.getOLogo();
                            oName = detail.getOrgName();
                        } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DJY
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YCJ
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DJY
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YCJ
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_YCJ
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_YCJ) {
                            oLogo = detail.getSLogo();
                            oName = detail.getSName();
                        }
                        item.setOLogo(oLogo);
                        item.setOName(oName);
                        item.setTotalPrice(detail.getPConcludeMoney());
                        item.addPurchaseCourseDetail(detail);
                        groupedOrders.put(key, item);
                    }
                }
            }

            if (groupedOrders.size() > 0) {
                Iterator<Map.Entry<String, OrderManageV2Item>> iterator = groupedOrders.entrySet().iterator();
                if (items.size() > 0) {
                    OrderManageV2Item oldItem = items.get(items.size() - 1);
                }
                while (iterator.hasNext()) {
                    Map.Entry<String, OrderManageV2Item> entry = iterator.next();
                    String key = entry.getKey();
                    OrderManageV2Item item = entry.getValue();
                    // An order whose serial matches the held incomplete order's unique id
                    // continues it. Its details are appended to the held object, which is then
                    // added to items and the hold cleared, with no new total check.
                    boolean isOldOrderManageV2Item = oldOrderManageV2Item != null && key.equals(oldOrderManageV2Item.getUniqueId());
                    if (isOldOrderManageV2Item) {
                        oldOrderManageV2Item.addPurchaseCourseDetailAll(item.getPurchaseCourseDetails());
                        items.add(oldOrderManageV2Item);
                        oldOrderManageV2Item = null;
                    } else {
                        // Sums each detail's getPcConcludeMoney through PriceFormatter.add,
                        // converting back to double after every step. For example, details of
                        // 120.5 and 79.5 give 200.0, which matches an order total of 200.0.
                        double total = 0;
                        List<PurchaseCourseDetail> purchaseCourseDetails = item.getPurchaseCourseDetails();
                        int purchaseCourseDetailsSize = purchaseCourseDetails.size();
                        for (int i = 0; i < purchaseCourseDetailsSize; i++) {
                            total = PriceFormatter.add(total, purchaseCourseDetails.get(i).getPcConcludeMoney()).doubleValue();
                        }
                        // 明细金额之和与订单总额一致时，说明该订单已完整
                        boolean isAll = item.getTotalPrice() == total;
                        // An order whose sum does not match is not shown yet. It is held in
                        // oldOrderManageV2Item so the next page can complete it; for example, a
                        // total of 300 with only a 100 detail on this page gives 100 != 300, so
                        // the order waits.
                        if (isAll) {
                            items.add(item);
                        } else {
                            oldOrderManageV2Item = item;
                        }
                    }

                }
            }
        }
    }

    public final void affirmOrder() {
        // Does nothing unless a selected order with at least one detail exists. The first detail's
        // PId identifies the purchase, and loading shown before the call is dismissed in every
        // callback while the view is attached.
        if (selectOrderManageV2Item != null) {
            List<PurchaseCourseDetail> purchaseCourseDetails = selectOrderManageV2Item.getPurchaseCourseDetails();
            if (purchaseCourseDetails != null && purchaseCourseDetails.size() > 0) {
                PurchaseCourseDetail purchaseCourseDetail = purchaseCourseDetails.get(0);
                String token = UserInfoCache.getInstance().getToken();
                String pId = purchaseCourseDetail.getPId();
                if (isViewAttached()) {
                    getView().showLoading();
                }
                PurchaseApi.getInstance().confirmPurchase(
                        token,
                        pId,
                        new RequestCallback<String, String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The event goes out before the local refresh so that subscribed
                                // YCJ list presenters reload too. This list reloads through
                                // autoRefresh, and the user counts are refreshed even when the
                                // view is detached.
                                EventBusHelper.post(new OrderAffirmDealEvent());
                                if (isViewAttached()) {
                                    getView().showToast(result);
                                    getView().dismissLoading();
                                    getView().autoRefresh();
                                }
                                UserApi.getInstance().refreshUserCount();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                if (isViewAttached()) {
                                    getView().showToast(errorMsg);
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onFailure(String message, Exception e) {
                                if (isViewAttached()) {
                                    getView().showToast(message);
                                    getView().dismissLoading();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Follows the same steps as affirmOrder but calls cancelPurchaseOrder. On success it posts no
     * event and does not refresh user counts, so only this list reloads.
     */
    public void cancelOrder() {
        if (selectOrderManageV2Item != null) {
            List<PurchaseCourseDetail> purchaseCourseDetails = selectOrderManageV2Item.getPurchaseCourseDetails();
            if (purchaseCourseDetails != null && purchaseCourseDetails.size() > 0) {
                PurchaseCourseDetail purchaseCourseDetail = purchaseCourseDetails.get(0);
                String token = UserInfoCache.getInstance().getToken();
                String pId = purchaseCourseDetail.getPId();
                if (isViewAttached()) {
                    getView().showLoading();
                }
                PurchaseApi.getInstance().cancelPurchaseOrder(
                        token,
                        pId,
                        new RequestCallback<String, String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (isViewAttached()) {
                                    getView().showToast(result);
                                    getView().dismissLoading();
                                    getView().autoRefresh();
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                if (isViewAttached()) {
                                    getView().showToast(errorMsg);
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onFailure(String message, Exception e) {
                                if (isViewAttached()) {
                                    getView().showToast(message);
                                    getView().dismissLoading();
                                }
                            }
                        });
            }
        }
    }

}
