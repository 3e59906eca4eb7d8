/*
 * Stores the current login state in the SPUtils file "LOGIN_STATUS" and mirrors the token,
 * organization id, identity type, class id and level in memory. Each getter loads its field from
 * storage only while it still holds its unloaded marker, -1 for ints and empty for strings, and
 * each matching setter writes both memory and storage. The logged-in, phone, auto-login and
 * manual-login flags are written straight to storage with no memory copy.
 */
package com.privinix.xxkt.module.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 登录状态的本地保存和获取
 */
public class LoginStatus {
    public static LoginStatus instance;

    public static LoginStatus getInstance() {
        if (null == instance) {
            synchronized (LoginStatus.class) {
                if (null == instance) {
                    instance = new LoginStatus();
                }
            }
        }
        return instance;
    }

    /**
     * 登录数据的内存缓存，未加载时从本地存储读取
     */
    public String token;//token
    public String orgId;//当前登录的机构ID
    /**
     * -1 marks not loaded yet; the stored default is 1 when no type has been saved.
     */
    public int type = -1;//当前登录的身份
    public String classId;//当前登录的班级id
    /**
     * -1 marks not loaded yet; the stored default is 0 when no level has been saved.
     */
    public int level = -1;//当前登录的级别

    public int getType() {
        if (-1 == type) {
            type = getStore().getInt("type", 1);
        }
        return type;
    }

    public String getClassId() {
        // While the stored value is empty too, every call goes back to storage.
        if (TextUtils.isEmpty(classId)) {
            classId = getStore().getString("classId", "");
        }
        return classId;
    }

    public int getLevel() {
        if (-1 == level) {
            level = getStore().getInt("level", 0);
        }
        return level;
    }

    public String getOrgId() {
        if (TextUtils.isEmpty(orgId)) {
            orgId = getStore().getString("orgId", "");
        }
        return orgId;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = getStore().getString("token", "");
        }
        return token;
    }

    /**
     * 本地保存数据
     */
    public SPUtils store;

    public final SPUtils getStore() {
        if (null == store) {
            store = SPUtils.getInstance("LOGIN_STATUS");
        }
        return store;
    }

    /**
     * 保存是否已登录
     */
    public void setLoggedIn(boolean y) {
        getStore().put("isLogin", y);
    }

    public void setToken(String token) {
        this.token = token;
        getStore().put("token", token);
    }

    public void setPhone(String phone) {
        getStore().put("phone", phone);
    }

    public void setType(int type) {
        this.type = type;
        getStore().put("type", type);
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
        getStore().put("orgId", orgId);
    }

    public void setClassId(String classId) {
        this.classId = classId;
        getStore().put("classId", classId);
    }

    public void setLevel(int level) {
        this.level = level;
        getStore().put("level", level);
    }

    public void setAutoLogin(boolean y) {
        getStore().put("autoLogin", y);
    }

    /**
     * Reads storage directly each time, defaulting to false when the flag was never set.
     */
    public boolean isAutoLogin() {
        return getStore().getBoolean("autoLogin", false);
    }

    public void setManualLogin(boolean y) {
        getStore().put("manual_login", y);
    }
}
