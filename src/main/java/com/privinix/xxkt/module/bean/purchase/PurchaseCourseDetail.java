/*
 * Carries one purchased-course entry, grouping values by name prefix: purchase fields with p,
 * course fields with pc, organization fields with o, and textbook fields with s, plus plain
 * supplier and user ids. The type shares no logic between the groups, and each accessor touches
 * exactly one field. Nothing computes one amount from another: after setting pcPrice to 20.0 and
 * pcNum to 3, pcMoney stays 0.0 until it is set itself. Money values are doubles and counts and
 * codes are ints, so unset numbers read as zero rather than null.
 */
package com.privinix.xxkt.module.bean.purchase;

import java.io.Serializable;

public class PurchaseCourseDetail implements Serializable {

    private String cId;
    private String oId;
    private String oLogo;
    private String orgName;
    /**
     * Amounts are binary doubles, so a decimal such as 0.1 is held only approximately; nothing
     * here rounds to cents.
     */
    private double pConcludeMoney;
    /**
     * Time kept as the text it was set with; no parsing or time-zone handling happens here.
     */
    private String pCreateTime;
    private String pId;
    /**
     * Independent of pConcludeMoney; the class never checks which of the two is larger or how they
     * relate.
     */
    private double pMoney;
    /**
     * A String, so any leading zeros or letters in the value survive unchanged.
     */
    private String pSerial;
    /**
     * Status and type are bare int codes with no constants or checks here; both read 0 until set.
     */
    private int pStatus;
    private int pType;
    /**
     * The concluded money and price of the pc group are stored apart from pcMoney and pcPrice, and
     * nothing ties any of the four together.
     */
    private double pcConcludeMoney;
    private double pcConcludePrice;
    private String pcCreateTime;
    private String pcId;
    private String pcImg;
    /**
     * pcLesson and pcNum are ints, so a value absent from the source reads 0.
     */
    private int pcLesson;
    private double pcMoney;
    private String pcName;
    private int pcNum;
    private double pcPrice;
    private String sId; // 教材id
    private String sLogo; // 教材logo
    private String sName; // 教材名称
    /**
     * Named in full, unlike the prefixed ids, so its accessors are getSupplierId and
     * setSupplierId.
     */
    private String supplierId;
    private String uId;

    /**
     * The accessor name upper-cases the first letter after get or set, so cId maps to getCId and
     * pcConcludeMoney maps to getPcConcludeMoney; every field follows this pattern.
     */
    public String getCId() {
        return cId;
    }

    public String getOId() {
        return oId;
    }

    public String getOLogo() {
        return oLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public double getPConcludeMoney() {
        return pConcludeMoney;
    }

    public String getPCreateTime() {
        return pCreateTime;
    }

    public String getPId() {
        return pId;
    }

    public double getPMoney() {
        return pMoney;
    }

    public String getPSerial() {
        return pSerial;
    }

    public int getPStatus() {
        return pStatus;
    }

    public int getPType() {
        return pType;
    }

    public double getPcConcludeMoney() {
        return pcConcludeMoney;
    }

    public double getPcConcludePrice() {
        return pcConcludePrice;
    }

    public String getPcCreateTime() {
        return pcCreateTime;
    }

    public String getPcId() {
        return pcId;
    }

    public String getPcImg() {
        return pcImg;
    }

    public int getPcLesson() {
        return pcLesson;
    }

    public double getPcMoney() {
        return pcMoney;
    }

    public String getPcName() {
        return pcName;
    }

    public int getPcNum() {
        return pcNum;
    }

    public double getPcPrice() {
        return pcPrice;
    }

    public String getSId() {
        return sId;
    }

    public String getSLogo() {
        return sLogo;
    }

    public String getSName() {
        return sName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getUId() {
        return uId;
    }

    /**
     * Setters store their arguments as given: negative amounts, zero counts and null ids are all
     * accepted.
     */
    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPConcludeMoney(double pConcludeMoney) {
        this.pConcludeMoney = pConcludeMoney;
    }

    public void setPCreateTime(String pCreateTime) {
        this.pCreateTime = pCreateTime;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setPMoney(double pMoney) {
        this.pMoney = pMoney;
    }

    public void setPSerial(String pSerial) {
        this.pSerial = pSerial;
    }

    public void setPStatus(int pStatus) {
        this.pStatus = pStatus;
    }

    public void setPType(int pType) {
        this.pType = pType;
    }

    public void setPcConcludeMoney(double pcConcludeMoney) {
        this.pcConcludeMoney = pcConcludeMoney;
    }

    public void setPcConcludePrice(double pcConcludePrice) {
        this.pcConcludePrice = pcConcludePrice;
    }

    public void setPcCreateTime(String pcCreateTime) {
        this.pcCreateTime = pcCreateTime;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public void setPcImg(String pcImg) {
        this.pcImg = pcImg;
    }

    public void setPcLesson(int pcLesson) {
        this.pcLesson = pcLesson;
    }

    public void setPcMoney(double pcMoney) {
        this.pcMoney = pcMoney;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public void setPcNum(int pcNum) {
        this.pcNum = pcNum;
    }

    public void setPcPrice(double pcPrice) {
        this.pcPrice = pcPrice;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setSLogo(String sLogo) {
        this.sLogo = sLogo;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }


    /**
     * String fields print in single quotes and doubles print through Java's default text, so an
     * amount of 10 shows as pMoney=10.0 and an unset sName shows as sName='null'.
     */
    @Override
    public String toString() {
        return "PurchaseCourseDetail{" +
                "cId='" + cId + '\'' +
                ", oId='" + oId + '\'' +
                ", oLogo='" + oLogo + '\'' +
                ", orgName='" + orgName + '\'' +
                ", pConcludeMoney=" + pConcludeMoney +
                ", pCreateTime='" + pCreateTime + '\'' +
                ", pId='" + pId + '\'' +
                ", pMoney=" + pMoney +
                ", pSerial='" + pSerial + '\'' +
                ", pStatus=" + pStatus +
                ", pType=" + pType +
                ", pcConcludeMoney=" + pcConcludeMoney +
                ", pcConcludePrice=" + pcConcludePrice +
                ", pcCreateTime='" + pcCreateTime + '\'' +
                ", pcId='" + pcId + '\'' +
                ", pcImg='" + pcImg + '\'' +
                ", pcLesson=" + pcLesson +
                ", pcMoney=" + pcMoney +
                ", pcName='" + pcName + '\'' +
                ", pcNum=" + pcNum +
                ", pcPrice=" + pcPrice +
                ", sId='" + sId + '\'' +
                ", sLogo='" + sLogo + '\'' +
                ", sName='" + sName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", uId='" + uId + '\'' +
                '}';
    }
}
