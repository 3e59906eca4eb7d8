package com.privinix.xxkt.module.event;

/**
 * 发布的课程已编辑; courseType is the type of the course.
 */
public class PublishCourseChangedEvent {
    private int courseType;

    public PublishCourseChangedEvent(int courseType) {
        this.courseType = courseType;
    }
}
