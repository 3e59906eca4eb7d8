/*
 * Drives a photo grid for editing a post: each selected LocalMedia gets a cell, followed by one
 * trailing add slot while fewer than maxCount photos are chosen. getItemCount and getItemViewType
 * work out the add slot from the list size, onBindViewHolder binds null for it, and removeItem
 * keeps the RecyclerView animations in step when a deletion turns a full grid back into one with
 * an add slot.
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
import com.privinix.xxkt.module.adapter.holder.DynamicPhotoEditItemVH;

import java.util.ArrayList;

public class DynamicPhotoEditListAdapter extends RecyclerView.Adapter<DynamicPhotoEditItemVH> {
    public final LayoutInflater inflater;
    public ArrayList<LocalMedia> medias;

    public DynamicPhotoEditItemVH.OnPhotoEditListener itemListener;

    /**
     * Photo limit, default 9; once the list reaches it the add slot is no longer counted.
     */
    public int maxCount = 9;

    public DynamicPhotoEditListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void removeItem(int position) {
        // -1 is RecyclerView's NO_POSITION, reported when a holder is no longer bound; it is
        // ignored, as is a missing list.
        if (null == medias || -1 == position)
            return;
        try {
            //如果要删除的下标小于集合最大长度，则操作列表
            if (medias.size() > position) {
                // A full list shows no add slot; removing a photo brings it back at the end.
                boolean full = medias.size() >= maxCount;
                medias.remove(position);
                notifyItemRemoved(position);
                // Example with maxCount 9: removing index 2 from 9 photos leaves 8, so position 8
                // becomes the new add slot and is announced as an insertion.
                if (full)
                    notifyItemInserted(medias.size());
                notifyItemRangeChanged(position, medias.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isAddPosition(int position) {
        // With 3 photos the add slot is position 3. With a full list of 9, getItemCount is 9, so
        // no bound position equals the size and every cell is a photo. A null list makes position
        // 0 the add slot.
        return null == medias || position == medias.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicPhotoEditItemVH holder, int position) {
        // view type 1 is the trailing "add photo" slot
        if (getItemViewType(position) == 1)
            holder.bindMedia(null);
        else
            holder.bindMedia(medias.get(position));

        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public DynamicPhotoEditItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one layout; the holder tells them apart by the null media passed
        // in bind.
        View view = inflater.inflate(R.layout.item_dynamic_photo_edit_layout, parent, false);
        return new DynamicPhotoEditItemVH(view);
    }

    public void setMedias(ArrayList<LocalMedia> medias) {
        this.medias = medias;
    }

    public void setItemListener(DynamicPhotoEditItemVH.OnPhotoEditListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Only updates the field; the grid reflects a new limit after the adapter is notified.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        if (null != medias) {
            int count = medias.size();
            return count < maxCount ? count + 1 : count;
        }
        // No list yet, so only the add slot is shown.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 1 : 2;
    }
}
