/*
 * Lays out home-screen feature tabs as square cells sized to fit four across the screen width.
 * Sizing happens once per created view in onCreateViewHolder. Binding then only pushes the
 * HomeFeatureTab and the shared click listener into the holder.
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
import com.privinix.xxkt.module.adapter.bean.HomeFeatureTab;
import com.privinix.xxkt.module.adapter.holder.HomeFeatureItemVH;

import java.util.List;

public class HomeFeaturesAdapter extends RecyclerView.Adapter<HomeFeatureItemVH> {
    public LayoutInflater inflater;

    public List<HomeFeatureTab> items;
    public HomeFeatureItemVH.OnFeatureClickListener itemListener;

    public HomeFeaturesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFeatureItemVH holder, int position) {
        holder.bindFeature(items.get(position));
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public HomeFeatureItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_feature_tab_layout, parent, false);
        //设置宽高
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36.0F)) / 4;
        // Layout params exist here because the view was inflated against the parent without
        // attaching; giving the height the same value keeps each cell square.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = width;
        return new HomeFeatureItemVH(view);
    }

    /**
     * Only stores the list; notify the adapter to redraw.
     */
    public void setItems(List<HomeFeatureTab> items) {
        this.items = items;
    }

    public void setItemListener(HomeFeatureItemVH.OnFeatureClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }
}
