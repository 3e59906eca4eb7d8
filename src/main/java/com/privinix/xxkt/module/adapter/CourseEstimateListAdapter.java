/*
 * Lists EstimateDetail entries as estimate rows inflated from item_course_estimate_list_layout.
 * The Context given at construction is kept final and passed to every CourseEstimateListItemVH.
 * Each bind hands the holder its detail and the current ItemClickListener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.CourseEstimateListItemVH;
import com.privinix.xxkt.module.bean.estimate.EstimateDetail;

import java.util.List;

/**
 * 课程评估列表
 */
public class CourseEstimateListAdapter extends RecyclerView.Adapter<CourseEstimateListItemVH> {

    public List<EstimateDetail> items;
    public final LayoutInflater inflater;
    /**
     * Kept because holders are constructed with a Context, not only with the inflater.
     */
    public final Context context;
    public CourseEstimateListItemVH.ItemClickListener clickListener;

    public CourseEstimateListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * May be null, and getItemCount then returns zero. The caller must notify the adapter after
     * this.
     */
    public void setItems(List<EstimateDetail> items) {
        this.items = items;
    }

    public void setClickListener(CourseEstimateListItemVH.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseEstimateListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_course_estimate_list_layout, parent, false);
        return new CourseEstimateListItemVH(context, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseEstimateListItemVH holder, int position) {
        EstimateDetail detail = items.get(position);
        holder.bindEstimate(detail);
        // The listener field is read at bind time, so calling setClickListener after binding
        // affects a row only when it is bound again.
        holder.setItemClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
