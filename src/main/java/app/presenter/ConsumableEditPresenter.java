/*
 * Drives a screen that edits the consumable lines of a course order in one of two modes read from
 * the launching Intent: type 0 edits on-demand consumables and hands the edited order back as the
 * activity result, and type 1 records consumable statistics and submits them to the server.
 * Callers run readIntentArgs, then loadItems to fill the items list from courseOrderDetail, then
 * setupAdapter to give that list to the RecyclerView, whose holders call back into this presenter
 * on delete and edit. Deletion is split in two: onItemDelete stores selectedIndex and shows a
 * confirm dialog, and onRemoveConfirmed later acts on that stored index. saveConsumables validates
 * the rows, writes them back into courseOrderDetail and then finishes according to the mode.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ConsumableEditListAdapter;
import com.privinix.xxkt.module.adapter.bean.ConsumableEditItem;
import com.privinix.xxkt.module.adapter.holder.ConsumableEditItemVH;
import com.privinix.xxkt.module.bean.course.ConsumableDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.event.OrderConsumableDelEvent;
import com.privinix.xxkt.module.event.OrderConsumableStatisticsEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.network.bean.ConsumableConfirmParam;

import app.api.MiscRepository;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.JsonUtil;
import app.logging.Logger2;
import app.common.PriceFormatter;
import app.common.ResourceUtils;
import app.view.DoubleInputDialogView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 耗材编辑页面 Presenter
 *
 * - 编辑模式：0=按需耗材，1=耗材统计
 * - 列表适配：删除、编辑回调
 * - 数据来源：CourseOrderDetail.consumableList
 */
public class ConsumableEditPresenter extends BasePresenter<DoubleInputDialogView> implements ConsumableEditItemVH.OnItemDeleteListener, ConsumableEditItemVH.OnItemEditListener {

    // ---------- 常量 ----------
    public final static String TAG = ConsumableEditPresenter.class.getSimpleName();

    // ---------- 入口数据 ----------
    public int editType = -1;
    /**
     * Order taken from the Intent; saveConsumables replaces its consumable list, and the same
     * object is put into the result Intent.
     */
    public CourseOrderDetail courseOrderDetail;

    // ---------- 适配状态 ----------
    public final List<ConsumableEditItem> items = new ArrayList<>();
    /**
     * Row picked in onItemDelete and used after the confirm dialog; -1 means nothing is picked,
     * and the removal code skips when the index is -1 or not below items.size().
     */
    public int selectedIndex = -1;
    /**
     * Created on the first setupAdapter call and reused afterwards; add and remove only notify it
     * when it exists.
     */
    public ConsumableEditListAdapter consumableAdapter;

    // ---------- 初始化 ----------

    public boolean readIntentArgs(Intent data) {
        // A missing "type" extra yields -1, which is rejected just below.
        editType = data.getIntExtra("type", -1);
        courseOrderDetail = (CourseOrderDetail) data.getSerializableExtra("courseOrderDetail");
        // The type is checked before the order, so when both extras are missing only the
        // unknown-type toast appears.
        if (editType == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        if (courseOrderDetail == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        return true;
    }

    public boolean isCreateMode() {
        return editType == 0;
    }

    /**
     * The adapter receives the items list and this presenter as both click and change listener, so
     * item delete and edit callbacks land in onItemDelete and onItemEdited.
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        if (consumableAdapter == null) {
            consumableAdapter = new ConsumableEditListAdapter(context);
        }
        consumableAdapter.setItems(items);
        consumableAdapter.setClickListener(this);
        consumableAdapter.setChangeListener(this);
        recyclerView.setAdapter(consumableAdapter);
    }

    /**
     * Sets the title per mode, then appends one item per consumable of the order; items is
     * appended to, not cleared, before the loop.
     */
    public void loadItems() {
        if (editType == 0) {
            if (isViewAttached()) {
                getView().setTitleRes(R.string.as_needed_consumable);
            }
        } else if (editType == 1) {
            if (isViewAttached()) {
                getView().setTitleRes(R.string.consumable_statistics);
            }
        }

        if (courseOrderDetail != null) {
            List<ConsumableDetail> consumableList = courseOrderDetail.getConsumableList();
            if (consumableList != null && consumableList.size() > 0) {
                int size = consumableList.size();
                for (int i = 0; i < size; i++) {
                    ConsumableDetail consumableDetail = consumableList.get(i);
                    String id = consumableDetail.getCcId();
                    String name = consumableDetail.getCcName();
                    double price = consumableDetail.getCcPrice();
                    int num = consumableDetail.getCcNum();
                    ConsumableEditItem item = createItem(id, name, price, num);
                    items.add(item);
                }
            } else if (editType == 0) {
                ConsumableEditItem item = createItem("", "", 0.0, 0);
                items.add(item);
            }
        }
    }

    public void onDetachView() {
        // no-op
    }

    // ---------- itemVH 回调 ----------

    @Override
    public void onItemDelete(View view, ConsumableEditItem item, int position) {
        Logger2.debug(TAG, "删除耗材");
        try {
            // Only the position is stored here; the actual removal waits for onRemoveConfirmed,
            // which reads this value.
            selectedIndex = position;
            String name = item.getName();
            if (isViewAttached()) {
                String title = ResourceUtils.getString(R.string.remind);
                String format = ResourceUtils.getString(R.string.common_remove_confirm_tips);
                // The item name is filled into the remove-confirm resource template.
                String message = MessageFormat.format(format, name);
                getView().showConfirmDialog(title, message, R.string.cancel, R.string.remove);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemEdited(View view, int position) {
        // Any edit in a row leads to markInitialized, the same call removeSelectedItem makes.
        markInitialized();
    }

    // ---------- 对话框回调 ----------

    public void onRemoveConfirmed() {
        confirmRemoval();
    }

    // ---------- 保存逻辑 ----------

    public void saveConsumables() {
        // Builds a fresh ConsumableDetail list from the rows and then ends per mode; validation
        // returns before courseOrderDetail is touched, so a failed save leaves the order
        // unchanged.
        List<ConsumableDetail> listParam = new ArrayList<>();
        ConsumableDetail paramItem = null;
        double itemTotal = 0.0;
        double price = 0.0;
        String id = "";
        String name = "";

        int size = items.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ConsumableEditItem adapterItem = items.get(i);
                id = adapterItem.getId();
                name = adapterItem.getName();
                price = adapterItem.getPrice();
                int num = adapterItem.getNum();
                // Rows with no name are dropped silently, so a blank row added by addEmptyItem
                // never reaches the saved list.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // The first named row with a zero price stops the whole save with a toast naming
                // that row.
                if (price == 0) {
                    if (isViewAttached()) {
                        String format = ResourceUtils.getString(R.string.consumable_price_empty_tips_template);
                        String message = MessageFormat.format(format, name);
                        getView().showToast(message);
                    }
                    return;
                }
                // In statistics mode a zero count also stops the save with its own toast.
                if (editType == 1 && num == 0 && isViewAttached()) {
                    String msgFormat = ResourceUtils.getString(R.string.consumable_num_empty_tips_template);
                    String message = MessageFormat.format(msgFormat, name);
                    getView().showToast(message);
                    return;
                }
                paramItem = new ConsumableDetail();
                // A null id is stored as an empty string, the same value blank rows start with;
                // confirmRemoval treats an empty id as a row not yet on the server.
                paramItem.setCcId(id != null ? id : "");
                paramItem.setCcPrice(price);
                paramItem.setCcNum(num);
                paramItem.setCcName(name);
                // Line money is the result of PriceFormatter.multiply(price, num) converted to
                // double.
                itemTotal = PriceFormatter.multiply(price, num).doubleValue();
                paramItem.setCcMoney(itemTotal);
                paramItem.setCoId(courseOrderDetail != null ? courseOrderDetail.getCoId() : "");
                listParam.add(paramItem);
            }
        }

        if (courseOrderDetail != null) {
            // The order's list is replaced even when no row survived, which clears its
            // consumables.
            courseOrderDetail.setConsumableList(listParam);
            if (editType == 0) {
                if (isViewAttached()) {
                    Intent result = new Intent();
                    result.putExtra("courseOrderDetail", courseOrderDetail);
                    getView().setActivityResult(Activity.RESULT_OK, result);
                }
            } else if (editType == 1) {
                // submitStatistics reads courseOrderDetail.getConsumableList(), so it depends on
                // the list set just above.
                submitStatistics();
            }
        }
    }

    /**
     * Appends a blank row carrying the current editType and refreshes the whole adapter.
     */
    public void addEmptyItem() {
        ConsumableEditItem item = createItem("", "", 0.0, 0);
        items.add(item);
        if (consumableAdapter != null) {
            consumableAdapter.notifyDataSetChanged();
        }
    }

    // ---------- 工具方法 ----------

    public final ConsumableEditItem createItem(String id, String name, double price, int num) {
        ConsumableEditItem item = new ConsumableEditItem();
        // Each item is stamped with the mode current at creation time.
        item.setType(editType);
        item.setId(id);
        item.setName(name);
        item.setPrice(price);
        item.setNum(num);
        return item;
    }

    /**
     * Mode 0 always removes locally; mode 1 removes locally only for rows with an empty id and
     * otherwise deletes on the server first, removing the row only when that call succeeds.
     */
    public final void confirmRemoval() {
        if (editType == 0) {
            removeSelectedItem();
        } else if (editType == 1) {
            int size = items.size();
            if (size > selectedIndex && selectedIndex != -1) {
                ConsumableEditItem selectItem = items.get(selectedIndex);
                String id = selectItem.getId();
                if (TextUtils.isEmpty(id)) {
                    removeSelectedItem();
                } else {
                    deleteConsumableRemote(id);
                }
            }
        }
    }

    public final void removeSelectedItem() {
        int size = items.size();
        // The bounds check guards against a stale or unset selectedIndex; markInitialized below
        // runs whether or not a row was removed.
        if (size > selectedIndex && selectedIndex != -1) {
            items.remove(selectedIndex);
            if (consumableAdapter != null) {
                consumableAdapter.notifyDataSetChanged();
            }
        }
        markInitialized();
    }

    public final void deleteConsumableRemote(String id) {
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The loading indicator stays up until one of the three callbacks dismisses it.
        MiscRepository.getInstance().deleteConsumable(token, id, new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String data) {
                // Removes the row at selectedIndex as it stands when the response arrives, then
                // posts OrderConsumableDelEvent.
                removeSelectedItem();
                EventBusHelper.post(new OrderConsumableDelEvent());
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                // On error or failure the row stays in the list and the server message is shown.
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Sends the saved list for courseOrderDetail's coId; only on success is the deletion event's
     * counterpart OrderConsumableStatisticsEvent posted and the order returned with RESULT_OK.
     */
    public final void submitStatistics() {
        if (courseOrderDetail == null) {
            return;
        }
        String coId = courseOrderDetail.getCoId();
        JSONArray param = buildConfirmParams(courseOrderDetail.getConsumableList());
        Logger2.debug(TAG, "coId = " + coId);
        Logger2.debug(TAG, "consumableListParam  = " + param);

        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        MiscRepository.getInstance().confirmConsumables(token, coId, param, new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String data) {
                EventBusHelper.post(new OrderConsumableStatisticsEvent());
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // The toast shows the success string returned by the server.
                    getView().showToast(data);
                    Intent result = new Intent();
                    result.putExtra("courseOrderDetail", courseOrderDetail);
                    getView().setActivityResult(Activity.RESULT_OK, result);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Copies id, name, count and price of each ConsumableDetail into a ConsumableConfirmParam
     * (money and coId are not carried), serialises the list with JsonUtil and parses it back into
     * a JSONArray; a null or empty list, or any exception during conversion, yields an empty
     * array.
     */
    public final JSONArray buildConfirmParams(List<ConsumableDetail> list) {
        JSONArray param = new JSONArray();
        if (list == null || list.size() <= 0) {
            return param;
        }
        try {
            int size = list.size();
            List<ConsumableConfirmParam> outList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ConsumableDetail item = list.get(i);
                ConsumableConfirmParam out = new ConsumableConfirmParam();
                out.setCcId(item.getCcId());
                out.setCcName(item.getCcName());
                out.setCcNum(item.getCcNum());
                out.setCcPrice(item.getCcPrice());
                outList.add(out);
            }
            String json = JsonUtil.toJson(outList);
            param = new JSONArray(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }
}
