/*
 * Pairs a file URL with a video URL. It can be built empty and filled through setters, or filled
 * at once by the two-argument constructor.
 */
package com.privinix.xxkt.module.network.bean;

public class FilesDynamicParam
{
    private String fUrl;
    private String fVideoUrl;

    /**
     * The empty constructor leaves both URLs null.
     */
    public FilesDynamicParam(){}

    /**
     * Argument order matters: the file URL comes first, then the video URL; swapping them compiles
     * silently because both are strings.
     */
    public FilesDynamicParam(String fUrl, String fVideoUrl){
        this.fUrl = fUrl;
        this.fVideoUrl = fVideoUrl;
    }

    public String getfUrl()
    {
        return fUrl;
    }

    public String getfVideoUrl()
    {
        return fVideoUrl;
    }

    public void setfUrl(String fUrl)
    {
        this.fUrl = fUrl;
    }

    public void setfVideoUrl(String fVideoUrl)
    {
        this.fVideoUrl = fVideoUrl;
    }

    @Override
    public String toString()
    {
        return "FilesDynamicParam{" +
                "fUrl='" + fUrl + '\'' +
                ", fVideoUrl='" + fVideoUrl + '\'' +
                '}';
    }
}
