/*
 * Serializable data holder with a title, content, a double score and an int type, each read and
 * written through plain accessors. Being Serializable lets the whole object pass through Java
 * serialization.
 */
package com.privinix.xxkt.module.network.bean;

import java.io.Serializable;

public class AssessDetailsParam implements Serializable
{
    private String dContent;

    /**
     * Stored as a double, so a fractional score such as 4.5 is kept; when unset it reads 0.0.
     */
    private double dScore;

    private String dTitle;
    /**
     * An int code that defaults to 0; its meanings are not defined here.
     */
    private int dType;

    public String getDContent()
    {
        return dContent;
    }

    public double getDScore()
    {
        return dScore;
    }

    public String getDTitle()
    {
        return dTitle;
    }

    public int getDType()
    {
        return dType;
    }

    public void setDContent(String dContent)
    {
        this.dContent = dContent;
    }

    public void setDScore(double dScore)
    {
        this.dScore = dScore;
    }

    public void setDTitle(String dTitle)
    {
        this.dTitle = dTitle;
    }

    public void setDType(int dType)
    {
        this.dType = dType;
    }

    @Override
    public String toString()
    {
        return "AssessDetailsParam{" +
                "dTitle='" + dTitle + '\'' +
                ", dContent='" + dContent + '\'' +
                ", dScore=" + dScore +
                ", dType=" + dType +
                '}';
    }
}
