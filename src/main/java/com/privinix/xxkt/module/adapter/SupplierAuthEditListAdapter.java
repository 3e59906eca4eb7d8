/*
 * Lists SupplierAuthItem entries, one SupplierAuthEditItemVH per row inflated from
 * item_supplier_auth_edit_layout. The owner sets the items plus a child action listener and a
 * child check listener. Each bind passes the row's item to bindData and then attaches both
 * listeners, so a recycled holder always carries the adapter's current pair.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SupplierAuthItem;
import com.privinix.xxkt.module.adapter.holder.SupplierAuthEditItemVH;

import java.util.List;

public class SupplierAuthEditListAdapter extends RecyclerView.Adapter<SupplierAuthEditItemVH> {
    public final LayoutInflater inflater;

    /**
     * Null until setItems. getItemCount returns 0 then, so onBindViewHolder never reads from a
     * null list.
     */
    public List<SupplierAuthItem> items;

    public SupplierAuthEditItemVH.ChildCheckListener checkListener;
    public SupplierAuthEditItemVH.ChildActionListener clickListener;

    public SupplierAuthEditListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SupplierAuthEditItemVH holder, int position) {
        holder.bindData(items.get(position));
        // clickListener is the child action listener and checkListener the child check listener;
        // both are read at bind time.
        holder.setActionListener(clickListener);
        holder.setCheckListener(checkListener);
    }

    @NonNull
    @Override
    public SupplierAuthEditItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_supplier_auth_edit_layout, parent, false);
        return new SupplierAuthEditItemVH(itemView);
    }

    public void setClickListener(SupplierAuthEditItemVH.ChildActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(SupplierAuthEditItemVH.ChildCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Keeps the caller's list and does not notify, so the caller must refresh the adapter
     * afterwards.
     */
    public void setItems(List<SupplierAuthItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
