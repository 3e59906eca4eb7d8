/*
 * Holds one entry as a serializable bean whose aId, aImg and aTitle fields share their names with
 * ActivitiesDetail, alongside j-prefixed, s-prefixed and other String and int fields and a loosely
 * typed sIds list. Instances are held both in ActivitiesDetail.studentList and in
 * ActivitiesJoinList.results, so a change to this class affects both. Accessors only store and
 * return values, with no checks or conversions.
 */
package com.privinix.xxkt.module.bean.activities;

import java.io.Serializable;
import java.util.List;

public class ActivitiesJoinDetail implements Serializable {
    private String aId;
    private String aImg;
    private String aTitle;
    private String cGrade;
    private String jCreateTime;
    private String jId;
    /**
     * jStatus is a plain int, 0 when unset, and no set of allowed values is enforced here.
     */
    private int jStatus;
    private String sId;
    private String sName;
    private String sPhoto;
    private String schoolName;
    private String uId;
    /**
     * Declared as List<?>, so callers can read its elements only as Object and must cast them.
     * Nothing here fixes the element type, yet Java serialization of this object needs those
     * elements to be serializable.
     */
    private List<?> sIds;

    public String getAId() {
        return aId;
    }

    public String getAImg() {
        return aImg;
    }

    public String getATitle() {
        return aTitle;
    }

    public String getCGrade() {
        return cGrade;
    }

    public String getJCreateTime() {
        return jCreateTime;
    }

    public String getJId() {
        return jId;
    }

    public int getJStatus() {
        return jStatus;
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

    public String getSchoolName() {
        return schoolName;
    }

    public String getUId() {
        return uId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setAImg(String aImg) {
        this.aImg = aImg;
    }

    public void setATitle(String aTitle) {
        this.aTitle = aTitle;
    }

    public void setCGrade(String cGrade) {
        this.cGrade = cGrade;
    }

    public void setJCreateTime(String jCreateTime) {
        this.jCreateTime = jCreateTime;
    }

    public void setJId(String jId) {
        this.jId = jId;
    }

    public void setJStatus(int jStatus) {
        this.jStatus = jStatus;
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

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
    public List<?> getSIds() {
        return sIds;
    }

    public void setSIds(List<?> sIds) {
        this.sIds = sIds;
    }

    /**
     * sIds prints through the list's own toString, and null Strings appear as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "ActivitiesJoinDetail{" +
                "aId='" + aId + '\'' +
                ", aImg='" + aImg + '\'' +
                ", aTitle='" + aTitle + '\'' +
                ", cGrade='" + cGrade + '\'' +
                ", jCreateTime='" + jCreateTime + '\'' +
                ", jId='" + jId + '\'' +
                ", jStatus=" + jStatus +
                ", sId='" + sId + '\'' +
                ", sName='" + sName + '\'' +
                ", sPhoto='" + sPhoto + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", uId='" + uId + '\'' +
                ", sIds=" + sIds +
                '}';
    }
}
