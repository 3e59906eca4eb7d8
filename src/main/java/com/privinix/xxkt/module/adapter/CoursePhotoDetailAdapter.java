/*
 * Shows FileDetail entries as photo rows inflated from item_course_photo_detail_layout and bound
 * by CoursePhotoDetailItemVH, which also gets the Context the adapter was built with. No listener
 * is involved, and each bind only hands the file at that position to the holder.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.CoursePhotoDetailItemVH;
import com.privinix.xxkt.module.bean.FileDetail;

import java.util.List;

/**
 * 课程相册详情列表
 */
public class CoursePhotoDetailAdapter extends RecyclerView.Adapter<CoursePhotoDetailItemVH> {

    public List<FileDetail> items;
    public LayoutInflater inflater;
    public Context context;

    public CoursePhotoDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list by reference. A null list means zero rows, and the caller notifies
     * the adapter after a change.
     */
    public void setItems(List<FileDetail> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CoursePhotoDetailItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_photo_detail_layout, parent, false);
        return new CoursePhotoDetailItemVH(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoursePhotoDetailItemVH holder, int position) {
        FileDetail item = items.get(position);
        holder.bindFile(item);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
