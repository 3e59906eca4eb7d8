package com.privinix.xxkt.module.bean.activities;

import java.io.Serializable;

/**
 * A person in charge of an activity, passed between pages as the "chargePeople" extra.
 */
public class ChargeStaffInfo implements Serializable {
    private String name;
    private String userId;
    private int userType;
    private int userLevel;

    public ChargeStaffInfo(String name, String userId, int userType, int userLevel) {
        this.name = name;
        this.userId = userId;
        this.userType = userType;
        this.userLevel = userLevel;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
