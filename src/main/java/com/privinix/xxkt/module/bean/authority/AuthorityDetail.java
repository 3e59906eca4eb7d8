/*
 * Describes one node of a tree of authority entries: childList holds further AuthorityDetail
 * objects, so a whole hierarchy is one nested object. aaParentId is stored alongside it, but
 * nothing here links it to childList or checks it. Serializable covers the children because they
 * are the same type. toString walks the tree by printing each child in turn.
 */
package com.privinix.xxkt.module.bean.authority;

import java.io.Serializable;
import java.util.List;

/**
 * 权限细节
 */
public class AuthorityDetail implements Serializable {
    private String aaCode;
    private String aaId;
    private String aaParentId;
    private int aaType;
    private String oId;
    private String oName;
    private String uId;
    private int userCount;
    /**
     * Nested nodes of the same type; for a leaf this is null or empty, and toString then prints
     * childList=null or childList=[] respectively.
     */
    private List<AuthorityDetail> childList;

    public String getAaCode() {
        return aaCode;
    }

    public String getAaId() {
        return aaId;
    }

    public String getAaParentId() {
        return aaParentId;
    }

    public int getAaType() {
        return aaType;
    }

    public List<AuthorityDetail> getChildList() {
        return childList;
    }

    public String getOId() {
        return oId;
    }

    public String getOName() {
        return oName;
    }

    public String getUId() {
        return uId;
    }

    public int getUserCount() {
        return userCount;
    }

    public void set0Id(String oId) {
        this.oId = oId;
    }

    public void setAaCode(String aaCode) {
        this.aaCode = aaCode;
    }

    public void setAaId(String aaId) {
        this.aaId = aaId;
    }

    public void setAaParentId(String aaParentId) {
        this.aaParentId = aaParentId;
    }

    public void setAaType(int aaType) {
        this.aaType = aaType;
    }

    public void setChildList(List<AuthorityDetail> childList) {
        this.childList = childList;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @Override
    public String toString() {
        // Recurses through childList via List.toString, so the output grows with the depth and
        // size of the tree. A node that appears inside its own subtree would recurse without end.
        return "AuthorityDetail{" +
                "aaCode='" + aaCode + '\'' +
                ", aaId='" + aaId + '\'' +
                ", aaParentId='" + aaParentId + '\'' +
                ", aaType=" + aaType +
                ", oId='" + oId + '\'' +
                ", oName='" + oName + '\'' +
                ", uId='" + uId + '\'' +
                ", userCount=" + userCount +
                ", childList=" + childList +
                '}';
    }
}
