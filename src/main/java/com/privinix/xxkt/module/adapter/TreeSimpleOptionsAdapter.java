/*
 * Renders a flat list of TreeSimpleOption entries, and each entry's getItemType picks its row
 * kind. Type 0 becomes a divider row. Types 1 and 2 share one option layout and holder.
 * onCreateViewHolder builds the holder for a type, and onBindViewHolder casts the holder back to
 * the same class, so both methods must branch on the same type values. The option click listener
 * is handed only to option holders.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.TreeSimpleOption;
import com.privinix.xxkt.module.adapter.holder.DividerItemVH;
import com.privinix.xxkt.module.adapter.holder.RvBaseViewHolder;
import com.privinix.xxkt.module.adapter.holder.TreeSimpleOptionItemVH;

import java.util.List;

/**
 * 树状选项
 * */
public class TreeSimpleOptionsAdapter
        extends RecyclerView.Adapter<RvBaseViewHolder> {

    //上下文相关
    public LayoutInflater inflater;

    //监听
    public TreeSimpleOptionItemVH.TreeOptionClickListener listener;


    //数据源
    public List<TreeSimpleOption> items;

    /**
     * The inflater is created once and used for both the divider and the option layouts.
     */
    public TreeSimpleOptionsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * The type is read again from the item so that the cast below matches the holder class chosen
     * in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RvBaseViewHolder holder, int position) {
        //类型
        int cetItemType = getItemViewType(position);

        //当前对象
        TreeSimpleOption tso = items.get(position);

        // For items of types [1, 0, 2], rows 0 and 2 bind option data and the listener, and row 1
        // binds only the divider data from getDividerBean.
        if (cetItemType == 0) {
            //分割线
            DividerItemVH cetHolder = (DividerItemVH) holder;
            //Bind数据：分割线
            cetHolder.bindDivider(tso.getDividerBean());
        } else if (cetItemType == 1
                || cetItemType == 2) {
            //选项数据
            TreeSimpleOptionItemVH cetHolder = (TreeSimpleOptionItemVH) holder;
            //Bind数据
            cetHolder.bindData(tso);
            //监听
            cetHolder.setClickListener(listener);
        }

    }

    @NonNull
    @Override
    public RvBaseViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // The type values checked here must match those checked in onBindViewHolder. A mismatch
        // would make the cast there throw a ClassCastException.
        if (viewType == 0) {
            //分割线
            return new DividerItemVH(
                    inflater.inflate(R.layout.item_divider_layout, parent, false));

        } else if (viewType == 1
                || viewType == 2) {
            //选项
            return new TreeSimpleOptionItemVH(
                    inflater.inflate(R.layout.item_simple_option_layout, parent, false));
        }
        return null;
    }

    //------------------------------------//

    public void setListener(TreeSimpleOptionItemVH.TreeOptionClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TreeSimpleOption> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The view type comes straight from the item, so a list must be set before any row is laid
     * out.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

}
