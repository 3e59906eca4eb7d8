/*
 * Shows a list of ConsumableEditItem rows, each inflated from item_consumable_edit_layout and
 * filled by ConsumableEditItemVH. The owner supplies the list and the delete and edit listeners
 * through the setters. Each bind passes the item and both current listeners to the holder.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ConsumableEditItem;
import com.privinix.xxkt.module.adapter.holder.ConsumableEditItemVH;

import java.util.List;

/**
 * 耗材编辑 列表
 */
public class ConsumableEditListAdapter extends RecyclerView.Adapter<ConsumableEditItemVH> {

    /**
     * Held by reference, not copied. It may be null, in which case the list shows no rows.
     */
    public List<ConsumableEditItem> items;
    public final LayoutInflater inflater;
    public ConsumableEditItemVH.OnItemDeleteListener clickListener;
    public ConsumableEditItemVH.OnItemEditListener changeListener;

    public ConsumableEditListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter afterwards for visible rows
     * to change.
     */
    public void setItems(List<ConsumableEditItem> items) {
        this.items = items;
    }

    public void setClickListener(ConsumableEditItemVH.OnItemDeleteListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setChangeListener(ConsumableEditItemVH.OnItemEditListener changeListener) {
        this.changeListener = changeListener;
    }

    @NonNull
    @Override
    public ConsumableEditItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_consumable_edit_layout, parent, false);
        return new ConsumableEditItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsumableEditItemVH holder, int position) {
        // items is non-null here because getItemCount reports zero rows when it is null, so no
        // bind happens.
        ConsumableEditItem item = items.get(position);
        holder.bindItem(item);
        // The listeners are handed over on every bind, so one set after a row is bound reaches
        // that row only when it is bound again.
        holder.setDeleteListener(clickListener);
        holder.setEditListener(changeListener);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
