/*
 * Holds one ConsumableDetail's ccId, ccName, ccNum, ccPrice, ccMoney and coId as a Serializable
 * bean with plain accessors; ClearingDetail keeps a list of these. Values are stored exactly as
 * set, and ccMoney is not derived from ccNum and ccPrice here.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;

public class ConsumableDetail implements Serializable {
    private String ccId;
    /**
     * A double, so arithmetic on it carries binary rounding, and an unset value reads 0.0.
     */
    private double ccMoney;
    private String ccName;
    private int ccNum;
    private double ccPrice;
    private String coId;

    public String getCcId() {
        return ccId;
    }

    public double getCcMoney() {
        return ccMoney;
    }

    public String getCcName() {
        return ccName;
    }

    public int getCcNum() {
        return ccNum;
    }

    public double getCcPrice() {
        return ccPrice;
    }

    public String getCoId() {
        return coId;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setCcMoney(double ccMoney) {
        this.ccMoney = ccMoney;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public void setCcNum(int ccNum) {
        this.ccNum = ccNum;
    }

    public void setCcPrice(double ccPrice) {
        this.ccPrice = ccPrice;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    @Override
    public String toString() {
        // A null ccName prints as ccName='null', the same as the text null.
        return "ConsumableDetail{" +
                "ccId='" + ccId + '\'' +
                ", ccMoney=" + ccMoney +
                ", ccName='" + ccName + '\'' +
                ", ccNum=" + ccNum +
                ", ccPrice=" + ccPrice +
                ", coId='" + coId + '\'' +
                '}';
    }
}
