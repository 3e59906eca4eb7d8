/*
 * Shows SuggestDetail entries in a RecyclerView, one UserSuggestListItemVH per entry, with no
 * listener. setItems stores the list by reference. getItemCount treats a null list as empty.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.UserSuggestListItemVH;
import com.privinix.xxkt.module.bean.suggest.SuggestDetail;

import java.util.List;

//建议列表
public class UserSuggestListAdapter extends RecyclerView.Adapter<UserSuggestListItemVH> {

    /**
     * 上下文相关
     */
    public final LayoutInflater inflater;

    /**
     * 数据源
     */
    public List<SuggestDetail> items;

    //------------------------------//

    public UserSuggestListAdapter(Context context) {
        // The inflater is created once and reused for every holder.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Binding only passes the entry at this position. The rows carry no click handling from this
     * adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull UserSuggestListItemVH holder, int position) {
        //绑定数据
        holder.bindData(this.items.get(position));
    }

    /**
     * Rows are inflated against the parent without attaching, so they take the RecyclerView's
     * layout params.
     */
    @NonNull
    @Override
    public UserSuggestListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //布局Id：建议列表项目
        int layoutId = R.layout.item_user_suggest_list_layout;
        //填充布局
        View view = this.inflater.inflate(layoutId, parent, false);
        //生成Holder
        return new UserSuggestListItemVH(view);
    }

    //----------------------------//

    public void setItems(List<SuggestDetail> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // With no list set yet, zero rows are reported instead of throwing.
        return this.items != null ? this.items.size() : 0;
    }
}
