// Stand-in for AMap search's RegeocodeAddress (com.amap.api.services.geocoder): the administrative
// address found for a point.
package com.amap.api.services.geocoder;

/**
 * AMap's class also has getters for province, district and the formatted address; here only
 * getCity exists.
 */
public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String formatAddress;

    RegeocodeAddress(String province, String city, String district, String formatAddress) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.formatAddress = formatAddress;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return formatAddress;
    }
}
