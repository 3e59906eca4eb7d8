/*
 * Collects the outcome of choosing teachers for a course order: a growing list of UserInfoDTO plus
 * the chosen period, start time, weeks, order type and the intention flag. Teachers are added with
 * addTeacher and removed with removeTeacher or removeTeacherAll. getTeachers returns the live
 * list, so changes made through it show here. The other fields are plain stored values.
 */
package com.privinix.xxkt.module.bean;

import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择老师的最终结果
 */
public class ChooseTeachers implements Serializable {

    /**
     * 是否忽略意向
     */
    private boolean ignoreIntention;
    /**
     * 老师
     */
    private List<UserInfoDTO> teachers = new ArrayList<>();
    /**
     * 课程详情
     */
    private CourseOrderDetail courseOrderDetail;

    /**
     * 节次
     */
    private String period;
    /**
     * 开始时间、轮次
     */
    private String startTime;
    /**
     * 周次
     */
    private String weeks;

    /**
     * 订单类型
     */
    private int oNum;

    public void addTeacher(UserInfoDTO dto){
        teachers.add(dto);
    }

    public CourseOrderDetail getCourseOrderDetail() {
        return courseOrderDetail;
    }

    public int getONum() {
        return oNum;
    }

    public String getPeriod() {
        return period;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<UserInfoDTO> getTeachers() {
        return teachers;
    }

    public String getWeeks() {
        return weeks;
    }

    public boolean isIgnoreIntention() {
        return ignoreIntention;
    }

    /**
     * Removes in two passes. First, List.remove drops the first element equal to dto. Then a scan
     * drops the first remaining teacher whose getUId equals dto's uId. So with [x, y] where y
     * shares x's uId, removing x empties the list. A listed teacher with a null uId throws during
     * the scan; the catch prints the error, and the first pass stays applied. A null uId on dto
     * alone only makes every comparison false.
     */
    public void removeTeacher(UserInfoDTO dto){
        try {
            teachers.remove(dto);
            int s = teachers.size(), index = -1;
            for (int i = 0; i < s; i++) {
                String a_uId = teachers.get(i).getUId();
                if (a_uId.equals(dto.getUId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                teachers.remove(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeTeacherAll(){
        teachers.clear();
    }

    public void setCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
        this.courseOrderDetail = courseOrderDetail;
    }

    public void setIgnoreIntention(boolean ignoreIntention) {
        this.ignoreIntention = ignoreIntention;
    }

    public void setONum(int oNum) {
        this.oNum = oNum;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    @Override
    public String toString() {
        return "ChooseTeachers{" +
                "ignoreIntention=" + ignoreIntention +
                ", teachers=" + teachers +
                ", courseOrderDetail=" + courseOrderDetail +
                ", period='" + period + '\'' +
                ", startTime='" + startTime + '\'' +
                ", weeks='" + weeks + '\'' +
                ", oNum=" + oNum +
                '}';
    }
}
