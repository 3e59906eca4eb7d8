/*
 * Lists CourseOrderDetail entries as assessment rows built from item_course_assess_layout. The
 * adapter keeps the Context it was created with so that every CourseAssessItemVH gets it. Each
 * bind passes the order and the current OnAssessClickListener to the holder.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.CourseAssessItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

import java.util.List;

/**
 * 课程评价列表
 */
public class CourseAssessListAdapter extends RecyclerView.Adapter<CourseAssessItemVH> {

    public List<CourseOrderDetail> items;
    public LayoutInflater inflater;
    public Context context;
    public CourseAssessItemVH.OnAssessClickListener clickListener;

    /**
     * The same context both builds the inflater and is passed to each holder.
     */
    public CourseAssessListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list as is. A null list yields zero rows, and the adapter must be
     * notified after a change.
     */
    public void setItems(List<CourseOrderDetail> items) {
        this.items = items;
    }

    public void setClickListener(CourseAssessItemVH.OnAssessClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseAssessItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_course_assess_layout, parent, false);
        return new CourseAssessItemVH(context, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseAssessItemVH holder, int position) {
        CourseOrderDetail detail = items.get(position);
        holder.bindItem(detail);
        // Set on each bind, so a listener changed later reaches a row only on its next bind.
        holder.setListener(clickListener);
    }

    @Override
    public int getItemCount() {

        if (items != null) {
            return items.size();
        }

        return 0;
    }


}
