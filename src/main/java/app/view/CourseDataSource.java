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
    CourseOrders getCourseOrders(String uid,int page, int pageSize);
    void saveCourseOrders(String uid,int page, int pageSize, CourseOrders content);
    void saveCourses(String uid,int page, int pageSize, CoursesBean content);
}
