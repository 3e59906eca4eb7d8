/*
 * Holds one application record as plain fields, each with a getter and setter and no checks, so
 * every value is kept exactly as set. Unset strings stay null and unset ints stay 0. toString
 * lists every field in declaration order. Other classes embed that text: ApplyInfoDetail prints it
 * as its apply value, and ApplyPagerResult prints a list of these records.
 */
package com.privinix.xxkt.module.bean.apply;

/**
 * 申请信息
 */
public class ApplyInfo {

    /**
     * Held as an int, unlike most fields, so an unset value reads as 0 rather than null.
     */
    private int aContact;// 联系情况
    /**
     * Kept as a String; no date parsing or format check is done here.
     */
    private String aCreateTime;
    private String aDescribe;// 描述
    private String aId;
    private String aLeave;// 留言
    private String aName;// 姓名
    /**
     * Only stored; nothing in this class sorts by it.
     */
    private int aSort;// 排序
    private String aTel;// 联系电话
    private String aType;
    private String oId;

    public int getAContact() {
        return aContact;
    }

    public String getACreateTime() {
        return aCreateTime;
    }

    public String getADescribe() {
        return aDescribe;
    }

    public String getAId() {
        return aId;
    }

    public String getALeave() {
        return aLeave;
    }

    public String getAName() {
        return aName;
    }

    public int getASort() {
        return aSort;
    }

    public String getATel() {
        return aTel;
    }

    public String getAType() {
        return aType;
    }

    public String getOId() {
        return oId;
    }

    public void setAContact(int aContact) {
        this.aContact = aContact;
    }

    public void setACreateTime(String aCreateTime) {
        this.aCreateTime = aCreateTime;
    }

    public void setADescribe(String aDescribe) {
        this.aDescribe = aDescribe;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setALeave(String aLeave) {
        this.aLeave = aLeave;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public void setASort(int aSort) {
        this.aSort = aSort;
    }

    public void setATel(String aTel) {
        this.aTel = aTel;
    }

    public void setAType(String aType) {
        this.aType = aType;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so a null name prints as
        // aName='null' and an unset aSort prints as aSort=0.
        return "ApplyInfo{" +
                "aContact=" + aContact +
                ", aCreateTime='" + aCreateTime + '\'' +
                ", aDescribe='" + aDescribe + '\'' +
                ", aId='" + aId + '\'' +
                ", aLeave='" + aLeave + '\'' +
                ", aName='" + aName + '\'' +
                ", aSort=" + aSort +
                ", aTel='" + aTel + '\'' +
                ", aType='" + aType + '\'' +
                ", oId='" + oId + '\'' +
                '}';
    }
}
