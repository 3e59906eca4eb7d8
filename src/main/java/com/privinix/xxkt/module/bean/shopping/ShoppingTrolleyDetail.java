/*
 * Holds one shopping-cart entry as returned in a cart listing: course fields (id, cover image,
 * lesson count, name, price, status), the owning organization's id, logo and name, the cart row's
 * id, creation time, amount, quantity, unit price and type, and the user id, plus a local selected
 * flag. It is a plain mutable bean whose accessors read or write each field directly with no
 * checks, so nulls, negatives or mismatched amounts are kept exactly as given. Nothing here
 * derives the amount from quantity and unit price. It implements Serializable, and
 * ShoppingTrolleyResult carries a list of these as one page of results.
 */
package com.privinix.xxkt.module.bean.shopping;

import java.io.Serializable;

public class ShoppingTrolleyDetail implements Serializable {
    /**课程ID*/
    private String cId;
    /**课程封面图*/
    private String cImg;
    /**授课总课次*/
    private int cLessonNum;
    /**课程名*/
    private String cName;
    /**课程实际至总价*/
    private double cPrice;
    /**课程状态*/
    private int cStatus;
    /**所属机构Id*/
    private String oId;
    /**所属机构Logo*/
    private String oLogo;
    /**所属机构名称*/
    private String oName;
    /**加入购物车时间*/
    private String tCreateTime;
    /**购物车ID*/
    private String tId;
    /**购物车金额*/
    private double tMoney;
    /**购物车数量*/
    private int tNum;
    /**购物车课程单价*/
    private double tPrice;
    /**购物车类型*/
    private int tType;
    /**用户ID*/
    private String uId;

    /**
     * Only this field has an initializer, so each new instance starts unselected until setSelected
     * is called; it is not transient, so Java serialization keeps its value along with the data
     * fields.
     */
    private boolean selected = false;

    /**
     * Accessors capitalize the letter after the one-letter prefix, so cId is read by getCId;
     * java.beans introspection keeps both capitals here and names the property CId, not cId.
     */
    public String getCId() {
        return this.cId;
    }

    public String getCImg() {
        return this.cImg;
    }

    public int getCLessonNum() {
        return this.cLessonNum;
    }

    public String getCName() {
        return this.cName;
    }

    public double getCPrice() {
        return this.cPrice;
    }

    public int getCStatus() {
        return this.cStatus;
    }

    public String getOId() {
        return this.oId;
    }

    public String getOLogo() {
        return this.oLogo;
    }

    public String getOName() {
        return this.oName;
    }

    public String getTCreateTime() {
        return this.tCreateTime;
    }

    public String getTId() {
        return this.tId;
    }

    public double getTMoney() {
        return this.tMoney;
    }

    public int getTNum() {
        return this.tNum;
    }

    public double getTPrice() {
        return this.tPrice;
    }

    public int getTType() {
        return this.tType;
    }

    public String getUId() {
        return this.uId;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, unlike the get-prefixed
     * accessors of every other field.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCImg(String cImg) {
        this.cImg = cImg;
    }

    public void setCLessonNum(int cLessonNum) {
        this.cLessonNum = cLessonNum;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCPrice(double cPrice) {
        this.cPrice = cPrice;
    }

    public void setCStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    /**
     * The only setter that changes the selected flag; it does not touch the amount, quantity or
     * any other field.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTCreateTime(String tCreateTime) {
        this.tCreateTime = tCreateTime;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public void setTMoney(double tMoney) {
        this.tMoney = tMoney;
    }

    public void setTNum(int tNum) {
        this.tNum = tNum;
    }

    public void setTPrice(double tPrice) {
        this.tPrice = tPrice;
    }

    public void setTType(int tType) {
        this.tType = tType;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null cId prints as cId='null', the same
        // as the literal text null. The selected flag comes last, after uId.
        return "ShoppingTrolleyDetail{" +
                "cId='" + cId + '\'' +
                ", cImg='" + cImg + '\'' +
                ", cLessonNum=" + cLessonNum +
                ", cName='" + cName + '\'' +
                ", cPrice=" + cPrice +
                ", cStatus=" + cStatus +
                ", oId='" + oId + '\'' +
                ", oLogo='" + oLogo + '\'' +
                ", oName='" + oName + '\'' +
                ", tCreateTime='" + tCreateTime + '\'' +
                ", tId='" + tId + '\'' +
                ", tMoney=" + tMoney +
                ", tNum=" + tNum +
                ", tPrice=" + tPrice +
                ", tType=" + tType +
                ", uId='" + uId + '\'' +
                ", selected=" + selected +
                '}';
    }
}
