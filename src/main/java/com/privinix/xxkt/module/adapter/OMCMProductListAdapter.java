/*
 * Lists the inner rows of one order item, choosing between course order rows and clearing rows
 * from the item's type. getViewType maps each type to 0, 1 or -1, and getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all decide from that one mapping, so
 * the row count, the holder class and the data list agree. All rows of one item are of the same
 * kind, because the kind depends on the item and not on the position. Listeners are forwarded to
 * each holder on bind, and setItem does not notify.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.adapter.holder.OMCMClearingItemVH;
import com.privinix.xxkt.module.adapter.holder.OMCMCourseOrderItemVH;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

public class OMCMProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;

    /**
     * The single order whose details are listed; while it is null the list has no rows.
     */
    public OrderManageV2Item item;

    public OnProductCheckedListener checkedListener;
    public OnProductClickListener clickListener;
    public OnProductChildClickListener childClickListener;
    public OnProductChildLongClickListener childLongClickListener;

    public OMCMProductListAdapter(Context context) {
        this.inflater =
            LayoutInflater.from(context);
    }

    // 0: course order rows, 1: clearing rows, -1: nothing to show
    public final int getViewType(OrderManageV2Type type) {
        // Any type named in neither case group keeps -1, which getItemCount turns into zero rows.
        int ret = -1;
        switch (type) {
            case COURSE_SCHOOL_1_WKQ:
            case COURSE_SCHOOL_1_YKQ:
            case COURSE_SCHOOL_1_WJS:
            case COURSE_SUPPLIER_1_WKQ:
            case COURSE_SUPPLIER_1_YKQ:
            case COURSE_SUPPLIER_1_DTJ:
            case COURSE_SUPPLIER_1_WJS:
            case COURSE_SUPPLIER_2_WKQ:
            case COURSE_SUPPLIER_2_YKQ:
            case COURSE_SUPPLIER_2_DTJ:
            case COURSE_SUPPLIER_2_WJS:
                ret = 0;
                break;
            case COURSE_SCHOOL_1_DZF:
            case COURSE_SCHOOL_1_YJS:
            case COURSE_SUPPLIER_1_DZF:
            case COURSE_SUPPLIER_1_YJS:
            case COURSE_SUPPLIER_2_DZF:
            case COURSE_SUPPLIER_2_YJS:
                ret = 1;
                break;
        }
        return ret;
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        if (item != null) {
            // Example: an item of type COURSE_SUPPLIER_2_DTJ maps to 0, so the count is the size
            // of its course order details; an item of type COURSE_SCHOOL_1_YJS maps to 1 and
            // counts its clearing details instead.
            int viewType = getViewType(item.getType());
            if (viewType == 0) {
                ret = item.getCourseOrderDetails().size();
            } else if (viewType == 1) {
                ret = item.getClearingDetails().size();
            }
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        // The value is the same for every position, so all rows of one item share a holder kind;
        // with no item it returns 0, which is never used because the count is then zero.
        return item != null ? getViewType(item.getType()) : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        // Both kinds use one layout. The kind comes from the current item, which getItemViewType
        // also reports as viewType, so holders of one kind are not reused for the other.
        if (item != null) {
            v = inflater.inflate(R.layout.item_om_cm_product_layout, parent, false);
            OrderManageV2Type type = item.getType();
            int vt = getViewType(type);
            if (vt ==
                0) {
                return new OMCMCourseOrderItemVH(v, type);
            } else if (vt == 1) {
                return new OMCMClearingItemVH(v, type);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        if (item != null) {
            // The kind is worked out again from the current item, giving the same value
            // getItemViewType reported when the holder was created, which is what the casts below
            // rely on.
            int viewType = getViewType(item.getType());
            if (viewType == 0) {
                OMCMCourseOrderItemVH vh = ((OMCMCourseOrderItemVH) holder);
                // Course order rows receive all four listeners: click, child click, child long
                // click and checked.
                vh.bindOrderDetail(item.getCourseOrderDetails().get(position));
                vh.setItemClickListener(clickListener);
                vh.setActionClickListener(childClickListener);
                vh.setStatisticsClickListener(childLongClickListener);
                vh.setCheckChangeListener(checkedListener);
            } else if (viewType == 1) {
                // Clearing rows take only the plain click listener; the checked and child
                // listeners apply only to course order rows.
                OMCMClearingItemVH vh = ((OMCMClearingItemVH) holder);
                vh.bind(item.getClearingDetails().get(position));
                vh.setOnItemClickListener(clickListener);
            }
        }
    }

    /**
     * Replacing the item changes the row count, the row kind and the data together, so the caller
     * must notify the adapter for RecyclerView to query them again.
     */
    public void setItem(OrderManageV2Item item) {
        this.item = item;
    }

    public void setCheckedListener(OnProductCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setClickListener(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setChildClickListener(OnProductChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setChildLongClickListener(OnProductChildLongClickListener childLongClickListener) {
        this.childLongClickListener = childLongClickListener;
    }

    public interface OnProductCheckedListener {
        void onProductChecked(View v, int pos, boolean checked);
    }

    public interface OnProductClickListener {
        void onProductClick(View v, int pos);
    }

    public interface OnProductChildClickListener {
        void onProductChildClick(View v, int pos);
    }

    public interface OnProductChildLongClickListener {
        void onProductChildLongClick(View v, int pos);
    }
}
