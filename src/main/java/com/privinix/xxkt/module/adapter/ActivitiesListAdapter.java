/*
 * Shows a list of ActivitiesDetail entries, one ActivitiesListItemVH per entry, built from
 * item_activities_list_layout. The list and the operate listener are plain fields. The setters
 * only replace the reference, so redrawing after a change is left to the caller. Every holder gets
 * the adapter's context when it is created and the shared listener each time it is bound.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.ActivitiesListItemVH;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;

import java.util.List;

/**
 * 活动列表数据适配器
 */
public class ActivitiesListAdapter extends RecyclerView.Adapter<ActivitiesListItemVH> {

    public LayoutInflater inflater;
    public Context context;
    public List<ActivitiesDetail> items;
    /**
     * One listener serves every row and is copied into a holder at each bind.
     */
    public ActivitiesListItemVH.OnItemOperateListener listener;

    public ActivitiesListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivitiesListItemVH holder, int position) {
        // Safe to index only while items stays the list whose size getItemCount last reported.
        holder.bindData(items.get(position));
        // Reassigned on every bind, so a reused holder never keeps a listener from an earlier
        // setListener call.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public ActivitiesListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_activities_list_layout, parent, false);
        return new ActivitiesListItemVH(context, itemView);
    }

    @Override
    public int getItemCount() {
        // Without a list the adapter reports zero rows, so onBindViewHolder is not reached.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<ActivitiesDetail> items) {
        this.items = items;
    }

    public void setListener(ActivitiesListItemVH.OnItemOperateListener listener) {
        this.listener = listener;
    }
}
