/*
 * Groups an OrgParam, a list of FilesParam entries, two int codes and two strings, each with a
 * getter and setter. toString builds its text by string concatenation, so it includes the org's
 * own toString and the list's toString, which prints each FilesParam in turn.
 */
package com.privinix.xxkt.module.network.bean;

import java.util.List;

public class OrgApplyRoleParam
{
    private OrgParam org;
    /**
     * The list reference is stored and returned as given, so changes made through either side show
     * up in this object; it is null until set.
     */
    private List<FilesParam> files;

    /**
     * Both int codes default to 0 when unset, and their meanings are not defined here.
     */
    private int uType;

    private int uLevel;

    /**
     * Both strings default to null and are printed quoted by toString.
     */
    private String cGrade;
    private String cClass;

    public List<FilesParam> getFiles()
    {
        return files;
    }

    public OrgParam getOrg()
    {
        return org;
    }


    public String getcClass()
    {
        return cClass;
    }

    public String getcGrade()
    {
        return cGrade;
    }

    public int getuLevel()
    {
        return uLevel;
    }

    public int getuType()
    {
        return uType;
    }

    public void setFiles(List<FilesParam> files)
    {
        this.files = files;
    }

    public void setOrg(OrgParam org)
    {
        this.org = org;
    }

    public void setcClass(String cClass)
    {
        this.cClass = cClass;
    }

    public void setcGrade(String cGrade)
    {
        this.cGrade = cGrade;
    }

    public void setuLevel(int uLevel)
    {
        this.uLevel = uLevel;
    }

    public void setuType(int uType)
    {
        this.uType = uType;
    }

    @Override
    public String toString()
    {
        return "OrgApplyRoleParam{" +
                "org=" + org +
                ", files=" + files +
                ", uType=" + uType +
                ", uLevel=" + uLevel +
                ", cGrade='" + cGrade + '\'' +
                ", cClass='" + cClass + '\'' +
                '}';
    }
}
