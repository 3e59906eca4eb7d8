/*
 * Shows a list of shopping trolley groups, one ShoppingTrolleyItem per row, each row inflated from
 * item_shopping_trolley_layout into a ShopTrolleyItemVH. The owner supplies the list through
 * setItems and five listeners through the setters. onBindViewHolder then gives each holder its row
 * data and the listeners current at that moment. The two check-change listeners are handed over
 * only for rows whose order type is COURSE_SCHOOL_1_WTJ or GOODS_SCHOOL_1_WTJ.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ShoppingTrolleyItem;
import com.privinix.xxkt.module.adapter.holder.ShopTrolleyItemVH;
import com.privinix.xxkt.module.adapter.holder.ShopTrolleyProductItemVH;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

import java.util.List;

public class ShopTrolleyListAdapter extends RecyclerView.Adapter<ShopTrolleyItemVH> {
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Held by reference, not copied. getItemCount treats null as an empty list, so no row is bound
     * before setItems has been called.
     */
    public List<ShoppingTrolleyItem> items;
    
    public ShopTrolleyItemVH.OnOrgClickListener itemListener;
    public ShopTrolleyProductItemVH.OnActionListener productClickListener;
    public ShopTrolleyItemVH.OnItemCheckChangeListener itemActionListener;
    public ShopTrolleyProductItemVH.OnCheckChangeListener productActionListener;
    public ShopTrolleyProductItemVH.OnEditListener productListener;

    public ShopTrolleyListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopTrolleyItemVH holder, int position) {
        ShoppingTrolleyItem item = items.get(position);
        holder.bind(item);
        OrderManageV2Type type = item.getOrderManageType();

        holder.setOnOrgClickListener(itemListener);
        holder.setOnProductEditListener(productListener);
        holder.setOnProductActionListener(productClickListener);
        // For any other order type these two setters are not called at all, so the holder keeps
        // whatever check listeners it was given before.
        if (type == OrderManageV2Type.COURSE_SCHOOL_1_WTJ
                || type == OrderManageV2Type.GOODS_SCHOOL_1_WTJ){
            holder.setOnItemCheckChangeListener(itemActionListener);
            holder.setOnProductOptionListener(productActionListener);
        }
    }

    @NonNull
    @Override
    public ShopTrolleyItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the actual attachment to the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_shopping_trolley_layout, parent, false);
        return new ShopTrolleyItemVH(context, itemView);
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

    public void setItemActionListener(ShopTrolleyItemVH.OnItemCheckChangeListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setItemListener(ShopTrolleyItemVH.OnOrgClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Only swaps the reference and calls no notify method, so the caller must notify the adapter
     * before the RecyclerView shows the new list.
     */
    public void setItems(List<ShoppingTrolleyItem> items) {
        this.items = items;
    }
}
