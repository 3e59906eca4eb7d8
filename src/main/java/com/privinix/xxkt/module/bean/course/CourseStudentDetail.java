/*
 * Holds one student record as a mutable Serializable bean, with fields from cClass to sIds, each
 * behind a plain getter and setter, plus a toString over all of them. No method derives one field
 * from another or validates input. Unset fields stay null, except sStatus, which reads 0.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one and breaks
 * reading of previously serialized instances.
 */
public class CourseStudentDetail implements Serializable {

    private String cClass;
    private String cGrade;
    private String cId;
    private String coId;
    private String csId;
    private String oImg;
    private String oName;
    private String schoolName;
    private String sCreateTime;
    private String sId;
    private String sName;
    private String sPhoto;
    /**
     * sStatus is a primitive, so a status that was never supplied reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int sStatus;
    private String tId;
    /**
     * tsStartTime is kept as text; nothing in this class parses or orders it.
     */
    private String tsStartTime;
    private String uId;
    /**
     * Because sIds is typed as List<?>, any list can be set, but code reading it back gets
     * elements only as Object, and the compiler rejects adding anything but null. Serializing this
     * object also requires the list and its elements to be serializable.
     */
    private List<?> sIds;

    @Override
    public String toString() {
        // This method reads the same fields the accessors below expose. Quotes wrap each string,
        // so a null string prints as 'null', and sIds prints through the list's own toString.
        return "CourseStudentDetail{" +
                "cClass='" + cClass + '\'' +
                ", cGrade='" + cGrade + '\'' +
                ", cId='" + cId + '\'' +
                ", coId='" + coId + '\'' +
                ", csId='" + csId + '\'' +
                ", oImg='" + oImg + '\'' +
                ", oName='" + oName + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", sCreateTime='" + sCreateTime + '\'' +
                ", sId='" + sId + '\'' +
                ", sName='" + sName + '\'' +
                ", sPhoto='" + sPhoto + '\'' +
                ", sStatus=" + sStatus +
                ", tId='" + tId + '\'' +
                ", tsStartTime='" + tsStartTime + '\'' +
                ", uId='" + uId + '\'' +
                ", sIds=" + sIds +
                '}';
    }

    /**
     * Under JavaBeans rules, accessors with a one-letter lowercase prefix, such as getCClass or
     * getSId, map to properties named CClass and SId, while getSchoolName maps to schoolName.
     * Bean-based tools therefore see mixed capitalisation across this class.
     */
    public String getCClass() {
        return cClass;
    }

    public String getCGrade() {
        return cGrade;
    }

    public String getCId() {
        return cId;
    }

    public String getCoId() {
        return coId;
    }

    public String getCsId() {
        return csId;
    }

    public String getOImg() {
        return oImg;
    }

    public String getOName() {
        return oName;
    }

    public String getSCreateTime() {
        return sCreateTime;
    }

    public String getSId() {
        return sId;
    }

    public List<?> getSIds() {
        return sIds;
    }

    public String getSName() {
        return sName;
    }

    public String getSPhoto() {
        return sPhoto;
    }

    public int getSStatus() {
        return sStatus;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getTId() {
        return tId;
    }

    public String getTsStartTime() {
        return tsStartTime;
    }

    public String getUId() {
        return uId;
    }

    public void setCClass(String cClass) {
        this.cClass = cClass;
    }

    public void setCGrade(String cGrade) {
        this.cGrade = cGrade;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public void setOImg(String oImg) {
        this.oImg = oImg;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setSCreateTime(String sCreateTime) {
        this.sCreateTime = sCreateTime;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setSIds(List<?> sIds) {
        this.sIds = sIds;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public void setSPhoto(String sPhoto) {
        this.sPhoto = sPhoto;
    }

    public void setSStatus(int sStatus) {
        this.sStatus = sStatus;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public void setTsStartTime(String tsStartTime) {
        this.tsStartTime = tsStartTime;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
