/*
 * Lists StudentAppraiseOptionItem entries, one StudentAppraiseOptionItemVH per row inflated from
 * item_student_appraise_option_layout. The owner sets the options and one click listener. Each
 * bind hands the row's option and the current listener to the holder.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseOptionItem;
import com.privinix.xxkt.module.adapter.holder.StudentAppraiseOptionItemVH;

import java.util.List;

public class StudentAppraiseOptionListAdapter extends RecyclerView.Adapter<StudentAppraiseOptionItemVH> {
    public final LayoutInflater inflater;
    
    /**
     * Null until setOptions. getItemCount returns 0 for null, so no bind reaches options.get on a
     * null list.
     */
    public List<StudentAppraiseOptionItem> options;
    
    public StudentAppraiseOptionItemVH.OnItemClickListener optionListener;

    public StudentAppraiseOptionListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentAppraiseOptionItemVH holder, int position) {
        holder.bind(options.get(position));
        // The listener is reapplied on each bind, so swapping it through setOptionListener reaches
        // rows as they are bound again.
        holder.setOnItemClickListener(optionListener);
    }

    @NonNull
    @Override
    public StudentAppraiseOptionItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_student_appraise_option_layout, parent, false);
        return new StudentAppraiseOptionItemVH(itemView);
    }

    public void setOptionListener(StudentAppraiseOptionItemVH.OnItemClickListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the adapter after calling
     * this.
     */
    public void setOptions(List<StudentAppraiseOptionItem> options) {
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }
}
