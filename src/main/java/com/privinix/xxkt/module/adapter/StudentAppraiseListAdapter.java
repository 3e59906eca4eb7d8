/*
 * Lists StudentAppraiseEditItem entries, one StudentAppraiseListItemVH per row inflated from
 * item_student_appraise_list_layout. The owner sets the items and one click listener. Each bind
 * passes the row's item and then the listener to the holder.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseEditItem;
import com.privinix.xxkt.module.adapter.holder.StudentAppraiseListItemVH;

import java.util.List;

public class StudentAppraiseListAdapter extends RecyclerView.Adapter<StudentAppraiseListItemVH> {
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Indexed by position in onBindViewHolder. Positions run from 0 to size minus 1 as reported by
     * getItemCount, which gives 0 while the list is null.
     */
    public List<StudentAppraiseEditItem> items;
    
    public StudentAppraiseListItemVH.OnItemClickListener itemListener;

    public StudentAppraiseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentAppraiseListItemVH holder, int position) {
        holder.bind(items.get(position));
        // Set after bind on every call, so a recycled holder always picks up the adapter's current
        // listener rather than keeping an older one.
        holder.setOnItemClickListener(itemListener);
    }

    @NonNull
    @Override
    public StudentAppraiseListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_student_appraise_list_layout, parent, false);
        // The holder receives the same context the adapter was built with, besides the inflated
        // row view.
        return new StudentAppraiseListItemVH(context,itemView);
    }

    public void setItemListener(StudentAppraiseListItemVH.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Keeps the caller's list itself; later changes to it show only after the adapter is notified.
     */
    public void setItems(List<StudentAppraiseEditItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
