/*
 * Extends OrgParam with further organisation fields: address, city, province, region, a coordinate
 * pair, a licence, a logo, a name, presentation text and a type code. Each field sits behind a
 * plain getter and setter with no checks. No toString is declared here, so printing an instance
 * uses whatever it inherits.
 */
package com.privinix.xxkt.module.network.bean;

public class OrgFullParam extends OrgParam
{
    /**
     *机构地址
     */
    private String oAddress;

    private String oCity;

    /**
     * oLat and oLng are doubles that default to 0.0, so an unset pair reads 0.0, 0.0 and cannot be
     * told apart from a pair that was set to those values.
     */
    private double oLat;

    /**
     *营业执照
     */
    private String oLicense;

    private double oLng;

    private String oLogo;

    /**
     *机构名
     */
    private String oName;

    private String oPresentation;

    /**
     * Province, city and region are separate strings, and nothing here checks that they agree with
     * each other or with the address.
     */
    private String oProvince;

    /**
     *所处区域
     */
    private String oRegion;

    /**
     * An int code that defaults to 0 when unset; its meanings are not defined here.
     */
    private int oType;

    /**
     * The accessors use an upper-case O after get or set, for example getOAddress for oAddress.
     */
    public String getOAddress()
    {
        return oAddress;
    }

    public String getOCity()
    {
        return oCity;
    }

    public double getOLat()
    {
        return oLat;
    }

    public String getOLicense()
    {
        return oLicense;
    }

    public double getOLng()
    {
        return oLng;
    }

    public String getOLogo()
    {
        return oLogo;
    }

    public String getOName()
    {
        return oName;
    }

    public String getOPresentation()
    {
        return oPresentation;
    }

    public String getOProvince()
    {
        return oProvince;
    }

    public String getORegion()
    {
        return oRegion;
    }

    public int getOType()
    {
        return oType;
    }

    public void setOAddress(String oAddress)
    {
        this.oAddress = oAddress;
    }

    public void setOCity(String oCity)
    {
        this.oCity = oCity;
    }

    public void setOLat(double oLat)
    {
        this.oLat = oLat;
    }

    public void setOLicense(String oLicense)
    {
        this.oLicense = oLicense;
    }

    public void setOLng(double oLng)
    {
        this.oLng = oLng;
    }

    public void setOLogo(String oLogo)
    {
        this.oLogo = oLogo;
    }

    public void setOName(String oName)
    {
        this.oName = oName;
    }

    public void setOPresentation(String oPresentation)
    {
        this.oPresentation = oPresentation;
    }

    public void setOProvince(String oProvince)
    {
        this.oProvince = oProvince;
    }

    public void setORegion(String oRegion)
    {
        this.oRegion = oRegion;
    }

    public void setOType(int oType)
    {
        this.oType = oType;
    }
}
