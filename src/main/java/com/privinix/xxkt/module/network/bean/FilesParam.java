/*
 * Data holder for a named file: its name and URL, with getters, setters and a toString that prints
 * both.
 */
package com.privinix.xxkt.module.network.bean;

public class FilesParam
{
    /**
     * Both fields stay null until they are set.
     */
    private String fName;
    private String fUrl;

    public String getfName()
    {
        return fName;
    }

    public String getfUrl()
    {
        return fUrl;
    }

    public void setfName(String fName)
    {
        this.fName = fName;
    }

    public void setfUrl(String fUrl)
    {
        this.fUrl = fUrl;
    }

    @Override
    public String toString()
    {
        return "FileDetailParam{" +
                "fName='" + fName + '\'' +
                ", fUrl='" + fUrl + '\'' +
                '}';
    }
}
