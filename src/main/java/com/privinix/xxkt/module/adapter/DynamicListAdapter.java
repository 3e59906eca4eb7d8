/*
 * Shows a list of DynamicItem entries in a RecyclerView, one inflated row per entry. The caller
 * supplies the list and a shared action listener through setters, and each bind pushes the current
 * item and listener into the recycled holder, so a new listener takes effect as rows rebind.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.DynamicItem;
import com.privinix.xxkt.module.adapter.holder.DynamicListItemVH;

import java.util.List;

public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListItemVH> {
    public final LayoutInflater inflater;
    /**
     * Held by reference and may stay null; getItemCount then reports 0, so no bind is ever
     * requested against a null list.
     */
    public List<DynamicItem> items;

    public DynamicListItemVH.OnDynamicActionListener itemListener;

    public DynamicListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicListItemVH holder, int position) {
        holder.bindItem(items.get(position));
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public DynamicListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dynamic_list_layout, parent, false);
        return new DynamicListItemVH(view);
    }

    /**
     * Only stores the reference and sends no change notification, so the caller must notify the
     * adapter before the list redraws.
     */
    public void setItems(List<DynamicItem> items) {
        this.items = items;
    }

    public void setItemListener(DynamicListItemVH.OnDynamicActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }
}
