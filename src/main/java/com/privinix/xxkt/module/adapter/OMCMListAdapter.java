/*
 * Backs a RecyclerView of order items, each row inflated from one layout and filled by its holder.
 * Six listener interfaces carry row events back to the screen: clicks, long clicks, selection,
 * actions, state clicks and check changes, each giving the adapter position and, for some, an
 * extra index or state from the holder. The screen stores the list and listeners through setters,
 * and every bind hands the current listeners to the holder. The adapter never notifies itself, so
 * changes show only after the caller notifies it or the rows rebind.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.OrderManageV2Item;
import com.privinix.xxkt.module.adapter.holder.OMCMListItemVH;

import java.util.List;

public class OMCMListAdapter extends RecyclerView.Adapter<OMCMListItemVH> {

    public final Context context;
    public final LayoutInflater inflater;

    public List<OrderManageV2Item> items;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public OnItemSelectListener selectListener;
    public OnItemActionListener actionListener;
    public OnChildClickListener childClickListener;
    public OnItemCheckedListener checkedListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View v, int pos, int index);
    }

    public interface OnItemActionListener {
        void onItemAction(View v, int pos, int index);
    }

    public interface OnChildClickListener {
        void onChildClick(View v, int pos, int state);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(View v, int pos, int index, boolean checked);
    }

    /**
     * The context goes to every holder, and the inflater is built once here so each
     * onCreateViewHolder call can reuse it.
     */
    public OMCMListAdapter(Context context) {
        this.context =
            context;
        this.inflater =
            LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public OMCMListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_om_cm_list_layout, parent, false);
        return new OMCMListItemVH(context, item);
    }

    @Override
    public void onBindViewHolder(@NonNull OMCMListItemVH holder, int position) {
        // All six listeners are applied again on each bind, which replaces whatever a recycled
        // holder carried from its earlier row; a setter called after binding reaches only rows
        // bound after that.
        holder.bind(items.get(position));
        holder.setOperateClickListener(itemClickListener);
        holder.setItemClickListener(itemLongClickListener);
        holder.setChildClickListener(selectListener);
        holder.setChildSelectListener(actionListener);
        holder.setChildStateListener(childClickListener);
        holder.setChildCheckListener(checkedListener);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setCheckedListener(OnItemCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setItems.
        return items != null ? items.size() : 0;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * The reference is stored as is, so later changes to this list by the caller are seen on the
     * next count or bind, once the caller notifies the adapter.
     */
    public void setItems(List<OrderManageV2Item> items) {
        this.items = items;
    }
}
