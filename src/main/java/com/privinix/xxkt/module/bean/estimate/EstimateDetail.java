/*
 * Plain, mutable holder for one record of fourteen values: eleven strings, two ints and one
 * double. Each value is filled through its setter and read back through its getter, with no checks
 * and nothing derived. EstimateListBean carries a list of these as its results.
 */
package com.privinix.xxkt.module.bean.estimate;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes a default one from the class
 * shape. Adding, removing or retyping a member changes it, and bytes written before the change
 * then fail to deserialize.
 */
public class EstimateDetail implements Serializable {

    private String cId;
    private String eCreateTime;
    private String eDepict;
    private String eId;
    /**
     * eLikeNum and eType are primitives, so a record whose values were never set reads 0. A real 0
     * cannot be told apart from a missing one.
     */
    private int eLikeNum;
    /**
     * Defaults to 0.0. toString prints it with Double.toString, so a whole score of 4 appears as
     * "eScore=4.0".
     */
    private double eScore;
    private String eSuggestion;
    private int eType;
    private String lId;
    private String oId;
    private String tId;
    private String uId;
    private String uImg;
    private String uRealname;

    /**
     * Getters capitalise the letter after the leading one. Under java.beans.Introspector rules
     * getCId gives the property name "CId", not "cId", while anything that reads fields directly
     * sees cId.
     */
    public String getCId() {
        return cId;
    }

    public String getECreateTime() {
        return eCreateTime;
    }

    public String getEDepict() {
        return eDepict;
    }

    public String getEId() {
        return eId;
    }

    public int getELikeNum() {
        return eLikeNum;
    }

    public double getEScore() {
        return eScore;
    }

    public String getESuggestion() {
        return eSuggestion;
    }

    public int getEType() {
        return eType;
    }

    public String getLId() {
        return lId;
    }

    public String getOId() {
        return oId;
    }

    public String getTId() {
        return tId;
    }

    public String getUId() {
        return uId;
    }

    public String getUImg() {
        return uImg;
    }

    public String getURealname() {
        return uRealname;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setECreateTime(String eCreateTime) {
        this.eCreateTime = eCreateTime;
    }

    public void setEDepict(String eDepict) {
        this.eDepict = eDepict;
    }

    public void setEId(String eId) {
        this.eId = eId;
    }

    public void setELikeNum(int eLikeNum) {
        this.eLikeNum = eLikeNum;
    }

    public void setEScore(double eScore) {
        this.eScore = eScore;
    }

    public void setESuggestion(String eSuggestion) {
        this.eSuggestion = eSuggestion;
    }

    public void setEType(int eType) {
        this.eType = eType;
    }

    public void setLId(String lId) {
        this.lId = lId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUImg(String uImg) {
        this.uImg = uImg;
    }

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    @Override
    public String toString() {
        // Built by plain concatenation: strings sit in single quotes, numbers do not. An unset cId
        // prints as cId='null', and eLikeNum=3 prints bare.
        return "EstimateDetail{" +
                "cId='" + cId + '\'' +
                ", eCreateTime='" + eCreateTime + '\'' +
                ", eDepict='" + eDepict + '\'' +
                ", eId='" + eId + '\'' +
                ", eLikeNum=" + eLikeNum +
                ", eScore=" + eScore +
                ", eSuggestion='" + eSuggestion + '\'' +
                ", eType=" + eType +
                ", lId='" + lId + '\'' +
                ", oId='" + oId + '\'' +
                ", tId='" + tId + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uRealname='" + uRealname + '\'' +
                '}';
    }
}
