/*
 * Plain, mutable, serialisable holder for one record of five strings and two ints, with getters
 * and setters and no logic. NewsDetailPager carries a list of these.
 */
package com.privinix.xxkt.module.bean.news;

import java.io.Serializable;

public class NewsDetail implements Serializable {

    private String nCreateTime;
    private String nId;
    private String nImg;
    /**
     * nRead and nStatus are primitive ints, so unset values read 0, the same as a real 0.
     */
    private int nRead;
    private int nStatus;
    private String nTitle;
    private String nUrl;

    public String getNCreateTime() {
        return nCreateTime;
    }

    public String getNId() {
        return nId;
    }

    public String getNImg() {
        return nImg;
    }

    public int getNRead() {
        return nRead;
    }

    public int getNStatus() {
        return nStatus;
    }

    public String getNTitle() {
        return nTitle;
    }

    public String getNUrl() {
        return nUrl;
    }

    public void setNCreateTime(String nCreateTime) {
        this.nCreateTime = nCreateTime;
    }

    public void setNId(String nId) {
        this.nId = nId;
    }

    public void setNImg(String nImg) {
        this.nImg = nImg;
    }

    public void setNRead(int nRead) {
        this.nRead = nRead;
    }

    public void setNStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public void setNTitle(String nTitle) {
        this.nTitle = nTitle;
    }

    public void setNUrl(String nUrl) {
        this.nUrl = nUrl;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are left bare. A record with nRead 3 and
        // no title prints nRead=3 and nTitle='null'.
        return "NewsDetail{" +
                "nCreateTime='" + nCreateTime + '\'' +
                ", nId='" + nId + '\'' +
                ", nImg='" + nImg + '\'' +
                ", nRead=" + nRead +
                ", nStatus=" + nStatus +
                ", nTitle='" + nTitle + '\'' +
                ", nUrl='" + nUrl + '\'' +
                '}';
    }
}
