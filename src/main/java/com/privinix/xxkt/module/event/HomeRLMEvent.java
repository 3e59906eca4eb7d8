/*
 * Carries a single int load type, set through the constructor and changeable later;
 * HomeRLMResultEvent has the same field alongside the outcome.
 */
package com.privinix.xxkt.module.event;

public class HomeRLMEvent {
    private int loadDataType;

    /**
     * The only constructor, so every instance must be created with a load type value.
     */
    public HomeRLMEvent(int loadDataType) {
        this.loadDataType = loadDataType;
    }

    public int getLoadDataType() {
        return loadDataType;
    }

    public void setLoadDataType(int loadDataType) {
        this.loadDataType = loadDataType;
    }

    @Override
    public String toString() {
        return "HomeRLMEvent{" +
                "loadDataType=" + loadDataType +
                '}';
    }
}
