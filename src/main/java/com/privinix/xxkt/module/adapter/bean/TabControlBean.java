/*
 * Holds a drawable resource id, a name, an integer badge and a Class<?> reference, all set through
 * setters; toString prints each of them.
 */
package com.privinix.xxkt.module.adapter.bean;

import androidx.annotation.DrawableRes;

public class TabControlBean {
    @DrawableRes
    private int icon;
    private String name;
    private int badge;
    private Class<?> targetClass;

    public int getBadge() {
        return badge;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public String toString() {
        return "TabControlBean{" +
                "icon=" + icon +
                ", name='" + name + '\'' +
                ", badge=" + badge +
                ", targetClass=" + targetClass +
                '}';
    }
}
