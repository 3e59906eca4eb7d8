/*
 * Shows one nearby-place row from an AMap POI search result, with a tick for the selected place.
 * bindItem fills the title and a combined address line. The constructor wires a row click that
 * reports only the binding adapter position to an OnPlaceClickListener set later.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.core.PoiItem;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.RoundPoiItem;

/**
 * 周边地点列表项
 */
public class RoundPlaceItemVH extends RvBaseViewHolder<RoundPoiItem> {

    public final View dividerView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descView;
    public final AppCompatImageView selectedView;

    public RoundPlaceItemVH(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.v_line);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_desc);
        selectedView = itemView.findViewById(R.id.iv_selected);
        initClickListener();
    }

    /**
     * 点击事件监听
     */
    public final void initClickListener() {
        itemView.setOnClickListener(this::onItemClick);
    }

    /**
     * 列表项点击事件
     *
     * @param view 当前列表项
     */
    private void onItemClick(View view) {
        // The position can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
        if (null != listener) {
            listener.onPlaceClick(view, getBindingAdapterPosition());
        }
    }

    public OnPlaceClickListener listener;

    public void setListener(OnPlaceClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(RoundPoiItem item) {
        if (null != item) {
            // 最上方的分割线不显示
            dividerView.setVisibility(getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
            PoiItem poiItem = item.getPoiItem();
            boolean selected = item.isSelected();
            // The tick follows the item's selected flag; GONE also removes its space.
            selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);

            // With no PoiItem, the title and address are not set here.
            if (null != poiItem) {
                // 标题
                String title = poiItem.getTitle();
                // 详情地址
                String snippet = poiItem.getSnippet();
                // 省
                String province = poiItem.getProvinceName();
                // 城市
                String city = poiItem.getCityName();
                // 地区
                String adName = poiItem.getAdName();
                titleView.setText(title);
                // The parts are joined with no separators, and by Java string concatenation a null
                // part appears as the text "null".
                String desc = province + city + adName + snippet;
                descView.setText(desc);
            }
        }
    }

    public interface OnPlaceClickListener {
        /**
         * 选项点击事件
         *
         * @param view     点击选项
         * @param position 点击的下标
         */
        void onPlaceClick(View view, int position);
    }
}
