/*
 * Shows one place suggestion from the map search input tips: a title with the tip's name and a
 * description made of its district followed by its address. The constructor looks up the views and
 * wires the row click. A listener set later through setOnItemClickListener then receives each tap
 * along with the row's current adapter position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.help.Tip;
import com.privinix.xxkt.R;

/**
 * 地址搜索建议框
 */
public class InputTipPlaceItemVH extends RvBaseViewHolder<Tip> {

    /** 分隔线 */
    public final View lineView;
    /** 标题 */
    public final AppCompatTextView titleView;
    /** 描述 */
    public final AppCompatTextView descView;

    public InputTipPlaceItemVH(@NonNull View itemView) {
        super(itemView);
        lineView = itemView.findViewById(R.id.v_line);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_desc);

        // Installed here in the constructor, so the row is clickable from creation; the listener
        // field is read only at tap time and may be set or replaced afterwards.
        bindClick();
    }

    /**
     * 点击事件
     */
    public OnTipClickListener listener;

    private void onItemClicked(View view){
        if(listener != null){
            // The position is read at click time rather than captured at bind time, so it matches
            // the row's place in the adapter when the tap happens.
            listener.onItemClick(view, getBindingAdapterPosition());
        }
    }

    /**
     * 事件
     * @param listener 回调
     */
    public void setOnItemClickListener(OnTipClickListener listener){
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void bind(Tip data) {
        if(data != null){
            // 隐藏分隔线
            int position = getBindingAdapterPosition();
            // Only the first row hides its divider, so no line appears above the top suggestion.
            if(position == 0){
                lineView.setVisibility(View.GONE);
            }else {
                lineView.setVisibility(View.VISIBLE);
            }

            // 标题
            String name = data.getName();
            // 地址说明
            String district = data.getDistrict();
            // 地址
            String address = data.getAddress();

            titleView.setText(name);
            // Plain concatenation with no separator, e.g. district "A" and address "B" give "AB".
            descView.setText(district+address);
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // 点击事件
    // -----------------------------------------------------------------------------------------------------
    public final void bindClick(){
        itemView.setOnClickListener(view -> {
            onItemClicked(view);
        });
    }
    // -----------------------------------------------------------------------------------------------------
    // 回调
    // -----------------------------------------------------------------------------------------------------
    /**
     * 点击事件
     */
    public interface OnTipClickListener{
        /**
         * 选项点击
         * @param view 视图
         * @param position 索引
         */
        void onItemClick(View view, int position);
    }
}
