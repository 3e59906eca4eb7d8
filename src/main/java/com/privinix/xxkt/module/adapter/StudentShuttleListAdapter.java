/*
 * Lists StudentShuttleItem entries, one StudentShuttleListItemVH per row from
 * item_student_shuttle_list_layout. The owner sets the items and four listeners, and every bind
 * passes the row's item followed by all four listeners to the holder. Field names do not match
 * listener types: timeListener holds the remark focus listener and checkListener the photo click
 * listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentShuttleItem;
import com.privinix.xxkt.module.adapter.holder.StudentShuttleListItemVH;

import java.util.List;

public class StudentShuttleListAdapter extends RecyclerView.Adapter<StudentShuttleListItemVH> {
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Null until setItems. getItemCount returns 0 then, so no row is bound.
     */
    public List<StudentShuttleItem> items;
    
    public StudentShuttleListItemVH.OnShuttleCheckedListener actionListener;
    public StudentShuttleListItemVH.OnPersonClickListener clickListener;
    public StudentShuttleListItemVH.OnRemarkFocusListener timeListener;
    public StudentShuttleListItemVH.OnPhotoClickListener checkListener;

    public StudentShuttleListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentShuttleListItemVH holder, int position) {
        // The item is bound before the listeners are attached, and all four listeners are
        // reapplied on each bind, so recycled rows carry the adapter's current set.
        holder.bindItem(items.get(position));
        holder.setShuttleListener(actionListener);
        holder.setItemClickListener(clickListener);
        // timeListener is an OnRemarkFocusListener and goes to the holder's focus setter.
        holder.setFocusListener(timeListener);
        // checkListener is an OnPhotoClickListener and goes to the holder's photo-click setter.
        holder.setPhotoClickListener(checkListener);
    }

    @NonNull
    @Override
    public StudentShuttleListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_student_shuttle_list_layout, parent, false);
        return new StudentShuttleListItemVH(context,itemView);
    }

    public void setClickListener(StudentShuttleListItemVH.OnPersonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(StudentShuttleListItemVH.OnPhotoClickListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setTimeListener(StudentShuttleListItemVH.OnRemarkFocusListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setActionListener(StudentShuttleListItemVH.OnShuttleCheckedListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Stores the reference without notifying the adapter.
     */
    public void setItems(List<StudentShuttleItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
