/*
 * Holds one clerk entry as six String fields, each with a getter and setter and no checks; unset
 * fields stay null. It implements Serializable but declares no serialVersionUID. Java
 * serialization therefore computes one from the class shape, and adding or renaming fields changes
 * it.
 */
package com.privinix.xxkt.module.bean.authority;

import java.io.Serializable;

/**
 * 权限细节
 */
public class AuthorityClerkDetail implements Serializable {
    private String aaId;
    private String rId;
    private String uId;
    private String uImg;
    private String uPhone;
    private String uRealname;

    public String getAaId() {
        return aaId;
    }

    public String getRId() {
        return rId;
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

    public void setAaId(String aaId) {
        this.aaId = aaId;
    }

    public void setRId(String rId) {
        this.rId = rId;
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
        // Every field is a String, so each value appears in single quotes, and null is shown as
        // 'null'.
        return "AuthorityClerkDetail{" +
                "aaId='" + aaId + '\'' +
                ", rId='" + rId + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                '}';
    }
}
