/*
 * Lists CourseOrderDetail entries as timetable rows inflated from item_course_table_layout. The
 * adapter keeps its construction Context for every CourseTableItemVH. Each bind gives the holder
 * its order and the current OnCourseTableActionListener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.CourseTableItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

import java.util.List;

/**
 * 课程表
 */
public class CourseTableAdapter extends RecyclerView.Adapter<CourseTableItemVH> {

    public List<CourseOrderDetail> items;
    public LayoutInflater inflater;
    public Context context;
    public CourseTableItemVH.OnCourseTableActionListener clickListener;

    public CourseTableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Assigns the list as is. After this the caller must notify the adapter so that rows redraw,
     * and null shows nothing.
     */
    public void setItems(List<CourseOrderDetail> items) {
        this.items = items;
    }

    public void setClickListener(CourseTableItemVH.OnCourseTableActionListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseTableItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_course_table_layout, parent, false);
        return new CourseTableItemVH(context, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseTableItemVH holder, int position) {
        // items is non-null here because a null list reports zero rows.
        CourseOrderDetail detail = items.get(position);
        holder.bindCourseOrder(detail);
        // Passed on every bind, so a listener set later reaches a row when it is next bound.
        holder.setActionListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
