/*
 * Lists school class details, one row per SchoolClassDetail from a single layout, each filled by
 * its holder. The caller sets the classes and a click listener, both read on every bind; neither
 * setter refreshes the list.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.SchoolClassCountItemVH;
import com.privinix.xxkt.module.bean.SchoolClassDetail;

import java.util.List;

public class SchoolClassCountListAdapter extends RecyclerView.Adapter<SchoolClassCountItemVH> {

    /**
     * Built once in the constructor and reused for every row.
     */
    public LayoutInflater inflater;

    public List<SchoolClassDetail> classes;
    public SchoolClassCountItemVH.OnItemClickListener listener;

    public SchoolClassCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SchoolClassCountItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
            inflater.inflate(R.layout.item_school_class_count_layout, parent, false);
        return new SchoolClassCountItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolClassCountItemVH holder, int position) {
        holder.bindData(classes.get(position));
        // Set on each bind so reused holders report clicks to the current listener.
        holder.setOnItemClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before setClasses.
        return classes != null ? classes.size() : 0;
    }

    public void setListener(SchoolClassCountItemVH.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setClasses(List<SchoolClassDetail> classes) {
        this.classes = classes;
    }
}
