/*
 * Plain, mutable holder for fourteen values: eleven strings and three ints. The field set matches
 * OrganizationManagerDetail except that classId is absent there and not here. The two are separate
 * classes, so a change to one is not carried to the other.
 */
package com.privinix.xxkt.module.bean.org;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one is computed from the class shape. Changing
 * its members breaks reading bytes written before the change.
 */
public class AuditCertificationInfo implements Serializable {

    private String cClass;
    private String cGrade;
    private String describe;
    private String oId;
    private String oName;
    /**
     * rCheck, uLevel and uType are primitives, so unset values read 0 and cannot be told apart
     * from a real 0.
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
     * java.beans.Introspector turns getCClass into the property name "CClass", because the first
     * two letters are upper case. Tools working on fields see cClass instead.
     */
    public String getCClass() {
        return cClass;
    }

    public String getCGrade() {
        return cGrade;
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
        // Concatenated by hand: strings in single quotes, ints bare, nulls shown as 'null'. For
        // example, rCheck 1 with an unset oName gives rCheck=1 and oName='null'.
        return "OrganizationCheckDetail{" +
                "cClass='" + cClass + '\'' +
                ", cGrade='" + cGrade + '\'' +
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
