/*
 * Lists SimpleOption entries, each row a SimpleOptionItemVH inflated from
 * item_simple_option_layout. The list and a single click listener are set from outside. The
 * listener current at bind time is handed to each row as it is bound.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.adapter.holder.SimpleOptionItemVH;

import java.util.List;

public class SimpleOptionsAdapter extends RecyclerView.Adapter<SimpleOptionItemVH> {
    public LayoutInflater inflater;

    /**
     * Null until setOptions is called. Meanwhile getItemCount returns 0, so onBindViewHolder never
     * indexes a null list.
     */
    public List<SimpleOption> options;
    
    public SimpleOptionItemVH.OnOptionClickListener optionListener;

    public SimpleOptionsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleOptionItemVH holder, int position) {
        holder.bind(options.get(position));
        // Reattached on every bind, so a recycled holder carries the adapter's current listener,
        // which may be null.
        holder.setOnOptionClickListener(optionListener);
    }

    @NonNull
    @Override
    public SimpleOptionItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_simple_option_layout, parent, false);
        return new SimpleOptionItemVH(itemView);
    }

    public void setOptionListener(SimpleOptionItemVH.OnOptionClickListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * Replaces the reference without notifying the adapter, so the caller triggers the redraw.
     */
    public void setOptions(List<SimpleOption> options) {
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }
}
