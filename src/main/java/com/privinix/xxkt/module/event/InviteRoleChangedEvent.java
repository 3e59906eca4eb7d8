/*
 * Carries two ints, a type and a level, each set only through its setter and both 0 on a new
 * instance.
 */
package com.privinix.xxkt.module.event;

public class InviteRoleChangedEvent {
    private int uType;
    private int uLevel;

    /**
     * Unlike the bean classes, these accessors keep the lowercase u after get, such as getuLevel.
     */
    public int getuLevel() {
        return uLevel;
    }

    public int getuType() {
        return uType;
    }

    public void setuLevel(int uLevel) {
        this.uLevel = uLevel;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    @Override
    public String toString() {
        return "InviteRoleChangedEvent{" +
                "uType=" + uType +
                ", uLevel=" + uLevel +
                '}';
    }
}
