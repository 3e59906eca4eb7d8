/*
 * Holds an id and an int count, with accessors and a toString that prints both.
 */
package com.privinix.xxkt.module.network.bean;

public class TrolleysParam
{
    private String tId;
    /**
     * The count defaults to 0 when unset, and nothing here checks its range.
     */
    private int tNum;

    public String getTId()
    {
        return tId;
    }

    public int getTNum()
    {
        return tNum;
    }

    public void setTId(String tId)
    {
        this.tId = tId;
    }

    public void setTNum(int tNum)
    {
        this.tNum = tNum;
    }

    @Override
    public String toString()
    {
        return "TrolleysParam{" +
                "tId='" + tId + '\'' +
                ", tNum=" + tNum +
                '}';
    }
}
