/*
 * Pairs one joined-activity record with an edit-mode flag, so a list row can show or hide its edit
 * controls.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.activities.ActivitiesJoinDetail;

//已参与的活动条目Item
public class ActivitiesJoinedItem {


    /**
     * The underlying record this row displays. It stays null until set.
     */
    private ActivitiesJoinDetail activitiesJoinDetail;

    //是否是编辑模式
    private boolean isEdit;

    public ActivitiesJoinDetail getActivitiesJoinDetail() {
        return activitiesJoinDetail;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setActivitiesJoinDetail(ActivitiesJoinDetail activitiesJoinDetail) {
        this.activitiesJoinDetail = activitiesJoinDetail;
    }

    /**
     * Sets the per-row edit flag. It defaults to false, so rows start outside edit mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public String toString() {
        return "ActivitiesJoinedItem{" +
                "activitiesJoinDetail=" + activitiesJoinDetail +
                ", isEdit=" + isEdit +
                '}';
    }
}
