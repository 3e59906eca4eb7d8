/*
 * Shows CourseFilterTab entries as filter tabs inflated from item_course_filter_tab_layout. The
 * caller supplies the tabs and one TabClickListener, and every bind passes both the tab at that
 * position and the listener to CourseFilterTabVH.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseFilterTab;
import com.privinix.xxkt.module.adapter.holder.CourseFilterTabVH;

import java.util.List;

/**
 * 课程筛选标签列表
 */
public class CourseFilterTabsAdapter extends RecyclerView.Adapter<CourseFilterTabVH> {

    public List<CourseFilterTab> items;
    public LayoutInflater inflater;
    public CourseFilterTabVH.TabClickListener clickListener;

    public CourseFilterTabsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds the caller's list without copying, and a null list shows no tabs.
     */
    public void setItems(List<CourseFilterTab> items) {
        this.items = items;
    }

    public void setClickListener(CourseFilterTabVH.TabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseFilterTabVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_filter_tab_layout, parent, false);
        return new CourseFilterTabVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseFilterTabVH holder, int position) {
        // Runs only for positions below getItemCount, which is zero when items is null, so items
        // is non-null here.
        CourseFilterTab item = items.get(position);
        holder.bindTab(item);
        // Reassigned on every bind, so a recycled holder takes the adapter's current listener.
        holder.setTabClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }


}
