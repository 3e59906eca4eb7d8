/*
 * Holds one flat record of strings and two int fields, with no nested lists. Each getter returns
 * its field as stored, and each setter replaces it without checks. The toString prints every field
 * in declaration order, so it suits logging the whole record.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;

public class StudentAppraiseDetail implements Serializable {
    /**
     * Kept as a String and never parsed here, so it holds whatever text format the supplier used;
     * sorting by it is plain string ordering.
     */
    private String aCreateTime;
    private String aGrade;
    private String aId;
    /**
     * aIndex and tsNode are int and read as 0 when never set.
     */
    private int aIndex;
    private String aRemark;
    private String oName;
    /**
     * sGrade is a separate field from aGrade, and nothing here relates the two.
     */
    private String sGrade;
    private String sId;
    private String sName;
    private String sPhoto;
    private String tsId;
    private int tsNode;
    private String uId;

    public String getACreateTime() {
        return aCreateTime;
    }

    public String getAGrade() {
        return aGrade;
    }

    public String getAId() {
        return aId;
    }

    public int getAIndex() {
        return aIndex;
    }

    public String getARemark() {
        return aRemark;
    }

    public String getOName() {
        return oName;
    }

    public String getSGrade() {
        return sGrade;
    }

    public String getSId() {
        return sId;
    }

    public String getSName() {
        return sName;
    }

    public String getSPhoto() {
        return sPhoto;
    }

    public String getTsId() {
        return tsId;
    }

    public int getTsNode() {
        return tsNode;
    }

    public String getUId() {
        return uId;
    }

    public void setACreateTime(String aCreateTime) {
        this.aCreateTime = aCreateTime;
    }

    public void setAGrade(String aGrade) {
        this.aGrade = aGrade;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setAIndex(int aIndex) {
        this.aIndex = aIndex;
    }

    public void setARemark(String aRemark) {
        this.aRemark = aRemark;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setSGrade(String sGrade) {
        this.sGrade = sGrade;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public void setSPhoto(String sPhoto) {
        this.sPhoto = sPhoto;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    public void setTsNode(int tsNode) {
        this.tsNode = tsNode;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    /**
     * Includes all thirteen fields in declaration order; null strings appear as the text null
     * inside quotes.
     */
    @Override
    public String toString() {
        return "StudentAppraiseDetail{" +
                "aCreateTime='" + aCreateTime + '\'' +
                ", aGrade='" + aGrade + '\'' +
                ", aId='" + aId + '\'' +
                ", aIndex=" + aIndex +
                ", aRemark='" + aRemark + '\'' +
                ", oName='" + oName + '\'' +
                ", sGrade='" + sGrade + '\'' +
                ", sId='" + sId + '\'' +
                ", sName='" + sName + '\'' +
                ", sPhoto='" + sPhoto + '\'' +
                ", tsId='" + tsId + '\'' +
                ", tsNode=" + tsNode +
                ", uId='" + uId + '\'' +
                '}';
    }
}
