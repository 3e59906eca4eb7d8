/*
 * Shows MediaItemInfo entries as tiles from item_common_media_layout. The width and height given
 * through setItemSize are fixed on each tile when its holder is created. Three listeners, for
 * click, loaded-click and action, are handed to every holder each time it is bound. All setters
 * only store values and do not notify the adapter, so the caller refreshes the list after changing
 * items.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.MediaItemInfo;
import com.privinix.xxkt.module.adapter.holder.CommonMediaItemVH;

import java.util.List;

public class CommonMediaListAdapter extends RecyclerView.Adapter<CommonMediaItemVH> {

    public LayoutInflater inflater;
    public Context context;

    public List<MediaItemInfo> items;
    public CommonMediaItemVH.OnItemClickListener clickListener;
    /**
     * Named checkListener, but its type is OnLoadedClickListener and it is passed to the holder
     * through setLoadedListener.
     */
    public CommonMediaItemVH.OnLoadedClickListener checkListener;
    /**
     * Named playListener, but its type is OnItemActionListener and it is passed to the holder
     * through setActionListener.
     */
    public CommonMediaItemVH.OnItemActionListener playListener;

    /**
     * Both sizes stay 0 until setItemSize is called, so setItemSize has to run before the list
     * first creates holders.
     */
    public int itemWidth;
    public int itemHeight;

    public CommonMediaListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonMediaItemVH holder, int position) {
        // Binding happens only for positions below getItemCount, so items is non-null here.
        holder.bindItem(items.get(position));
        holder.setClickListener(clickListener);
        holder.setLoadedListener(checkListener);
        // All three listeners are reassigned on each bind, so a recycled tile always uses the
        // adapter's current ones.
        holder.setActionListener(playListener);
    }

    @NonNull
    @Override
    public CommonMediaItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_common_media_layout, parent, false);

        // 设置长宽
        itemView.getLayoutParams().width = itemWidth;
        // A recycled holder keeps the size it was built with, so a later setItemSize affects only
        // holders created afterwards.
        itemView.getLayoutParams().height = itemHeight;

        return new CommonMediaItemVH(context, itemView);
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set, so binding never reads a null list.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Values are in pixels, because they are written straight into the view's layout params.
     */
    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public void setItems(List<MediaItemInfo> items) {
        this.items = items;
    }

    public void setClickListener(CommonMediaItemVH.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(CommonMediaItemVH.OnLoadedClickListener listener) {
        this.checkListener = listener;
    }

    public void setPlayListener(CommonMediaItemVH.OnItemActionListener playListener) {
        this.playListener = playListener;
    }
}
