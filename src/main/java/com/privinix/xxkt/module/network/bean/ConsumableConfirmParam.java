/*
 * Data holder for one consumable line: an id, a name, a count and a unit price, with accessors and
 * a toString.
 */
package com.privinix.xxkt.module.network.bean;

public class ConsumableConfirmParam
{
    private String ccId;
    private String ccName;

    /**
     * Count and price are kept separately and nothing here multiplies them, so a total such as 3 ×
     * 2.5 = 7.5 is left to callers; unset values read 0 and 0.0.
     */
    private int ccNum;

    private double ccPrice;

    public String getCcId()
    {
        return ccId;
    }

    public String getCcName()
    {
        return ccName;
    }

    public int getCcNum()
    {
        return ccNum;
    }

    public double getCcPrice()
    {
        return ccPrice;
    }

    public void setCcId(String ccId)
    {
        this.ccId = ccId;
    }

    public void setCcName(String ccName)
    {
        this.ccName = ccName;
    }

    public void setCcNum(int ccNum)
    {
        this.ccNum = ccNum;
    }

    public void setCcPrice(double ccPrice)
    {
        this.ccPrice = ccPrice;
    }

    @Override
    public String toString()
    {
        return "ConsumableConfirmParam{" +
                "ccId='" + ccId + '\'' +
                ", ccName='" + ccName + '\'' +
                ", ccPrice=" + ccPrice +
                ", ccNum=" + ccNum +
                '}';
    }
}
