/*
 * Lays out one list that mixes section labels and selectable identities. Each ChooseIdentityItem
 * decides its row kind through getItemType: type 0 is a label from item_identity_label_layout and
 * type 1 is an identity option from item_identity_tab_layout. Option rows are sized when created
 * so that three fit across the screen. At bind time the item goes to either kind of row, but only
 * options receive the selection listener. The setters only store values, so the caller notifies
 * the adapter after changing items.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseIdentityItem;
import com.privinix.xxkt.module.adapter.holder.ChooseIdentityItemVH;
import com.privinix.xxkt.module.adapter.holder.ChooseIdentityLabelVH;
import com.privinix.xxkt.module.adapter.holder.RvBaseViewHolder;

import java.util.List;

public class ChooseIdentitiesAdapter extends RecyclerView.Adapter<RvBaseViewHolder<ChooseIdentityItem>> {

    /**
     * The order of entries is the display order. Labels and options are interleaved exactly as
     * they appear here.
     */
    public List<ChooseIdentityItem> items;
    public ChooseIdentityItemVH.OnIdentitySelectedListener listener;
    public LayoutInflater inflater;

    public ChooseIdentitiesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RvBaseViewHolder holder, int position) {
        // This is the type recorded when the holder was created, which getItemViewType read from
        // an item. It therefore matches the holder class used in the cast below.
        int itemViewType = holder.getItemViewType();
        // 0 为标签，1 为身份选项
        if (itemViewType == 0) {
            ((ChooseIdentityLabelVH) holder).bindData(items.get(position));
        } else if (itemViewType == 1) {
            ChooseIdentityItemVH vh = ((ChooseIdentityItemVH) holder);
            vh.bindData(items.get(position));
            // Only option rows get the listener. Label rows are bound with their item alone.
            vh.setListener(listener);
        }
    }

    @NonNull
    @Override
    public RvBaseViewHolder<ChooseIdentityItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 are the only ones given a holder here, so every item's getItemType must
        // return one of them.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_identity_label_layout,
                    parent, false);
            return new ChooseIdentityLabelVH(itemView);
        } else if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_identity_tab_layout,
                    parent, false);
            // Three options share a row after SizeUtils.dp2px(60F) is taken off, and height is 1.16 times
            // width, truncated. If ScreenUtils.getScreenWidth() returns 1080 and SizeUtils.dp2px(60F) returns 180, each option is
            // 300 by 348.
            int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60F)) / 3;
            itemView.getLayoutParams().width = itemWidth;
            itemView.getLayoutParams().height = (int) (itemWidth * 1.16F);
            return new ChooseIdentityItemVH(itemView);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for types only below getItemCount, so items is non-null when this
        // runs.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list is set, so neither getItemViewType nor binding touches a null
        // list.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<ChooseIdentityItem> items) {
        this.items = items;
    }

    public void setListener(ChooseIdentityItemVH.OnIdentitySelectedListener listener) {
        this.listener = listener;
    }
}
