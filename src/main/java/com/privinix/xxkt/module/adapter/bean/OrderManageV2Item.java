/*
 * Models one order card that can hold course orders, course consumption records and teaching-aid
 * orders in three separate lists, along with organization info, order number, time, a record
 * count, four prices and an edit flag. The type is passed to the constructor. The three lists are
 * final and start empty, so they are never null, and entries are added one at a time or in bulk.
 * Prices are plain fields set by callers, and nothing here adds coursePrice, goodsPrice and
 * consumablePrice into totalPrice.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.clearing.ClearingDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理 item
 */
public class OrderManageV2Item implements Serializable {

    private OrderManageV2Type type; //订单类型

    /**
     * Set by callers; nothing here generates the id or checks that it is unique.
     */
    private String uniqueId; //订单唯一id

    private String oName; //机构名

    private String oLogo; //机构Logo

    /**
     * final and created here, so the list object never changes; the getters return this same
     * object, and edits made through them change this item.
     */
    private final List<CourseOrderDetail> courseOrderDetails = new ArrayList<>(); // 课程订单

    private final List<PurchaseCourseDetail> purchaseCourseDetails = new ArrayList<>(); //课程消课

    private final List<ClearingDetail> clearingDetails = new ArrayList<>(); //教具订单

    private String orderNum;//订单号

    private String orderTime;//订单时间

    /**
     * Set by callers through setTotalRecord; the class does not derive it from the sizes of the
     * three lists.
     */
    private int totalRecord;//订单总记录

    private double consumablePrice; //耗材价格

    private double coursePrice; //课程价格

    private double goodsPrice; //教具价格

    /**
     * For example, with coursePrice 100, goodsPrice 20 and consumablePrice 5, totalPrice stays 0
     * until setTotalPrice(125) is called.
     */
    private double totalPrice; //订单总价格

    private boolean editable; //是否编辑专用

    /**
     * The only constructor requires a type, though the value passed may be null and setType can
     * change it later.
     */
    public OrderManageV2Item(OrderManageV2Type type) {
        this.type = type;
    }

    public void addClearingDetail(ClearingDetail clearingDetail) {
        clearingDetails.add(clearingDetail);
    }

    /**
     * Bulk adds use ArrayList.addAll, which throws NullPointerException for a null list and keeps
     * duplicates and the input order.
     */
    public void addClearingDetailAll(List<ClearingDetail> clearingDetails) {
        this.clearingDetails.addAll(clearingDetails);
    }

    /**
     * Single adds accept null and duplicates; nothing checks that the entry fits this order's
     * type.
     */
    public void addCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
        courseOrderDetails.add(courseOrderDetail);
    }

    public void addCourseOrderDetailAll(List<CourseOrderDetail> courseOrderDetails) {
        this.courseOrderDetails.addAll(courseOrderDetails);
    }

    public void addPurchaseCourseDetail(PurchaseCourseDetail purchaseCourseDetail) {
        purchaseCourseDetails.add(purchaseCourseDetail);
    }

    public void addPurchaseCourseDetailAll(List<PurchaseCourseDetail> purchaseCourseDetails) {
        this.purchaseCourseDetails.addAll(purchaseCourseDetails);
    }

    public List<ClearingDetail> getClearingDetails() {
        return clearingDetails;
    }

    public double getConsumablePrice() {
        return consumablePrice;
    }

    public List<CourseOrderDetail> getCourseOrderDetails() {
        return courseOrderDetails;
    }

    public double getCoursePrice() {
        return coursePrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getOLogo() {
        return oLogo;
    }

    public String getOName() {
        return oName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public List<PurchaseCourseDetail> getPurchaseCourseDetails() {
        return purchaseCourseDetails;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public OrderManageV2Type getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setConsumablePrice(double consumablePrice) {
        this.consumablePrice = consumablePrice;
    }

    public void setCoursePrice(double coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    /**
     * Changing the type does not clear or move the entries already in the three lists.
     */
    public void setType(OrderManageV2Type type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Builds a one-line text of the order and prints each detail list through its own toString.
     */
    @Override
    public String toString() {
        return "OrderManageV2Item{" +
                "type=" + type +
                ", courseOrderDetails=" + courseOrderDetails +
                ", purchaseCourseDetails=" + purchaseCourseDetails +
                ", clearingDetails=" + clearingDetails +
                ", uniqueId='" + uniqueId + '\'' +
                ", oName='" + oName + '\'' +
                ", oLogo='" + oLogo + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", consumablePrice=" + consumablePrice +
                ", coursePrice=" + coursePrice +
                ", goodsPrice=" + goodsPrice +
                ", totalPrice=" + totalPrice +
                ", editable=" + editable +
                '}';
    }
}
