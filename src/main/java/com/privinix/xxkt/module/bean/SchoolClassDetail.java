/*
 * Holds one row of data that includes a list of MyChildren records in studentList. The fields are
 * filled and read only through the plain accessors; no value is computed, validated or kept in
 * step with another. Serializable reaches through studentList, so every MyChildren inside is
 * serialized with it.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolClassDetail implements Serializable {

    private String cClass;
    private String cGrade;
    /**
     * The int fields cGradeNum, cStatus, classCount and studentCount default to 0 when never set.
     */
    private int cGradeNum;
    private String cId;
    private int cStatus;
    private int classCount;
    private String sName;
    private String schoolId;
    /**
     * Not derived from studentList: with three entries in the list and studentCount never set,
     * getStudentCount still returns 0.
     */
    private int studentCount;
    private String uId;
    private String uImg;
    private String uPhone;
    private String uRealname;
    /**
     * Stored and returned by reference; it may be null, and changes made through getStudentList
     * alter this object.
     */
    private List<MyChildren> studentList;

    public String getCClass() {
        return cClass;
    }

    public String getCGrade() {
        return cGrade;
    }

    public int getCGradeNum() {
        return cGradeNum;
    }

    public String getCId() {
        return cId;
    }

    public int getCStatus() {
        return cStatus;
    }

    public int getClassCount() {
        return classCount;
    }

    public String getSName() {
        return sName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public List<MyChildren> getStudentList() {
        return studentList;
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

    public void setCClass(String cClass) {
        this.cClass = cClass;
    }

    public void setCGrade(String cGrade) {
        this.cGrade = cGrade;
    }

    public void setCGradeNum(int cGradeNum) {
        this.cGradeNum = cGradeNum;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    /**
     * Keeps the caller's list as is, with no copy and no null check.
     */
    public void setStudentList(List<MyChildren> studentList) {
        this.studentList = studentList;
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
     * Prints studentCount right after uId rather than in declaration order, and prints studentList
     * by expanding every MyChildren through its own toString, so the output grows with the list
     * size.
     */
    @Override
    public String toString() {
        return "SchoolClassDetail{" +
                "cClass='" + cClass + '\'' +
                ", cGrade='" + cGrade + '\'' +
                ", cGradeNum=" + cGradeNum +
                ", cId='" + cId + '\'' +
                ", cStatus=" + cStatus +
                ", classCount=" + classCount +
                ", sName='" + sName + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", uId='" + uId + '\'' +
                ", studentCount=" + studentCount +
                ", uImg='" + uImg + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                ", studentList=" + studentList +
                '}';
    }
}
