/*
 * Shows estimate options in a RecyclerView, binding each EstimateOptionItem and a shared click
 * listener to a row. Each item's own type value is reported as the row's view type. That keeps
 * rows of different types in separate recycle pools, even though one layout serves them all.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.EstimateOptionItem;
import com.privinix.xxkt.module.adapter.holder.EstimateOptionListItemVH;

import java.util.List;

public class EstimateOptionListAdapter extends RecyclerView.Adapter<EstimateOptionListItemVH> {
    public final LayoutInflater inflater;
    public List<EstimateOptionItem> items;

    public EstimateOptionListItemVH.OnOptionClickListener itemListener;

    public EstimateOptionListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull EstimateOptionListItemVH holder, int position) {
        holder.bindItem(items.get(position));
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public EstimateOptionListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every type inflates the same layout.
        View view = inflater.inflate(R.layout.item_estimate_option_list_layout, parent, false);
        return new EstimateOptionListItemVH(view);
    }

    public void setItems(List<EstimateOptionItem> items) {
        this.items = items;
    }

    public void setItemListener(EstimateOptionListItemVH.OnOptionClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so items is non-null here; the value is
        // used as-is, so holders are recycled only among items of the same type.
        return items.get(position).getType();
    }
}
