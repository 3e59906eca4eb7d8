package com.privinix.xxkt.module.event;

/**
 * 家长切换了选中的孩子; id is the child id.
 */
public class ChildSelectChangedEvent {
    private String id;

    public ChildSelectChangedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
