package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseChildItem;
import com.privinix.xxkt.module.adapter.holder.ChooseChildListItemVH;

import java.util.List;

/**
 * Children to pick from. Each row is sized to a quarter of ScreenUtils.getScreenWidth().
 */
public class ChooseChildListAdapter extends RecyclerView.Adapter<ChooseChildListItemVH> {

    public final Context context;
    public final LayoutInflater inflater;

    public List<ChooseChildItem> items;
    public ChooseChildListItemVH.OnChildCheckedListener listener;

    public ChooseChildListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseChildListItemVH holder, int position) {
        holder.bindData(items.get(position));
        // The listener is reapplied on each bind because holders are reused.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public ChooseChildListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_choose_child_list_layout, parent, false);

        // Integer division drops the remainder, so if ScreenUtils.getScreenWidth() returns 1082 each row is 270 wide.
        // The width is fixed when the holder is made, and recycled holders keep it.
        int itemWidth = ScreenUtils.getScreenWidth() / 4;
        itemView.getLayoutParams().width = itemWidth;

        return new ChooseChildListItemVH(context, itemView);
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<ChooseChildItem> items) {
        this.items = items;
    }

    public void setListener(ChooseChildListItemVH.OnChildCheckedListener listener) {
        this.listener = listener;
    }
}
