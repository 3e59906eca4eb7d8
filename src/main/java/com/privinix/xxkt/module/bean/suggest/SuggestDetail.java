/*
 * Holds one feedback entry: its content, creation time and id, and the submitting user's id,
 * image, phone and real name, all kept as strings. Each accessor reads or writes its field
 * directly with no validation or parsing. SuggestPager carries a list of these as one page of
 * results.
 */
package com.privinix.xxkt.module.bean.suggest;

import java.io.Serializable;

public class SuggestDetail implements Serializable {
    private String sContent;
    /**
     * Kept as a string as received; no date parsing or format check happens here.
     */
    private String sCreateTime;
    private String sId;
    private String uId;
    private String uImg;
    private String uPhone;
    private String uRealname;

    /**
     * As in the other beans, the letter after the one-letter prefix is capitalized, so sContent
     * becomes getSContent.
     */
    public String getSContent() {
        return this.sContent;
    }

    public String getSCreateTime() {
        return this.sCreateTime;
    }

    public String getSId() {
        return this.sId;
    }

    public String getUId() {
        return this.uId;
    }

    public String getUImg() {
        return this.uImg;
    }

    public String getUPhone() {
        return this.uPhone;
    }

    public String getURealname() {
        return this.uRealname;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public void setSCreateTime(String sCreateTime) {
        this.sCreateTime = sCreateTime;
    }

    public void setSId(String sId) {
        this.sId = sId;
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
        // Prints every field, including the phone and real name, so logging this object writes
        // those values out.
        return "SuggestDetail{" +
                "sContent='" + sContent + '\'' +
                ", sCreateTime='" + sCreateTime + '\'' +
                ", sId='" + sId + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                '}';
    }
}
