package com.privinix.xxkt.module.event;

/**
 * 请求定位权限; from names the page that asks, e.g. "courseTeach". The answer is LocationPermissionsRespEvent.
 */
public class LocationPermissionsReqEvent {
    private String from;

    public LocationPermissionsReqEvent(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
