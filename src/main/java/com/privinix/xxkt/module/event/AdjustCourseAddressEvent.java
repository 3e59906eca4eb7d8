/*
 * Event carrying only the coId of the course order whose address changed; immutable once built.
 */
package com.privinix.xxkt.module.event;

/**
 * 课程订单上课地址已调整
 */
public class AdjustCourseAddressEvent {
    private String coId;

    public AdjustCourseAddressEvent(String coId) {
        this.coId = coId;
    }

    public String getCoId() {
        return coId;
    }
}
