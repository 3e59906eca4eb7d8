package com.privinix.xxkt.module.event;

/**
 * 活动改变: type 1 published, 2 changed on the detail page, -1 and -2 changed from the lists.
 */
public class ActivitiesChangedEvent {
    private int type;

    public ActivitiesChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ActivitiesChangedEvent{" +
                "type=" + type +
                '}';
    }
}
