/*
 * Groups the cart lines for one organization under an order type given at construction, along with
 * the organization's name, logo and id and a selected flag. It is Serializable with no
 * serialVersionUID, so the runtime derives one from the class shape.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingTrolleyItem implements Serializable {

    private OrderManageV2Type orderManageType; //订单类型

    private String oName; //机构名

    private String oLogo; //机构logo

    private String oId; //机构 id

    private boolean selected; //是否已选中

    /**
     * Starts empty and has no setter, so the list is not null after construction; lines are added
     * through addShopTrolleyDetail.
     */
    private List<ShoppingTrolleyDetail> mShoppingTrolleyDetails = new ArrayList<>(); //购物车实体类对象

    public ShoppingTrolleyItem(OrderManageV2Type type) {
        orderManageType = type;
    }

    /**
     * Appends without a null or duplicate check and leaves selected unchanged.
     */
    public void addShopTrolleyDetail(ShoppingTrolleyDetail trolley) {
        mShoppingTrolleyDetails.add(trolley);
    }

    public String getOId() {
        return oId;
    }

    public String getOLogo() {
        return oLogo;
    }

    public String getOName() {
        return oName;
    }

    public OrderManageV2Type getOrderManageType() {
        return orderManageType;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ShoppingTrolleyDetail> getShoppingTrolleyDetails() {
        return mShoppingTrolleyDetails;
    }

    public boolean isSelected() {
        return selected;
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
     * Sets only this group's flag and does not touch the cart lines in the list.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "ShoppingTrolleyItem{" +
                "orderManageType=" + orderManageType +
                ", oName='" + oName + '\'' +
                ", oLogo='" + oLogo + '\'' +
                ", oId='" + oId + '\'' +
                ", shopTrolleyDetails=" + mShoppingTrolleyDetails +
                '}';
    }
}
