/*
 * Describes one region node and its children, so a whole hierarchy can be built from nested
 * instances through childList. The accessors only store and return values; nothing here checks
 * that a child's rParentCode matches its parent's rCode or that rLevel rises by one per level.
 * Because childList elements are RegionData too, serializing or printing a root walks the whole
 * subtree.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class RegionData implements Serializable {
    private String rCityCode;
    private String rCode;
    /**
     * rId and rLevel are int, so an unset value reads as 0.
     */
    private int rId;
    /**
     * rLat and rLng are double and default to 0.0, which toString prints as rLat=0.0.
     */
    private double rLat;
    private int rLevel;
    private double rLng;
    private String rMerName;
    private String rName;
    private String rParentCode;
    private String rPinYin;
    private String rSimpleName;
    private String rZipCode;
    /**
     * Null until set; a leaf can have either a null or an empty list here, and callers walking the
     * tree must handle both.
     */
    private List<RegionData> childList;

    public List<RegionData> getChildList() {
        return childList;
    }

    public String getRCityCode() {
        return rCityCode;
    }

    public String getRCode() {
        return rCode;
    }

    public int getRId() {
        return rId;
    }

    public double getRLat() {
        return rLat;
    }

    public int getRLevel() {
        return rLevel;
    }

    public double getRLng() {
        return rLng;
    }

    public String getRMerName() {
        return rMerName;
    }

    public String getRName() {
        return rName;
    }

    public String getRParentCode() {
        return rParentCode;
    }

    public String getRPinYin() {
        return rPinYin;
    }

    public String getRSimpleName() {
        return rSimpleName;
    }

    public String getRZipCode() {
        return rZipCode;
    }

    /**
     * Stores the caller's list reference without copying it, so the same list can end up shared by
     * several nodes.
     */
    public void setChildList(List<RegionData> childList) {
        this.childList = childList;
    }

    public void setRCityCode(String rCityCode) {
        this.rCityCode = rCityCode;
    }

    public void setRCode(String rCode) {
        this.rCode = rCode;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    public void setRLat(double rLat) {
        this.rLat = rLat;
    }

    public void setRLevel(int rLevel) {
        this.rLevel = rLevel;
    }

    public void setRLng(double rLng) {
        this.rLng = rLng;
    }

    public void setRMerName(String rMerName) {
        this.rMerName = rMerName;
    }

    public void setRName(String rName) {
        this.rName = rName;
    }

    public void setRParentCode(String rParentCode) {
        this.rParentCode = rParentCode;
    }

    public void setRPinYin(String rPinYin) {
        this.rPinYin = rPinYin;
    }

    public void setRSimpleName(String rSimpleName) {
        this.rSimpleName = rSimpleName;
    }

    public void setRZipCode(String rZipCode) {
        this.rZipCode = rZipCode;
    }

    /**
     * Recurses through childList by calling each child's toString. A node that appears in its own
     * subtree makes this recursion endless, ending in StackOverflowError, and a large tree yields
     * a very long string.
     */
    @Override
    public String toString() {
        return "RegionData{" +
                "rCityCode='" + rCityCode + '\'' +
                ", rCode='" + rCode + '\'' +
                ", rId=" + rId +
                ", rLat=" + rLat +
                ", rLevel=" + rLevel +
                ", rLng=" + rLng +
                ", rMerName='" + rMerName + '\'' +
                ", rName='" + rName + '\'' +
                ", rParentCode='" + rParentCode + '\'' +
                ", rPinYin='" + rPinYin + '\'' +
                ", rSimpleName='" + rSimpleName + '\'' +
                ", rZipCode='" + rZipCode + '\'' +
                ", childList=" + childList +
                '}';
    }
}
