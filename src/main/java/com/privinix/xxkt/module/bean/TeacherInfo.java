/*
 * Carries one teacher record as a flat set of string and int properties plus two nested lists, one
 * of CourseDetail and one of FileDetail. Every accessor just reads or writes its field, and
 * nothing parses the time strings, checks the URL strings or validates tCheck. Getters and setters
 * are grouped alphabetically by property rather than in declaration order. toString prints the
 * scalar fields first and the two lists last.
 */
package com.privinix.xxkt.module.bean;

import com.privinix.xxkt.module.bean.course.CourseDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable and holds List fields, Java serialization also writes each
 * CourseDetail and FileDetail element, and writeObject throws NotSerializableException if any
 * element's class is not Serializable. No serialVersionUID is declared, so the derived one changes
 * whenever the fields change.
 */
public class TeacherInfo implements Serializable {
    private String assess;
    private String oId;
    private String oName;
    private String rId;
    private String tAbout;
    private String tAwardUrl;
    private String tBishopCourse;
    private String tCertificationUrl;
    /**
     * This is the only primitive field: it reads 0 when never set, while every other field here
     * reads null.
     */
    private int tCheck;
    private String tCommitmentUrl;
    /**
     * tCreateTime and tUpdateTime are kept as raw strings, and nothing in this class compares or
     * parses them.
     */
    private String tCreateTime;
    private String tId;
    private String tIdcardUrl;
    private String tLeaveWords;
    private String tNocrimeUrl;
    private String tOtherUrl;
    private String tSkill;
    private String tUpdateTime;
    /**
     * tWorkEnd, tWorkStart and tWorkWeeks are plain strings too, and no check relates tWorkStart
     * to tWorkEnd.
     */
    private String tWorkEnd;
    private String tWorkStart;
    private String tWorkWeeks;
    private String uId;
    private String uImg;
    private String uPhone;
    private String uRealname;
    /**
     * Both lists are stored by reference. setCurriculumList and setFiles keep the caller's list
     * and the getters hand that same list back, so edits on either side are shared.
     */
    private List<CourseDetail> curriculumList;
    private List<FileDetail> files;

    public String getAssess() {
        return assess;
    }

    public List<CourseDetail> getCurriculumList() {
        return curriculumList;
    }

    public List<FileDetail> getFiles() {
        return files;
    }

    /**
     * If these accessors are read through java.beans introspection, getOId yields property OId
     * rather than oId, because Introspector.decapitalize leaves a name unchanged when its first
     * two letters are capitals. The same holds for every other getter of this shape, such as
     * getTBishopCourse.
     */
    public String getOId() {
        return oId;
    }

    public String getOName() {
        return oName;
    }

    public String getRId() {
        return rId;
    }

    public String getTAbout() {
        return tAbout;
    }

    public String getTAwardUrl() {
        return tAwardUrl;
    }

    public String getTBishopCourse() {
        return tBishopCourse;
    }

    public String getTCertificationUrl() {
        return tCertificationUrl;
    }

    /**
     * Returns 0 both when the value was set to 0 and when it was never set, so those two cases
     * cannot be told apart here.
     */
    public int getTCheck() {
        return tCheck;
    }

    public String getTCommitmentUrl() {
        return tCommitmentUrl;
    }

    public String getTCreateTime() {
        return tCreateTime;
    }

    public String getTId() {
        return tId;
    }

    public String getTIdcardUrl() {
        return tIdcardUrl;
    }

    public String getTLeaveWords() {
        return tLeaveWords;
    }

    public String getTNocrimeUrl() {
        return tNocrimeUrl;
    }

    public String getTOtherUrl() {
        return tOtherUrl;
    }

    public String getTSkill() {
        return tSkill;
    }

    public String getTUpdateTime() {
        return tUpdateTime;
    }

    public String getTWorkEnd() {
        return tWorkEnd;
    }

    public String getTWorkStart() {
        return tWorkStart;
    }

    public String getTWorkWeeks() {
        return tWorkWeeks;
    }

    public String getUId() {
        return uId;
    }

    public String getUImg() {
        return uImg;
    }

    public String getUPhone() {
        return uPhone;
    }

    public String getURealname() {
        return uRealname;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public void setCurriculumList(List<CourseDetail> curriculumList) {
        this.curriculumList = curriculumList;
    }

    public void setFiles(List<FileDetail> files) {
        this.files = files;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public void setTAbout(String tAbout) {
        this.tAbout = tAbout;
    }

    public void setTAwardUrl(String tAwardUrl) {
        this.tAwardUrl = tAwardUrl;
    }

    public void setTBishopCourse(String tBishopCourse) {
        this.tBishopCourse = tBishopCourse;
    }

    public void setTCertificationUrl(String tCertificationUrl) {
        this.tCertificationUrl = tCertificationUrl;
    }

    public void setTCheck(int tCheck) {
        this.tCheck = tCheck;
    }

    public void setTCommitmentUrl(String tCommitmentUrl) {
        this.tCommitmentUrl = tCommitmentUrl;
    }

    public void setTCreateTime(String tCreateTime) {
        this.tCreateTime = tCreateTime;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public void setTIdcardUrl(String tIdcardUrl) {
        this.tIdcardUrl = tIdcardUrl;
    }

    public void setTLeaveWords(String tLeaveWords) {
        this.tLeaveWords = tLeaveWords;
    }

    public void setTNocrimeUrl(String tNocrimeUrl) {
        this.tNocrimeUrl = tNocrimeUrl;
    }

    public void setTOtherUrl(String tOtherUrl) {
        this.tOtherUrl = tOtherUrl;
    }

    public void setTSkill(String tSkill) {
        this.tSkill = tSkill;
    }

    public void setTUpdateTime(String tUpdateTime) {
        this.tUpdateTime = tUpdateTime;
    }

    public void setTWorkEnd(String tWorkEnd) {
        this.tWorkEnd = tWorkEnd;
    }

    public void setTWorkStart(String tWorkStart) {
        this.tWorkStart = tWorkStart;
    }

    public void setTWorkWeeks(String tWorkWeeks) {
        this.tWorkWeeks = tWorkWeeks;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUImg(String uImg) {
        this.uImg = uImg;
    }

    public void setUPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    /**
     * A null String prints as assess='null', the same text as a field holding the string null.
     * tCheck and the two lists print without quotes, and each list expands through its elements'
     * own toString.
     */
    @Override
    public String toString() {
        return "TeacherInfo{" +
                "assess='" + assess + '\'' +
                ", oId='" + oId + '\'' +
                ", oName='" + oName + '\'' +
                ", rId='" + rId + '\'' +
                ", tAbout='" + tAbout + '\'' +
                ", tAwardUrl='" + tAwardUrl + '\'' +
                ", tBishopCourse='" + tBishopCourse + '\'' +
                ", tCertificationUrl='" + tCertificationUrl + '\'' +
                ", tCheck=" + tCheck +
                ", tCommitmentUrl='" + tCommitmentUrl + '\'' +
                ", tCreateTime='" + tCreateTime + '\'' +
                ", tId='" + tId + '\'' +
                ", tIdcardUrl='" + tIdcardUrl + '\'' +
                ", tLeaveWords='" + tLeaveWords + '\'' +
                ", tNocrimeUrl='" + tNocrimeUrl + '\'' +
                ", tOtherUrl='" + tOtherUrl + '\'' +
                ", tSkill='" + tSkill + '\'' +
                ", tUpdateTime='" + tUpdateTime + '\'' +
                ", tWorkEnd='" + tWorkEnd + '\'' +
                ", tWorkStart='" + tWorkStart + '\'' +
                ", tWorkWeeks='" + tWorkWeeks + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                ", curriculumList=" + curriculumList +
                ", files=" + files +
                '}';
    }
}
