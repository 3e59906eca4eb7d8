/*
 * Shows CourseScheduleItem entries as a timeline built from item_course_schedule_layout, where
 * each row draws connecting lines above and below. On bind the adapter hides the lower line on the
 * last row and the upper line on the first. It then passes the item and the
 * OnScheduleActionListener to the holder.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseScheduleItem;
import com.privinix.xxkt.module.adapter.holder.CourseScheduleListItemVH;

import java.util.List;

/**
 * 上课时间列表
 */
public class CourseScheduleListAdapter extends RecyclerView.Adapter<CourseScheduleListItemVH> {

    public List<CourseScheduleItem> items;
    public final LayoutInflater inflater;
    public CourseScheduleListItemVH.OnScheduleActionListener clickListener;

    public CourseScheduleListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<CourseScheduleItem> items) {
        this.items = items;
    }

    public void setClickListener(CourseScheduleListItemVH.OnScheduleActionListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseScheduleListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_course_schedule_layout, parent, false);
        return new CourseScheduleListItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseScheduleListItemVH holder, int position) {
        CourseScheduleItem item = items.get(position);
        // Both branches set the flag, so a recycled holder that was last does not keep its hidden
        // line. With three items, position 2 hides the bottom line and positions 0 and 1 show it,
        // and a single item hides both lines.
        if (position == (items.size() - 1)) {
            holder.setBottomLineHidden(true);
        } else {
            holder.setBottomLineHidden(false);
        }
        if (position == 0) {//首个不展示上方连接线
            holder.setTopLineHidden(true);
        } else {
            holder.setTopLineHidden(false);
        }
        holder.bindItem(item);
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
