/*
 * Shows a list of CourseScheduleDetail entries, one StudentAttendanceItemVH per row from
 * item_student_attendance_layout. Each bind tells the holder whether its row is the first or the
 * last in the list before handing over the detail.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.StudentAttendanceItemVH;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;

import java.util.List;

public class StudentAttendanceListAdapter extends RecyclerView.Adapter<StudentAttendanceItemVH> {
    public final LayoutInflater inflater;
    
    public List<CourseScheduleDetail> details;

    public StudentAttendanceListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentAttendanceItemVH holder, int position) {
        CourseScheduleDetail item = details.get(position);
        // With 3 details, position 0 gets first true and position 2 gets last true. With a single
        // detail that row is both first and last. Both flags are set ahead of showDetail.
        holder.setLastItem(position == (details.size() - 1));
        holder.setFirstItem(position == 0);
        holder.showDetail(item);
    }

    @NonNull
    @Override
    public StudentAttendanceItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_student_attendance_layout, parent, false);
        return new StudentAttendanceItemVH(itemView);
    }

    /**
     * Stores the reference only and does not notify. A null list gives a count of 0.
     */
    public void setDetails(List<CourseScheduleDetail> details) {
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }
}
