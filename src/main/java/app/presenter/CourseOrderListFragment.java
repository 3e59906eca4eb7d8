/*
 * Loads, groups and displays one tab of course orders, with the tab's behaviour chosen by
 * orderType. Depending on the type, it pages in either course order details or clearing details
 * through the repositories, groups them into OrderManageV2Item rows in the shared orderItems list,
 * and hands that list to an OMCMListAdapter. Network callbacks post to the main-thread handler
 * before the list changes, and a second posted step updates the adapter, the paging flags and the
 * load status. On WJS tabs the selected details feed a money summary and a settlement submission,
 * while supplier DZF and DTJ tabs confirm a bill or consumable statistics for the row stored in
 * selectedGroupIndex and selectedChildIndex. After a successful submission an EventBus event is
 * posted, and each registered instance whose orderType matches that event reloads itself.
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

import app.api.ClearingRepository;
import app.api.CourseApi;
import app.api.MiscRepository;
import app.api.UserApi;
import app.mvp.RequestCallback;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.OMCMListAdapter;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.bean.clearing.ClearingDetail;
import com.privinix.xxkt.module.bean.clearing.ClearingDetailPager;
import com.privinix.xxkt.module.bean.course.ConsumableDetail;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.event.OpenCourseEvent;
import com.privinix.xxkt.module.event.OrderConsumableDelEvent;
import com.privinix.xxkt.module.event.OrderConsumableStatisticsEvent;
import com.privinix.xxkt.module.event.OrderPaymentEvent;
import com.privinix.xxkt.module.event.OrderSettlementEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.ConsumableEditActivity;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.mvp.ui.OpenCourseActivity;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;
import app.common.PriceFormatter;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Receives the adapter's long-click, click, select, action, child-click and checked callbacks, and
 * setupAdapter registers this instance for all six. Most handlers act only for particular
 * orderType values and do nothing for the rest.
 */
public class CourseOrderListFragment extends OrderManageFragment implements
        OMCMListAdapter.OnItemLongClickListener,
        OMCMListAdapter.OnItemClickListener,
        OMCMListAdapter.OnItemSelectListener,
        OMCMListAdapter.OnItemActionListener,
        OMCMListAdapter.OnChildClickListener,
        OMCMListAdapter.OnItemCheckedListener
{

    public static final String TAG = CourseOrderListFragment.class.getSimpleName();

    /**
     * Created on the first setupAdapter call and reused afterwards. It stays null until then, so
     * refreshList and onLoadingChanged check it before calling notifyDataSetChanged.
     */
    public OMCMListAdapter adapter;
    /**
     * Clearing group from the latest page whose detail amounts did not add up to the batch total.
     * buildClearingItems adds it to orderItems once a later page brings a group with the same
     * cbId, and handleClearingPager drops it whenever the list is cleared.
     */
    public OrderManageV2Item carryOverItem;
    /**
     * True only while updateSettlementSummary pushes the summary text and the select-all state to
     * the view. While it is set, onLoadingChanged returns without touching any selection.
     */
    public boolean summaryUpdating;
    /**
     * Mutated and read on the main thread. The adapter shares this instance, so it must not be
     * replaced.
     */
    public final List<OrderManageV2Item> orderItems = new ArrayList<>();
    /**
     * Group row chosen for a pending action dialog, or -1 when none is chosen.
     * submitClearingPayment and submitConsumableStatistics read it, and every callback of their
     * requests resets it to -1.
     */
    public int selectedGroupIndex = -1;
    /**
     * Child position inside selectedGroupIndex. onChildClick sets it for the DTJ consumable flow,
     * and -1 means none is chosen.
     */
    public int selectedChildIndex = -1;

    /**
     * Handlers run on the main thread, which the orderItems contract needs, and events arrive only
     * after parseArguments registers this instance. For an OpenCourseEvent, the supplier WKQ and
     * YKQ tabs reload and the user count is refreshed; other tabs ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCourseEvent(OpenCourseEvent event) {
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ) {
            // Each view call here and below is guarded by isViewAttached, so nothing is sent to a
            // detached view.
            if (isViewAttached()) {
                getView().autoRefresh();
            }
            // The user count refresh still runs when no view is attached.
            UserApi.getInstance().refreshUserCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaymentEvent(OrderPaymentEvent event) {
        // submitClearingPayment posts this event after a DZF bill is confirmed. Only the two
        // supplier YJS tabs reload.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
            if (isViewAttached()) {
                getView().autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSettlementEvent(OrderSettlementEvent event) {
        // submitSettlement posts this event after a WJS settlement succeeds. The school DZF tab
        // and both supplier DZF tabs reload.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF) {
            if (isViewAttached()) {
                getView().autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConsumableStatisticsEvent(OrderConsumableStatisticsEvent event) {
        // Posted after consumable statistics are confirmed, or after ConsumableEditActivity
        // returns RESULT_OK. Only the two supplier WJS tabs reload; the school WJS tab does not.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            if (isViewAttached()) {
                getView().autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConsumableDelEvent(OrderConsumableDelEvent event) {
        // Only the two supplier DTJ tabs reload on this event.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ) {
            if (isViewAttached()) {
                getView().autoRefresh();
            }
        }
    }

    @Override
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        // Reusing the adapter and giving it the same orderItems instance means later in-place
        // edits of the list reach the screen through notifyDataSetChanged alone.
        if (adapter == null) {
            adapter = new OMCMListAdapter(context);
        }
        adapter.setItems(orderItems);
        // Listeners are assigned again on every call, so they keep pointing at this fragment even
        // when a new RecyclerView is passed.
        adapter.setItemLongClickListener(this);
        adapter.setItemClickListener(this);
        adapter.setSelectListener(this);
        adapter.setActionListener(this);
        adapter.setChildClickListener(this);
        adapter.setCheckedListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean parseArguments(Bundle arguments) {
        boolean success = super.parseArguments(arguments);
        // Registration happens only when super.parseArguments returns true, so a fragment whose
        // arguments were rejected never gets the refresh events. onRefreshComplete unregisters it.
        if (success) {
            EventBusHelper.register(this);
        }
        return success;
    }

    @Override
    public void reloadList() {
        // On the three WJS tabs the bottom bar is shown with the settlement submit label, and the
        // summary is recomputed before the base reload. Every other tab hides the bar.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            if (isViewAttached()) {
                getView().setBottomVisibility(View.VISIBLE);
                getView().setSubmitText(R.string.submit_settlement);
            }
            updateSettlementSummary();
        } else {
            if (isViewAttached()) {
                getView().setBottomVisibility(View.GONE);
            }
        }
        super.reloadList();
    }

    @Override
    public void requestList() {
        // The base request runs first, then orderType picks the endpoint. The eleven WKQ, YKQ, DTJ
        // and WJS types fetch course orders, the six DZF and YJS types fetch clearing details, and
        // any other type fetches nothing here.
        super.requestList();
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            loadCourseOrders();
        } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS){
            loadClearingDetails();
        }
    }

    @Override
    public void onPageLoaded() {
        // On the WJS tabs this hook submits the currently selected details as one settlement.
        // Other tabs do nothing.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            submitSelectedSettlement();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Ignore callbacks caused by the summary update itself
        if (summaryUpdating) {
            return;
        }
        // On WJS tabs, the passed flag is copied onto every detail of every row, so true selects
        // everything and false clears everything. The adapter is then redrawn and the summary
        // recomputed.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            int count = orderItems.size();
            for (int i = 0; i < count; i++) {
                OrderManageV2Item orderItem = orderItems.get(i);
                List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                int childCount = details.size();
                for (int j = 0; j < childCount; j++) {
                    CourseOrderDetail detail = details.get(j);
                    detail.setSelected(isLoading);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            updateSettlementSummary();
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        Logger2.log(TAG, "onOrganizationClick position = " + position);
        // A long press on any tab opens the role detail of that row. openRoleDetail ignores
        // positions outside orderItems.
        openRoleDetail(position);
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger2.log(TAG, "onOperateButtonClick position = " + position);
        // On supplier DZF tabs, the row is stored and action dialog 1 is shown; onListEmpty then
        // pays that row's bill when actionType is 1. The school DZF tab opens the role detail
        // instead, and other tabs ignore the click.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF) {
            selectedGroupIndex = position;
            showActionDialog(1);
        } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF) {
            openRoleDetail(position);
        }
    }

    @Override
    public void onItemSelect(View v, int parentPosition, int childPosition) {
        Logger2.log(TAG, "onProductItemClick position = " + parentPosition + " | childPosition = " + childPosition);
        // Both positions are bounds-checked and -1 is rejected, so a stale adapter position does
        // nothing.
        if (orderItems.size() > parentPosition && parentPosition != -1) {
            OrderManageV2Item orderItem = orderItems.get(parentPosition);
            // Supplier WKQ tabs open the course screen in type 0. They pass a CourseDetail built
            // from the order detail's image, price and course id, not the order itself.
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ) {
                List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                if (details.size() > childPosition && childPosition != -1) {
                    CourseOrderDetail detail = details.get(childPosition);
                    CourseDetail courseDetail = new CourseDetail();
                    courseDetail.setCImg(detail.getOImg());
                    courseDetail.setCPrice(detail.getOPrice());
                    courseDetail.setCId(detail.getCId());
                    if (isViewAttached()) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 0);
                        intent.putExtra("courseDetail", courseDetail);
                        getView().startActivityTo(intent, CourseDetailActivity.class);
                    }
                }
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
                // The other course-order tabs pass the order detail itself with type 1.
                List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                if (details.size() > childPosition && childPosition != -1) {
                    CourseOrderDetail detail = details.get(childPosition);
                    if (isViewAttached()) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("courseOrderDetail", detail);
                        getView().startActivityTo(intent, CourseDetailActivity.class);
                    }
                }
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
                // Clearing rows hold ClearingDetail children. To reuse the type 1 course screen, a
                // CourseOrderDetail is built from the clearing detail's order id, image, name and
                // supplier id.
                List<ClearingDetail> details = orderItem.getClearingDetails();
                if (details.size() > childPosition && childPosition != -1) {
                    ClearingDetail detail = details.get(childPosition);
                    CourseOrderDetail cod = new CourseOrderDetail();
                    cod.setCoId(detail.getCoId());
                    cod.setOImg(detail.getOImg());
                    cod.setOName(detail.getOName());
                    cod.setSupplierId(detail.getSupplierId());

                    if (isViewAttached()) {
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("courseOrderDetail", cod);
                        getView().startActivityTo(intent, CourseDetailActivity.class);
                    }
                }
            }
        }
    }

    @Override
    public void onItemChecked(View v, int parentPosition, int childPosition, boolean isChecked) {
        Logger2.log(TAG, "onProductItemCheckedChanged position = " + parentPosition + " | childPosition = " + childPosition + " | checked = " + isChecked);
        // Check changes count only on WJS tabs, where they feed the settlement summary. The flag
        // is stored on the detail object, so it lasts while that detail stays in orderItems.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            if (orderItems.size() > parentPosition && parentPosition != -1) {
                OrderManageV2Item orderItem = orderItems.get(parentPosition);
                List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                if (details.size() > childPosition && childPosition != -1) {
                    CourseOrderDetail detail = details.get(childPosition);
                    detail.setSelected(isChecked);
                    updateSettlementSummary();
                }
            }
        }
    }

    @Override
    public void onItemAction(View v, int parentPosition, int childPosition) {
        Logger2.log(TAG, "onProductItemOpenClick position = " + parentPosition + " | childPosition = " + childPosition);
        // Only supplier WKQ tabs react. The whole order detail is passed to OpenCourseActivity.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ) {
            if (orderItems.size() > parentPosition && parentPosition != -1) {
                OrderManageV2Item orderItem = orderItems.get(parentPosition);
                List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                if (details.size() > childPosition && childPosition != -1) {
                    CourseOrderDetail detail = details.get(childPosition);
                    Intent intent = new Intent();
                    intent.putExtra("courseOrderDetail", detail);
                    if (isViewAttached()) {
                        getView().startActivityTo(intent, OpenCourseActivity.class);
                    }
                }
            }
        }
    }

    @Override
    public void onChildClick(View v, int parentPosition, int childPosition) {
        Logger2.log(TAG, "onProductItemStatisticsClick position = " + parentPosition + " | childPosition = " + childPosition);
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ) {
            if (orderItems.size() > parentPosition && parentPosition != -1) {
                OrderManageV2Item orderItem = orderItems.get(parentPosition);
                List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                if (details.size() > childPosition && childPosition != -1) {
                    CourseOrderDetail detail = details.get(childPosition);
                    if (detail != null) {
                        // When getOOverNum is 0, both positions are stored and action dialog 2 is
                        // shown. For actionType 2, onRequestStart then opens the editor and
                        // onListEmpty confirms the statistics for the stored detail. Any other
                        // count opens the consumable editor at once.
                        if (detail.getOOverNum() == 0) {
                            selectedGroupIndex = parentPosition;
                            selectedChildIndex = childPosition;
                            showActionDialog(2);
                        } else {
                            openConsumableEdit(detail);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestStart() {
        // For supplier DTJ tabs with actionType 2, opens the consumable editor for the detail
        // stored by onChildClick. The stored positions are left as they are here; only the submit
        // callbacks reset them.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ) {
            if (actionType == 2) {
                if (orderItems.size() > selectedGroupIndex && selectedGroupIndex != -1) {
                    OrderManageV2Item orderItem = orderItems.get(selectedGroupIndex);
                    List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                    if (details.size() > selectedChildIndex && selectedChildIndex != -1) {
                        CourseOrderDetail detail = details.get(selectedChildIndex);
                        openConsumableEdit(detail);
                    }
                }
            }
        }
    }

    @Override
    public void onListEmpty() {
        // Runs the pending confirmation chosen by tab and actionType. Value 1 on supplier DZF pays
        // the stored clearing bill, and value 2 on supplier DTJ confirms statistics for the stored
        // detail.
        if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF) {
            if (actionType == 1) {
                submitClearingPayment();
            }
        } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ) {
            if (actionType == 2) {
                submitConsumableStatistics();
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        // After the base class finishes, this instance is removed from the bus it joined in
        // parseArguments, so no more refresh events reach it.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        super.onActivityResult(activityResult);
        // A null result, or any code other than RESULT_OK, is ignored. pendingIndex 0 is the value
        // openConsumableEdit sets before launching the editor, so that return reloads this tab and
        // also lets the supplier WJS tabs reload through the event.
        if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            if (pendingIndex == 0) {
                if (isViewAttached()) {
                    getView().autoRefresh();
                }
                EventBusHelper.post(new OrderConsumableStatisticsEvent());
            }
        }
    }

    /**
     * Builds the course-order filter from orderType. The empty strings and -1 values fill the
     * remaining positional arguments of fetchCourseOrdersByFilter, so their order must be kept. A
     * type outside both groups sends empty ids and -1 for both buyType and curriculumStatus.
     */
    public final void loadCourseOrders() {
        String token = UserInfoCache.getInstance().getToken();
        String schoolMasterId = "";
        String orgId = "";
        String sId = "";

        int curriculumStatus = -1;
        int buyType = -1;

        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS) {
            // School tabs filter with the user's org id as sId and orderId as schoolMasterId; the
            // supplier branch swaps these two roles.
            sId = UserInfoCache.getInstance().getOrgId();
            schoolMasterId = orderId;
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ) {
                curriculumStatus = 1; //未开始
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ) {
                curriculumStatus = 2; //已开课
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS) {
                curriculumStatus = 5;
            }
            buyType = 2;
        } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
                // Only the SUPPLIER_2 types add the user's own id as orgId; SUPPLIER_1 types leave
                // it empty.
                orgId = UserInfoCache.getInstance().getId();
            }
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ) {
                curriculumStatus = 1;
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ) {
                curriculumStatus = 2;
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ) {
                curriculumStatus = 3;
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
                curriculumStatus = 5;
            }
            // Example: SUPPLIER_2_DTJ with orderId X requests sId X, schoolMasterId as the user's
            // org id, orgId as the user's id, buyType 2 and curriculumStatus 3.
            sId = orderId;
            schoolMasterId = UserInfoCache.getInstance().getOrgId();
            buyType = 2;
        }

        // page and pageSize are the current paging values. Success goes to
        // handleCourseOrdersAsync, and both error paths pass only the message to handleError.
        CourseApi.getInstance().fetchCourseOrdersByFilter(token, orgId, "", schoolMasterId, "", sId, "", "", "", "", buyType,
                curriculumStatus, "", -1, -1, "", "", -1, page, pageSize, new RequestCallback<CourseOrders, String>() {
                    @Override
                    public void onSuccess(CourseOrders result) {
                        handleCourseOrdersAsync(result);
                    }

                    @Override
                    public void onError(String info) {
                        handleError(info);
                    }

                    @Override
                    public void onFailure(String info, Exception e) {
                        handleError(info);
                    }
                });
    }

    /**
     * Builds the clearing filter. payStatus is 1 for DZF tabs, 2 for YJS tabs and -1 for any other
     * type, which also leaves all three ids empty.
     */
    public final void loadClearingDetails() {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = "";
        String sId = "";
        String cbId = "";

        int payStatus = -1;

        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS) {
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF) {
                payStatus = 1;
            } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS) {
                payStatus = 2;
            }
            // School tabs query with orderId as orgId and the user's org id as cbId; the supplier
            // branch swaps these, and SUPPLIER_2 types also send the user's id as sId.
            orgId = orderId;
            cbId = UserInfoCache.getInstance().getOrgId();
        } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
                sId = UserInfoCache.getInstance().getId();
            }
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF) {
                payStatus = 1;
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
                payStatus = 2;
            }
            cbId = orderId;
            orgId = UserInfoCache.getInstance().getOrgId();
        }
        // Success goes through handleClearingPager, which moves the grouping onto the main thread.
        ClearingRepository.getInstance().fetchClearingPager(token, sId, orgId, cbId, payStatus, page, pageSize, new RequestCallback<ClearingDetailPager, String>() {
            @Override
            public void onSuccess(ClearingDetailPager result) {
                handleClearingPager(result);
            }

            @Override
            public void onError(String info) {
                handleError(info);
            }

            @Override
            public void onFailure(String info, Exception e) {
                handleError(info);
            }
        });
    }

    /**
     * Every detail in a row shares that row's grouping key, so the first detail stands for the
     * row. For course-order rows the role id is the key itself: supplierId on school tabs and sId
     * on supplier tabs. For clearing rows it is the first detail's supplierId or sId. School tabs
     * open type 9 with an authority code; supplier tabs open type 5.
     */
    public final void openRoleDetail(int index) {
        // If a row has no details, get(0) throws; the exception is printed and no screen opens.
        try {
            if (orderItems.size() > index && index != -1) {
                OrderManageV2Item orderItem = orderItems.get(index);
                String roleId = "";
                Intent intent = new Intent();
                if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                        || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
                    List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                    CourseOrderDetail detail = details.get(0);
                    if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                            || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS) {
                        roleId = detail.getSupplierId();
                        intent.putExtra("type", 9);
                        // Only the school WKQ and YKQ tabs send curriculum_kqkc. School WJS, like
                        // the school clearing tabs, sends curriculum_hctjjsdd.
                        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ) {
                            intent.putExtra("authorityCode", "curriculum_kqkc");
                        } else {
                            intent.putExtra("authorityCode", "curriculum_hctjjsdd");
                        }
                    } else {
                        roleId = detail.getSId();
                        intent.putExtra("type", 5);
                    }
                } else if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
                    List<ClearingDetail> details = orderItem.getClearingDetails();
                    ClearingDetail detail = details.get(0);
                    if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS) {
                        roleId = detail.getSupplierId();
                        intent.putExtra("type", 9);
                        intent.putExtra("authorityCode", "curriculum_hctjjsdd");
                    } else {
                        roleId = detail.getSId();
                        intent.putExtra("type", 5);
                    }
                }
                intent.putExtra("roleId", roleId);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, RoleDetailActivity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openConsumableEdit(CourseOrderDetail detail) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("courseOrderDetail", detail);
        if (isViewAttached()) {
            // pendingIndex is set only when the view is attached, just before launching through
            // resultLauncher, so onActivityResult can tell that this editor returned.
            pendingIndex = 0;
            getView().startActivityWithLauncher(intent, ConsumableEditActivity.class, resultLauncher);
        }
    }

    /**
     * Runs on the main thread. A totalRecord of zero or less clears the list even during
     * load-more. A null result leaves the list untouched and reports zero pages.
     */
    private void handleCourseOrders(final CourseOrders result) {
        if (result != null) {
            int totalRecords = result.getTotalRecord();
            if (totalRecords <= 0) {
                orderItems.clear();
            } else {
                List<CourseOrderDetail> details = result.getResults();
                // With loadMode 0 the earlier rows are dropped before grouping. Any other value
                // appends the page, which may extend the last existing row.
                if (loadMode == 0) {
                    orderItems.clear();
                }
                buildCourseOrderItems(details, totalRecords);
            }
        }
        // A null result counts as zero pages, which refreshList treats as no more data.
        int totalPages = result == null ? 0 : result.getTotalPage();
        postLoadedPage(totalPages);
    }

    public final void handleCourseOrdersAsync(CourseOrders result) {
        // Hands the response to the main-thread handler, so orderItems is changed only there, as
        // its field comment requires.
        ResourceUtils.getMainHandler().post(() -> handleCourseOrders(result));
    }

    public final void handleClearingPager(ClearingDetailPager result) {
        // Same flow as handleCourseOrders, but every clear also drops carryOverItem. This keeps a
        // batch held from an earlier list from merging into a new one.
        ResourceUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    int totalRecords = result.getTotalRecord();
                    if (totalRecords <= 0) {
                        carryOverItem = null;
                        orderItems.clear();
                    } else {
                        if (loadMode == 0) {
                            carryOverItem = null;
                            orderItems.clear();
                        }
                        List<ClearingDetail> details = result.getResults();
                        buildClearingItems(details, totalRecords);
                    }
                }
                // A null result leaves orderItems and carryOverItem unchanged and reports zero
                // pages.
                int totalPages = result == null ? 0 : result.getTotalPage();
                postLoadedPage(totalPages);
            }
        });
    }

    public final void postLoadedPage(final int totalPages) {
        // Grouping runs on the main thread; the adapter and view are updated in a later main-loop turn.
        ResourceUtils.getMainHandler().post(() -> refreshList(totalPages));
    }

    private void refreshList(int totalPages) {
        setRefreshing(true);
        // Example: page 2 with totalPages 3 keeps load-more enabled. Page 3 of 3, or a null result
        // reported as 0 pages, marks no more data and disables load-more.
        boolean loadExhausted = page >= totalPages;
        if (isViewAttached()) {
            getView().setNoMoreData(loadExhausted);
            getView().setLoadMoreEnabled(!loadExhausted);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The status follows orderItems after grouping: SUCCESS when it has rows, EMPTY when it
        // has none.
        if (orderItems.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
        // WJS tabs recompute the footer, because the selectable details may have changed with the
        // new page.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            updateSettlementSummary();
        }
    }

    /**
     * Groups one page of clearing details by cbId in arrival order, and drops details whose cbId
     * is empty. The first detail of a batch sets the row's logo, name, time and the batch-level
     * consumable, curriculum and total money. Later details with the same cbId are only appended
     * to it.
     */
    public final void buildClearingItems(List<ClearingDetail> details, int totalRecord) {
        if (details != null && details.size() > 0) {
            int size = details.size();
            Map<String, OrderManageV2Item> detailMap = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                ClearingDetail detail = details.get(i);
                String uniqueId = detail.getCbId();
                if (!TextUtils.isEmpty(uniqueId)) {
                    if (detailMap.containsKey(uniqueId)) {
                        OrderManageV2Item item = detailMap.get(uniqueId);
                        item.addClearingDetail(detail);
                    } else {
                        OrderManageV2Item newItem = new OrderManageV2Item(orderType);
                        newItem.setEditable(false);
                        String orderTime = "";
                        String oLogo = "";
                        String oName = "";
                        newItem.setOrderNum(uniqueId);
                        newItem.setUniqueId(uniqueId);
                        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS
                                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
                            // School tabs take the org logo and name, and supplier tabs take
                            // getSLogo and getSName. DZF tabs show the batch create time and YJS
                            // tabs the confirm time.
                            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YJS) {
                                oLogo = detail.getOLogo();
                                oName = detail.getOrgName();
                                orderTime = orderType == OrderManageV2Type.COURSE_SCHOOL_1_DZF ?
                                        detail.getCbCreateTime() : detail.getCbConfirmTime();
                            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YJS
                                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YJS) {
                                oLogo = detail.getSLogo();
                                oName = detail.getSName();
                                orderTime = (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DZF
                                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DZF) ?
                                        detail.getCbCreateTime() : detail.getCbConfirmTime();
                            }
                        }
                        newItem.setOrderTime(orderTime);
                        newItem.setOLogo(oLogo);
                        newItem.setOName(oName);
                        newItem.setConsumablePrice(detail.getCbConsumableMoney());
                        newItem.setCoursePrice(detail.getCbCurriculumMoney());
                        newItem.setTotalPrice(detail.getCbMoney());
                        newItem.addClearingDetail(detail);
                        detailMap.put(uniqueId, newItem);
                    }
                }
            }
            if (detailMap.size() > 0) {
                for (Map.Entry<String, OrderManageV2Item> entry : detailMap.entrySet()) {
                    String key = entry.getKey();
                    OrderManageV2Item value = entry.getValue();
                    // A held batch is completed by the first group on a later page with the same
                    // cbId. The merged row is added at that group's place without being summed
                    // again.
                    boolean isEquals = carryOverItem != null && key.equals(carryOverItem.getUniqueId());
                    if (isEquals) {
                        carryOverItem.addClearingDetailAll(value.getClearingDetails());
                        orderItems.add(carryOverItem);
                        // Clearing the field keeps the completed batch from being added a second
                        // time.
                        carryOverItem = null;
                    } else {
                        List<ClearingDetail> clearingDetails = value.getClearingDetails();
                        // Example: a batch whose getCbMoney is 100 but whose page held details of
                        // 60 and 25 sums to 85, so it is held. If the next page opens with the
                        // same cbId and a 15 detail, the row with all three details is added
                        // there.
                        double money = 0;
                        int count = clearingDetails.size();
                        for (int i = 0; i < count; i++) {
                            ClearingDetail detail = clearingDetails.get(i);
                            money = PriceFormatter.add(money, detail.getCdMoney()).doubleValue();
                        }
                        // An incomplete batch is held back until the next page delivers its remaining details
                        boolean isFlag = value.getTotalPrice() == money;
                        if (isFlag) {
                            orderItems.add(value);
                        } else {
                            carryOverItem = value;
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups one page of course order details in first-seen order: by supplierId on school tabs
     * and by sId on supplier tabs. Details without that id are dropped. The first detail of a
     * group sets the row's order number from getPSerial, plus its time, logo and name, and
     * totalRecord is copied onto each new row.
     */
    public final void buildCourseOrderItems(List<CourseOrderDetail> details, int totalRecord) {
        if (details != null && details.size() > 0) {
            int size = details.size();
            Map<String, OrderManageV2Item> detailMap = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                CourseOrderDetail detail = details.get(i);
                String uniqueId = "";
                String oName = "";
                String oLogo = "";
                if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WKQ || orderType == OrderManageV2Type.COURSE_SCHOOL_1_YKQ
                        || orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS) {
                    uniqueId = detail.getSupplierId();
                    oName = detail.getOrgName();
                    oLogo = detail.getOLogo();
                } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_YKQ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WKQ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_YKQ
                        || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_DTJ || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS){
                    uniqueId = detail.getSId();
                    oName = detail.getSName();
                    oLogo = detail.getSLogo();
                }
                String orderNum = detail.getPSerial();
                if (!TextUtils.isEmpty(uniqueId)) {
                    if (detailMap.containsKey(uniqueId)) {
                        OrderManageV2Item item = detailMap.get(uniqueId);
                        item.addCourseOrderDetail(detail);
                    } else {
                        OrderManageV2Item newItem = new OrderManageV2Item(orderType);
                        newItem.setEditable(false);
                        newItem.setOrderNum(orderNum);
                        newItem.setUniqueId(uniqueId);
                        newItem.setOrderTime(detail.getOCreateTime());
                        newItem.setOLogo(oLogo);
                        newItem.setOName(oName);
                        newItem.setTotalRecord(totalRecord);
                        newItem.addCourseOrderDetail(detail);
                        detailMap.put(uniqueId, newItem);
                    }
                }
            }
            if (detailMap.size() > 0) {
                // Details belonging to the last group of the previous page are merged into it
                OrderManageV2Item lastItem = null;
                // Example: page 1 grouped as A(2), B(1), and page 2 arrives as B(1), C(3). Its B
                // detail joins the existing B row and C becomes a new row. Only the last row can
                // be extended, so an A detail on page 2 would start a second A row.
                if (orderItems.size() > 0) {
                    lastItem = orderItems.get(orderItems.size() - 1);
                }
                Set<Map.Entry<String, OrderManageV2Item>> entrySet = detailMap.entrySet();
                for (Map.Entry<String, OrderManageV2Item> entry : entrySet) {
                    String key = entry.getKey();
                    OrderManageV2Item value = entry.getValue();
                    boolean isEquals = lastItem != null && key.equals(lastItem.getUniqueId());
                    if (isEquals) {
                        lastItem.addCourseOrderDetailAll(value.getCourseOrderDetails());
                    } else {
                        orderItems.add(value);
                    }
                }
            }
        }
    }

    /**
     * Recomputes the WJS footer from the selected flags. Each selected detail adds its
     * getOOverMoney to curriculumMoney and the getCcMoney of each of its consumables to
     * consumableMoney. allSelected starts true only when orderItems is not empty, and becomes
     * false at the first unselected detail.
     */
    public final void updateSettlementSummary() {
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WJS || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_WJS
                || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_WJS) {
            int size = orderItems.size();
            int selectedCount = 0;
            boolean allSelected = size > 0;
            double curriculumMoney = 0;
            double consumableMoney = 0;
            for (int i = 0; i < size; i++) {
                OrderManageV2Item orderItem = orderItems.get(i);
                List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
                int count = details.size();
                for (int j = 0; j < count; j++) {
                    CourseOrderDetail detail = details.get(j);
                    if (detail.isSelected()) {
                        selectedCount++;
                        double oOverMoney = detail.getOOverMoney();
                        List<ConsumableDetail> consumableList = detail.getConsumableList();
                        if (consumableList != null && consumableList.size() > 0) {
                            int cCount = consumableList.size();
                            for (int k = 0; k < cCount; k++) {
                                ConsumableDetail cDetail = consumableList.get(k);
                                consumableMoney = PriceFormatter.add(consumableMoney, cDetail.getCcMoney()).doubleValue();
                            }
                        }
                        curriculumMoney = PriceFormatter.add(curriculumMoney, oOverMoney).doubleValue();
                    } else {
                        allSelected = false;
                    }
                }
            }
            double totalMoney = PriceFormatter.add(curriculumMoney, consumableMoney).doubleValue();
            String summary;
            // Example: one selected detail with over money 50 and consumables of 10 and 5 gives
            // curriculum 50, consumable 15, count 1 and total 65, filled into the count template
            // as arguments 0 to 3. With nothing selected, the plain template gets curriculum,
            // consumable and total as arguments 0 to 2.
            if (selectedCount > 0) {
                Object[] arguments = new Object[] { curriculumMoney, consumableMoney, selectedCount, totalMoney };
                summary = MessageFormat.format(ResourceUtils.getString(R.string.school_wjs_money_detail_count_template), arguments);
            } else {
                Object[] arguments = new Object[] { curriculumMoney, consumableMoney, totalMoney };
                summary = MessageFormat.format(ResourceUtils.getString(R.string.school_wjs_money_detail_template), arguments);
            }
            // The flag brackets both view updates, so any onLoadingChanged call they cause returns
            // early instead of resetting every selection. It is cleared again whether or not a
            // view is attached.
            summaryUpdating = true;
            if (isViewAttached()) {
                getView().setTotalText(summary);
                getView().setSelectAll(allSelected);
            }
            summaryUpdating = false;
        }
    }

    /**
     * Walks the selected details the same way as the summary and joins their getCoId values with
     * commas, for example c1,c2. Only one supplierId and one sId are sent, both taken from the
     * last selected detail. With nothing selected, a toast asks for a selection and no request is
     * made.
     */
    public final void submitSelectedSettlement() {
        int count = orderItems.size();
        double curriculumMoney = 0;
        double consumableMoney = 0;
        double totalMoney = 0;
        StringBuilder sb = new StringBuilder();
        String sId = "";
        String supplierId = "";
        for (int i = 0; i < count; i++) {
            OrderManageV2Item orderItem = orderItems.get(i);
            List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
            int childCount = details.size();
            for (int j = 0; j < childCount; j++) {
                CourseOrderDetail detail = details.get(j);
                if (detail.isSelected()) {
                    String coId = detail.getCoId();
                    supplierId = detail.getSupplierId();
                    sId = detail.getSId();
                    double oOverMoney = detail.getOOverMoney();
                    double itemConsumableMoney = 0;
                    List<ConsumableDetail> consumableList = detail.getConsumableList();
                    if (consumableList != null && consumableList.size() > 0) {
                        int size = consumableList.size();
                        for (int k = 0; k < size; k++) {
                            ConsumableDetail consumableDetail = consumableList.get(k);
                            itemConsumableMoney = PriceFormatter.add(itemConsumableMoney, consumableDetail.getCcMoney()).doubleValue();
                        }
                    }
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(coId);
                    curriculumMoney = PriceFormatter.add(curriculumMoney, oOverMoney).doubleValue();
                    consumableMoney = PriceFormatter.add(consumableMoney, itemConsumableMoney).doubleValue();
                }
            }
        }
        if (sb.length() == 0) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_select);
            }
            return;
        }
        totalMoney = PriceFormatter.add(curriculumMoney, consumableMoney).doubleValue();
        submitSettlement(supplierId, sId, sb.toString(), curriculumMoney, consumableMoney, totalMoney);
    }

    /**
     * Shows loading, then sends the ids and amounts. submitClearing takes consumable money before
     * curriculum money, the reverse of this method's parameter order. On success,
     * OrderSettlementEvent lets the DZF tabs reload while this tab reloads itself; both error
     * paths only dismiss loading and show the message.
     */
    public final void submitSettlement(String supplierId, String sId, String coIds, double curriculumMoney, double consumableMoney, double totalMoney) {
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        ClearingRepository.getInstance().submitClearing(token, supplierId, sId, coIds, consumableMoney, curriculumMoney, totalMoney,
                new RequestCallback<String, String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBusHelper.post(new OrderSettlementEvent());
                        if (isViewAttached()) {
                            getView().autoRefresh();
                            getView().dismissLoading();
                            getView().showToast(result);
                        }
                    }

                    @Override
                    public void onError(String info) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(info);
                        }
                    }

                    @Override
                    public void onFailure(String info, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(info);
                        }
                    }
                });
    }

    /**
     * Confirms the clearing bill of the stored row. buildClearingItems grouped that row by cbId,
     * so the first detail's cbId stands for every detail in it. If the position is out of range or
     * the row is empty, nothing is sent and selectedGroupIndex keeps its value.
     */
    public final void submitClearingPayment() {
        int size = orderItems.size();
        if (size > selectedGroupIndex && selectedGroupIndex != -1) {
            OrderManageV2Item orderItem = orderItems.get(selectedGroupIndex);
            List<ClearingDetail> details = orderItem.getClearingDetails();
            if (details.size() > 0) {
                ClearingDetail detail = details.get(0);
                String cbId = detail.getCbId();
                String token = UserInfoCache.getInstance().getToken();
                if (isViewAttached()) {
                    getView().showLoading();
                }
                ClearingRepository.getInstance().confirmClearingBill(token, cbId, new RequestCallback<String, String>() {
                    @Override
                    public void onSuccess(String result) {
                        // OrderPaymentEvent lets the supplier YJS tabs reload. The position is
                        // reset on every outcome, so a later dialog cannot act on this row by
                        // mistake.
                        EventBusHelper.post(new OrderPaymentEvent());
                        if (isViewAttached()) {
                            getView().autoRefresh();
                            getView().dismissLoading();
                            getView().showToast(result);
                        }
                        selectedGroupIndex = -1;
                    }

                    @Override
                    public void onError(String info) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(info);
                        }
                        selectedGroupIndex = -1;
                    }

                    @Override
                    public void onFailure(String info, Exception e) {
                        if (isViewAttached()){
                            getView().dismissLoading();
                            getView().showToast(info);
                        }
                        selectedGroupIndex = -1;
                    }
                });
            }
        }
    }

    /**
     * Confirms consumable statistics for the stored detail by its getCoId, sending a new empty
     * JSONArray with it. If either stored position is out of range, no request is made and both
     * positions stay set.
     */
    public final void submitConsumableStatistics() {
        int size = orderItems.size();
        if (size > selectedGroupIndex && selectedGroupIndex != -1) {
            OrderManageV2Item orderItem = orderItems.get(selectedGroupIndex);
            List<CourseOrderDetail> details = orderItem.getCourseOrderDetails();
            int count = details.size();
            if (count > selectedChildIndex && selectedChildIndex != -1) {
                CourseOrderDetail detail = details.get(selectedChildIndex);
                String coId = detail.getCoId();
                String token = UserInfoCache.getInstance().getToken();
                if (isViewAttached()) {
                    getView().showLoading();
                }
                MiscRepository.getInstance().confirmConsumables(token, coId, new JSONArray(), new RequestCallback<String, String>() {
                    @Override
                    public void onSuccess(String result) {
                        // OrderConsumableStatisticsEvent lets the supplier WJS tabs reload. Both
                        // stored positions are cleared on success and in both error callbacks.
                        EventBusHelper.post(new OrderConsumableStatisticsEvent());
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(result);
                            getView().autoRefresh();
                        }
                        selectedGroupIndex = -1;
                        selectedChildIndex = -1;
                    }

                    @Override
                    public void onError(String info) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(info);
                        }
                        selectedGroupIndex = -1;
                        selectedChildIndex = -1;
                    }

                    @Override
                    public void onFailure(String info, Exception e) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(info);
                        }
                        selectedGroupIndex = -1;
                        selectedChildIndex = -1;
                    }
                });
            }
        }
    }
}
