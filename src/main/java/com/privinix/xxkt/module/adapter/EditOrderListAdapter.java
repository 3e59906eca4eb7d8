/*
 * Lists orders on an order-editing screen, each row an EditOrderItemVH that also takes listeners
 * for the order's products. The adapter collects listeners through setters and forwards them on
 * every bind: order actions, product callbacks and product clicks for every row, and the
 * price-edit listener only for the four course-supplier edit-order types. The Context given at
 * construction is handed to each holder when it is created.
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
import com.privinix.xxkt.module.adapter.holder.EditOrderItemVH;
import com.privinix.xxkt.module.adapter.holder.EditOrderProductItemVH;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

import java.util.List;

public class EditOrderListAdapter extends RecyclerView.Adapter<EditOrderItemVH> {
    public final LayoutInflater inflater;
    public final Context context;
    public List<OrderManageV2Item> items;

    public EditOrderItemVH.OnOrderActionListener itemListener;
    public EditOrderProductItemVH.ProductItemListener productCallback;
    public EditOrderProductItemVH.OnProductActionListener productClickListener;
    /**
     * Forwarded only to rows whose order type allows price editing.
     */
    public EditOrderProductItemVH.OnPriceEditListener editProductListener;

    public EditOrderListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull EditOrderItemVH holder, int position) {
        // items is non-null here, since RecyclerView binds only positions below getItemCount,
        // which is 0 for a null list.
        OrderManageV2Item item = items.get(position);
        holder.bindOrder(item);
        holder.setListener(itemListener);
        holder.setProductItemListener(productCallback);
        holder.setProductActionListener(productClickListener);
        OrderManageV2Type manageV2Type = item.getType();
        // Only these four types get the price-edit listener; for any other type the call is
        // skipped and the holder's price listener is left as it was.
        if (manageV2Type == OrderManageV2Type.COURSE_SUPPLIER_1_EDIT_ORDER ||
                manageV2Type == OrderManageV2Type.COURSE_SUPPLIER_2_EDIT_ORDER ||
                manageV2Type == OrderManageV2Type.COURSE_SUPPLIER_1_ORG_EDIT_ORDER ||
                manageV2Type == OrderManageV2Type.COURSE_SUPPLIER_2_ORG_EDIT_ORDER)
            holder.setPriceListener(editProductListener);
    }

    @NonNull
    @Override
    public EditOrderItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_edit_order_list_layout, parent, false);
        return new EditOrderItemVH(context, view);
    }

    public void setItemListener(EditOrderItemVH.OnOrderActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setProductClickListener(EditOrderProductItemVH.OnProductActionListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public void setEditProductListener(EditOrderProductItemVH.OnPriceEditListener editProductListener) {
        this.editProductListener = editProductListener;
    }

    public void setProductCallback(EditOrderProductItemVH.ProductItemListener productCallback) {
        this.productCallback = productCallback;
    }

    /**
     * Stores the reference only; callers must notify the adapter afterwards.
     */
    public void setItems(List<OrderManageV2Item> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }
}
