/*
 * Pairs a map search PoiItem for a nearby place with a selected flag that starts false; the class
 * does not limit selection to one item, so list code must clear the other items itself.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.amap.api.services.core.PoiItem;

/**
 * 周边地点 实体 bean 对象
 */
public class RoundPoiItem {
    private PoiItem poiItem;
    private boolean selected;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "RoundPoiItem{" +
                "poiItem=" + poiItem +
                ", selected=" + selected +
                '}';
    }
}
