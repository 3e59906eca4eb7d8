/*
 * Holds the name and price of a consumable. The only constructor sets both together, and the
 * setters can change them afterwards.
 */
package com.privinix.xxkt.module.network.bean;

public class ConsumableEditParam
{
    private String ccName;
    private double ccPrice;

    /**
     * There is no no-arg constructor, so every instance starts with both values supplied by the
     * caller.
     */
    public ConsumableEditParam(String ccName, double ccPrice)
    {
        this.ccName = ccName;
        this.ccPrice = ccPrice;
    }

    public String getCcName()
    {
        return ccName;
    }

    public double getCcPrice()
    {
        return ccPrice;
    }

    public void setCcName(String ccName)
    {
        this.ccName = ccName;
    }

    public void setCcPrice(double ccPrice)
    {
        this.ccPrice = ccPrice;
    }

    @Override
    public String toString()
    {
        return "ConsumableEditParam{" +
                "ccName='" + ccName + '\'' +
                ", ccPrice=" + ccPrice +
                '}';
    }
}
