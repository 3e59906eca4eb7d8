/*
 * Holds one order line: two string ids and an int count, with accessors and a toString.
 */
package com.privinix.xxkt.module.network.bean;

public class OrderListParam
{
    private String pcId;

    private String cId;

    /**
     * A plain int that defaults to 0; nothing here rejects zero or negative counts.
     */
    private int pcNum;

    public String getCId()
    {
        return cId;
    }

    public String getPcId()
    {
        return pcId;
    }

    public int getPcNum()
    {
        return pcNum;
    }

    public void setCId(String cId)
    {
        this.cId = cId;
    }

    public void setPcId(String pcId)
    {
        this.pcId = pcId;
    }

    public void setPcNum(int pcNum)
    {
        this.pcNum = pcNum;
    }

    @Override
    public String toString()
    {
        return "OrderListParam{" +
                "pcId='" + pcId + '\'' +
                ", cId='" + cId + '\'' +
                ", pcNum=" + pcNum +
                '}';
    }
}
