/*
 * Wraps the SPUtils file "cache" as a general key-value store for ints, longs, strings and
 * booleans. Every getter returns the caller's default when the key is null or empty, and every
 * putter ignores such keys; the store handle is created on first use and reused.
 */
package com.privinix.xxkt.module.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 自定义本地缓存数据管理类
 */
public class CacheStore {
    public static CacheStore instance;

    public static CacheStore getInstance() {
        if (null == instance) {
            synchronized (CacheStore.class) {
                if (null == instance) {
                    instance = new CacheStore();
                }
            }
        }
        return instance;
    }

    public SPUtils store;

    public final SPUtils getStore() {
        if (null == store) {
            store = SPUtils.getInstance("cache");
        }
        return store;
    }

    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getStore().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getStore().getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getStore().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getStore().getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getStore().put(key, value);
    }

    public void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getStore().put(key, value);
    }

    public void putString(String key, String value) {
        appendString(key, value, false);
    }

    /**
     * In append mode the stored value is read and the new text is concatenated, so an old value
     * "ab" plus "c" stores "abc" and a missing key stores just "c"; otherwise the value replaces
     * what was there. The empty-key check here also covers putString.
     */
    public void appendString(String key, String value, boolean append) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (append) {//累加模式
            // Going through getString keeps the empty-key rule and treats an absent key as ""
            // rather than null.
            String oldString = getString(key,"");
            getStore().put(key, oldString + value);
        } else {//清空再加入模式
            getStore().put(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getStore().put(key, value);
    }
}
