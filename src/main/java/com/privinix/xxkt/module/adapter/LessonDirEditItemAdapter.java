/*
 * Backs an editable list of lesson directory entries, each row a LessonDirEditItemVH. Two
 * listeners are set from outside, one for delete clicks and one for input changes. Both are passed
 * into every holder on bind, together with the row's LessonDirDetailItem.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.LessonDirDetailItem;
import com.privinix.xxkt.module.adapter.holder.LessonDirEditItemVH;

import java.util.List;

public class LessonDirEditItemAdapter extends RecyclerView.Adapter<LessonDirEditItemVH> {

    public final LayoutInflater inflater;

    public List<LessonDirDetailItem> items;

    /**
     * Shared by all rows. If it removes an entry from items, the adapter still needs a notify
     * call, since nothing here reacts to list changes.
     */
    public LessonDirEditItemVH.OnDeleteClickListener dirCallback;
    /**
     * Shared by all rows for text changes in the entries.
     */
    public LessonDirEditItemVH.OnInputChangedListener dirEditListener;

    public LessonDirEditItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonDirEditItemVH holder, int position) {
        holder.bind(items.get(position));
        holder.setOnDeleteListener(dirCallback);
        // Both listeners are reapplied on each bind because recycled holders move between entries.
        holder.setOnInputChangedListener(dirEditListener);
    }

    @NonNull
    @Override
    public LessonDirEditItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lesson_dir_edit_layout, parent, false);
        return new LessonDirEditItemVH(view);
    }

    /**
     * Keeps the caller's list by reference, so edits made to that list are what the rows show when
     * they next bind.
     */
    public void setItems(List<LessonDirDetailItem> items) {
        this.items = items;
    }

    public void setDirCallback(LessonDirEditItemVH.OnDeleteClickListener dirCallback) {
        this.dirCallback = dirCallback;
    }

    public void setDirEditListener(LessonDirEditItemVH.OnInputChangedListener dirEditListener) {
        this.dirEditListener = dirEditListener;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }
}
