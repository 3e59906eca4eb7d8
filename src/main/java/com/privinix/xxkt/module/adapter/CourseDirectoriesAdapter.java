/*
 * Shows CourseDirItem entries as directory rows inflated from item_course_directory_layout and
 * bound by CourseDirectoryItemVH. It has no listener, so the adapter does no more than map each
 * position to its item.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseDirItem;
import com.privinix.xxkt.module.adapter.holder.CourseDirectoryItemVH;

import java.util.List;

/**
 * 课程目录列表
 */
public class CourseDirectoriesAdapter  extends RecyclerView.Adapter<CourseDirectoryItemVH> {

    public List<CourseDirItem> items;
    public LayoutInflater inflater;

    public CourseDirectoriesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference only, so notify the adapter after calling this so that rows are
     * redrawn.
     */
    public void setItems(List<CourseDirItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CourseDirectoryItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the view layout params from the
        // RecyclerView while leaving the attaching to it.
        View itemView = inflater.inflate(R.layout.item_course_directory_layout, parent, false);
        return new CourseDirectoryItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseDirectoryItemVH holder, int position) {
        CourseDirItem item = items.get(position);
        holder.bindDirectoryItem(item);
    }

    @Override
    public int getItemCount() {

        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
