/*
 * Lists place suggestions, the Tip results of AMap's input-tip search, for choosing a place. The
 * tip list and one click listener come in through setters. Each bind passes a tip and the listener
 * to its row holder.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.InputTipPlaceItemVH;

import java.util.List;

public class InputTipPlaceListAdapter extends RecyclerView.Adapter<InputTipPlaceItemVH> {
    public final LayoutInflater inflater;
    /**
     * Replaced as a whole by setTips; null means no rows.
     */
    public List<Tip> tips;

    public InputTipPlaceItemVH.OnTipClickListener itemListener;

    public InputTipPlaceListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull InputTipPlaceItemVH holder, int position) {
        holder.bind(tips.get(position));
        // Reapplied on every bind because holders are recycled between tips.
        holder.setOnItemClickListener(itemListener);
    }

    @NonNull
    @Override
    public InputTipPlaceItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_place_choose_list_layout, parent, false);
        return new InputTipPlaceItemVH(view);
    }

    public void setItemListener(InputTipPlaceItemVH.OnTipClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Stores the reference only; call a notify method afterwards so new results appear.
     */
    public void setTips(List<Tip> tips) {
        this.tips = tips;
    }

    @Override
    public int getItemCount() {
        return null != tips ? tips.size() : 0;
    }
}
