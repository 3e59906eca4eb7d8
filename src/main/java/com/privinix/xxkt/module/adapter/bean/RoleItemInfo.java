/*
 * Holds one row in a role management list: a row type, the role type it belongs to, a user's
 * photo, name, phone and description, an extra description with its label, the text of a button on
 * the right, and an edit flag. Type separates teacher rows from three organization kinds and
 * defaults to TEACHER.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.enums.RolesManagerType;

/**
 * 权限管理中的 item
 */
public class RoleItemInfo {

    private Type type = Type.TEACHER; //item 的类型

    /**
     * Separate from type: type uses this class's own enum, while currentType uses RolesManagerType
     * and starts null.
     */
    private RolesManagerType currentType; //权限的type

    private String photoUrl; //用户头像

    private String name; //用户名称

    private String phone; //用户电话

    private String desc; //用户描述

    private String extDesc; //扩展描述

    private String extDescLabel; //扩展描述标题

    private String buttonText; //最右侧按钮的文本

    private boolean editable; //是否可以编辑

    public String getButtonText() {
        return buttonText;
    }

    public RolesManagerType getCurrentType() {
        return currentType;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtDesc() {
        return extDesc;
    }

    public String getExtDescLabel() {
        return extDescLabel;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public Type getType() {
        return type;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * The button label is free text set by callers; this class keeps no link between it and
     * editable.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCurrentType(RolesManagerType currentType) {
        this.currentType = currentType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setExtDesc(String extDesc) {
        this.extDesc = extDesc;
    }

    public void setExtDescLabel(String extDescLabel) {
        this.extDescLabel = extDescLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RoleItemInfo{" +
                "type=" + type +
                ", currentType=" + currentType +
                ", photoUrl='" + photoUrl + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", desc='" + desc + '\'' +
                ", extDesc='" + extDesc + '\'' +
                ", extDescLabel='" + extDescLabel + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", editable=" + editable +
                '}';
    }

    /**
     * Each constant carries a number in declaration order, TEACHER 0 up to ORG_LIST 3, so value
     * matches ordinal(); inserting a constant in the middle would shift ordinal but not value.
     */
    public enum Type {
        TEACHER(0), ORG_STAFF(1), ORG_CHECK(2), ORG_LIST(3),;
        /**
         * Read directly as Type.X.value; there is no getter and no lookup from a number back to
         * its constant.
         */
        public int value;

        Type(int value) {
            this.value = value;
        }
    }
}
