/*
 * Presenter behind an order-editing screen that shows one purchase order's course lines in a
 * RecyclerView and lets the user open related pages, change quantities and unit prices, add
 * courses and remove lines. The order arrives in a Bundle through readArguments, goes into
 * orderItems through addCurrentItem, and is drawn by the adapter from setupAdapter, which reports
 * every click back to this presenter. Behaviour splits on orderType: for
 * COURSE_SCHOOL_1_EDIT_ORDER, edits stay in memory until submitOrder sends them together, while
 * the four supplier types send each change to PurchaseApi at once and merge the reply in
 * onSaveSuccess. selectedDetail, pendingOperation and pendingDialogAction carry the chosen line
 * and the pending request or dialog from the click handlers to the callbacks that finish the work.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PurchaseApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.TripleActionView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.EditOrderListAdapter;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.adapter.holder.EditOrderItemVH;
import com.privinix.xxkt.module.adapter.holder.EditOrderProductItemVH;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;
import com.privinix.xxkt.module.event.EditPurchaseOrderEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AllCourseActivity;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.network.bean.OrderListParam;

import app.logging.Logger2;
import app.common.PriceFormatter;
import app.event.EventBusHelper;
import app.common.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the order-row listener and the three product-row listeners so one object receives
 * every adapter click; the lint suppression covers the full-list refreshes this class uses after
 * each change.
 */
@SuppressLint("NotifyDataSetChanged")
public class EditOrderPresenter extends BasePresenter<TripleActionView> implements
        EditOrderItemVH.OnOrderActionListener, EditOrderProductItemVH.ProductItemListener,
        EditOrderProductItemVH.OnProductActionListener, EditOrderProductItemVH.OnPriceEditListener {

    /**
     * Log tag built from the class's simple name, used by the debug logging calls below.
     */
    public static final String TAG = EditOrderPresenter.class.getSimpleName();

    /**
     * Set by registerResultLauncher and passed by openCourseSelector to the view; results come
     * back through onActivityResult.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Created once by setupAdapter; every method that changes order data null-checks it before
     * refreshing, so data can change before the list exists.
     */
    public EditOrderListAdapter adapter;
    /**
     * Read from the Bundle by readArguments; every branch on screen behaviour compares against it,
     * and a type matching no branch makes most actions do nothing.
     */
    public OrderManageV2Type orderType;
    /**
     * The order passed in the Bundle; addCurrentItem stamps it with orderType and adds it to
     * orderItems.
     */
    public OrderManageV2Item orderItem;
    /**
     * Backing data for the adapter. Most edit paths act only when it holds exactly one order, and
     * buildOrderListJson and submitOrder read index 0 directly.
     */
    public final List<OrderManageV2Item> orderItems = new ArrayList<>();

    /**
     * The course line the user last acted on, set by the add, reduce and price-edit handlers and
     * read later by saveEdit, updateProductNum, changeUnitPrice and onSaveSuccess; it refers to an
     * object inside the order list, so writes through it change the shown data.
     */
    public PurchaseCourseDetail selectedDetail;
    /**
     * Records which tips dialog is open so onDialogConfirm knows what to do: 0 is set by
     * showRemoveCourseTips (confirm removes the line) and 1 by showOrderRemovedTips (confirm
     * closes the page); -1 means neither has been shown.
     */
    public int pendingDialogAction = -1;
    /**
     * Tells onSaveSuccess how to apply a save reply: 0 is set by updateProductNum, 1 by
     * changeUnitPrice, and 2 by addSupplierCourse; -1 means no save has started.
     */
    public int pendingOperation = -1;

    public void release() {

    }

    /**
     * 完成课程更新的回调
     *
     * @param purchaseCourseDetail 课程详情
     */
    public final void onSaveSuccess(PurchaseCourseDetail purchaseCourseDetail) {
        // Loading is dismissed first whatever the reply holds; the success toast appears only for
        // course adds, since quantity and price edits refresh the row instead.
        if (isViewAttached()) {
            getView().dismissLoading();
            if (pendingOperation == 2) {
                getView().showToastResId(R.string.operate_success);
            }
        }
        // A null reply only dismisses loading; nothing in the list changes.
        if (purchaseCourseDetail != null) {
            String cID = purchaseCourseDetail.getCId();
            int num = purchaseCourseDetail.getPcNum();
            double money = purchaseCourseDetail.getPcConcludeMoney();
            double price = purchaseCourseDetail.getPcConcludePrice();
            int lesson = purchaseCourseDetail.getPcLesson();
            // Quantity (0) and price (1) edits always target selectedDetail, so the server's
            // lesson count, price, money and quantity are copied onto that object; money fills
            // both pcMoney and pcConcludeMoney.
            if (pendingOperation == 0 || pendingOperation == 1) {
                if (selectedDetail != null) {
                    selectedDetail.setPcLesson(lesson);
                    selectedDetail.setPcConcludePrice(price);
                    selectedDetail.setPcConcludeMoney(money);
                    selectedDetail.setPcMoney(money);
                    selectedDetail.setPcNum(num);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (pendingOperation == 2) {
                if (orderItems.size() == 1) {
                    OrderManageV2Item currentItem = orderItems.get(0);
                    List<PurchaseCourseDetail> purchaseCourseDetails = currentItem.getPurchaseCourseDetails();
                    if (purchaseCourseDetails != null) {
                        int size = purchaseCourseDetails.size();
                        int indexToUpdate = -1;
                        for (int i = 0; i < size; i++) {
                            PurchaseCourseDetail detail = purchaseCourseDetails.get(i);
                            // Stops at the first line with the same cId; for example, lines with
                            // cIds [a, b] and a reply for b update index 1, while a reply for c
                            // falls through to the append below.
                            if (detail.getCId().equals(cID)) {
                                indexToUpdate = i;
                                break;
                            }
                        }
                        if (indexToUpdate != -1) {
                            PurchaseCourseDetail detail = purchaseCourseDetails.get(indexToUpdate);
                            detail.setPcLesson(lesson);
                            detail.setPcConcludePrice(price);
                            detail.setPcConcludeMoney(money);
                            detail.setPcMoney(money);
                            detail.setPcNum(num);
                        } else {
                            // No line had this cId, so the server's object itself joins the list
                            // as a new line.
                            purchaseCourseDetails.add(purchaseCourseDetail);
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Does work only on the first call; later calls keep the existing adapter and do not attach it
     * to a different RecyclerView.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new EditOrderListAdapter(context);
            adapter.setItems(orderItems);
            // The same presenter is registered as order-row, product-callback, product-click and
            // price-edit listener, which is how row events reach the handlers below.
            adapter.setItemListener(this);
            adapter.setProductCallback(this);
            adapter.setProductClickListener(this);
            adapter.setEditProductListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Needs readArguments to have set orderItem and orderType first, since the type is written
     * onto the item with no null check.
     */
    public void addCurrentItem() {
        orderItem.setType(orderType);
        orderItems.add(orderItem);
        // 仅客户端合作教育机构编辑预约单时显示
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
            if (isViewAttached()) {
                getView().setBottomViewVisibility(View.VISIBLE);
            }
        } else {
            if (isViewAttached()) {
                getView().setBottomViewVisibility(View.GONE);
            }
        }
        // The running total is shown only for this type, matching the bottom-bar rule above.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
            updateTotalPrice();
        }
    }

    // -----------------------------------------------  OrderItemVH 订单内部的接口回调

    @Override
    public void onOrderClick(View view, OrderManageV2Item orderManageItem, int position) {
        // Any failure while reading the first course line, such as a null or empty list, is caught
        // below and no page opens.
        PurchaseCourseDetail detail;
        String supplierId = "";
        try {
            detail = orderManageItem.getPurchaseCourseDetails().get(0);
            Intent intent = new Intent();
            // 点击单据标题 进入角色详情页面
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.GOODS_SCHOOL_1_EDIT_ORDER) {
                intent.putExtra("type", 9);
                intent.putExtra("authorityCode", "curriculum_xxgtqrkc");
                supplierId = detail.getSupplierId();
            }
            intent.putExtra("roleId", supplierId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, RoleDetailActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -----------------------------------------------  ProductItemList 订单商品列表的回调

    @Override
    public void onProductClick(View view, PurchaseCourseDetail purchaseCourseDetail, OrderManageV2Type type, int position) {
        // Only COURSE_SCHOOL_1_EDIT_ORDER opens a course page; other types ignore product clicks.
        if (purchaseCourseDetail != null) {
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                // 合作教育机构的处理 点击课程 跳转到课程详情页面
                CourseDetail detail = toCourseDetail(purchaseCourseDetail);
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 0);
                    intent.putExtra("courseDetail", detail);
                    getView().startActivityTo(intent, CourseDetailActivity.class);
                }
            }
        }
    }

    /**
     * Raises a line's quantity by one. The school type recalculates in memory, and the supplier
     * types ask the server through updateProductNum.
     */
    @Override
    public void onAddClick(View view, PurchaseCourseDetail purchaseCourseDetail, int position) {
        if (purchaseCourseDetail != null) {
            // 保存选择的对象
            selectedDetail = purchaseCourseDetail;
            // 获取购买的数量
            int oldNumber = purchaseCourseDetail.getPcNum();
            // Quantity is capped at 9999; a click at the cap does nothing and leaves
            // selectedDetail pointing at this line.
            if (oldNumber == 9999) {
                return;
            }
            int number = oldNumber + 1;
            // Lessons per unit come from the current total with integer division, then lessons and
            // money scale to the new quantity. Example: 20 lessons at quantity 2 give 10 per unit;
            // concluded price 5.0 gives 50.0 per unit; quantity 3 then gives 30 lessons and money
            // 150.0. A total not evenly divisible loses its remainder, so 21 lessons at quantity 2
            // also give 10 per unit.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                // 用单个的课节数量*购买次数 获取总的课节数量 == 更新课节次数
                int lessonPerNum = selectedDetail.getPcLesson() / oldNumber;
                // 获取价格
                double price = selectedDetail.getPcConcludePrice();
                // 单价
                double money = PriceFormatter.multiply(price, lessonPerNum).doubleValue();
                // 相乘 计算结果存入原来的副本中
                selectedDetail.setPcLesson(PriceFormatter.multiply(lessonPerNum, number).intValue());
                // pcMoney and pcConcludeMoney get the same value, the product of per-unit money
                // and the new quantity.
                selectedDetail.setPcMoney(PriceFormatter.multiply(money, number).doubleValue());
                selectedDetail.setPcConcludeMoney(PriceFormatter.multiply(money, number).doubleValue());
                // 数量 更新到全部的字段里面
                selectedDetail.setPcNum(number);

                // Rows are refreshed before the total, and nothing is sent to the server until
                // submitOrder.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // 更新总价
                updateTotalPrice();
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER) {
                // 课程供应商直接网络请求
                updateProductNum(number);
            }
        }
    }

    /**
     * Lowers a line's quantity by one using the same rules as onAddClick, but a line at quantity 1
     * is not reduced; the user is asked whether to remove it.
     */
    @Override
    public void onReduceClick(View view, PurchaseCourseDetail purchaseCourseDetail, int position) {
        if (purchaseCourseDetail != null) {
            // 1.保存当前选择的数据
            selectedDetail = purchaseCourseDetail;
            // 2.获取商品数据
            int oldNumber = purchaseCourseDetail.getPcNum();
            // At quantity 1 the remove-confirmation dialog is shown instead; if confirmed,
            // onDialogConfirm calls saveEdit for this same selectedDetail.
            if (oldNumber == 1) {
                // 最后一个商品 提示是否确认删除
                showRemoveCourseTips();
                return;
            }
            int number = oldNumber - 1;
            // Same per-unit recalculation as onAddClick. Example: 30 lessons at quantity 3 give 10
            // per unit; at concluded price 5.0 that is 50.0 per unit, so quantity 2 yields 20
            // lessons and money 100.0.
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                // 用单个的课节数量*购买次数 获取总的课节数量 == 更新课节次数
                int lessonPerNum = selectedDetail.getPcLesson() / oldNumber;
                // 获取价格
                double price = selectedDetail.getPcConcludePrice();
                // 单价
                double money = PriceFormatter.multiply(price, lessonPerNum).doubleValue();
                selectedDetail.setPcLesson(PriceFormatter.multiply(lessonPerNum, number).intValue());
                selectedDetail.setPcMoney(PriceFormatter.multiply(money, number).doubleValue());
                selectedDetail.setPcConcludeMoney(PriceFormatter.multiply(money, number).doubleValue());
                selectedDetail.setPcNum(number);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateTotalPrice();
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER) {
                // 请求后台 数量-1
                updateProductNum(number);
            }
        }
    }

    /**
     * For supplier types, saves the line and opens a price-input dialog; changeUnitPrice sends a
     * typed price for selectedDetail. The school type only records the selection.
     */
    @Override
    public void onPriceEdit(View view, PurchaseCourseDetail purchaseCourseDetail, int position) {
        Logger2.debug(TAG, "onProductEditPrice = " + position);
        if (purchaseCourseDetail != null) {
            // 保存当前选择的对象
            selectedDetail = purchaseCourseDetail;
            if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER) {
                // 弹窗 编辑价格
                showUnitPriceTips();
            }
        }
    }

    // -----------------------------------------------  商品增减的核心逻辑方法

    public final void removeCourseFromOrder() {
        // Removes selectedDetail's course from the single open order by matching cId, then closes
        // the screen if no server-saved line remains. Called directly for lines only held locally,
        // and from deletePurchaseCourse after the server confirms a deletion.
        if (selectedDetail != null) {
            // 它有值，执行删除逻辑，并且删除订单副本对应的课程对象副本
            String cID = selectedDetail.getCId();
            // With no orders, or more than one, no line is removed, but the list is still
            // refreshed and the total still recalculated below.
            if (orderItems.size() == 1) {
                OrderManageV2Item currentItem = orderItems.get(0);
                List<PurchaseCourseDetail> purchaseCourseDetails = currentItem.getPurchaseCourseDetails();
                if (purchaseCourseDetails != null) {
                    int size = purchaseCourseDetails.size();
                    int indexToRemove = -1;
                    for (int i = 0; i < size; i++) {
                        PurchaseCourseDetail detail = purchaseCourseDetails.get(i);
                        // Only the first line with the matching cId is removed; if none matches,
                        // the list is left unchanged but the saved-line check still runs.
                        if (detail.getCId().equals(cID)) {
                            indexToRemove = i;
                            break;
                        }
                    }
                    if (indexToRemove != -1) {
                        purchaseCourseDetails.remove(indexToRemove);
                    }
                    // 判断预约单是否已经被将所有的课程删除了
                    boolean isEmptyNotPcID = true;
                    size = purchaseCourseDetails.size();
                    for (int i = 0; i < size; i++) {
                        PurchaseCourseDetail tempDetail = purchaseCourseDetails.get(i);
                        String pcId = tempDetail.getPcId();
                        // 存在pcID不为空的课程,预约单仍然存在
                        if (!TextUtils.isEmpty(pcId)) {
                            isEmptyNotPcID = false;
                            break;
                        }
                    }
                    if (isEmptyNotPcID) {
                        // 提示所有的课程都被删除了,预约单已经删除
                        showOrderRemovedTips();
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                updateTotalPrice();
            }
        }
    }

    /**
     * Only COURSE_SCHOOL_1_EDIT_ORDER submits on confirm, because the supplier types have already
     * saved each change to the server.
     */
    public void onConfirmClick() {
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
            // 客户端的预约单列表的确认操作
            submitOrder();
        }
        // 其他类型无需确认操作
    }

    /**
     * Sums pcConcludeMoney over every line of every order with PriceFormatter.add, then shows the
     * formatted sum with a currency symbol in front. Example: lines of 150.0 and 96.0 show a total
     * of 246.0 as formatted by PriceFormatter.
     */
    public final void updateTotalPrice() {
        int size = orderItems.size();
        double totalAmount = 0;
        for (int i = 0; i < size; i++) {
            // 取其中一个订单
            OrderManageV2Item itemHeader = orderItems.get(i);
            // 计算当前列表的商品总价格
            List<PurchaseCourseDetail> purchaseCourseDetails = itemHeader.getPurchaseCourseDetails();
            // Each order in orderItems is expected to carry a course list here, since its size is
            // read with no null check.
            int purchaseCourseDetailsSize = purchaseCourseDetails.size();
            for (int j = 0; j < purchaseCourseDetailsSize; j++) {
                PurchaseCourseDetail detail = purchaseCourseDetails.get(j);
                totalAmount = PriceFormatter.add(totalAmount, detail.getPcConcludeMoney()).doubleValue();
            }
        }
        if (isViewAttached()) {
            getView().showTotal("\uffe5" + PriceFormatter.format(totalAmount));
        }
    }

    // -----------------------------------------------  客户端合作教育机构下单

    public final JSONArray buildOrderListJson() throws JSONException {
        // Sends back an empty array when the first order has no course lines; reading index 0
        // needs orderItems to hold at least one order.
        JSONArray orderList = new JSONArray();
        OrderManageV2Item orderManageV2Item = orderItems.get(0);
        List<PurchaseCourseDetail> purchaseCourseDetails = orderManageV2Item.getPurchaseCourseDetails();
        if (purchaseCourseDetails != null && purchaseCourseDetails.size() > 0) {
            int size = purchaseCourseDetails.size();
            List<OrderListParam> orderListParams = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each entry carries only pcId, cId and quantity; lines added locally go with an
                // empty pcId.
                OrderListParam orderListParam = new OrderListParam();
                PurchaseCourseDetail detail = purchaseCourseDetails.get(i);
                String pcID = detail.getPcId();
                String cID = detail.getCId();
                int pcNum = detail.getPcNum();
                orderListParam.setPcId(pcID);
                orderListParam.setCId(cID);
                orderListParam.setPcNum(pcNum);
                orderListParams.add(orderListParam);
            }
            if (orderListParams.size() > 0) {
                // The params are turned into a JSON string with JsonUtil and parsed back so the
                // API gets an org.json array.
                String json = JsonUtil.toJson(orderListParams);
                orderList = new JSONArray(json);
            }
        }
        return orderList;
    }

    // -----------------------------------------------  课程供应商更新订单

    /**
     * 保存修改内容到合作供应商预约单,参数根据课程供应商预约单而定
     *
     * @param pcID    课程操作对象的pcID
     * @param cID     课程操作对象的cID
     * @param price   价格，没有传0.00
     * @param pcNum   数量, 没有传0
     * @param oId     即将操作对象的订单Id
     */
    public final void savePurchaseCourse(String pcID, String cID, double price, int pcNum, String oId) {
        // Every save shows loading and ends by dismissing it: on error and failure here, and on
        // success inside onSaveSuccess. pendingOperation must be set before calling, because
        // onSaveSuccess reads it to decide how to merge the reply.
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        PurchaseApi.getInstance().savePurchaseCourse(token, pcID, cID, price, pcNum, oId, new RequestCallback<PurchaseCourseDetail, String>() {
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // Both error paths show the message or code as a toast and change no list
                    // data, so the row keeps its previous values.
                    getView().showToast(message);
                }
            }

            @Override
            public void onSuccess(PurchaseCourseDetail purchaseCourseDetail) {
                // Other screens are told through the event bus that the order changed before the
                // local list is updated.
                EventBusHelper.post(new EditPurchaseOrderEvent());
                onSaveSuccess(purchaseCourseDetail);
            }

            @Override
            public void onFailure(String code, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(code);
                }
            }
        });
    }

    /**
     * 删除合作供应商预约单中的课程
     *
     * @param pcID 即将操作对象的pcID
     */
    public final void deletePurchaseCourse(String pcID) {
        // Deletes a line on the server by pcId; only after success is it removed locally, through
        // removeCourseFromOrder, which still uses selectedDetail's cId.
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        PurchaseApi.getInstance().deletePurchaseCourse(token, pcID, new RequestCallback<String, String>() {
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onSuccess(String message) {
                // The event is posted and the server's message shown before the local removal,
                // which may also open the order-removed dialog.
                EventBusHelper.post(new EditPurchaseOrderEvent());
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
                removeCourseFromOrder();
            }

            @Override
            public void onFailure(String code, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(code);
                }
            }
        });
    }

    /**
     * 供应商更新数量,参数根据课程供应商预约单而定
     *
     * @param pcNum 更新的数量
     */
    public final void updateProductNum(int pcNum) {
        // Sends a new quantity for selectedDetail and no price (0.00); the order id comes from the
        // line's PId. pendingOperation 0 makes onSaveSuccess copy the server's values back onto
        // selectedDetail.
        if (selectedDetail != null) {
            String pcID = selectedDetail.getPcId();
            String cID = selectedDetail.getCId();
            String oId = selectedDetail.getPId();
            pendingOperation = 0;
            savePurchaseCourse(pcID, cID, 0.00, pcNum, oId);
        }
    }

    // -----------------------------------------------  核心数据方法

    public final void addSchoolCourse(Intent data) {
        // 客服端的合作教育机构添加课程的逻辑
        // 获取选择的课程数据
        CourseDetail courseDetail = (CourseDetail) data.getSerializableExtra("courseDetail");
        // Reads the CourseDetail returned by the course picker and adds it to the single open
        // order in memory, merging with a line that has the same cId.
        Logger2.debug(TAG, "添加的课程详情 = " + courseDetail);
        // 构建课程PC数据
        PurchaseCourseDetail purchaseCourseDetail = toPurchaseCourseDetail(courseDetail);
        // A null course from the picker produces no line and nothing happens.
        if (purchaseCourseDetail != null) {
            // 仅处理只有一个订单的情况
            if (orderItems.size() == 1) {
                // 先遍历副本中的课程, 判断是否重复
                OrderManageV2Item currentItem = orderItems.get(0);
                List<PurchaseCourseDetail> purchaseCourseDetails = currentItem.getPurchaseCourseDetails();
                boolean isExist = false;
                if (purchaseCourseDetails != null && purchaseCourseDetails.size() > 0) {
                    int size = purchaseCourseDetails.size();
                    for (int i = 0; i < size; i++) {
                        PurchaseCourseDetail detail = purchaseCourseDetails.get(i);
                        String destCId = detail.getCId();
                        // Merging adds quantities and lessons, then reprices from the existing
                        // line's concluded price times the new lesson total. Example: an existing
                        // line of quantity 2, 20 lessons and price 5.0, plus a new course of 10
                        // lessons, becomes quantity 3, 30 lessons, money 150.0.
                        if (purchaseCourseDetail.getCId().equals(destCId)) {
                            // 如果重复了课程，则叠加该课程的数量和课节并重新计算总价
                            detail.setPcNum(purchaseCourseDetail.getPcNum() + detail.getPcNum());
                            int lesson = purchaseCourseDetail.getPcLesson() + detail.getPcLesson();
                            detail.setPcLesson(lesson);
                            double conePrice = detail.getPcConcludePrice();
                            double money = PriceFormatter.multiply(conePrice, lesson).doubleValue();
                            // 总价
                            detail.setPcConcludeMoney(money);
                            detail.setPcMoney(money);
                            isExist = true;
                            break;
                        }
                    }
                }
                // 检查标志位，如果存在相同的课程，则不再插入，如果不存在,则插入生成的课程数据
                if (!isExist) {
                    // Only a course whose cId matched no line becomes a new line, so each cId
                    // stays unique in the order.
                    currentItem.addPurchaseCourseDetail(purchaseCourseDetail);
                }
                // 课程数据更新到adapter中
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The total is recalculated whether the course was merged or appended.
                updateTotalPrice();
            }
        }
    }

    /**
     * Builds a line from a picked course with quantity 1, list and concluded price both set to the
     * course price, and money set to price times lesson count, e.g. price 8.0 and 12 lessons give
     * 96.0. No pcId is set, which later marks the line as local-only in saveEdit and
     * removeCourseFromOrder.
     */
    public final PurchaseCourseDetail toPurchaseCourseDetail(CourseDetail courseDetail) {
        PurchaseCourseDetail purchaseCourseDetail = null;
        if (courseDetail != null) {
            purchaseCourseDetail = new PurchaseCourseDetail();
            purchaseCourseDetail.setCId(courseDetail.getCId());
            purchaseCourseDetail.setOId(courseDetail.getOId());
            purchaseCourseDetail.setPcImg(courseDetail.getCImg());
            purchaseCourseDetail.setPcLesson(courseDetail.getCLessonNum());
            // pcNumber 没有，就默认1
            purchaseCourseDetail.setPcNum(1);
            purchaseCourseDetail.setSupplierId(courseDetail.getSupplierId());
            purchaseCourseDetail.setPcPrice(courseDetail.getCPrice());
            purchaseCourseDetail.setPcConcludePrice(courseDetail.getCPrice());
            purchaseCourseDetail.setPcMoney(PriceFormatter.multiply(courseDetail.getCPrice(), courseDetail.getCLessonNum()).doubleValue());
            purchaseCourseDetail.setPcConcludeMoney(PriceFormatter.multiply(courseDetail.getCPrice(), courseDetail.getCLessonNum()).doubleValue());
            purchaseCourseDetail.setPcName(courseDetail.getCName());
        }
        return purchaseCourseDetail;
    }

    /**
     * Copies only image, price and cId; purchaseCourseDetail must be non-null, since it is read
     * with no check.
     */
    public final CourseDetail toCourseDetail(PurchaseCourseDetail purchaseCourseDetail) {
        CourseDetail courseDetail = new CourseDetail();
        courseDetail.setCImg(purchaseCourseDetail.getPcImg());
        courseDetail.setCPrice(purchaseCourseDetail.getPcPrice());
        courseDetail.setCId(purchaseCourseDetail.getCId());
        return courseDetail;
    }

    // -----------------------------------------------  供应商的添加课程逻辑

    public final void addSupplierCourse(Intent data) {
        // 获取选择的课程数据
        CourseDetail courseDetail = (CourseDetail) data.getSerializableExtra("courseDetail");
        // Unlike the school path, nothing changes locally here; the picked course goes to the
        // server, and onSaveSuccess with pendingOperation 2 merges the reply.
        Logger2.debug(TAG, "添加的课程详情 = " + courseDetail);
        if (courseDetail == null) {
            return;
        }
        String selectCID = courseDetail.getCId();
        // Only a single open order is handled; otherwise the pick is dropped.
        if (orderItems.size() == 1) {
            // 遍历是否存在该课程生成的PC对象
            OrderManageV2Item currentItem = orderItems.get(0);
            List<PurchaseCourseDetail> purchaseCourseDetails = currentItem.getPurchaseCourseDetails();
            int indexToUpdate = -1;
            if (purchaseCourseDetails != null && purchaseCourseDetails.size() > 0) {
                int size = purchaseCourseDetails.size();
                for (int i = 0; i < size; i++) {
                    PurchaseCourseDetail detail = purchaseCourseDetails.get(i);
                    // 通过预约单的列表找到与课程ID匹配的数据
                    if (selectCID.equals(detail.getCId())) {
                        indexToUpdate = i;
                        break;
                    }
                }
            }
            // A course already in the order is saved with its own pcId and quantity plus one, and
            // no price (0.00).
            if (indexToUpdate != -1) {
                PurchaseCourseDetail detail = purchaseCourseDetails.get(indexToUpdate);
                int newNumber = detail.getPcNum() + 1;
                String pcID = detail.getPcId();
                String cID = detail.getCId();
                String oId = detail.getPId();
                pendingOperation = 2;
                // 已存在的课程 数量+1
                savePurchaseCourse(pcID, cID, 0.00, newNumber, oId);
            } else {
                // A new course has no pcId yet, so an empty one is sent with quantity 1, the
                // course price, and the order id taken from the first existing line's PId.
                String oId = purchaseCourseDetails.get(0).getPId();
                double price = courseDetail.getCPrice();
                pendingOperation = 2;
                // 不存在匹配的数值,就是新的课程,新的课程pc信息都还没有取得,所以先传空
                savePurchaseCourse("", selectCID, price, 1, oId);
            }
        }
    }

    // -----------------------------------------------  ActivityResultLauncher 系统回调

    public final void onActivityResult(ActivityResult result) {
        // Cancelled picks, and results with no data, change nothing.
        if (result == null) return;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) return;
            // 客户端跳转到所有课程页面后的回调Activity返回
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                addSchoolCourse(data);
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER) {
                // 供应商添加课程逻辑
                addSupplierCourse(data);
            }
        }
    }

    // -----------------------------------------------  对话框

    public final void showRemoveCourseTips() {
        if (isViewAttached()) {
            // The flag is set only when the view is attached, so onDialogConfirm removes a line
            // only after this dialog was actually shown.
            pendingDialogAction = 0;
            getView().showTipsDialog(R.string.remind, R.string.remove_course_message_tips, R.string.cancel,
                    R.string.confirm);
        }
    }

    public final void showUnitPriceTips() {
        if (isViewAttached()) {
            // This dialog does not set pendingDialogAction; a typed price is sent to the server
            // through changeUnitPrice.
            getView().showInputDialog(R.string.remind, R.string.alter_unit_pirce_meaage_tips, R.string.please_fill_in_course_unit_price, R.string.cancel, R.string.confirm);
        }
    }

    public final void showOrderRemovedTips() {
        if (isViewAttached()) {
            // Shown with no cancel button, so closing the page is the only action offered.
            pendingDialogAction = 1;
            getView().showTipsDialog(R.string.remind, R.string.order_removed_message_tips, -1,
                    R.string.okay);
        }
    }

    /**
     * Dispatches on the flag left by whichever tips dialog was last shown; any other value does
     * nothing.
     */
    public void onDialogConfirm() {
        if (pendingDialogAction == 0) {
            // remove course.
            saveEdit();
        } else if (pendingDialogAction == 1) {
            // 关闭当前页面
            if (isViewAttached()) {
                getView().finishPage();
            }
        }
    }

    // -----------------------------------------------  订单入口

    /**
     * 删除选中的课程
     */
    public final void saveEdit() {
        // Decides how to delete selectedDetail. The school type removes a line without a pcId
        // locally, since the server has never seen it, and deletes a saved line on the server.
        // Supplier types always delete on the server.
        if (selectedDetail != null) {
            // 拿到商品的PC信息
            String pcID = selectedDetail.getPcId();
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_EDIT_ORDER) {
                // pcID为空,表明订单是缓存数据,需要删除缓存订单内的数据
                if (TextUtils.isEmpty(pcID)) {
                    removeCourseFromOrder();
                } else {
                    // pcID不为空,表明订单是网络数据,需要调用删除接口
                    deletePurchaseCourse(pcID);
                }
            } else if (orderType == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER
                    || orderType == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER) {
                // 删除课程供应商预约单的课程
                deletePurchaseCourse(pcID);
            }
        }
    }

    public final void submitOrder() {
        // Any exception while reading the first order's first line or building the JSON is caught
        // below, so an empty order sends nothing and shows no loading.
        try {
            String token = UserInfoCache.getInstance().getToken();
            // 客户端合作教育机构的修改缓存在本地,确认时一并向后台提交
            String supplierId = orderItems.get(0).getPurchaseCourseDetails().get(0).getPId();
            JSONArray orderList = buildOrderListJson();
            Logger2.debug(TAG, "orderList = " + orderList.toString());
            if (isViewAttached()) {
                getView().showLoading();
            }
            // Only on success are other screens notified and the page closed; errors and failures
            // leave the local edits in place for another try.
            PurchaseApi.getInstance().editPurchaseOrder(token, supplierId, orderList, new RequestCallback<String, String>() {
                @Override
                public void onError(String message) {
                    if (isViewAttached()) {
                        getView().showToast(message);
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(String message) {
                    EventBusHelper.post(new EditPurchaseOrderEvent());
                    if (isViewAttached()) {
                        getView().showToast(message);
                        getView().dismissLoading();
                        getView().finishPage();
                    }
                }

                @Override
                public void onFailure(String code, Exception e) {
                    if (isViewAttached()) {
                        getView().showToast(code);
                        getView().dismissLoading();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -----------------------------------------------  初始化

    public boolean readArguments(Bundle bundle) {
        // Needs both the order type and the order under the keys type and orderManageItem; either
        // missing shows a toast and returns false. A value of the wrong class throws, which is
        // caught and returns false with no toast.
        try {
            if (bundle != null) {
                orderType = (OrderManageV2Type) bundle.getSerializable("type");
                orderItem = (OrderManageV2Item) bundle.getSerializable("orderManageItem");
            }
            if (orderType == null || orderItem == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * AndroidX requires this registration before the fragment is started, and openCourseSelector
     * relies on the launcher being set.
     */
    public void registerResultLauncher(Fragment fragment) {
        resultLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResult
        );
    }

    /**
     * Opens the course picker, filtered by the supplier id of the first course line; an order with
     * no lines opens nothing.
     */
    public void openCourseSelector() {
        if (orderItem != null) {
            List<PurchaseCourseDetail> purchaseCourseDetails = orderItem.getPurchaseCourseDetails();
            if (purchaseCourseDetails != null && purchaseCourseDetails.size() > 0) {
                String supplierId = purchaseCourseDetails.get(0).getSupplierId();
                // 跳转到新的Activity,获取课程
                Intent intent = new Intent();
                intent.putExtra("type", 3);
                intent.putExtra("organizationId", supplierId);
                if (isViewAttached()) {
                    getView().startActivityWithLauncher(intent, AllCourseActivity.class
                            , resultLauncher);
                }
            }
        }
    }

    // 商品修改价格的逻辑
    public void changeUnitPrice(String input) {
        // 获取输入单价
        Logger2.debug(TAG, "输入的单价 = " + input);
        // Sends the typed price for selectedDetail with quantity 0, meaning no quantity change.
        // pendingOperation 1 makes onSaveSuccess copy the returned price and money onto the line.
        if (selectedDetail != null) {
            String pcID = selectedDetail.getPcId();
            String cID = selectedDetail.getCId();
            double price = 0.00;
            try {
                // Text that is not a number shows the fill-in-price toast and returns before any
                // request, leaving pendingOperation unchanged.
                price = Double.parseDouble(input);
            } catch (Exception e) {
                e.printStackTrace();
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_course_unit_price);
                }
                return;
            }
            String oId = selectedDetail.getPId();
            pendingOperation = 1;
            savePurchaseCourse(pcID, cID, price, 0, oId);
        }
    }
}
