/*
 * Lists order items, one row per item, and picks the listeners each holder receives from the
 * item's type. Rows of type COURSE_SCHOOL_1_YXD and of the four DJY supplier types get the edit,
 * product and operate listeners; rows of any other type get only the product listener. Every row
 * gets the org click listener. Items and listeners come from the setters, and nothing here
 * notifies the adapter.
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
import com.privinix.xxkt.module.adapter.holder.OMPCItemVH;
import com.privinix.xxkt.module.adapter.holder.OMPCProductItemVH;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;

import java.util.List;

public class OMPCListAdapter extends RecyclerView.Adapter<OMPCItemVH> {

    public final Context context;
    public final LayoutInflater inflater;

    public List<OrderManageV2Item> items;
    /**
     * itemListener feeds the holder's edit callback, subListener its operate callback, and
     * checkListener its org click callback.
     */
    public OMPCItemVH.OnEditListener itemListener;
    public OMPCItemVH.OnOperateListener subListener;
    public OMPCItemVH.OnOrgClickListener checkListener;
    public OMPCProductItemVH.OnItemClickListener productListener;

    public OMPCListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public OMPCItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_om_pc_list_layout, parent, false);
        return new OMPCItemVH(context, item);
    }

    @Override
    public void onBindViewHolder(@NonNull OMPCItemVH holder, int position) {
        OrderManageV2Item item = items.get(position);
        holder.bind(item);
        // Set before the type check, so every row gets it whatever its type.
        holder.setOrgClickListener(checkListener);
        OrderManageV2Type type = item.getType();
        // Example: a COURSE_SUPPLIER_2_ORG_DJY item fails this check, matches the next one and
        // gets the same three listeners as COURSE_SCHOOL_1_YXD; any other type reaches the last
        // branch.
        if (type == OrderManageV2Type.COURSE_SCHOOL_1_YXD) {
            holder.setEditListener(itemListener);
            holder.setProductListener(productListener);
            holder.setOperateListener(subListener);
        } else if (type ==
                OrderManageV2Type.COURSE_SUPPLIER_1_DJY ||
                type ==
                        OrderManageV2Type.COURSE_SUPPLIER_1_ORG_DJY ||
                type ==
                        OrderManageV2Type.COURSE_SUPPLIER_2_DJY ||
                type ==
                        OrderManageV2Type.COURSE_SUPPLIER_2_ORG_DJY) {
            holder.setEditListener(itemListener);
            holder.setProductListener(productListener);
            holder.setOperateListener(subListener);
        } else {
            // Rows of all other types have only product clicks wired here.
            holder.setProductListener(productListener);
        }
    }

    public void setItemListener(OMPCItemVH.OnEditListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSubListener(OMPCItemVH.OnOperateListener subListener) {
        this.subListener = subListener;
    }

    public void setCheckListener(OMPCItemVH.OnOrgClickListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setProductListener(OMPCProductItemVH.OnItemClickListener productListener) {
        this.productListener = productListener;
    }

    public void setItems(List<OrderManageV2Item> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before setItems.
        return items != null ? items.size() : 0;
    }
}
