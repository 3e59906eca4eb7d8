/*
 * Lists ChooseStaffItem entries for picking staff. Each entry gets a ChooseStaffListItemVH
 * inflated from item_choose_staff_list_layout and built with the adapter's context. The check
 * listener is handed to every row each time it binds. setItems and setListener only keep
 * references, so the caller notifies the adapter after changes.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseStaffItem;
import com.privinix.xxkt.module.adapter.holder.ChooseStaffListItemVH;

import java.util.List;

public class ChooseStaffListAdapter extends RecyclerView.Adapter<ChooseStaffListItemVH> {

    public Context context;
    public LayoutInflater inflater;

    public List<ChooseStaffItem> items;
    /**
     * A single listener shared by all rows, copied into a holder on each bind.
     */
    public ChooseStaffListItemVH.OnStaffCheckListener listener;

    public ChooseStaffListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseStaffListItemVH holder, int position) {
        // Runs only for positions below getItemCount, so items is non-null and position is in
        // range.
        holder.bindData(items.get(position));
        // Reassigned on every bind, so a reused holder reports checks to the current listener and
        // not to an earlier one.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public ChooseStaffListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_choose_staff_list_layout, parent, false);
        return new ChooseStaffListItemVH(context, itemView);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty until setItems supplies one.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<ChooseStaffItem> items) {
        this.items = items;
    }

    public void setListener(ChooseStaffListItemVH.OnStaffCheckListener listener) {
        this.listener = listener;
    }
}
