/*
 * Feeds a RecyclerView with ActivitiesJoinedItem rows. onCreateViewHolder inflates
 * item_simple_student_layout into an ActivitiesJoinedItemVH, and onBindViewHolder gives each row
 * its item and the one listener the adapter holds. setItems and setListener only store a reference
 * and do not notify the adapter, so the caller must trigger the refresh after changing the list.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ActivitiesJoinedItem;
import com.privinix.xxkt.module.adapter.holder.ActivitiesJoinedItemVH;

import java.util.List;

/**
 * 已报名的学生列表数据适配器
 */
public class ActivitiesJoinedListAdapter extends RecyclerView.Adapter<ActivitiesJoinedItemVH> {

    /**
     * Kept so every holder created in onCreateViewHolder receives the same context.
     */
    public Context context;
    public LayoutInflater inflater;

    public List<ActivitiesJoinedItem> items;
    public ActivitiesJoinedItemVH.OnItemOperateListener listener;

    public ActivitiesJoinedListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivitiesJoinedItemVH holder, int position) {
        // RecyclerView binds only positions below getItemCount, so when this runs, items is
        // non-null and position is in range.
        holder.bindData(items.get(position));
        // Set on every bind, not once at creation, so a recycled holder always carries the
        // listener the adapter holds now.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public ActivitiesJoinedItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_simple_student_layout, parent, false);
        return new ActivitiesJoinedItemVH(context, itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setItems has supplied one.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<ActivitiesJoinedItem> items) {
        this.items = items;
    }

    public void setListener(ActivitiesJoinedItemVH.OnItemOperateListener listener) {
        this.listener = listener;
    }
}
