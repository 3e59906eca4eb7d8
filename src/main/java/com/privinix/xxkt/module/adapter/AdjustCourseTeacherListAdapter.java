/*
 * Lists candidate teachers, as UserInfoDTO entries, for the course-adjustment screen. Each one is
 * bound into an AdjustCourseTeacherItemVH inflated from item_adjust_course_teacher_layout. The
 * holder is built from the view alone. The context passed to the constructor is used only to
 * obtain the inflater and is not kept. setTeachers only swaps the reference, so the caller
 * notifies the adapter afterwards.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.AdjustCourseTeacherItemVH;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import java.util.List;

/**
 * 调课时的待选老师数据适配器
 */
public class AdjustCourseTeacherListAdapter extends RecyclerView.Adapter<AdjustCourseTeacherItemVH> {

    public List<UserInfoDTO> teachers;
    /**
     * Final: taken once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;
    public AdjustCourseTeacherItemVH.OnItemClickListener listener;

    public AdjustCourseTeacherListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustCourseTeacherItemVH holder, int position) {
        // Reached only for positions below getItemCount, so teachers is non-null here.
        holder.bindData(teachers.get(position));
        // Passed on every bind so a recycled row reports clicks to the current listener.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public AdjustCourseTeacherItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_adjust_course_teacher_layout, parent, false);
        return new AdjustCourseTeacherItemVH(itemView);
    }

    @Override
    public int getItemCount() {
        // A null teacher list shows as an empty list rather than failing.
        if (teachers != null) {
            return teachers.size();
        }
        return 0;
    }

    public void setTeachers(List<UserInfoDTO> teachers) {
        this.teachers = teachers;
    }

    public void setListener(AdjustCourseTeacherItemVH.OnItemClickListener listener) {
        this.listener = listener;
    }
}
