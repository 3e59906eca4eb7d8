/*
 * Holds one lesson of a course schedule: an int status, start date, start time and node as
 * strings, and the CourseScheduleDetail it came from. All fields are set independently through
 * setters.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;

//课程课节 课表详情
public class CourseLessonDetail {

    /**
     * Status is a plain int that defaults to 0.
     */
    private int status;
    private String startDate;
    private String startTime;
    /**
     * Node is a string here, while the outline entry elsewhere stores its node as an int.
     */
    private String node;
    /**
     * This record is kept by reference beside the flattened fields above.
     */
    private CourseScheduleDetail courseScheduleDetail;


    //----------------------------------//

    public CourseScheduleDetail getCourseScheduleDetail() {
        return courseScheduleDetail;
    }

    public String getNode() {
        return node;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setCourseScheduleDetail(CourseScheduleDetail courseScheduleDetail) {
        this.courseScheduleDetail = courseScheduleDetail;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CourseLessonDetail{" +
                "status=" + status +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", node='" + node + '\'' +
                ", courseScheduleDetail=" + courseScheduleDetail +
                '}';
    }
}
