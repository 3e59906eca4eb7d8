/*
 * Event carrying only the coId of the course order whose teacher changed; immutable once built.
 */
package com.privinix.xxkt.module.event;

/**
 * 课程订单老师已调整
 */
public class AdjustCourseTeacherEvent {
    private String coId;

    public AdjustCourseTeacherEvent(String coId) {
        this.coId = coId;
    }

    public String getCoId() {
        return coId;
    }
}
