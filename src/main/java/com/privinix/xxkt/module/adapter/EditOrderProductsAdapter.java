/*
 * Shows the course products of one order for editing. The order type is fixed into each
 * EditOrderProductItemVH when it is created. The product, item callback, click listener and
 * price-edit listener are pushed on every bind, so all rows get the same three listeners whatever
 * the order type.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.EditOrderProductItemVH;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;

import java.util.List;

public class EditOrderProductsAdapter extends RecyclerView.Adapter<EditOrderProductItemVH> {
    public final LayoutInflater inflater;
    public final Context context;

    public List<PurchaseCourseDetail> items;

    /**
     * Read only in onCreateViewHolder, so setOrderType must run before the first rows are created;
     * holders already built keep the type they were given.
     */
    public OrderManageV2Type orderType;

    public EditOrderProductItemVH.ProductItemListener productCallback;
    public EditOrderProductItemVH.OnProductActionListener productClickListener;
    public EditOrderProductItemVH.OnPriceEditListener editProductListener;

    public EditOrderProductsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull EditOrderProductItemVH holder, int position) {
        holder.bindCourse(items.get(position));
        holder.setItemListener(productCallback);
        holder.setProductActionListener(productClickListener);
        // Set for every product with no check on the order type, unlike the order-level list
        // adapter.
        holder.setPriceListener(editProductListener);
    }

    @NonNull
    @Override
    public EditOrderProductItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_edit_order_product_layout, parent, false);
        return new EditOrderProductItemVH(context, view, orderType);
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
     * Changing the type later does not rebuild holders that already exist.
     */
    public void setOrderType(OrderManageV2Type orderType) {
        this.orderType = orderType;
    }

    public void setItems(List<PurchaseCourseDetail> items) {
        // Only the reference is stored; notify the adapter for the new list to show.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }
}
