/*
 * Carries one CourseOrderDetail for a lesson sign-in. It can be built empty and filled through the
 * setter, or filled through the one-argument constructor. The held object is stored and returned
 * by reference.
 */
package com.privinix.xxkt.module.event;

import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

/**
 * 课次点名签到
 * */
public class ScheduleSignEvent {
    private CourseOrderDetail courseOrderDetail;

    /**
     * Leaves courseOrderDetail null, so receivers must handle that case unless
     * setCourseOrderDetail is called.
     */
    public ScheduleSignEvent() {
    }

    public CourseOrderDetail getCourseOrderDetail() {
        return courseOrderDetail;
    }

    public void setCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
        this.courseOrderDetail = courseOrderDetail;
    }

    @Override
    public String toString() {
        return "ScheduleSignEvent{" +
                "courseOrderDetail=" + courseOrderDetail +
                '}';
    }

    /**
     * Stores the given reference directly; passing null gives the same state as the no-argument
     * constructor.
     */
    public ScheduleSignEvent(CourseOrderDetail courseOrderDetail) {
        this.courseOrderDetail = courseOrderDetail;
    }
}
