package com.privinix.xxkt.module.event;

/**
 * 机构增加成功; type is the user type the organization was added for.
 */
public class CreateOrgChangedEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
