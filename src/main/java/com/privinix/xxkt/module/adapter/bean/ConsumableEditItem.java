/*
 * Mutable data holder whose getters and setters read and write five fields with no checks; until
 * set, id and name are null and type, price and num are zero.
 */
package com.privinix.xxkt.module.adapter.bean;

/**
 * Editable consumable row: name, unit price and quantity; type is the edit mode of the page.
 */
public class ConsumableEditItem {
    private int type;
    private String id;
    private String name;
    /**
     * Unit price as a double; nothing here multiplies it by num or rounds it.
     */
    private double price;
    private int num;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
