/*
 * Event telling listeners the shopping cart changed. Its type is fixed at construction and can
 * only be read afterwards.
 */
package com.privinix.xxkt.module.event;

/**
 * 购物车改变
 */
public class ShoppingTrolleyChangedEvent {
    private int type;

    public ShoppingTrolleyChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
