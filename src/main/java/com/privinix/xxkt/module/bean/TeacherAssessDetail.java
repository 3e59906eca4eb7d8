/*
 * Holds one assessment entry as six string properties. Each property has a plain getter and
 * setter, and toString prints all of them. TeacherAssesses carries a list of these as its page
 * results, and TeacherInfo repeats the same six names among its own fields.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes previously serialized copies fail to read back with
 * InvalidClassException.
 */
public class TeacherAssessDetail implements Serializable {

    private String assess;
    private String tBishopCourse;
    private String uId;
    private String uImg;
    private String uPhone;
    private String uRealname;

    public String getAssess() {
        return assess;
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

    public String getUPhone() {
        return uPhone;
    }

    public String getURealname() {
        return uRealname;
    }

    public void setAssess(String assess) {
        this.assess = assess;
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

    public void setUPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    @Override
    public String toString() {
        return "TeacherAssessDetail{" +
                "assess='" + assess + '\'' +
                ", tBishopCourse='" + tBishopCourse + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                '}';
    }
}
