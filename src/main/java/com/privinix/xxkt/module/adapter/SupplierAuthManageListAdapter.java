/*
 * Feeds SupplierAuthManageItem rows into a RecyclerView, each inflated from one layout into a
 * SupplierAuthManageItemVH. The caller stores the data list with setItems and the remove listener
 * with setListener, and onBindViewHolder passes both to each holder as it binds. The adapter never
 * copies the list and never calls a notify method itself, so the caller must notify the
 * RecyclerView after replacing or changing the list.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SupplierAuthManageItem;
import com.privinix.xxkt.module.adapter.holder.SupplierAuthManageItemVH;

import java.util.List;

/**供应商授权管理 项目列表 Adapter*/
public class SupplierAuthManageListAdapter
        extends RecyclerView.Adapter<SupplierAuthManageItemVH> {

    //上下文相关
    public final LayoutInflater inflater;
    /**
     * 监听
     */
    public SupplierAuthManageItemVH.RemoveListener listener;

    /**
     * 数据源
     */
    public List<SupplierAuthManageItem> items;

    /**
     * The inflater is built once here and reused for every holder created later.
     */
    public SupplierAuthManageListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The listener is set again on every bind because holders are recycled, so a listener set
     * after some rows are already bound reaches those rows only when they are bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull SupplierAuthManageItemVH holder, int position) {
        //绑定数据
        holder.bindData(items.get(position));
        //绑定监听
        holder.setRemoveListener(listener);
    }

    /**
     * Inflating with the parent but not attaching gives the row layout params from the
     * RecyclerView, which adds the view itself.
     */
    @NonNull
    @Override
    public SupplierAuthManageItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //布局Id
        int layoutId = R.layout.item_supplier_auth_manage_layout;
        //布局填充
        View view = inflater.inflate(layoutId, parent, false);
        //创建ViewHolder
        return new SupplierAuthManageItemVH(view);
    }

    //----------------------------------------//

    public void setListener(SupplierAuthManageItemVH.RemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public void setItems(List<SupplierAuthManageItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return items != null ? items.size() : 0;
    }
}
