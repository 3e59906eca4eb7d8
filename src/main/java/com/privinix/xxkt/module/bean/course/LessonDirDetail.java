/*
 * Holds one lesson-directory record: string identifiers, title, aim and syllabus, plus an int
 * lRank, each behind a plain getter and setter, and a toString listing every field. Nothing here
 * sorts by lRank or checks that it is unique or positive, and a rank that was never set reads as
 * 0.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;

public class LessonDirDetail  implements Serializable {

    private String cId;
    private String lAim;
    private String lId;
    private int lRank;
    private String lSyllabus;
    private String lTitle;

    public String getCId() {
        return cId;
    }

    public String getLAim() {
        return lAim;
    }

    public String getLId() {
        return lId;
    }

    public int getLRank() {
        return lRank;
    }

    public String getLSyllabus() {
        return lSyllabus;
    }

    public String getLTitle() {
        return lTitle;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setLAim(String lAim) {
        this.lAim = lAim;
    }

    public void setLId(String lId) {
        this.lId = lId;
    }

    public void setLRank(int lRank) {
        this.lRank = lRank;
    }

    public void setLSyllabus(String lSyllabus) {
        this.lSyllabus = lSyllabus;
    }

    public void setLTitle(String lTitle) {
        this.lTitle = lTitle;
    }

    @Override
    public String toString() {
        // Strings are quoted and lRank prints bare, so a null lTitle shows as 'null', while an
        // unset rank shows as 0.
        return "LessonDirDetail{" +
                "cId='" + cId + '\'' +
                ", lAim='" + lAim + '\'' +
                ", lId='" + lId + '\'' +
                ", lRank=" + lRank +
                ", lSyllabus='" + lSyllabus + '\'' +
                ", lTitle='" + lTitle + '\'' +
                '}';
    }
}
