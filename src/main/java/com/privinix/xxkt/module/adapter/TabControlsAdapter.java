/*
 * Shows control-panel tabs as square cells whose side is a third of the screen width minus 60dp,
 * one TabControlItemVH per TabControlBean. setItems stores the data and setListener stores the tab
 * click listener. onBindViewHolder then passes the listener to each holder as it binds.
 * getItemCount treats a missing list as empty.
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
import com.privinix.xxkt.module.adapter.bean.TabControlBean;
import com.privinix.xxkt.module.adapter.holder.TabControlItemVH;

import java.util.List;

//控制面板 item列表
public class TabControlsAdapter extends RecyclerView.Adapter<TabControlItemVH> {

    /**
     * 上下文相关
     */
    public LayoutInflater inflater;

    /**
     * 监听
     */
    public TabControlItemVH.TabClickListener listener;

    /**
     * 数据源
     */
    public List<TabControlBean> items;

    //--------------------------------------//

    public TabControlsAdapter(Context context) {
        // The inflater is created once from the given context and shared by all holders.
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * The click listener is reapplied on each bind because recycled holders may have been bound
     * before the listener was set.
     */
    @Override
    public void onBindViewHolder(@NonNull TabControlItemVH holder, int position) {
        //绑定数据
        holder.bindData(items.get(position));
        //绑定监听
        holder.setClickListener(listener);
    }

    /**
     * Each new cell is sized here, once per holder, not on every bind.
     */
    @NonNull
    @Override
    public TabControlItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载layout
        int layoutId = R.layout.item_control_tab_layout;
        // Passing the parent gives the inflated root its layout params, which the lines below
        // resize. Without a parent, getLayoutParams could return null.
        View view = inflater.inflate(layoutId, parent, false);

        //控件大小：(屏幕宽 - 60dp) / 3
        int cetItemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60.0F)) / 3;

        //宽
        view.getLayoutParams().width = cetItemWidth;
        //高
        view.getLayoutParams().height = cetItemWidth;

        //生成VH
        return new TabControlItemVH(view);

    }


    //-------------------------------------//

    public void setListener(TabControlItemVH.TabClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TabControlBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
