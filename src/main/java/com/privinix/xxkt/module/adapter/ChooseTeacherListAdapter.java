/*
 * Shows ChooseTeacherItem entries for selecting teachers in rows inflated from
 * item_choose_teacher_list_layout. Each holder gets the adapter's context when created. On bind,
 * the holder gets its item through bindItem and the shared checked listener through setListener.
 * The setters only store references, so the caller must notify the adapter to redraw.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseTeacherItem;
import com.privinix.xxkt.module.adapter.holder.ChooseTeacherListItemVH;

import java.util.List;

public class ChooseTeacherListAdapter extends RecyclerView.Adapter<ChooseTeacherListItemVH> {

    public Context context;
    public LayoutInflater inflater;

    public List<ChooseTeacherItem> items;
    /**
     * Shared by every row and passed to the holder each time it is bound.
     */
    public ChooseTeacherListItemVH.OnItemCheckedListener listener;

    public ChooseTeacherListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseTeacherListItemVH holder, int position) {
        // Safe to index here because binding happens only for positions below the count
        // getItemCount reported from this list.
        holder.bindItem(items.get(position));
        // Set on each bind so a recycled holder always uses the listener the adapter holds now.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public ChooseTeacherListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_choose_teacher_list_layout, parent, false);
        return new ChooseTeacherListItemVH(context, itemView);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list is set, which keeps bindItem from reading a null list.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<ChooseTeacherItem> items) {
        this.items = items;
    }

    public void setListener(ChooseTeacherListItemVH.OnItemCheckedListener listener) {
        this.listener = listener;
    }
}
