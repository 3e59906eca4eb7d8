/*
 * Describes one stored file: several ids, a module, name, rank and creation time, its URL and
 * video URL strings, a width and height, and a uId. It is a plain serializable holder with one
 * getter and setter per field and no logic. Any String may be null, and fRank defaults to 0.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;

public class FileDetail implements Serializable {
    private String adoId;
    private String fAdo;
    private String fCreateTime;
    private String fId;
    private String fModule;
    private String fName;
    /**
     * The only non-String field. An entry never given a rank reads as 0, the same as an explicit
     * rank of 0.
     */
    private int fRank;
    private String fUrl;
    private String fVideoUrl;
    /**
     * fWidth and fHigh are Strings, not numbers, so layout code must parse them and handle null or
     * non-numeric text itself; for example, "720" must become 720 before use.
     */
    private String fWidth;
    private String fHigh;
    private String uId;

    public String getAdoId() {
        return adoId;
    }

    public String getFAdo() {
        return fAdo;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public String getFHigh() {
        return fHigh;
    }

    public String getFId() {
        return fId;
    }

    public String getFModule() {
        return fModule;
    }

    public String getFName() {
        return fName;
    }

    public int getFRank() {
        return fRank;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFVideoUrl() {
        return fVideoUrl;
    }

    public String getFWidth() {
        return fWidth;
    }

    public String getUId() {
        return uId;
    }

    public void setAdoId(String adoId) {
        this.adoId = adoId;
    }

    public void setFAdo(String fAdo) {
        this.fAdo = fAdo;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setFHigh(String fHigh) {
        this.fHigh = fHigh;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public void setFModule(String fModule) {
        this.fModule = fModule;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public void setFRank(int fRank) {
        this.fRank = fRank;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setFVideoUrl(String fVideoUrl) {
        this.fVideoUrl = fVideoUrl;
    }

    public void setFWidth(String fWidth) {
        this.fWidth = fWidth;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, with fRank unquoted and every String quoted, for
        // example fRank=2, fUrl='null' when the URL was never set.
        return "FileDetail{" +
                "adoId='" + adoId + '\'' +
                ", fAdo='" + fAdo + '\'' +
                ", fCreateTime='" + fCreateTime + '\'' +
                ", fId='" + fId + '\'' +
                ", fModule='" + fModule + '\'' +
                ", fName='" + fName + '\'' +
                ", fRank=" + fRank +
                ", fUrl='" + fUrl + '\'' +
                ", fVideoUrl='" + fVideoUrl + '\'' +
                ", fWidth='" + fWidth + '\'' +
                ", fHigh='" + fHigh + '\'' +
                ", uId='" + uId + '\'' +
                '}';
    }
}
