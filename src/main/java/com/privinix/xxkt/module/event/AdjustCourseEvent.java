/*
 * Event carrying only the coId of the adjusted course order; immutable once built.
 */
package com.privinix.xxkt.module.event;

/**
 * 课程订单已调整
 */
public class AdjustCourseEvent {
    private String coId;

    public AdjustCourseEvent(String coId) {
        this.coId = coId;
    }

    public String getCoId() {
        return coId;
    }
}
