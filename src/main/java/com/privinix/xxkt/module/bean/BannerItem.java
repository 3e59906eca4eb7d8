/*
 * Plain serializable record of one banner entry, the element type of BannerDetails.results. It
 * stores four int and five String fields, each with one getter and one setter, and does no
 * validation. Any String may be null, and any int reads as 0 when never set. toString quotes the
 * String fields and prints the ints bare, for example bRank=3, bName='null'.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;

/**
 * banner实体信息
 */
public class BannerItem implements Serializable {
    /**
     * Accessor names capitalize the letter after the leading b (bHome becomes getBHome), and code
     * that maps by getter name must match that form. java.io serialization works from the field
     * names instead.
     */
    private int bHome;
    private String bId;
    private String bImg;
    private String bName;
    private int bRank;
    private int bStatus;
    private int bType;
    private String bUrl;
    private String bWebpage;

    public int getBHome() {
        return bHome;
    }

    public String getBId() {
        return bId;
    }

    public String getBImg() {
        return bImg;
    }

    public String getBName() {
        return bName;
    }

    public int getBRank() {
        return bRank;
    }

    public int getBStatus() {
        return bStatus;
    }

    public int getBType() {
        return bType;
    }

    public String getBUrl() {
        return bUrl;
    }

    public String getBWebpage() {
        return bWebpage;
    }

    public void setBHome(int bHome) {
        this.bHome = bHome;
    }

    public void setBId(String bId) {
        this.bId = bId;
    }

    public void setBImg(String bImg) {
        this.bImg = bImg;
    }

    public void setBName(String bName) {
        this.bName = bName;
    }

    public void setBRank(int bRank) {
        this.bRank = bRank;
    }

    public void setBStatus(int bStatus) {
        this.bStatus = bStatus;
    }

    public void setBType(int bType) {
        this.bType = bType;
    }

    public void setBUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public void setBWebpage(String bWebpage) {
        this.bWebpage = bWebpage;
    }

    @Override
    public String toString() {
        return "BannerItem{" +
                "bHome=" + bHome +
                ", bId='" + bId + '\'' +
                ", bImg='" + bImg + '\'' +
                ", bName='" + bName + '\'' +
                ", bRank=" + bRank +
                ", bStatus=" + bStatus +
                ", bType=" + bType +
                ", bUrl='" + bUrl + '\'' +
                ", bWebpage='" + bWebpage + '\'' +
                '}';
    }
}
