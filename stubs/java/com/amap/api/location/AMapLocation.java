// Stand-in for AMap location's AMapLocation (com.amap.api.location): a fix (an android Location) with
// AMap's error code and address fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    /**
     * Unlike AMap's class, which offers public setters for these, this stub has no setters, so
     * only code in this package can fill in a fix's error code and address.
     */
    int errorCode;
    String locationDetail = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String aoiName = "";
    String buildingId = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province + "#city=" + city
                + "#district=" + district + "#street=" + street + "#streetNum=" + streetNum + "#aoiName=" + aoiName
                + "#errorCode=" + errorCode + "#locationDetail=" + locationDetail;
    }
}
