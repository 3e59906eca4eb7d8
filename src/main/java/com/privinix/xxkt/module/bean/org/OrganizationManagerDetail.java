/*
 * Plain, mutable holder for one manager record of fifteen values: twelve strings and three ints.
 * Its fields match AuditCertificationInfo plus classId. OrganizationDetail carries a list of these
 * in manageList, and nothing here is derived or validated.
 */
package com.privinix.xxkt.module.bean.org;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is computed from the class shape. Changing
 * members breaks reading bytes written before the change, including inside a serialised
 * OrganizationDetail.
 */
public class OrganizationManagerDetail implements Serializable {

    private String cClass;
    private String cGrade;
    /**
     * The only field with no counterpart in AuditCertificationInfo, so code copying values between
     * the two must set it separately.
     */
    private String classId;
    private String describe;
    private String oId;
    private String oName;
    /**
     * rCheck, uLevel and uType are primitives, so unset values read 0 and look the same as a real
     * 0.
     */
    private int rCheck;
    private String rId;
    private String tBishopCourse;
    private String uId;
    private String uImg;
    private int uLevel;
    private String uPhone;
    private String uRealname;
    private int uType;

    /**
     * java.beans.Introspector maps getCClass to the property "CClass" but getClassId to "classId".
     * The two getters thus follow different property-name patterns despite their similar spelling.
     */
    public String getCClass() {
        return cClass;
    }

    public String getCGrade() {
        return cGrade;
    }

    public String getClassId() {
        return classId;
    }

    public String getDescribe() {
        return describe;
    }

    public String getOId() {
        return oId;
    }

    public String getOName() {
        return oName;
    }

    public int getRCheck() {
        return rCheck;
    }

    public String getRId() {
        return rId;
    }

    public String getTBishopCourse() {
        return tBishopCourse;
    }

    public String getUId() {
        return uId;
    }

    public String getUImg() {
        return uImg;
    }

    public int getULevel() {
        return uLevel;
    }

    public String getUPhone() {
        return uPhone;
    }

    public String getURealname() {
        return uRealname;
    }

    public int getUType() {
        return uType;
    }

    public void setCClass(String cClass) {
        this.cClass = cClass;
    }

    public void setCGrade(String cGrade) {
        this.cGrade = cGrade;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setRCheck(int rCheck) {
        this.rCheck = rCheck;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public void setTBishopCourse(String tBishopCourse) {
        this.tBishopCourse = tBishopCourse;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUImg(String uImg) {
        this.uImg = uImg;
    }

    public void setULevel(int uLevel) {
        this.uLevel = uLevel;
    }

    public void setUPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    @Override
    public String toString() {
        // Strings are single-quoted and ints left bare, in the order written here. An unset
        // classId prints classId='null', and uType 2 prints uType=2.
        return "OrganizationManagerDetail{" +
                "cClass='" + cClass + '\'' +
                ", cGrade='" + cGrade + '\'' +
                ", classId='" + classId + '\'' +
                ", describe='" + describe + '\'' +
                ", oId='" + oId + '\'' +
                ", oName='" + oName + '\'' +
                ", rCheck=" + rCheck +
                ", rId='" + rId + '\'' +
                ", tBishopCourse='" + tBishopCourse + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uLevel=" + uLevel +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                ", uType=" + uType +
                '}';
    }
}
