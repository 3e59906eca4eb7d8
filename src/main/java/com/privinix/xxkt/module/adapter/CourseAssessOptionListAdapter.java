/*
 * Renders CourseAssessOptionItem entries, inflated from item_assess_option_list_layout, so that
 * each assessment option can be rated. The caller sets the item list and an
 * OnRatingChangeListener, and each bind gives the holder its item and that listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseAssessOptionItem;
import com.privinix.xxkt.module.adapter.holder.CourseAssessOptionListItemVH;

import java.util.List;

/**
 * 课程评价项列表
 */
public class CourseAssessOptionListAdapter extends RecyclerView.Adapter<CourseAssessOptionListItemVH> {

    /**
     * Null until setItems is called, and getItemCount then reports no rows.
     */
    public List<CourseAssessOptionItem> items;
    public final LayoutInflater inflater;
    public CourseAssessOptionListItemVH.OnRatingChangeListener clickListener;

    public CourseAssessOptionListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference, so edits the caller makes to it show up only after the
     * adapter is notified.
     */
    public void setItems(List<CourseAssessOptionItem> items) {
        this.items = items;
    }

    public void setClickListener(CourseAssessOptionListItemVH.OnRatingChangeListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseAssessOptionListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_assess_option_list_layout, parent, false);
        return new CourseAssessOptionListItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseAssessOptionListItemVH holder, int position) {
        // Reached only when items is non-null, since a null list gives a count of zero.
        CourseAssessOptionItem item = items.get(position);
        holder.bindItem(item);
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
