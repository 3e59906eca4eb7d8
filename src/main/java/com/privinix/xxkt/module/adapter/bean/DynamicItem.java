/*
 * Wraps one entry of a dynamics list for display: the detail record, its media list, and three
 * flags that decide which controls the row shows. The flags are plain booleans and this class
 * keeps no link between them, so a caller that wants the recommend checkbox must set deleteEnable,
 * recommendEditable and recommendVisible together. Each flag starts false, so a new item shows
 * neither the delete button nor any recommend control.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.module.bean.dynamic.DynamicDetail;

import java.util.List;

/**
 * 我的动态 列表
 */
public class DynamicItem {
    /**
     * 具体内容
     */
    private DynamicDetail detail;
    /**
     * Media for the entry, stored as passed to setMedias; it stays null until set, and the list is
     * the caller's own object, not a copy.
     */
    private List<LocalMedia> medias;
    /**
     * true -> 显示 删除 按钮; false -> 隐藏 删除 按钮
     */
    private boolean deleteEnable;
    /**
     * true -> 显示 是否推荐复选框; false -> 隐藏 是否推荐复选框
     */
    private boolean recommendEditable;
    /**
     * 在 deleteEnable 和 recommendEditable 都为 true 的情况下
     * true -> 显示 是否推荐复选框; false -> 显示 是否推荐 TextView
     */
    private boolean recommendVisible;

    public DynamicDetail getDetail() {
        return detail;
    }

    public List<LocalMedia> getMedias() {
        return medias;
    }

    public boolean isDeleteEnable() {
        return deleteEnable;
    }

    public boolean isRecommendEditable() {
        return recommendEditable;
    }

    public boolean isRecommendVisible() {
        return recommendVisible;
    }

    public void setDeleteEnable(boolean deleteEnable) {
        this.deleteEnable = deleteEnable;
    }

    public void setDetail(DynamicDetail detail) {
        this.detail = detail;
    }

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    public void setRecommendEditable(boolean recommendEditable) {
        this.recommendEditable = recommendEditable;
    }

    public void setRecommendVisible(boolean recommendVisible) {
        this.recommendVisible = recommendVisible;
    }

    @Override
    public String toString() {
        return "DynamicItem{" +
                "detail=" + detail +
                ", medias=" + medias +
                ", deleteEnable=" + deleteEnable +
                ", recommendEditable=" + recommendEditable +
                ", recommendVisible=" + recommendVisible +
                '}';
    }
}
