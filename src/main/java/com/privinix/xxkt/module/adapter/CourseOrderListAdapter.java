/*
 * Lists CourseOrderDetail entries as order rows, inflating item_course_list_layout, the same
 * layout CourseListAdapter uses. A mode set at construction goes to each CourseOrderListItemVH. On
 * every bind the mode picks whether the row gets the action listener alone or together with the
 * image listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.CourseOrderListItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

import java.util.List;

/**
 * 课程订单列表
 */
public class CourseOrderListAdapter extends RecyclerView.Adapter<CourseOrderListItemVH> {

    public List<CourseOrderDetail> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Read both when holders are created and on each bind, so holders already created keep the
     * mode they were built with.
     */
    public int mode;
    public CourseOrderListItemVH.ItemClickListener actionListener;
    public CourseOrderListItemVH.ImageClickListener secondaryListener;

    public CourseOrderListAdapter(Context context, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    /**
     * Keeps the caller's list without copying, and null shows no rows.
     */
    public void setItems(List<CourseOrderDetail> items) {
        this.items = items;
    }

    public void setHeaderListener(CourseOrderListItemVH.PlaceholderCallback headerListener) {
    }

    public void setSelectListener(CourseOrderListItemVH.SpareCallback selectListener) {
    }

    public void setActionListener(CourseOrderListItemVH.ItemClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSecondaryListener(CourseOrderListItemVH.ImageClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    @NonNull
    @Override
    public CourseOrderListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_course_list_layout, parent, false);
        return new CourseOrderListItemVH(context, itemView, mode);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseOrderListItemVH holder, int position) {
        CourseOrderDetail detail = items.get(position);
        holder.bindOrder(detail);

        // 按列表模式设置点击监听
        if (mode == 0 || mode == 1) {
            holder.setItemClickListener(actionListener);
        } else if (mode == 110 || mode == 111 || mode == 112
                || mode == 430 || mode == 431 || mode == 432
                || mode == 420 || mode == 421
                || mode == 411 || mode == 412 || mode == 413
                || mode == 220 || mode == 221
                || mode == 210 || mode == 211
                || mode == 5100 || mode == 5101
                || mode == 5200 || mode == 5201) {
            holder.setItemClickListener(actionListener);
            holder.setImageClickListener(secondaryListener);
        } else if (mode == 410) {
            holder.setItemClickListener(actionListener);
        } else if (mode == 1000 || mode == 1002 || mode == 1001 || mode == 1003) {
            holder.setItemClickListener(actionListener);
            holder.setImageClickListener(secondaryListener);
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
