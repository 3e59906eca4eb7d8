/*
 * Keeps a most-recent-first list of past logins as one JSON array under "histories" in the SPUtils
 * file "LOGIN_HISTORY", with the raw JSON string also held in memory. Reads parse that string into
 * a new list on every call, changes are made to the parsed list, and writeJson replaces both the
 * memory string and the stored one. Two entries count as the same account when a stored entry's
 * non-null phone or non-null user id matches, a test shared by addHistory and removeHistory.
 */
package com.privinix.xxkt.module.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.LoginHistory;

import java.util.ArrayList;
import java.util.List;

import app.common.JsonUtil;

/**
 * 登录历史数据本地存储管理类
 */
public class LoginHistoryCache {
    public static LoginHistoryCache instance;

    public static LoginHistoryCache getInstance() {
        if (null == instance) {
            synchronized (LoginHistoryCache.class) {
                if (null == instance) {
                    instance = new LoginHistoryCache();
                }
            }
        }
        return instance;
    }

    /**
     * 增加一条数据，如果已经存在则在原先的位置更新后重新排序到集合最前面，
     * 如果不存在则直接添加倒集合最前面
     */
    public void addHistory(LoginHistory loginHistory) {
        if (null == loginHistory) return;
        // A null list means nothing is stored yet, which the else branch handles by starting a new
        // list.
        List<LoginHistory> histories = getHistories();
        if (null != histories) {
            int index = -1;
            for (int i = 0; i < histories.size(); i++) {
                LoginHistory history = histories.get(i);
                String phone = history.getPhone();
                String uid = history.getUserId();
                // The null checks are on the stored entry's side, so a stored entry with both
                // phone and user id null never matches.
                if ((null != phone && phone.equals(loginHistory.getPhone())) || (null != uid && uid.equals(loginHistory.getUserId()))) {
                    index = i;
                    break;
                }
            }
            // The old entry is dropped whole and the new object is inserted at index 0; none of
            // the old entry's fields carry over. For [A, B, C] and a new B' matching B, the result
            // is [B', A, C].
            if (index != -1) {
                //不管存不存在都更新后执行移到最前面的操作
                histories.remove(index);
            }
            histories.add(0, loginHistory);
        } else {
            histories = new ArrayList<>();
            histories.add(loginHistory);
        }
        String data = JsonUtil.toJson(histories);
        writeJson(data);
    }

    /**
     * 本地存储登录信息
     */
    public void saveLogin(String avatar, String phone, String token, String uid,
                          int loginType, int identityKind, String oId, String classId) {
        LoginHistory loginHistory = new LoginHistory();
        loginHistory.setPortrait(avatar);
        loginHistory.setPhone(phone);
        loginHistory.setToken(token);
        loginHistory.setUserId(uid);
        loginHistory.setCurrentType(loginType);
        loginHistory.setLevel(identityKind);
        loginHistory.setOId(oId);
        loginHistory.setClassId(classId);
        addHistory(loginHistory);
    }

    /**
     * 获取所有的登录历史
     */
    public List<LoginHistory> getHistories() {
        String data = loadJson();
        // Returns null, not an empty list, when nothing has been stored or after the last entry
        // was removed.
        if (TextUtils.isEmpty(data)) return null;
        return JsonUtil.fromJsonType(data, new TypeToken<List<LoginHistory>>() {});
    }

    public SPUtils store;

    /**
     * json数据读取声明
     */
    public String cachedJson;

    public final String loadJson() {
        // An empty memory string is treated as not loaded, so while storage is empty every call
        // reads the store again.
        if (TextUtils.isEmpty(cachedJson)) {
            cachedJson = getStore().getString("histories", "");
        }
        return cachedJson;
    }

    public final SPUtils getStore() {
        if (null == store) {
            store = SPUtils.getInstance("LOGIN_HISTORY");
        }
        return store;
    }

    /**
     * 移除一条登陆历史
     */
    public void removeHistory(LoginHistory loginHistory) {
        if (null == loginHistory) return;
        List<LoginHistory> histories = getHistories();
        if (null != histories) {
            int index = -1;
            for (int i = 0; i < histories.size(); i++) {
                LoginHistory history = histories.get(i);
                String phone = history.getPhone();
                String uid = history.getUserId();
                if ((null != phone && phone.equals(loginHistory.getPhone())) || (null != uid && uid.equals(loginHistory.getUserId()))) {
                    index = i;
                    break;
                }
            }
            // Nothing is written when no entry matches.
            if (index != -1) {
                histories.remove(index);
                // An empty list is stored as "" rather than "[]", which makes getHistories return
                // null again.
                if (histories.size() == 0) {
                    writeJson("");
                } else {
                    String data = JsonUtil.toJson(histories);
                    writeJson(data);
                }
            }
        }
    }

    /**
     * 本地存储更新本地缓存
     */
    public final void writeJson(String json) {
        // Updating the memory string first keeps loadJson from returning the previous JSON after
        // this write.
        cachedJson = json;
        getStore().put("histories", json);
    }

    /**
     * 存储当前用户登录信息
     */
    public void saveCurrentLogin() {
        // Each field is read from the UserInfoCache singleton at call time, and the assembled
        // entry goes through addHistory, so it replaces any entry with the same phone or user id.
        String uid = UserInfoCache.getInstance().getId();
        String avatar = UserInfoCache.getInstance().getImg();
        String phone = UserInfoCache.getInstance().getPhone();
        String token = UserInfoCache.getInstance().getToken();
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        String oId = UserInfoCache.getInstance().getOrgId();
        String classId = UserInfoCache.getInstance().getClassId();
        LoginHistory loginHistory = new LoginHistory();
        loginHistory.setUserId(uid);
        loginHistory.setPortrait(avatar);
        loginHistory.setPhone(phone);
        loginHistory.setToken(token);
        loginHistory.setCurrentType(currentType);
        loginHistory.setLevel(level);
        loginHistory.setOId(oId);
        loginHistory.setClassId(classId);
        addHistory(loginHistory);
    }
}
