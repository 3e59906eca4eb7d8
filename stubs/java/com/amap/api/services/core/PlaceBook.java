// Not an AMap class: the AMap stand-in's own place list, which its geocoding, reverse geocoding, POI
// search, input tips and location address lookups search in place of AMap's servers. Each row:
// name, province, city, district, adcode, street, number, type code, latitude, longitude.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceBook {

    public static final class Place {
        public final String id;
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String adcode;
        public final String street;
        public final String number;
        public final String typeCode;
        public final double latitude;
        public final double longitude;

        Place(String id, String name, String province, String city, String district, String adcode,
              String street, String number, String typeCode, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
            this.street = street;
            this.number = number;
            this.typeCode = typeCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String address() {
            return street + number;
        }

        public LatLonPoint point() {
            return new LatLonPoint(latitude, longitude);
        }

        /** True when the text occurs in the name, address or any of the region names. */
        public boolean matches(String text) {
            return name.contains(text) || address().contains(text) || district.contains(text)
                    || city.contains(text) || province.contains(text);
        }
    }

    public static final List<Place> PLACES;

    static {
        String gd = "广东省", sz = "深圳市";
        List<Place> list = new ArrayList<>();
        list.add(new Place("B0FFSZ0001", "深圳市民中心", gd, sz, "福田区", "440304", "福中三路", "1号", "130105", 22.543096, 114.057865));
        list.add(new Place("B0FFSZ0002", "深圳图书馆", gd, sz, "福田区", "440304", "福中一路", "2001号", "140500", 22.546260, 114.055870));
        list.add(new Place("B0FFSZ0003", "莲花山公园", gd, sz, "福田区", "440304", "红荔路", "6030号", "110101", 22.556800, 114.056700));
        list.add(new Place("B0FFSZ0004", "深圳会展中心", gd, sz, "福田区", "440304", "福华三路", "111号", "140700", 22.532900, 114.057300));
        list.add(new Place("B0FFSZ0005", "福田实验小学", gd, sz, "福田区", "440304", "益田路", "3009号", "141203", 22.538400, 114.062100));
        list.add(new Place("B0FFSZ0006", "深圳大学", gd, sz, "南山区", "440305", "南海大道", "3688号", "141201", 22.533300, 113.934500));
        list.add(new Place("B0FFSZ0007", "南山书城", gd, sz, "南山区", "440305", "南海大道", "2748号", "061205", 22.527000, 113.930000));
        list.add(new Place("B0FFSZ0008", "深圳湾公园", gd, sz, "南山区", "440305", "滨海大道", "", "110101", 22.518000, 113.956000));
        list.add(new Place("B0FFSZ0009", "东门步行街", gd, sz, "罗湖区", "440303", "解放路", "", "061000", 22.545500, 114.118000));
        list.add(new Place("B0FFSZ0010", "深圳中学", gd, sz, "罗湖区", "440303", "人民北路", "2003号", "141202", 22.556000, 114.115000));
        list.add(new Place("B0FFSZ0011", "深圳宝安国际机场", gd, sz, "宝安区", "440306", "机场道", "", "150104", 22.639300, 113.810700));
        list.add(new Place("B0FFGZ0001", "广州塔", gd, "广州市", "海珠区", "440105", "阅江西路", "222号", "110202", 23.106600, 113.324500));
        list.add(new Place("B0FFBJ0001", "天安门广场", "北京市", "北京市", "东城区", "110101", "东长安街", "", "110105", 39.903300, 116.397600));
        PLACES = Collections.unmodifiableList(list);
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The place closest to the point, or null for an empty list. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }
}
