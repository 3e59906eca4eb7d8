/*
 * Event carrying only the coId of the course order whose student changed; immutable once built.
 */
package com.privinix.xxkt.module.event;

/**
 * 课程订单学生已调整
 */
public class AdjustCourseStudentEvent {
    private String coId;

    public AdjustCourseStudentEvent(String coId) {
        this.coId = coId;
    }

    public String getCoId() {
        return coId;
    }
}
