/*
 * Feeds a list of LocalMedia entries from the picture-selection library into a RecyclerView, one
 * media row per entry. The media list and one click listener are set from outside, and every bind
 * hands the holder its media and the current listener because holders are reused across positions.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.DynamicListMediaItemVH;

import java.util.List;

public class DynamicListMediasAdapter extends RecyclerView.Adapter<DynamicListMediaItemVH> {
    public final LayoutInflater inflater;
    /**
     * Null until setMedias is called; getItemCount treats null as an empty list.
     */
    public List<LocalMedia> medias;

    public DynamicListMediaItemVH.OnMediaClickListener itemListener;

    public DynamicListMediasAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicListMediaItemVH holder, int position) {
        holder.bindMedia(medias.get(position));
        // Re-set on every bind so a reused holder picks up whatever listener is current at that
        // moment.
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public DynamicListMediaItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dynamic_list_media_layout, parent, false);
        return new DynamicListMediaItemVH(view);
    }

    /**
     * Stores the list without notifying the adapter; call a notify method afterwards.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    public void setItemListener(DynamicListMediaItemVH.OnMediaClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != medias ? medias.size() : 0;
    }
}
