/*
 * Binds a home-screen feature tile (icon resource and label) and reports taps with the bound
 * feature and adapter position. The click listener on the tile is attached only inside
 * setListener, so a holder whose setListener is never called does not respond to taps.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.HomeFeatureTab;

/**
 * 首页- 功能列表
 */
public class HomeFeatureItemVH extends RvBaseViewHolder<HomeFeatureTab> {
    // view
    public final AppCompatImageView iconView;
    /**
     * Label from the feature's getDesc().
     */
    public final AppCompatTextView descView;
    // data
    public HomeFeatureTab feature;
    // listener
    public OnFeatureClickListener listener;

    public interface OnFeatureClickListener {
        /**
         * 点击
         *
         * @param v            view
         * @param feature      功能菜单
         * @param itemAdapPosi 条目位置
         */
        void onFeatureClick(View v, HomeFeatureTab feature, int itemAdapPosi);
    }

    /**
     * No click is wired here; setListener does that.
     */
    public HomeFeatureItemVH(@NonNull View itemView) {
        super(itemView);
        // 初始化
        iconView = itemView.findViewById(R.id.iv_icon);
        descView = itemView.findViewById(R.id.tv_desc);
    }

    private void onFeatureClick(View v) {
        if (listener != null) {
            // The feature is null if the tile is tapped before binding or after binding null.
            listener.onFeatureClick(v, feature, getAdapterPosition());
        }
    }

    /**
     * click
     *
     * @param listener listener
     */
    public void setListener(OnFeatureClickListener listener) {
        // Each call also replaces the item view's click listener, so calling it again does not
        // stack handlers.
        this.listener = listener;
        itemView.setOnClickListener(v -> {
            onFeatureClick(v);
        });
    }

    /**
     * 数据绑定
     *
     * @param feature 功能
     */
    public void bindFeature(HomeFeatureTab feature) {
        // Stored before the null check so taps report the current binding, even when it is null.
        this.feature = feature;
        if (feature != null) {
            int iconResId = feature.getIcon();
            String desc = feature.getDesc();
            // getIcon() is used as a drawable resource id.
            iconView.setImageResource(iconResId);
            descView.setText(desc);
        }
    }
}
