/*
 * Shows the products inside one trolley group, one ShoppingTrolleyDetail per row, each row a
 * ShopTrolleyProductItemVH built from item_shopping_trolley_product_layout. The order type set
 * through setOrderType is used in two places. It is passed to each holder's constructor, and at
 * bind time it decides whether the check-change listener is attached. The edit and action
 * listeners are attached to every row on each bind.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.ShopTrolleyProductItemVH;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyDetail;

import java.util.List;

public class ShopTrolleyProductsAdapter extends RecyclerView.Adapter<ShopTrolleyProductItemVH> {
    public final Context context;
    public final LayoutInflater inflater;
    
    public List<ShoppingTrolleyDetail> details;
    /**
     * Should be set before rows are created, because onCreateViewHolder passes in the value
     * current at creation. Holders already built are not given a later value.
     */
    public OrderManageV2Type orderType;
    
    public ShopTrolleyProductItemVH.OnActionListener productClickListener;
    public ShopTrolleyProductItemVH.OnEditListener productListener;
    public ShopTrolleyProductItemVH.OnCheckChangeListener productActionListener;

    public ShopTrolleyProductsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopTrolleyProductItemVH holder, int position) {
        holder.bind(details.get(position));
        holder.setOnEditListener(productListener);
        holder.setOnActionListener(productClickListener);
        
        // Only the two WTJ order types get the check listener. While orderType is still null
        // neither comparison matches, so no check listener is set.
        if (orderType == OrderManageV2Type.COURSE_SCHOOL_1_WTJ
                || orderType == OrderManageV2Type.GOODS_SCHOOL_1_WTJ){
            holder.setOnCheckChangeListener(productActionListener);
        }
    }

    @NonNull
    @Override
    public ShopTrolleyProductItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_shopping_trolley_product_layout, parent, false);
        return new ShopTrolleyProductItemVH(context, itemView, orderType);
    }

    public void setProductActionListener(ShopTrolleyProductItemVH.OnCheckChangeListener productActionListener) {
        this.productActionListener = productActionListener;
    }

    public void setProductClickListener(ShopTrolleyProductItemVH.OnActionListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public void setProductListener(ShopTrolleyProductItemVH.OnEditListener productListener) {
        this.productListener = productListener;
    }

    public void setOrderType(OrderManageV2Type orderType) {
        this.orderType = orderType;
    }

    /**
     * Stores the reference only and does not notify the adapter. A null list gives a count of 0.
     */
    public void setDetails(List<ShoppingTrolleyDetail> details) {
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }
}
