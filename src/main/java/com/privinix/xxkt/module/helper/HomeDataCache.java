/*
 * Caches three kinds of home-screen data, banner details by banner id and course orders and
 * offered courses per child and month, each in its own memory map backed by JSON strings in the
 * SPUtils file "HOME_DATA". Get methods check the map first and, on a miss, parse the stored JSON
 * and cache the result; save methods put the object in the map and then write its JSON. Storage
 * keys are the map key with a per-kind prefix, so orders and courses for the same child and month
 * sit under different keys.
 */
package com.privinix.xxkt.module.helper;

import com.blankj.utilcode.util.SPUtils;
import com.privinix.xxkt.module.bean.BannerDetails;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.bean.course.CoursesBean;

import java.util.HashMap;
import java.util.Map;

import app.common.JsonUtil;

/**
 * 首页数据的缓存封装类
 */
public class HomeDataCache {
    public static HomeDataCache instance;

    public static HomeDataCache getInstance() {
        if (instance == null) {
            synchronized (HomeDataCache.class) {
                if (instance == null) {
                    instance = new HomeDataCache();
                }
            }
        }
        return instance;
    }

    public Map<String, BannerDetails> bannerCache;//首页Banner
    public Map<String, CourseOrders> orderCache;//排课数据
    public Map<String, CoursesBean> coursesCache;//开设课程数据

    /**
     * Joins the parts with underscores and no padding, so child "a", year 1, month 2 gives
     * "a_1_2"; year and month are used exactly as passed, so readers and writers must agree on how
     * months are numbered.
     */
    public final String buildKey(String childId, int year, int month) {
        return childId + "_" + year + "_" + month;
    }

    /*首页Banner*/
    public BannerDetails getBanner(String bId) {
        // A null map or null entry counts as a miss; the parsed value, even if null, is stored, so
        // a null result is read from storage again on the next call.
        if (bannerCache == null || null == bannerCache.get(bId)) {
            BannerDetails details = JsonUtil.fromJson(readBanner(bId), BannerDetails.class);
            if (null == bannerCache) bannerCache = new HashMap<>();
            bannerCache.put(bId, details);
        }
        return bannerCache.get(bId);
    }

    /*排课数据*/
    public CourseOrders getOrders(String childId, int year, int month) {
        // Looks up the same child/year/month key that saveOrders builds; the "course_order_"
        // prefix is added only at the storage layer.
        String key = buildKey(childId, year, month);
        if (orderCache == null || null == orderCache.get(key)) {
            CourseOrders details = JsonUtil.fromJson(readOrders(key), CourseOrders.class);
            if (null == orderCache) orderCache = new HashMap<>();
            orderCache.put(key, details);
        }
        return orderCache.get(key);
    }

    /*开设课程数据*/
    public CoursesBean getCourses(String childId, int year, int month) {
        // Same pattern as getOrders, but read from storage under the "course_" prefix.
        String key = buildKey(childId, year, month);
        if (coursesCache == null || null == coursesCache.get(key)) {
            CoursesBean details = JsonUtil.fromJson(readCourses(key), CoursesBean.class);
            if (null == coursesCache) coursesCache = new HashMap<>();
            coursesCache.put(key, details);
        }
        return coursesCache.get(key);
    }

    /*********************************************读取*********************************************/

    public final String readBanner(String bId) {
        return getStore().getString("banner_" + bId);
    }

    public final String readOrders(String key) {
        return getStore().getString("course_order_" + key);
    }

    public final String readCourses(String key) {
        return getStore().getString("course_" + key);
    }

    public SPUtils store;

    /**
     * Created on first use; this is a separate file from BannerCache's, so banners saved there are
     * not visible here.
     */
    public SPUtils getStore() {
        if (null == store) {
            store = SPUtils.getInstance("HOME_DATA");
        }
        return store;
    }

    /*********************************************存储*********************************************/

    /*首页Banner*/
    public void saveBanner(String bId, BannerDetails details) {
        if (null == bannerCache) bannerCache = new HashMap<>();
        bannerCache.put(bId, details);
        String data = JsonUtil.toJson(details);
        writeBanner(bId, data);
    }

    /*排课数据*/
    public void saveOrders(String childId, int year, int month, CourseOrders details) {
        // The map is updated before the disk write, so a getOrders for the same key returns this
        // object without parsing.
        if (null == orderCache) orderCache = new HashMap<>();
        String key = buildKey(childId, year, month);
        orderCache.put(key, details);
        String data = JsonUtil.toJson(details);
        writeOrders(key, data);
    }

    /*开设课程数据*/
    public void saveCourses(String childId, int year, int month, CoursesBean details) {
        if (null == coursesCache) coursesCache = new HashMap<>();
        String key = buildKey(childId, year, month);
        coursesCache.put(key, details);
        String data = JsonUtil.toJson(details);
        writeCourses(key, data);
    }

    /*********************************************写入*********************************************/

    public final void writeBanner(String bId, String json) {
        getStore().put("banner_" + bId, json);
    }

    public final void writeOrders(String key, String json) {
        getStore().put("course_order_" + key, json);
    }

    public final void writeCourses(String key, String json) {
        getStore().put("course_" + key, json);
    }
}
