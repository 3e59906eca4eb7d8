/*
 * Carries one CourseOrderDetail for a student appraisal. It can be built empty and filled through
 * the setter, or filled through the one-argument constructor. The held object is stored and
 * returned by reference.
 */
package com.privinix.xxkt.module.event;

import com.privinix.xxkt.module.bean.course.CourseOrderDetail;

/**
 * 学生评价
 * */
public class StudentAppraiseEvent {
    private CourseOrderDetail courseOrderDetail;

    /**
     * Leaves courseOrderDetail null, so receivers must handle that case unless
     * setCourseOrderDetail is called.
     */
    public StudentAppraiseEvent() {
    }

    public CourseOrderDetail getCourseOrderDetail() {
        return courseOrderDetail;
    }

    public void setCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
        this.courseOrderDetail = courseOrderDetail;
    }

    @Override
    public String toString() {
        return "StudentAppraiseEvent{" +
                "courseOrderDetail=" + courseOrderDetail +
                '}';
    }

    /**
     * Stores the given reference directly; passing null gives the same state as the no-argument
     * constructor.
     */
    public StudentAppraiseEvent(CourseOrderDetail courseOrderDetail) {
        this.courseOrderDetail = courseOrderDetail;
    }
}
