/*
 * Shows a child's CourseScheduleDetail entries in rows from item_child_course_schedule_layout.
 * Each row is told before bindData whether it is the first and whether it is the last position.
 * The adapter keeps no listener and no context beyond its inflater. setSchedules only stores the
 * list, so the caller must notify the adapter after replacing it.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.ChildCourseScheduleItemVH;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;

import app.logging.Logger2;

import java.util.List;

/**
 * 学员的课程安排数据适配器
 */
public class ChildCourseSchedulesAdapter extends RecyclerView.Adapter<ChildCourseScheduleItemVH> {

    /**
     * Log tag: the class's simple name.
     */
    public static final String TAG = ChildCourseSchedulesAdapter.class.getSimpleName();

    public LayoutInflater inflater;

    public List<CourseScheduleDetail> schedules;

    public ChildCourseSchedulesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildCourseScheduleItemVH holder, int position) {
        CourseScheduleDetail detail = schedules.get(position);

        // The last-row check uses the current list size. With three schedules, position 2 is last,
        // position 0 is first, and position 1 gets both flags false. A one-item list marks
        // position 0 as both first and last.
        if (position == schedules.size() - 1) {
            Logger2.log(TAG, "最后一条");
            // Logs at every bind of the last row, so long scrolling produces repeated entries.
            holder.setLastItem(true);
        } else {
            Logger2.log(TAG, "非最后一条");
            holder.setLastItem(false);
        }

        // Both flags are written on every bind, true or false, because a recycled holder would
        // otherwise keep the flag of the row it showed before.
        if (position == 0) {
            // 第一条
            holder.setFirstItem(true);
        } else {
            holder.setFirstItem(false);
        }

        holder.bindData(detail);
    }

    @NonNull
    @Override
    public ChildCourseScheduleItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_child_course_schedule_layout, parent, false);
        return new ChildCourseScheduleItemVH(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty, so onBindViewHolder never indexes it.
        if (schedules != null) {
            return schedules.size();
        }
        return 0;
    }

    public void setSchedules(List<CourseScheduleDetail> schedules) {
        this.schedules = schedules;
    }
}
