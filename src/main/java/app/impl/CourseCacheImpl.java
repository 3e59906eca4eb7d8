/*
 * Adapts the CourseDataSource interface to the HomeDataCache singleton, forwarding each save and
 * get for course orders and courses. Every call passes uid, page and pageSize straight through, so
 * how entries are keyed, found or dropped is decided by HomeDataCache.
 */
package app.impl;

import app.view.CourseDataSource;

import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.bean.course.CoursesBean;
import com.privinix.xxkt.module.helper.HomeDataCache;

/**
 * App层数据缓存适配器
 * <p>
 * 连接CourseDataSource接口和实际缓存实现
 */
public class CourseCacheImpl implements CourseDataSource {
    @Override
    public void saveCourseOrders(String uid,int page, int pageSize, CourseOrders content) {
        HomeDataCache.getInstance().saveOrders(uid,page, pageSize, content);
    }

    @Override
    public void saveCourses(String uid,int page, int pageSize,  CoursesBean content) {
        HomeDataCache.getInstance().saveCourses(uid,page, pageSize, content);
    }

    @Override
    public CourseOrders getCourseOrders(String uid,int page, int pageSize) {
        return HomeDataCache.getInstance().getOrders(uid,page, pageSize);
    }

    @Override
    public CoursesBean getCourses(String uid,int page, int pageSize) {
        return HomeDataCache.getInstance().getCourses(uid,page, pageSize);
    }
}
