/*
 * Groups one order for an order-management list: its type, the organization name and logo, the
 * course lines, the order number, time and total, and an edit flag. The class is marked
 * deprecated. It implements Serializable without a serialVersionUID, so the runtime derives one
 * from the class shape, and changing its fields or methods changes that value.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理 item
 */
@Deprecated
public class OrderManageItem implements Serializable {

    /**
     * This is the only field with the m prefix; its accessors leave the prefix out, as in
     * getOrderManageType and setOrderManageType.
     */
    private OrderManageType mOrderManageType;

    private String oName; //机构名

    private String oLogo; //机构Logo

    /**
     * Starts empty and has no setter, so it is not null after construction; lines are added only
     * through addCourseOrderDetail.
     */
    private List<CourseOrderDetail> courseOrderDetails = new ArrayList<>();

    /**
     * 订单号
     */
    private String orderNum;

    /**
     * 订单时间
     */
    private String orderTime;

    /**
     * 订单总共价格
     */
    private double total;

    /**
     * 是否编辑专用
     */
    private boolean editable;

    /**
     * Appends without checking for null or duplicates, and does not change total, which is set on
     * its own.
     */
    public void addCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
        courseOrderDetails.add(courseOrderDetail);
    }

    /**
     * Returns the live list, so changes made through it change this item.
     */
    public List<CourseOrderDetail> getCourseOrderDetails() {
        return courseOrderDetails;
    }

    public String getOLogo() {
        return oLogo;
    }

    public String getOName() {
        return oName;
    }

    public OrderManageType getOrderManageType() {
        return mOrderManageType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public double getTotal() {
        return total;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setOrderManageType(OrderManageType orderManageType) {
        this.mOrderManageType = orderManageType;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "OrderManageItem{" +
                "oName='" + oName + '\'' +
                ", oLogo='" + oLogo + '\'' +
                ", courseOrderDetails=" + courseOrderDetails +
                ", orderNum='" + orderNum + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", total=" + total +
                ", editable=" + editable +
                '}';
    }
}
