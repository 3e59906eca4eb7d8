/*
 * Plain data holder for an appraise entry: an int index plus grade and remark strings, with
 * getters, setters and a toString that prints all three.
 */
package com.privinix.xxkt.module.network.bean;

public class AppraiseListParam
{
    /**
     * Defaults to 0 when never set. Grade and remark default to null, which toString prints as the
     * text null.
     */
    private int aIndex;

    private String aGrade;
    private String aRemark;

    public String getAGrade()
    {
        return aGrade;
    }

    public int getAIndex()
    {
        return aIndex;
    }

    public String getARemark()
    {
        return aRemark;
    }

    public void setAGrade(String aGrade)
    {
        this.aGrade = aGrade;
    }

    public void setAIndex(int aIndex)
    {
        this.aIndex = aIndex;
    }

    public void setARemark(String aRemark)
    {
        this.aRemark = aRemark;
    }

    @Override
    public String toString()
    {
        return "AppraiseListParam{" +
                "aIndex=" + aIndex +
                ", aGrade='" + aGrade + '\'' +
                ", aRemark='" + aRemark + '\'' +
                '}';
    }
}
