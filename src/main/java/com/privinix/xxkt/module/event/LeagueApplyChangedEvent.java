package com.privinix.xxkt.module.event;

/**
 * 加盟申请状态改变; contact is the status the application was set to.
 */
public class LeagueApplyChangedEvent {
    private int contact;

    public LeagueApplyChangedEvent(int contact) {
        this.contact = contact;
    }

    public int getContact() {
        return contact;
    }
}
