/*
 * Reports the outcome of a load for a given load type: whether it succeeded, whether no more data
 * remains, and an int source. Fields can be filled either through the three-argument constructor
 * or through setters after using the no-argument one.
 */
package com.privinix.xxkt.module.event;

public class HomeRLMResultEvent {
    private int loadDataType;
    private boolean result;
    private boolean noMoreData;
    /**
     * Absent from toString and from the three-argument constructor, so it stays 0 unless setSource
     * is called.
     */
    private int source;

    public int getLoadDataType() {
        return loadDataType;
    }

    public int getSource() {
        return source;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public boolean isResult() {
        return result;
    }

    public void setLoadDataType(int loadDataType) {
        this.loadDataType = loadDataType;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "HomeRLMResultEvent{" +
                "loadDataType=" + loadDataType +
                ", result=" + result +
                ", noMoreData=" + noMoreData +
                '}';
    }

    /**
     * Leaves every field at its default: loadDataType 0, result false, noMoreData false, source 0.
     */
    public HomeRLMResultEvent() {
    }

    /**
     * Sets everything but source; for example new HomeRLMResultEvent(1, true, false) gives source
     * 0.
     */
    public HomeRLMResultEvent(int loadDataType, boolean result, boolean noMoreData) {
        this.loadDataType = loadDataType;
        this.result = result;
        this.noMoreData = noMoreData;
    }
}
