/*
 * Lists CourseDetail entries as course rows inflated from item_course_list_layout. An int mode
 * fixed at construction is passed to each CourseListItemVH. In onBindViewHolder the same mode
 * decides which of the action and secondary listeners each row receives.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.CourseListItemVH;
import com.privinix.xxkt.module.bean.course.CourseDetail;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListAdapter extends RecyclerView.Adapter<CourseListItemVH> {

    public List<CourseDetail> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Passed to each holder when it is created and checked on every bind to choose listeners.
     */
    public int mode;
    public CourseListItemVH.ItemClickListener actionListener;
    public CourseListItemVH.EditClickListener secondaryListener;

    public CourseListAdapter(Context context, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    public void setItems(List<CourseDetail> items) {
        this.items = items;
    }

    public void setSelectListener(CourseListItemVH.PlaceholderCallback selectListener) {
    }

    public void setLoadListener(CourseListItemVH.SpareCallback loadListener) {
    }

    public void setSecondaryListener(CourseListItemVH.EditClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public void setActionListener(CourseListItemVH.ItemClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public CourseListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_course_list_layout, parent, false);
        return new CourseListItemVH(context, itemView, mode);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseListItemVH holder, int position) {
        CourseDetail detail = items.get(position);
        holder.bindCourse(detail);

        // 按列表模式设置点击监听
        if (mode == 0 || mode == 1 || mode == 2 || mode == 3) {
            holder.setItemClickListener(actionListener);
        } else if (mode == 212 || mode == 213 || mode == 222 || mode == 223 || mode == 5102 || mode == 5103
                || mode == 5202 || mode == 5203 || mode == 510 || mode == 511 || mode == 520 || mode == 521) {
            holder.setItemClickListener(actionListener);
            if (mode == 212 || mode == 213 || mode == 510 || mode == 511 || mode == 5102 || mode == 5103) {
                holder.setEditClickListener(secondaryListener);
            }
        }
    }

    @Override
    public int getItemCount() {

        if (items != null) {
            return items.size();
        }

        return 0;
    }

}
