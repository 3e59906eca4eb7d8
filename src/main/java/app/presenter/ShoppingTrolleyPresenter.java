/*
 * Shows the user's course or goods shopping trolley, loaded page by page from the server and
 * grouped into one row per organisation, and lets the user select rows, change quantities, delete
 * entries and submit the selection as an order. loadTrolleyList fetches a page and
 * populateTrolleyList either replaces or extends the shared `results` and `items` lists, which the
 * adapter renders. The row callbacks change selection flags or quantities on those same objects,
 * then recompute the select-all box and the total. Quantity changes and deletions act on
 * `currentDetail`, which the add and reduce handlers set before any server call. readArguments
 * must succeed first, because every load is gated on `orderType`; it also registers the event bus,
 * which unregisterBus undoes.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.view.ResultView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ShopTrolleyListAdapter;
import com.privinix.xxkt.module.adapter.bean.ShoppingTrolleyItem;
import com.privinix.xxkt.module.adapter.holder.ShopTrolleyItemVH;
import com.privinix.xxkt.module.adapter.holder.ShopTrolleyProductItemVH;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyDetail;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyResult;
import com.privinix.xxkt.module.event.ShoppingTrolleyChangedEvent;
import com.privinix.xxkt.module.event.SubmitOrderEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.mvp.ui.RoleDetailActivity;
import com.privinix.xxkt.module.network.bean.TrolleysParam;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.PurchaseApi;
import app.api.UserApi;
import app.mvp.RequestCallback;

import app.logging.Logger2;
import app.common.PriceFormatter;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

import app.common.JsonUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 购物车列表
 */
public class ShoppingTrolleyPresenter extends BasePresenter<ResultView> implements ShopTrolleyItemVH.OnOrgClickListener, ShopTrolleyItemVH.OnItemCheckChangeListener, ShopTrolleyProductItemVH.OnEditListener, ShopTrolleyProductItemVH.OnActionListener, ShopTrolleyProductItemVH.OnCheckChangeListener {

    public static final String TAG = ShoppingTrolleyPresenter.class.getSimpleName();

    // 订单类型
    public OrderManageV2Type orderType;

    // 0: 刷新, 1: 加载更多
    public int loadMode = 0;

    // 数据
    public ShopTrolleyListAdapter adapter;
    /**
     * One-based page index: reloadFirstPage resets it to 1, loadNextPage increments it, and
     * populateTrolleyList compares it with the server's totalPage to decide whether more pages
     * exist.
     */
    public int pageNum = 1;
    /**
     * Page size sent with every trolley request.
     */
    public int pageSize = 20;
    /**
     * Flat list of every detail loaded so far, in server order; it is cleared on a refresh or when
     * the server reports no records.
     */
    public final List<ShoppingTrolleyDetail> results = new ArrayList<>();
    /**
     * One group per organisation, as built by groupByShop; setupAdapter hands this list to the
     * adapter, so every change here is followed by a notify call.
     */
    public final List<ShoppingTrolleyItem> items = new ArrayList<>();

    // 目前操作的课程项
    public ShoppingTrolleyDetail currentDetail;

    /**
     * Raised only while this presenter sets the view's select-all box itself, so that check
     * callbacks fired by that change return early instead of reapplying the state to every row.
     */
    public boolean ignoreCallbacks = false;

    /**
     * Opens the organisation detail screen for the tapped group, passing its oId as roleId
     * together with fixed type and authority-code extras; a null item or a detached view does
     * nothing.
     */
    @Override
    public void onOrgClick(View v, ShoppingTrolleyItem item, int pos) {
        Logger2.debug(TAG, "onShopItemOrganization = " + pos);
        if(null != item) {
            // 进入机构详情
            String roleId = item.getOId();
            Intent intent = new Intent();
            intent.putExtra("type", 9);
            intent.putExtra("authorityCode", "curriculum_xxgtqrkc");
            intent.putExtra("roleId", roleId);
            if(isViewAttached()) {
                getView().startActivityTo(intent, RoleDetailActivity.class);
            }
        }
    }

    /**
     * Group checkbox handler: copies the group's new state onto each of its details and redraws
     * that row. It then recomputes the select-all box and the total. It returns at once while
     * ignoreCallbacks is set, and any exception (for example a null item) is logged and swallowed.
     */
    @Override
    public void onCheckChanged(View v, boolean checked, ShoppingTrolleyItem item, int pos) {
        Logger2.debug(TAG, "onShopItemCheckedChanged = " + pos);
        if(ignoreCallbacks) return;
        try {
            // 全选该机构的课程/物资子项
            item.setSelected(checked);
            List<ShoppingTrolleyDetail> datas = item.getShoppingTrolleyDetails();
            int count = datas.size();
            for (int i = 0; i < count; i++) {
                ShoppingTrolleyDetail data = datas.get(i);
                data.setSelected(checked);
            }
            if(null != adapter) {
                // 选中状态数据刷新
                adapter.notifyItemChanged(pos);
            }
            // The group flag is already set above, and updateSelectAllState reads only group
            // flags.
            updateSelectAllState();
            // 更新勾选数量，总价
            updateTotalPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the course detail screen for the tapped product, using a CourseDetail that carries
     * only its id, image and price.
     */
    @Override
    public void onEdit(View v, ShoppingTrolleyDetail data, OrderManageV2Type type, int pos) {
        Logger2.debug(TAG, "onClickProductItem = " + pos);
        if (null != data) {
            if (isViewAttached()) {
                CourseDetail courseDetail = new CourseDetail();
                courseDetail.setCId(data.getCId());
                courseDetail.setCImg(data.getCImg());
                courseDetail.setCPrice(data.getCPrice());
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("courseDetail", courseDetail);
                getView().startActivityTo(intent, CourseDetailActivity.class);
            }
        }
    }

    /**
     * For course or goods trolleys, this asks the server for the quantity plus one; at 9999 it
     * shows the maximum-quantity toast instead. For example, tNum 3 leads to
     * updateProductCount(4). The local tNum stays unchanged until updateDetailCount applies the
     * server's reply.
     */
    @Override
    public void onAddClick(View v, ShoppingTrolleyDetail data, int pos) {
        Logger2.debug(TAG, "onProductCountAdd = " + pos);
        if (null != data) {
            // currentDetail must be set before updateProductCount, which reads its tId;
            // updateDetailCount later matches the server's reply against the same tId.
            this.currentDetail = data;
            int count = data.getTNum();
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
                if(9999 == count) {
                    if(isViewAttached()) getView().showToastResId(R.string.purchase_max_num_tips);
                    return;
                }
                count++;
                updateProductCount(count);
            }
        }
    }

    /**
     * Works like onAddClick but decrements. At a quantity of 1 it never sends 0; it shows a
     * removal confirmation instead, with the goods message when tType is 2 and the course message
     * otherwise. For example, tNum 2 leads to updateProductCount(1), and tNum 1 opens the dialog.
     * currentDetail stays on this product, and deleteTrolleyDetail acts on it.
     */
    @Override
    public void onReduceClick(View v, ShoppingTrolleyDetail data, int pos) {
        Logger2.debug(TAG, "onProductCountReduce = " + pos);
        if (null != data) {
            this.currentDetail = data;
            int count = data.getTNum();
            if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
                if(1 == count) {
                    try {
                        String title = ResourceUtils.getString(R.string.remind);
                        String content = ResourceUtils.getString(R.string.remove_course_message_tips);
                        if(2 == this.currentDetail.getTType()) {
                            content = ResourceUtils.getString(R.string.remove_goods_message_tips);
                        }
                        if(isViewAttached()) getView().showConfirmDialog(title, content, R.string.cancel, R.string.confirm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    count--;
                    updateProductCount(count);
                }
            }
        }
    }

    /**
     * Only logs; tapping the count has no other effect here.
     */
    @Override
    public void onCountClick(View v, ShoppingTrolleyDetail data, int pos) {
        Logger2.debug(TAG, "onProductCountChanged = " + pos);
    }

    /**
     * Product checkbox handler. It sets the product's flag, then recomputes the flag of the group
     * with the same oId as the AND of that group's products, and redraws that row. Select-all ends
     * up true only when every group is selected. For example, a group of two products with one
     * unchecked becomes unselected, and so does select-all.
     */
    @Override
    public void onCheckChanged(View v, boolean checked, ShoppingTrolleyDetail data, int pos) {
        Logger2.debug(TAG, "onProductCheckedChanged = " + pos);
        if(ignoreCallbacks) return;
        // Starts true and is only ever cleared inside the loop.
        boolean allChoose = true;
        data.setSelected(checked);
        String oId = data.getOId();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            ShoppingTrolleyItem shopItem = items.get(i);
            if (oId.equals(shopItem.getOId())) {
                List<ShoppingTrolleyDetail> products = shopItem.getShoppingTrolleyDetails();  // 课程/物资
                int size = products.size();
                boolean shopItemAllChoose = true;
                for (int j = 0; j < size; j++) {
                    ShoppingTrolleyDetail product = products.get(j);
                    // 全选其中子条目是否为true
                    if (!product.isSelected()) {
                        shopItemAllChoose = false;
                        allChoose = false;
                    }
                }
                // 更新机构项选中状态
                shopItem.setSelected(shopItemAllChoose);
                // 选中状态数据刷新
                if(null != adapter) adapter.notifyItemChanged(i);
            }
            // 再次检测机构项是否非选中，如是改变全选状态
            if(!shopItem.isSelected()) {
                // Groups of other organisations are not recomputed; their stored flag still
                // decides the select-all state.
                allChoose = false;
            }
        }
        if(isViewAttached()) {
            // 全选状态切换
            ignoreCallbacks = true;
            getView().setSelectAllChecked(allChoose);
            ignoreCallbacks = false;
        }
        // 更新勾选数量，总价
        updateTotalPrice();
    }

    /**
     * Reads the trolley type stored as a Serializable under "type". A null bundle or missing value
     * shows a toast and returns false without registering the bus. A value of the wrong type
     * throws a cast exception, which is caught and gives false. Only on success does it register
     * for events; pair that with unregisterBus.
     */
    public boolean readArguments(Bundle arguments) {
        try {
            if (arguments != null)
                orderType = (OrderManageV2Type) arguments.getSerializable("type");
            if (orderType == null) {
                if (isViewAttached())
                    getView().showToastResId(R.string.unknown_type);
                return false;
            }
            EventBusHelper.register(this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Undoes the registration made by a successful readArguments.
     */
    public void unregisterBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * Creates the adapter only once and reuses it after that. Each call rebinds `items` and all
     * five listener slots to this presenter, then attaches the adapter to the given RecyclerView.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if(null == adapter) {
            adapter = new ShopTrolleyListAdapter(context);
        }
        adapter.setItems(items);
        adapter.setItemListener(this);
        adapter.setItemActionListener(this);
        adapter.setProductListener(this);
        adapter.setProductClickListener(this);
        adapter.setProductActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only course and goods trolleys get the submit label, the visible select-all control and an
     * initial load. Because loadMode starts at 0 and pageNum at 1, that first load is a replacing
     * refresh of page 1. Any other type leaves the screen untouched.
     */
    public void initView() {
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
            if(isViewAttached()) {
                getView().setSubmitTextRes(R.string.submit);
                getView().showCheckAll(0);
            }
            reloadIfCourseOrGoods();
        }
    }

    /**
     * Applies one state to every group and every detail, redraws the whole list and recomputes the
     * total; it is ignored while ignoreCallbacks is set.
     */
    public void setAllSelected(boolean allChoose) {
        if(ignoreCallbacks) return;
        int size = items.size();
        for(int i = 0; i < size; i++) {
            ShoppingTrolleyItem item = items.get(i);
            item.setSelected(allChoose);
            List<ShoppingTrolleyDetail> details = item.getShoppingTrolleyDetails();
            int count = details.size();
            for(int k = 0; k < count; k++) {
                ShoppingTrolleyDetail detail = details.get(k);
                detail.setSelected(allChoose);
            }
        }
        if(null != adapter) adapter.notifyDataSetChanged();
        // 更新勾选数量，总价
        updateTotalPrice();
    }

    /**
     * Pull-to-refresh and retry both reload page 1 in replace mode.
     */
    public void refreshList() {
        reloadFirstPage();
    }

    public void retryLoad() {
        reloadFirstPage();
    }

    /**
     * Moves to the next page in append mode, so populateTrolleyList keeps the rows already shown.
     */
    public void loadNextPage() {
        this.loadMode = 1;
        pageNum++;
        reloadIfCourseOrGoods();
    }

    /**
     * Returns to page 1 in replace mode, so the next successful response clears both lists first.
     */
    public void reloadFirstPage() {
        loadMode = 0;
        pageNum = 1;
        reloadIfCourseOrGoods();
    }

    /**
     * Delivered on the main thread. It asks the view to refresh only when the event's type matches
     * this trolley: 1 for courses and 2 for goods, the same codes loadTrolleyList sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingTrolleyChangedEvent(ShoppingTrolleyChangedEvent event) {
        if (null != event) {
            int eventType = event.getType();
            // 更新列表
            if (eventType == 1 && orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ) {
                if(isViewAttached()) getView().autoRefresh();
            } else if (eventType == 2 && orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
                if(isViewAttached()) getView().autoRefresh();
            }
        }
    }

    /**
     * Maps the trolley type to 1 for courses, 2 for goods and -1 otherwise, then requests the
     * current page. Both failure paths go to showError. On success the content is shown, the page
     * is merged into the lists, and the total is recomputed.
     */
    public final void loadTrolleyList() {
        String userToken = UserInfoCache.getInstance().getToken();
        int trolleyType = -1;
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ) {
            trolleyType = 1; // 课程
        } else if(orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
            trolleyType = 2; // 物资
        }
        PurchaseApi.getInstance().getTrolleyList(userToken, trolleyType, pageNum, pageSize, new RequestCallback<ShoppingTrolleyResult, String>() {
            @Override
            public void onFailure(String errorMessage, Exception e) {
                showError(errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                showError(errorMessage);
            }

            @Override
            public void onSuccess(ShoppingTrolleyResult shoppingTrolleyResult) {
                if(isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                populateTrolleyList(shoppingTrolleyResult);
                // 更新购物车总价
                updateTotalPrice();
            }
        });
    }

    /**
     * Description 填充购物车列表
     */
    public final void populateTrolleyList(ShoppingTrolleyResult shoppingTrolleyResult) {
        // A null result is ignored entirely, so the refresh indicator is not closed. When
        // totalRecord is zero or less, both lists are cleared and the empty state is shown.
        // Otherwise refresh mode clears first, and the page is grouped and appended. groupByShop
        // creates fresh groups for each page, so an organisation whose products span two pages
        // appears as two rows.
        if (null != shoppingTrolleyResult) {
            int totalRecord = shoppingTrolleyResult.getTotalRecord();
            if (totalRecord <= 0) {
                results.clear();// remove all items
                items.clear();// remove all items
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                // This local list shadows the field; `this.results` is the accumulated field.
                List<ShoppingTrolleyDetail> results = shoppingTrolleyResult.getResults();
                if (loadMode == 0) {
                    this.results.clear();// remove all items
                    this.items.clear();// remove all items
                }
                // Group = shopping trolley item
                List<ShoppingTrolleyItem> groups = groupByShop(results);
                Logger2.debug(TAG, "items = " + groups);
                this.results.addAll(results);
                this.items.addAll(groups);
            }
            // Closes the refresh or load-more indicator, whichever loadMode started.
            setFooterVisible(true);
            int totalPage = shoppingTrolleyResult.getTotalPage();
            // More pages are offered only while pageNum is below totalPage. For example, page 1 of
            // 3 keeps load-more enabled, while page 2 of 2 disables it. A totalPage of 0 also
            // disables it.
            boolean hide = pageNum >= totalPage;
            if(isViewAttached()) {
                getView().setNoMoreData(hide);
                getView().setLoadMoreEnabled(!hide);
            }
            // refresh data set
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * True as soon as any group flag or any detail flag is set; false when `items` is empty.
     */
    public final boolean hasSelectedItem() {
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            ShoppingTrolleyItem item = this.items.get(i);
            if (item.isSelected()) {
                return true;
            } else {
                List<ShoppingTrolleyDetail> details = item.getShoppingTrolleyDetails();
                if (details != null) {
                    int count = details.size();
                    for (int j = 0; j < count; j++) {
                        ShoppingTrolleyDetail trolley = details.get(j);
                        if (trolley.isSelected()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Passes the flag to finishRefresh in mode 0 and to finishLoadMore in mode 1; any other mode
     * does nothing.
     */
    public final void setFooterVisible(boolean visible) {
        if (loadMode == 0) {
            if(isViewAttached()) getView().finishRefresh(visible);
        } else if (loadMode == 1) {
            if(isViewAttached()) getView().finishLoadMore(visible);
        }
    }
    /**
     * Guards every load, so trolley types other than courses and goods never reach the server.
     */
    public final void reloadIfCourseOrGoods() {
        if(orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) {
            loadTrolleyList();
        }
    }

    /**
     * Adds unit price times quantity over the products that count as chosen, using PriceFormatter
     * arithmetic. For example, selected lines of 12.5 × 2 and 3 × 1 give 28.0 with count 2. The
     * count is the number of lines, not the sum of their quantities.
     */
    public final void updateTotalPrice() {
        double totalPlays = 0.0d;
        int count = 0;
        int v = items.size();
        for (int i = 0; i < v; i++) {
            ShoppingTrolleyItem item = items.get(i);
            List<ShoppingTrolleyDetail> details = item.getShoppingTrolleyDetails();
            int size = details.size();
            // A selected group counts all its products only for course or goods trolleys;
            // otherwise each product's own flag decides.
            boolean isShopSelected = (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) ? item.isSelected() : false;
            for (int j = 0; j < size; j++) {
                ShoppingTrolleyDetail product = details.get(j);
                if(isShopSelected || product.isSelected()) {
                    double price = product.getTPrice();// 单价
                    int tNum = product.getTNum();// 数量
                    double tPrice = PriceFormatter.multiply(price, tNum).doubleValue();// 单价 X 数量 计算当前子项总价
                    totalPlays = PriceFormatter.add(totalPlays, tPrice).doubleValue();// 累计总价格
                    count++;
                }
            }
        }
        if(isViewAttached()) {
            // Builds an HTML string for showTotal. The "selected N items" prefix is added only
            // when at least one line counted, so an empty selection shows just the zero total.
            String totalTips = MessageFormat.format("合计:<font color='#FF5B00'>￥<b><big>{0}</big></b>", PriceFormatter.format(totalPlays));
            if (count > 0) {
                String countTips = "<font color='#ABABAB'>已选" + count + "件,</font>";
                totalTips = countTips + totalTips;
            }
            getView().showTotal(totalTips);
        }
    }

    /**
     * Deletes currentDetail's trolley entry on the server while a loading indicator is shown. Both
     * error paths show the message and dismiss the indicator. Success hands the server message to
     * removeDetailFromList. With no currentDetail, nothing happens and no indicator appears.
     */
    public void deleteTrolleyDetail() {
        if (null != currentDetail) {
            String tId = this.currentDetail.getTId();
            String userToken = UserInfoCache.getInstance().getToken();
            if (isViewAttached()) {
                getView().showLoading();
            }
            PurchaseApi.getInstance().deleteTrolley(userToken, tId, new RequestCallback<String, String>() {
                @Override
                public void onFailure(String errorMessage, Exception e) {
                    if (isViewAttached()) {
                        getView().showToast(errorMessage);
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isViewAttached()) {
                        getView().showToast(errorMessage);
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(String successMessage) {
                    removeDetailFromList(successMessage);
                }
            });
        }
    }

    /**
     * Sends the new quantity for currentDetail. On success, updateDetailCount applies the count
     * the server returns, not the requested one. Every path dismisses the loading indicator.
     */
    public final void updateProductCount(int count) {
        if (null != currentDetail) {
            // 更新数量
            String userToken = UserInfoCache.getInstance().getToken();
            String tId = this.currentDetail.getTId();
            if (isViewAttached()) {
                getView().showLoading();
            }
            PurchaseApi.getInstance().updateTrolleyNum(userToken, tId, count, new RequestCallback<ShoppingTrolleyDetail, String>() {
                @Override
                public void onFailure(String errorMessage, Exception e) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(errorMessage);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(errorMessage);
                    }
                }

                @Override
                public void onSuccess(ShoppingTrolleyDetail shoppingTrolleyDetail) {
                    updateDetailCount(shoppingTrolleyDetail);
                }
            });
        }
    }

    /**
     * 将购物车的每一项按机构合并
     */
    public final List<ShoppingTrolleyItem> groupByShop(List<ShoppingTrolleyDetail> shoppingTrolleyData) {
        // Groups products by oId in the order each organisation first appears, using a
        // LinkedHashMap. A group takes its logo and name from its first product, and products with
        // a null or empty oId are dropped. For example, [A1, B1, A2] becomes [A:{A1, A2}, B:{B1}].
        // Null or empty input gives an empty list.
        List<ShoppingTrolleyItem> values = new ArrayList<>();
        if (null != shoppingTrolleyData && shoppingTrolleyData.size() > 0) {
            int size = shoppingTrolleyData.size();
            ShoppingTrolleyDetail product;
            ShoppingTrolleyItem item;
            LinkedHashMap<String, ShoppingTrolleyItem> map = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                product = shoppingTrolleyData.get(i);
                String oId = product.getOId();
                if (!TextUtils.isEmpty(oId)) {
                    if (map.containsKey(oId)) {
                        item = map.get(oId);
                        if (item != null)
                            item.addShopTrolleyDetail(product);
                    } else {
                        item = new ShoppingTrolleyItem(orderType);
                        item.setOId(oId);
                        item.setOLogo(product.getOLogo());
                        item.setOName(product.getOName());
                        item.addShopTrolleyDetail(product);
                        map.put(oId, item);
                    }
                }
            }
            if (map.size() > 0) {
                for (Map.Entry<String, ShoppingTrolleyItem> entry : map.entrySet()) {
                    values.add(entry.getValue());
                }
            }
        }
        return values;
    }

    /**
     * Collects the tId and tNum of each detail whose own flag is set. A group flag alone adds
     * nothing; the handlers here set group and detail flags together. The list is serialised with
     * JsonUtil and parsed back into a JSONArray. When nothing is selected, or on any exception,
     * the result is an empty array.
     */
    public final JSONArray buildTrolleysJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            // 确定勾选的课程
            int count = this.items.size();
            if (count > 0) {
                List<TrolleysParam> products = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ShoppingTrolleyItem item = this.items.get(i);
                    List<ShoppingTrolleyDetail> dataset = item.getShoppingTrolleyDetails(); // 课程/物资
                    int size = dataset.size();
                    for (int j = 0; j < size; j++) {
                        ShoppingTrolleyDetail data = dataset.get(j);
                        if (data.isSelected()) {
                            String tId = data.getTId();
                            int tNum = data.getTNum();
                            TrolleysParam product = new TrolleysParam();
                            product.setTId(tId);
                            product.setTNum(tNum);
                            products.add(product);
                        }
                    }
                }
                // 填充课程JSON
                int trolleySize = products.size();
                if (trolleySize > 0) {
                    String productsJson = JsonUtil.toJson(products);
                    jsonArray = new JSONArray(productsJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * Select-all is true only when every group is selected, and stays true for an empty list. The
     * view is updated under the same ignoreCallbacks guard as onCheckChanged.
     */
    public final void updateSelectAllState() {
        boolean selectAll = true;
        for(int i = 0, v = items.size(); i < v; i++) {
            ShoppingTrolleyItem item = items.get(i);
            if(!item.isSelected()) {
                selectAll = false;
                break;
            }
        }
        if(isViewAttached()) {
            // 更新全选状态
            ignoreCallbacks = true;
            getView().setSelectAllChecked(selectAll);
            ignoreCallbacks = false;
        }
    }

    // 未勾选时提示选择，否则提交订单
    public void submitSelected() {
        // hasSelectedItem also accepts a selected group, while the submitted JSON is built only
        // from detail flags.
        if (!hasSelectedItem()) {
            if (isViewAttached()) getView().showToastResId(R.string.please_select);
            return;
        }
        submitOrder();
    }

    /**
     * Submits the selected entries with the cached token and organisation id, using the same 1, 2
     * or -1 type codes as loadTrolleyList. On success it broadcasts SubmitOrderEvent, shows the
     * message and refreshes the list. refreshUserCount runs even when the view is detached.
     */
    public final void submitOrder() {
        String userToken = UserInfoCache.getInstance().getToken();
        String identityId = UserInfoCache.getInstance().getOrgId();
        int productType = (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ) ? 1 : (orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ) ? 2 : -1;
        JSONArray trolleys = this.buildTrolleysJson();
        Logger2.debug(TAG, "TROLLEYS = " + trolleys.toString());
        if (isViewAttached()) {
            getView().showLoading();
        }
        PurchaseApi.getInstance().submitTrolleys(userToken, identityId, productType, trolleys, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String errorMessage, Exception e) {
                if (isViewAttached()) {
                    getView().showToast(errorMessage);
                    getView().dismissLoading();
                }
            }
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().showToast(errorMessage);
                    getView().dismissLoading();
                }
            }
            @Override
            public void onSuccess(String msg) {
                // 通知订单已提交
                EventBusHelper.post(new SubmitOrderEvent());
                if (isViewAttached()) {
                    getView().showToast(msg);
                    getView().dismissLoading();
                    getView().autoRefresh();
                }
                UserApi.getInstance().refreshUserCount();
            }
        });
    }

    /**
     * Closes the indicator as failed, shows the error state and the message twice (toast and view
     * message), and turns off further loading. A detached view gets none of this.
     */
    public final void showError(String message) {
        if (isViewAttached()) {
            setFooterVisible(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(message);
            getView().showMessage(message);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * Finds currentDetail's tId across all groups, where the last match wins, and removes that
     * child. A group left empty is removed with a full redraw; otherwise only its row is redrawn.
     * The empty state appears once no groups remain. For example, deleting a group's only product
     * removes the whole row.
     */
    public final void removeDetailFromList(String successMessage) {
        try {
            if(null != currentDetail) {
                String targetTId = currentDetail.getTId();
                int headIndex = -1;
                int childIndex = -1;
                int size = items.size();
                for(int i = 0; i < size; i++) {
                    ShoppingTrolleyItem item = items.get(i);
                    List<ShoppingTrolleyDetail> products = item.getShoppingTrolleyDetails(); // 课程 物资 子项集
                    if(null != products) {
                        int count = products.size();// 该子项集的大小
                        for (int k = 0; k < count; k++) {
                            ShoppingTrolleyDetail product = products.get(k);
                            String tId = product.getTId();
                            if (targetTId.equals(tId)) {
                                headIndex = i;
                                childIndex = k;
                            }
                        }
                    }
                }
                // -1 means the tId was not found in any group, so nothing is removed; the total
                // and user counts are still refreshed.
                if(-1 != headIndex) {
                    ShoppingTrolleyItem shopItem = items.get(headIndex);
                    List<ShoppingTrolleyDetail> products = shopItem.getShoppingTrolleyDetails();
                    products.remove(childIndex);
                    if(0 == products.size()) {
                        items.remove(headIndex);
                        if(null != adapter) adapter.notifyDataSetChanged();
                    } else {
                        if(null != adapter) adapter.notifyItemChanged(headIndex);
                    }
                    if(0 == items.size()) {
                        if(isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                    }
                }
                // 更新总价
                updateTotalPrice();
                UserApi.getInstance().refreshUserCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when an exception is caught above, so the loading indicator is always
        // dismissed.
        if (isViewAttached()) {
            getView().showToast(successMessage);
            getView().dismissLoading();
        }
    }

    /**
     * Matches by currentDetail's tId, not the reply's, and writes the server's tNum onto that
     * local product, then redraws its group row. The total is recomputed only when that product is
     * selected, because unselected products do not contribute to it. The loading indicator is
     * dismissed even when the reply is null.
     */
    public final void updateDetailCount(ShoppingTrolleyDetail trolleyDetail) {
        if(null != trolleyDetail && null != currentDetail) {
            int tNum = trolleyDetail.getTNum();
            String targetTId = currentDetail.getTId();
            int headIndex = -1;
            boolean selected = false;
            int size = items.size();
            for(int i = 0; i < size; i++) {
                ShoppingTrolleyItem item = items.get(i);
                List<ShoppingTrolleyDetail> products = item.getShoppingTrolleyDetails(); // 课程 物资 子项集
                if(null != products) {
                    int count = products.size();// 该子项集的大小
                    for (int k = 0; k < count; k++) {
                        ShoppingTrolleyDetail product = products.get(k);
                        String tId = product.getTId();
                        if (targetTId.equals(tId)) {
                            headIndex = i;
                            product.setTNum(tNum);
                            selected = product.isSelected();
                        }
                    }
                }
            }
            if(null != adapter) adapter.notifyItemChanged(headIndex);
            // 仅选中项，调整总价
            if(selected) updateTotalPrice();
        }
        if(isViewAttached()) getView().dismissLoading();
    }
}
