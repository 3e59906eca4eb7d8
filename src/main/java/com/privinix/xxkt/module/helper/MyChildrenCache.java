/*
 * Keeps each user's list of children in a memory map keyed by id, backed by JSON strings in the
 * SPUtils file "MY_CHILDREN" under the id plus "_children". Reads fill the map from storage on a
 * miss, saves replace the map entry and rewrite storage, and both paths log the JSON.
 */
package com.privinix.xxkt.module.helper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.MyChildren;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.JsonUtil;
import app.logging.Logger2;

/**
 * 我的孩子列表数据本地存储管理类
 */
public class MyChildrenCache {
    public static final String TAG = MyChildrenCache.class.getSimpleName();

    public static MyChildrenCache instance;

    public static MyChildrenCache getInstance() {
        if (null == instance) {
            synchronized (MyChildrenCache.class) {
                if (null == instance) {
                    instance = new MyChildrenCache();
                }
            }
        }
        return instance;
    }

    /**
     * 读取本地保存的指定ID的孩子数据
     *
     * @param id 指定id
     */
    public final String readChildrenJson(String id) {
        return getStore().getString(id + "_children");
    }

    /**
     * 按id缓存的孩子列表
     */
    public Map<String, List<MyChildren>> childrenCache;

    public List<MyChildren> getChildren(String id) {
        if (childrenCache == null || null == childrenCache.get(id)) {
            String json = readChildrenJson(id);
            Logger2.log(TAG, "Local My Children Data = " + json);
            List<MyChildren> data = JsonUtil.fromJsonType(json, new TypeToken<List<MyChildren>>() {});
            // When parsing gives null, an empty list is cached and returned, so this method does
            // not hand back null even for an id never saved.
            if (data == null) data = new ArrayList<>();
            if (null == childrenCache) childrenCache = new HashMap<>();
            childrenCache.put(id, data);
        }
        return childrenCache.get(id);
    }

    /**
     * 本地保存数据
     */
    public SPUtils store;

    public final SPUtils getStore() {
        if (null == store) {
            store = SPUtils.getInstance("MY_CHILDREN");
        }
        return store;
    }

    /**
     * 清除指定id的数据
     */
    public void removeChildren(String uid) {
        // Clearing goes through saveChildren, so the memory entry becomes null, and then the
        // stored key is removed; the next getChildren treats the id as a miss and reads storage
        // again.
        saveChildren(uid, null);
        getStore().remove(uid + "_children");
    }

    /**
     * 本地存储更新本地缓存
     */
    public final void writeChildrenJson(String id, String json) {
        Logger2.log(TAG, "Set Local My Children Data = " + json);
        getStore().put(id + "_children", json);
    }

    /**
     * 本地保存指定id的孩子数据
     */
    public void saveChildren(String id, List<MyChildren> list) {
        // A null list is accepted and put in the map; getChildren treats that null entry as a
        // miss.
        if (null == childrenCache) childrenCache = new HashMap<>();
        childrenCache.put(id, list);

        String data = JsonUtil.toJson(list);
        writeChildrenJson(id, data);
    }
}
