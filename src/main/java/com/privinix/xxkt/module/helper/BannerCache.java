/*
 * Keeps banner details by banner id in a memory map backed by the SPUtils file "BANNER_DATA",
 * where each entry is stored as JSON under "banner_" plus the id. Reads fill the map from storage
 * on a miss; saves update the map and storage together.
 */
package com.privinix.xxkt.module.helper;

import com.blankj.utilcode.util.SPUtils;
import com.privinix.xxkt.module.bean.BannerDetails;

import java.util.HashMap;
import java.util.Map;

import app.common.JsonUtil;

/**
 * Banner数据的缓存封装类
 */
public class BannerCache {
    public static BannerCache instance;

    public static BannerCache getInstance() {
        if (instance == null) {
            synchronized (BannerCache.class) {
                if (instance == null) {
                    instance = new BannerCache();
                }
            }
        }
        return instance;
    }

    public Map<String, BannerDetails> detailsCache;

    public BannerDetails getDetails(String bId) {
        // A missing map or a null entry both count as a miss, so whatever JsonUtil returns is
        // cached; if that is null, the next call reads storage again.
        if (detailsCache == null || null == detailsCache.get(bId)) {
            BannerDetails details = JsonUtil.fromJson(readStored(bId), BannerDetails.class);
            if (null == detailsCache) detailsCache = new HashMap<>();
            detailsCache.put(bId, details);
        }
        return detailsCache.get(bId);
    }

    public final String readStored(String bId) {
        return getStore().getString("banner_" + bId);
    }

    public SPUtils store;

    public SPUtils getStore() {
        if (null == store) {
            store = SPUtils.getInstance("BANNER_DATA");
        }
        return store;
    }

    public void saveDetails(String bId, BannerDetails details) {
        // Memory is updated before the JSON is written, so a later getDetails returns this object
        // without parsing.
        if (null == detailsCache) detailsCache = new HashMap<>();
        detailsCache.put(bId, details);
        String data = JsonUtil.toJson(details);
        writeStored(bId, data);
    }

    public final void writeStored(String bId, String json) {
        getStore().put("banner_" + bId, json);
    }
}
