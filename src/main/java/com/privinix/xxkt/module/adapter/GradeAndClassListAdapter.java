/*
 * Lists grade and class entries in a RecyclerView, one GradeAndClassItem per row. The list and a
 * single click listener are set from outside and pushed into each holder on bind, so a reused
 * holder carries the listener that is current when it binds.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.GradeAndClassItem;
import com.privinix.xxkt.module.adapter.holder.GradeAndClassItemVH;

import java.util.List;

public class GradeAndClassListAdapter extends RecyclerView.Adapter<GradeAndClassItemVH> {
    public final LayoutInflater inflater;
    /**
     * May remain null; getItemCount then returns 0 and no row is bound.
     */
    public List<GradeAndClassItem> items;

    public GradeAndClassItemVH.OnGradeItemClickListener itemListener;

    public GradeAndClassListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull GradeAndClassItemVH holder, int position) {
        holder.bindItem(items.get(position));
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public GradeAndClassItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grade_and_class_layout, parent, false);
        return new GradeAndClassItemVH(view);
    }

    /**
     * Assigns without notifying the adapter; the caller triggers the refresh.
     */
    public void setItems(List<GradeAndClassItem> items) {
        this.items = items;
    }

    public void setItemListener(GradeAndClassItemVH.OnGradeItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }
}
