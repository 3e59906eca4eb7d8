/*
 * Models a tree of key/value entries. Each node holds an id, key, name, value, module, parent id,
 * rank and status, and childList holds nested nodes of the same type. Nothing links dParentId to
 * the node that actually holds a child. getChildList returns the stored list itself, or null when
 * it was never set.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class DictionariesBean implements Serializable {

    private String dId;
    private String dKey;
    private String dModule;
    private String dParentId;
    private int dRank;
    private int dStatus;
    private String dValue;

    /**
     * Recursive field. toString prints it through each child's own toString, so the output grows
     * with the depth and size of the tree.
     */
    private List<DictionariesBean> childList;

    public List<DictionariesBean> getChildList() {
        return childList;
    }

    public String getDId() {
        return dId;
    }

    public String getDKey() {
        return dKey;
    }

    public String getDModule() {
        return dModule;
    }

    public String getDName() {
        return dName;
    }

    public String getDParentId() {
        return dParentId;
    }

    public int getDRank() {
        return dRank;
    }

    public int getDStatus() {
        return dStatus;
    }

    public String getDValue() {
        return dValue;
    }

    public void setChildList(List<DictionariesBean> childList) {
        this.childList = childList;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }

    public void setDKey(String dKey) {
        this.dKey = dKey;
    }

    public void setDModule(String dModule) {
        this.dModule = dModule;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public void setDParentId(String dParentId) {
        this.dParentId = dParentId;
    }

    public void setDRank(int dRank) {
        this.dRank = dRank;
    }

    public void setDStatus(int dStatus) {
        this.dStatus = dStatus;
    }

    public void setDValue(String dValue) {
        this.dValue = dValue;
    }

    /**
     * An ordinary field even though it is declared after the accessors. toString leaves it out, so
     * dName never shows in printed output.
     */
    private String dName;

    @Override
    public String toString() {
        return "DictionariesBean{" +
                "dId=" + dId +
                ", dKey='" + dKey + '\'' +
                ", dModule='" + dModule + '\'' +
                ", dParentId=" + dParentId +
                ", dRank=" + dRank +
                ", dStatus=" + dStatus +
                ", dValue='" + dValue + '\'' +
                ", childList=" + childList +
                '}';
    }
}
