package com.privinix.xxkt.module.event;

/**
 * 员工认证结果; check is the status the staff was set to.
 */
public class StaffAuthResultEvent {
    private int check;

    public StaffAuthResultEvent(int check) {
        this.check = check;
    }

    public int getCheck() {
        return check;
    }
}
