/*
 * Describes a file by name and URL plus its width and height, all kept as strings with plain
 * accessors and a toString.
 */
package com.privinix.xxkt.module.network.bean;

public class FilesWHParam
{
    /**
     * Width and height are strings, not numbers, so a caller that needs sizes must parse them and
     * deal with null or non-numeric text.
     */
    private String fHigh;

    private String fName;

    private String fUrl;

    private String fWidth;

    public String getfHigh()
    {
        return fHigh;
    }

    public String getfName()
    {
        return fName;
    }

    public String getfUrl()
    {
        return fUrl;
    }

    public String getfWidth()
    {
        return fWidth;
    }

    public void setfHigh(String fHigh)
    {
        this.fHigh = fHigh;
    }

    public void setfName(String fName)
    {
        this.fName = fName;
    }

    public void setfUrl(String fUrl)
    {
        this.fUrl = fUrl;
    }

    public void setfWidth(String fWidth)
    {
        this.fWidth = fWidth;
    }

    @Override
    public String toString()
    {
        return "FilesWHParam{" +
                "fName='" + fName + '\'' +
                ", fUrl='" + fUrl + '\'' +
                ", fWidth='" + fWidth + '\'' +
                ", fHigh='" + fHigh + '\'' +
                '}';
    }
}
