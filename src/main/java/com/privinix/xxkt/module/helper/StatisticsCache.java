/*
 * Caches per-child monthly statistics in a memory map backed by JSON in the SPUtils file
 * "statistics", with the same key used for both. Reads parse storage on a miss, and saves update
 * the map and then storage.
 */
package com.privinix.xxkt.module.helper;

import com.blankj.utilcode.util.SPUtils;
import com.privinix.xxkt.module.bean.UserGetCount;

import java.util.HashMap;
import java.util.Map;

import app.common.JsonUtil;

/**
 * 统计数据的缓存封装类
 */
public class StatisticsCache {
    public static StatisticsCache instance;

    public static StatisticsCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        return instance;
    }

    /* ---- 统计信息 ---- */
    public Map<String, UserGetCount> countCache;

    /**
     * The "statistics_" prefix is part of the key itself, so child "a", year 1, month 2 is held
     * and stored under "statistics_a_1_2".
     */
    public String buildKey(String childId, int year, int month) {
        return "statistics_" + childId + "_" + year + "_" + month;
    }

    public UserGetCount getCount(String childId, int year, int month) {
        String key = buildKey(childId, year, month);
        if (countCache == null || null == countCache.get(key)) {
            UserGetCount details = JsonUtil.fromJson(readJson(key), UserGetCount.class);
            if (null == countCache) countCache = new HashMap<>();
            // A null parse becomes an empty UserGetCount, so a key is read from storage at most
            // once while the map lives and getCount never returns null.
            if (details == null) details = new UserGetCount();
            countCache.put(key, details);
        }
        return countCache.get(key);
    }

    public final String readJson(String key) {
        return getStore().getString(key);
    }

    public SPUtils store;

    public final SPUtils getStore() {
        if (null == store) {
            store = SPUtils.getInstance("statistics");
        }
        return store;
    }

    public void saveCount(String childId, int year, int month, UserGetCount details) {
        if (null == countCache) countCache = new HashMap<>();
        String key = buildKey(childId, year, month);
        // A null argument is replaced the same way, so storage holds the JSON of an empty object
        // rather than of null.
        if (details == null) details = new UserGetCount();
        countCache.put(key, details);
        String data = JsonUtil.toJson(details);
        writeJson(key, data);
    }

    public final void writeJson(String key, String json) {
        getStore().put(key, json);
    }
}
