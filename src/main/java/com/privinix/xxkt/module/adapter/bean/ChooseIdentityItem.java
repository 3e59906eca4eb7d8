/*
 * Describes one choice in an identity picker: an icon and two string resources for display, the
 * user type and level the choice stands for, a target class, and two flags. createEnable starts
 * false and enable starts true. All fields are set through plain setters, so unset resource ids
 * stay 0.
 */
package com.privinix.xxkt.module.adapter.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 身份选择
 * */
public class ChooseIdentityItem {

    /**
     * Holds an item type set by the caller. It defaults to 0.
     */
    private int itemType;

    //图标
    @DrawableRes
    private int icon;


    //内容
    @StringRes
    private int content;

    //提示
    @StringRes
    private int hint;


    //用户类型及级别
    private int userType;
    /**
     * The user level goes with userType above. Both are plain ints that default to 0.
     */
    private int userLevel;
    //目标页面
    private Class<?> targetClass;

    //是否可创建
    private boolean createEnable = false;

    //是否可用
    private boolean enable = true;


    //--------------------------------------//

    public int getContent() {
        return content;
    }

    public int getHint() {
        return hint;
    }

    public int getIcon() {
        return icon;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the stored target class, which is null unless setTargetClass was called.
     */
    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Defaults to false until setCreateEnable(true) is called.
     */
    public boolean isCreateEnable() {
        return createEnable;
    }


    /**
     * Defaults to true, so a choice is enabled unless setEnable(false) is called.
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * Expects a string resource id, as the annotation on this parameter states.
     */
    public void setContent(@StringRes int content) {
        this.content = content;
    }

    public void setCreateEnable(boolean createEnable) {
        this.createEnable = createEnable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHint(@StringRes int hint) {
        this.hint = hint;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "ChooseIdentityItem{" +
                "itemType=" + itemType +
                ", icon=" + icon +
                ", content=" + content +
                ", hint=" + hint +
                ", userType=" + userType +
                ", userLevel=" + userLevel +
                ", targetClass=" + targetClass +
                ", createEnable=" + createEnable +
                ", enable=" + enable +
                '}';
    }
}
