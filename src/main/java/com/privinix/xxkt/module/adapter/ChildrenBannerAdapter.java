/*
 * Builds the pages of a carousel of child cards on top of BannerAdapter, whose constructor stores
 * the ChildCardInfo list as mDatas. getItemViewType reads each card's own getType. onCreateHolder
 * turns type 1 into an info card built with the context and any other type into an empty card.
 * onBindView then casts the holder by that same type and hands it the card's data.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChildCardInfo;
import com.privinix.xxkt.module.adapter.holder.ChildCardEmptyVH;
import com.privinix.xxkt.module.adapter.holder.ChildCardItemVH;
import com.youth.banner.adapter.BannerAdapter;

import app.logging.Logger2;

import java.util.List;

/**
 * 学员轮播卡片数据适配器
 */
public class ChildrenBannerAdapter extends BannerAdapter<ChildCardInfo, RecyclerView.ViewHolder> {

    public static final String TAG = ChildrenBannerAdapter.class.getSimpleName();

    public Context context;
    public LayoutInflater inflater;

    public ChildrenBannerAdapter(Context context, List<ChildCardInfo> items) {
        // The superclass keeps this list as mDatas, which getItemViewType reads.
        super(items);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ChildCardInfo data, int position, int size) {
        // The cast matches the holder class because onCreateHolder built a ChildCardItemVH for
        // type 1 and a ChildCardEmptyVH for every other type.
        if (holder.getItemViewType() == 1) {
            // 有数据的卡片
            ((ChildCardItemVH) holder).bindData(data);
        } else {
            ((ChildCardEmptyVH) holder).bindData(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_child_card_info_layout, parent, false);
            return new ChildCardItemVH(context, itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_child_card_empty_layout, parent, false);
            return new ChildCardEmptyVH(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position here is the banner's own position. getRealPosition from BannerAdapter
        // converts it to an index into mDatas before the card is read.
        int realPosition = getRealPosition(position);
        // Logs both indexes on every type lookup.
        Logger2.log(TAG, "REAL = " + realPosition + " | position = " + position);
        return mDatas.get(realPosition).getType();
    }
}
