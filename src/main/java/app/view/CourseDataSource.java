package app.view;

import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.bean.course.CoursesBean;

/**
 * 课程数据源
 */
public interface CourseDataSource {


    /**
     * 获取指定课程数据
     *
     * @param tab       标签名称
     * @param pageIndex 页码
     * @param pageSize  页大小
     * @return 课程数据
     */
    CoursesBean getCourses(String tab, int pageIndex, int pageSize);

    /**
     * 获取指定课程订单数据
     *
     * @param tab       标签名称
     * @param pageIndex 页码
     * @param pageSize  页大小
     * @return 课程订单数据
     */
    CourseOrders getOrders(String tab, int pageIndex, int pageSize);

    /**
     * 更新课程集合
     *
     * @param tab       标签名称
     * @param pageIndex 页码
     * @param pageSize  页大小
     * @param course    课程数据
     */
    void updateCourse(String tab, int pageIndex, int pageSize, CoursesBean course);

    /**
     * 更新课程订单集合
     *
     * @param tab       标签名称
     * @param pageIndex 页码
     * @param pageSize  页大小
     * @param orders    订单数据
     */
    void updateOrders(String tab, int pageIndex, int pageSize, CourseOrders orders);
}
