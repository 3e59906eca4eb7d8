package com.privinix.xxkt.module.event;

/**
 * 供应商权限改变; level 1 from the authority edit page, 2 from the other pages.
 */
public class SupplierAuthorityChangedEvent {
    private int level;

    public SupplierAuthorityChangedEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
