package com.privinix.xxkt.module.event;

/**
 * 班级改变; type 0 or 1, as the posting page sets it.
 */
public class ClassChangedEvent {
    private int type;

    public ClassChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ClassChangedEvent{" +
                "type=" + type +
                '}';
    }
}
