package com.privinix.xxkt.module.adapter.bean;

/**
 * Home feature grid entry: an icon, its text and the activity it opens.
 */
public class HomeFeatureTab {
    private int icon;
    private String desc;
    private Class<?> targetClass;

    public int getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }
}
