/*
 * Data holder for a lesson entry with title, syllabus and aim strings, exposed through getters and
 * setters; toString prints them in that order.
 */
package com.privinix.xxkt.module.network.bean;

public class LessonListParam
{
    /**
     * All three default to null, and toString then shows each one as lTitle='null' and so on.
     */
    private String lTitle;
    private String lSyllabus;
    private String lAim;

    public String getlAim()
    {
        return lAim;
    }

    public String getlSyllabus()
    {
        return lSyllabus;
    }

    public String getlTitle()
    {
        return lTitle;
    }

    public void setlAim(String lAim)
    {
        this.lAim = lAim;
    }

    public void setlSyllabus(String lSyllabus)
    {
        this.lSyllabus = lSyllabus;
    }

    public void setlTitle(String lTitle)
    {
        this.lTitle = lTitle;
    }

    @Override
    public String toString()
    {
        return "LessonListParam{" +
                "lTitle='" + lTitle + '\'' +
                ", lSyllabus='" + lSyllabus + '\'' +
                ", lAim='" + lAim + '\'' +
                '}';
    }
}
