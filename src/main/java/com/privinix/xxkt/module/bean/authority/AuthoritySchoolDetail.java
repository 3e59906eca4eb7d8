/*
 * Holds one school entry: id, logo, name and supplier id, then an address split into province,
 * city, region and address parts. Every field is a String with a plain getter and setter. The
 * class is Serializable, so it can be written as an element of AuthoritySchoolListDetail's results
 * list. Nothing here combines the address parts, so a caller wanting one line must join oProvince,
 * oCity, oRegion and oAddress itself.
 */
package com.privinix.xxkt.module.bean.authority;

import java.io.Serializable;

/**
 * 学校细节
 */
public class AuthoritySchoolDetail implements Serializable {
    private String oId;
    private String oLogo;
    private String oName;
    private String supplierId;

    /**
     * The four address parts are independent, and any of them may be null while the others are
     * set.
     */
    private String oProvince;
    private String oCity;
    private String oRegion;
    private String oAddress;

    public String getOAddress() {
        return oAddress;
    }

    public String getOCity() {
        return oCity;
    }

    public String getOId() {
        return oId;
    }

    public String getOLogo() {
        return oLogo;
    }

    public String getOName() {
        return oName;
    }

    public String getOProvince() {
        return oProvince;
    }

    public String getORegion() {
        return oRegion;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setOAddress(String oAddress) {
        this.oAddress = oAddress;
    }

    public void setOCity(String oCity) {
        this.oCity = oCity;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setOProvince(String oProvince) {
        this.oProvince = oProvince;
    }

    public void setORegion(String oRegion) {
        this.oRegion = oRegion;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    @Override
    public String toString() {
        // The address parts are printed after supplierId in province, city, region and address
        // order, matching the field order.
        return "AuthoritySchoolDetail{" +
                "oId='" + oId + '\'' +
                ", oLogo='" + oLogo + '\'' +
                ", oName='" + oName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", oProvince='" + oProvince + '\'' +
                ", oCity='" + oCity + '\'' +
                ", oRegion='" + oRegion + '\'' +
                ", oAddress='" + oAddress + '\'' +
                '}';
    }
}
