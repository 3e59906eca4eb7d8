// Stand-in for AMap search's Tip (com.amap.api.services.help): one input tip.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * AMap's Tip has a public constructor and setters; here a tip can only be built by this stub's
 * Inputtips.
 */
public class Tip {
    private final String poiID;
    private final LatLonPoint point;
    private final String name;
    private final String district;
    private final String adcode;
    private final String address;
    private final String typeCode;

    Tip(String poiID, LatLonPoint point, String name, String district, String adcode, String address, String typeCode) {
        this.poiID = poiID;
        this.point = point;
        this.name = name;
        this.district = district;
        this.adcode = adcode;
        this.address = address;
        this.typeCode = typeCode;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String toString() {
        return "name:" + name + " district:" + district + " adcode:" + adcode;
    }
}
