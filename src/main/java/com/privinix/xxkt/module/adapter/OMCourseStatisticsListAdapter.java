/*
 * Shows course order totals as rows from one layout, each filled by a holder that is given a
 * display mode fixed when the adapter is built. The caller sets the totals list and the label
 * click listener, both read on every bind; neither setter refreshes the list.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.OMCourseStatisticsItemVH;
import com.privinix.xxkt.module.bean.course.CourseOrderTotalDetail;

import java.util.List;

public class OMCourseStatisticsListAdapter
        extends RecyclerView.Adapter<OMCourseStatisticsItemVH> {

    public final LayoutInflater inflater;

    public List<CourseOrderTotalDetail> totals;
    public OMCourseStatisticsItemVH.OnLabelClickListener listener;

    /**
     * Mode handed to every holder; it is separate from RecyclerView's own view type, which stays 0
     * here because getItemViewType is not overridden.
     */
    public final int viewType;

    public OMCourseStatisticsListAdapter(Context context, int viewType) {
        this.inflater =
                LayoutInflater.from(context);
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public OMCourseStatisticsItemVH onCreateViewHolder(@NonNull ViewGroup parent,
                                                       int viewType) {
        View item =
                inflater.inflate(R.layout.item_om_course_statistics_layout, parent, false);
        // Passes the constructor's value rather than the parameter, which is always 0 for this
        // adapter.
        return new OMCourseStatisticsItemVH(item, this.viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull OMCourseStatisticsItemVH holder, int position) {
        holder.bind(totals.get(position));
        // Set on each bind so a recycled holder reports label clicks to the current listener.
        holder.setOnLabelClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setTotals.
        return totals != null ? totals.size() : 0;
    }

    public void setTotals(List<CourseOrderTotalDetail> totals) {
        this.totals = totals;
    }

    public void setListener(OMCourseStatisticsItemVH.OnLabelClickListener listener) {
        this.listener = listener;
    }
}
