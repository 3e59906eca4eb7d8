/*
 * Lists UserInfoDTO entries as teacher rows inflated from item_course_teachers_list_layout. The
 * caller sets the teachers and one OnTeacherClickListener, and each bind hands the holder its user
 * and that listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.CourseTeachersItemVH;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import java.util.List;

/**
 * 课程详情导师列表
 */
public class CourseTeachersListAdapter  extends RecyclerView.Adapter<CourseTeachersItemVH> {

    public List<UserInfoDTO> items;
    public final LayoutInflater inflater;
    public CourseTeachersItemVH.OnTeacherClickListener clickListener;//点击监听

    public CourseTeachersListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(CourseTeachersItemVH.OnTeacherClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the caller's list by reference. Null shows no teachers, and a change needs a notify on
     * the adapter to appear.
     */
    public void setItems(List<UserInfoDTO> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CourseTeachersItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // still supplies the layout params.
        View itemView = inflater.inflate(R.layout.item_course_teachers_list_layout, parent, false);
        return new CourseTeachersItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseTeachersItemVH holder, int position) {
        UserInfoDTO userInfoDTO = items.get(position);
        holder.bindTeacher(userInfoDTO);
        // Set on each bind so that recycled holders take the current listener.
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
