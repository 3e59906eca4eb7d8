/*
 * Lists StudentItem entries, one StudentItemVH per row inflated from item_simple_student_layout.
 * The owner sets the items and one action listener. Each bind shows the row's item and then hands
 * the holder the listener current at that time.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentItem;
import com.privinix.xxkt.module.adapter.holder.StudentItemVH;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentItemVH> {
    public Context context;
    public LayoutInflater inflater;
    
    /**
     * Null until setItems. getItemCount reports 0 then, so no row is bound.
     */
    public List<StudentItem> items;
    
    public StudentItemVH.OnItemActionListener itemListener;

    public StudentListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentItemVH holder, int position) {
        holder.showItem(items.get(position));
        // Applied on every bind, so the listener held by the adapter at bind time is the one the
        // row uses.
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public StudentItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_simple_student_layout, parent,false);
        return new StudentItemVH(context,itemView);
    }

    public void setItemListener(StudentItemVH.OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Keeps the caller's list itself and calls no notify method.
     */
    public void setItems(List<StudentItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
