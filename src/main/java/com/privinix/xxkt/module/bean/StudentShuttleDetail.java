/*
 * Holds one flat record plus files, a list of FileDetail elements. All accessors store and return
 * values unchanged. Serializing an instance also serializes every element of files, and that
 * requires FileDetail to be serializable, or the write throws NotSerializableException.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class StudentShuttleDetail implements Serializable {
    private String sId;
    private String sName;
    private String sPhoto;
    /**
     * Kept as a String and never parsed, so comparing two records by it is plain text comparison.
     */
    private String ssCreateTime;
    private String ssId;
    private String ssPerson;
    private String ssRemark;
    /**
     * int, default 0 when never set; the class attaches no meaning to any value.
     */
    private int ssStatus;
    private String tsId;
    private String uId;
    /**
     * Null until setFiles is called; it is returned and stored by reference.
     */
    private List<FileDetail> files;

    public List<FileDetail> getFiles() {
        return files;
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

    public String getSsCreateTime() {
        return ssCreateTime;
    }

    public String getSsId() {
        return ssId;
    }

    public String getSsPerson() {
        return ssPerson;
    }

    public String getSsRemark() {
        return ssRemark;
    }

    public int getSsStatus() {
        return ssStatus;
    }

    public String getTsId() {
        return tsId;
    }

    public String getUId() {
        return uId;
    }

    public void setFiles(List<FileDetail> files) {
        this.files = files;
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

    public void setSsCreateTime(String ssCreateTime) {
        this.ssCreateTime = ssCreateTime;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public void setSsPerson(String ssPerson) {
        this.ssPerson = ssPerson;
    }

    public void setSsRemark(String ssRemark) {
        this.ssRemark = ssRemark;
    }

    public void setSsStatus(int ssStatus) {
        this.ssStatus = ssStatus;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    /**
     * Prints every field in declaration order; files is expanded through the list's toString,
     * which calls each element's own toString.
     */
    @Override
    public String toString() {
        return "StudentShuttleDetail{" +
                "sId='" + sId + '\'' +
                ", sName='" + sName + '\'' +
                ", sPhoto='" + sPhoto + '\'' +
                ", ssCreateTime='" + ssCreateTime + '\'' +
                ", ssId='" + ssId + '\'' +
                ", ssPerson='" + ssPerson + '\'' +
                ", ssRemark='" + ssRemark + '\'' +
                ", ssStatus=" + ssStatus +
                ", tsId='" + tsId + '\'' +
                ", uId='" + uId + '\'' +
                ", files=" + files +
                '}';
    }
}
