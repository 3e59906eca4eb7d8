/*
 * Carries a string naming where a location-permission request came from and an int result. The
 * origin is required by the only constructor, while the result stays 0 until setResult is called.
 */
package com.privinix.xxkt.module.event;

public class LocationPermissionsRespEvent {
    /**
     * A ready-made value for the from field; no other origin constant is declared here.
     */
    public static final String FROM_COURSE_TEACH = "courseTeach";
    private String from;
    private int result;

    /**
     * Sets only the origin, so a receiver reading result before setResult sees 0.
     */
    public LocationPermissionsRespEvent(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public int getResult() {
        return result;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LocationPermissionsRespEvent{" +
                "from='" + from + '\'' +
                ", result=" + result +
                '}';
    }
}
