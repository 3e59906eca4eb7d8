/*
 * Records one saved login: portrait, phone, token, user id, role, level, oId, item type, class id
 * and an enable flag. Unlike the other beans here it does not implement Serializable, so passing
 * it to a java.io object stream throws NotSerializableException. All fields go through plain
 * accessors with no checks.
 */
package com.privinix.xxkt.module.bean;

public class LoginHistory {
    /**
     * Starts as true, so a history built without calling setEnable counts as enabled. The ints
     * currentType, level and itemType start at 0.
     */
    private boolean enable = true;
    /**
     * 头像
     */
    private String portrait;
    /**
     * 号码
     */
    private String phone;
    /**
     * token
     */
    private String token;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 角色
     */
    private int currentType;
    /**
     * 权限
     */
    private int level;
    /**
     * oid
     */
    private String oId;
    /**
     * 类型
     */
    private int itemType;
    /**
     * 班级id
     */
    private String classId;

    public String getClassId() {
        return classId;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * A plain int with no range check; any value set is returned unchanged.
     */
    public int getItemType() {
        return itemType;
    }

    public int getLevel() {
        return level;
    }

    public String getOId() {
        return oId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists every field except classId, so two entries that differ only in classId print
        // alike.
        return "LoginHistory{" +
                "portrait='" + portrait + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", currentType=" + currentType +
                ", level=" + level +
                ", oId='" + oId + '\'' +
                ", enable=" + enable +
                ", itemType=" + itemType +
                '}';
    }
}
