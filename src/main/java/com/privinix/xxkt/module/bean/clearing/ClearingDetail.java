/*
 * Holds the data of one clearing entry as a mutable Serializable bean: fields prefixed cb, cd, o
 * and s, plus coId, orgName, supplierId, uId and a list of ConsumableDetail, each read and written
 * only through its own getter and setter. No method computes, checks or links one field to
 * another, so the code that fills the bean decides whether its money, count and price values
 * agree. ClearingDetailPager carries these objects in its results list, and toString flattens the
 * fields, nested consumables included, into one line.
 */
package com.privinix.xxkt.module.bean.clearing;

import com.privinix.xxkt.module.bean.course.ConsumableDetail;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping a field changes it, and instances serialized before such a change no longer
 * deserialize.
 */
public class ClearingDetail implements Serializable {

    /**
     * Times are raw Strings that are never parsed or checked here, so any ordering of them is text
     * ordering, which matches time order only if every value uses the same fixed-width format.
     */
    private String cbConfirmTime;
    /**
     * Int fields such as cbConfirmUser, cbStatus and cdNum read 0 when never set, which cannot be
     * told apart from an explicit 0.
     */
    private int cbConfirmUser;
    /**
     * Money amounts are doubles, so arithmetic on them carries binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, and totals built from these fields need rounding before display or
     * exact equality checks.
     */
    private double cbConsumableMoney;
    private String cbCreateTime;
    private double cbCurriculumMoney;
    private String cbId;
    private double cbMoney;
    private String cbSerial;
    private int cbStatus;
    private String cdId;
    private double cdCurriculumMoney;
    private double cdConsumableMoney;
    private double cdMoney;
    /**
     * cdNum, cdPrice and cdMoney are stored separately; nothing here derives any one of them from
     * the others.
     */
    private int cdNum;
    private double cdPrice;
    private String coId;
    private String oLogo;
    private String oName;
    private String oImg;
    private String oScope;
    private String orgName;
    private String sId;
    private String sLogo;
    private String sName;
    private String supplierId;
    private String uId;
    /**
     * consumableList stays null until set, and the setter keeps the caller's list object itself,
     * so later changes to that list show through getConsumableList and toString.
     */
    private List<ConsumableDetail> consumableList;

    public String getCbConfirmTime() {
        return cbConfirmTime;
    }

    public void setCbConfirmTime(String cbConfirmTime) {
        this.cbConfirmTime = cbConfirmTime;
    }

    public int getCbConfirmUser() {
        return cbConfirmUser;
    }

    public void setCbConfirmUser(int cbConfirmUser) {
        this.cbConfirmUser = cbConfirmUser;
    }

    public double getCbConsumableMoney() {
        return cbConsumableMoney;
    }

    public void setCbConsumableMoney(double cbConsumableMoney) {
        this.cbConsumableMoney = cbConsumableMoney;
    }

    public String getCbCreateTime() {
        return cbCreateTime;
    }

    public void setCbCreateTime(String cbCreateTime) {
        this.cbCreateTime = cbCreateTime;
    }

    public double getCbCurriculumMoney() {
        return cbCurriculumMoney;
    }

    public void setCbCurriculumMoney(double cbCurriculumMoney) {
        this.cbCurriculumMoney = cbCurriculumMoney;
    }

    public String getCbId() {
        return cbId;
    }

    public void setCbId(String cbId) {
        this.cbId = cbId;
    }

    public double getCbMoney() {
        return cbMoney;
    }

    public void setCbMoney(double cbMoney) {
        this.cbMoney = cbMoney;
    }

    public String getCbSerial() {
        return cbSerial;
    }

    public void setCbSerial(String cbSerial) {
        this.cbSerial = cbSerial;
    }

    public int getCbStatus() {
        return cbStatus;
    }

    public void setCbStatus(int cbStatus) {
        this.cbStatus = cbStatus;
    }

    public String getCdId() {
        return cdId;
    }

    public void setCdId(String cdId) {
        this.cdId = cdId;
    }

    public double getCdCurriculumMoney() {
        return cdCurriculumMoney;
    }

    public void setCdCurriculumMoney(double cdCurriculumMoney) {
        this.cdCurriculumMoney = cdCurriculumMoney;
    }

    public double getCdConsumableMoney() {
        return cdConsumableMoney;
    }

    public void setCdConsumableMoney(double cdConsumableMoney) {
        this.cdConsumableMoney = cdConsumableMoney;
    }

    public double getCdMoney() {
        return cdMoney;
    }

    public void setCdMoney(double cdMoney) {
        this.cdMoney = cdMoney;
    }

    public int getCdNum() {
        return cdNum;
    }

    public void setCdNum(int cdNum) {
        this.cdNum = cdNum;
    }

    public double getCdPrice() {
        return cdPrice;
    }

    public void setCdPrice(double cdPrice) {
        this.cdPrice = cdPrice;
    }

    public String getCoId() {
        return coId;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    /**
     * Under JavaBeans naming, a property name whose first two letters are capitals keeps its case,
     * so getOLogo exposes a property named OLogo rather than oLogo; tools that go by accessors and
     * tools that go by fields therefore name it differently, and the same holds for the other
     * one-letter-prefix accessors.
     */
    public String getOLogo() {
        return oLogo;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public String getOName() {
        return oName;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public String getOImg() {
        return oImg;
    }

    public void setOImg(String oImg) {
        this.oImg = oImg;
    }

    public String getOScope() {
        return oScope;
    }

    public void setOScope(String oScope) {
        this.oScope = oScope;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getSLogo() {
        return sLogo;
    }

    public void setSLogo(String sLogo) {
        this.sLogo = sLogo;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public List<ConsumableDetail> getConsumableList() {
        return consumableList;
    }

    public void setConsumableList(List<ConsumableDetail> consumableList) {
        this.consumableList = consumableList;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so a null cbId prints as
        // cbId='null', exactly like the text null; consumableList prints through the list's own
        // toString, as [..] with each ConsumableDetail inside for standard lists, or as null when
        // unset.
        return "ClearingDetail{" +
                "cbConfirmTime='" + cbConfirmTime + '\'' +
                ", cbConfirmUser=" + cbConfirmUser +
                ", cbConsumableMoney=" + cbConsumableMoney +
                ", cbCreateTime='" + cbCreateTime + '\'' +
                ", cbCurriculumMoney=" + cbCurriculumMoney +
                ", cbId='" + cbId + '\'' +
                ", cbMoney=" + cbMoney +
                ", cbSerial='" + cbSerial + '\'' +
                ", cbStatus=" + cbStatus +
                ", cdId='" + cdId + '\'' +
                ", cdCurriculumMoney=" + cdCurriculumMoney +
                ", cdConsumableMoney=" + cdConsumableMoney +
                ", cdMoney=" + cdMoney +
                ", cdNum=" + cdNum +
                ", cdPrice=" + cdPrice +
                ", coId='" + coId + '\'' +
                ", oLogo='" + oLogo + '\'' +
                ", oName='" + oName + '\'' +
                ", oImg='" + oImg + '\'' +
                ", orgName='" + orgName + '\'' +
                ", sId='" + sId + '\'' +
                ", sLogo='" + sLogo + '\'' +
                ", sName='" + sName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", uId='" + uId + '\'' +
                ", consumableList=" + consumableList +
                '}';
    }
}
