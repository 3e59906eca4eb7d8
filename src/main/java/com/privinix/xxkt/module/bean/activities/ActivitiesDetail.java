/*
 * Holds one activity record as a serializable bean, with a list of ActivitiesJoinDetail entries in
 * studentList and a separate isEdit flag. Every accessor just reads or writes its field, so values
 * such as aJoinCount, aScopeStart and aScopeEnd are whatever the caller stored. Nothing checks
 * ranges or keeps related fields consistent, and toString renders all fields except isEdit.
 */
package com.privinix.xxkt.module.bean.activities;

import java.io.Serializable;
import java.util.List;

public class ActivitiesDetail implements Serializable {
    private String aAddress;
    private int aAstrict;
    private String aCause;
    private String aContent;
    private String aEndTime;
    private String aId;
    private String aImg;
    /**
     * aJoinCount is set on its own and never compared with the size of studentList, so the two can
     * disagree.
     */
    private int aJoinCount;
    private String aJoinTime;
    private String aScope;
    /**
     * aScopeStart and aScopeEnd are independent ints; no code here requires the start to be at
     * most the end.
     */
    private int aScopeEnd;
    private int aScopeStart;
    private String aStartTime;
    /**
     * aStatus is a plain int with no constants or checks here, so any value passes through
     * setAStatus unchanged.
     */
    private int aStatus;
    private String aTitle;
    private String oId;
    private String oName;
    private String tIds;
    private String tUserNames;
    private String uId;
    /**
     * Holds ActivitiesJoinDetail objects, which are Serializable, so serializing this detail also
     * serializes each entry; the list is stored and returned by reference and is null until set.
     */
    private List<ActivitiesJoinDetail> studentList;
    public String getAAddress() {
        return aAddress;
    }

    public int getAAstrict() {
        return aAstrict;
    }

    public String getACause() {
        return aCause;
    }

    public String getAContent() {
        return aContent;
    }

    public String getAEndTime() {
        return aEndTime;
    }

    public String getAId() {
        return aId;
    }

    public String getAImg() {
        return aImg;
    }

    public int getAJoinCount() {
        return aJoinCount;
    }

    public String getAJoinTime() {
        return aJoinTime;
    }

    public String getAScope() {
        return aScope;
    }

    public int getAScopeEnd() {
        return aScopeEnd;
    }

    public int getAScopeStart() {
        return aScopeStart;
    }

    public String getAStartTime() {
        return aStartTime;
    }

    public int getAStatus() {
        return aStatus;
    }

    public String getATitle() {
        return aTitle;
    }

    public String getOId() {
        return oId;
    }

    public String getOName() {
        return oName;
    }

    public String getTIds() {
        return tIds;
    }

    public String getTUserNames() {
        return tUserNames;
    }

    public String getUId() {
        return uId;
    }

    public void setAAddress(String aAddress) {
        this.aAddress = aAddress;
    }

    public void setAAstrict(int aAstrict) {
        this.aAstrict = aAstrict;
    }

    public void setACause(String aCause) {
        this.aCause = aCause;
    }

    public void setAContent(String aContent) {
        this.aContent = aContent;
    }

    public void setAEndTime(String aEndTime) {
        this.aEndTime = aEndTime;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setAImg(String aImg) {
        this.aImg = aImg;
    }

    public void setAJoinCount(int aJoinCount) {
        this.aJoinCount = aJoinCount;
    }

    public void setAJoinTime(String aJoinTime) {
        this.aJoinTime = aJoinTime;
    }

    public void setAScope(String aScope) {
        this.aScope = aScope;
    }

    public void setAScopeEnd(int aScopeEnd) {
        this.aScopeEnd = aScopeEnd;
    }

    public void setAScopeStart(int aScopeStart) {
        this.aScopeStart = aScopeStart;
    }

    public void setAStartTime(String aStartTime) {
        this.aStartTime = aStartTime;
    }

    public void setAStatus(int aStatus) {
        this.aStatus = aStatus;
    }

    public void setATitle(String aTitle) {
        this.aTitle = aTitle;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setTIds(String tIds) {
        this.tIds = tIds;
    }

    public void setTUserNames(String tUserNames) {
        this.tUserNames = tUserNames;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
    /**
     * Declared apart from the other fields and left out of toString, so its value never appears in
     * that output. Because of the isEdit()/setEdit pair, JavaBeans introspection names the
     * property edit, not isEdit.
     */
    private boolean isEdit;
    public boolean isEdit() {
        return isEdit;
    }
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
    public List<ActivitiesJoinDetail> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<ActivitiesJoinDetail> studentList) {
        this.studentList = studentList;
    }

    /**
     * Concatenates each field, so null Strings print as 'null' in quotes and studentList prints
     * each entry through ActivitiesJoinDetail.toString.
     */
    @Override
    public String toString() {
        return "ActivitiesDetail{" +
                "aAddress='" + aAddress + '\'' +
                ", aAstrict=" + aAstrict +
                ", aCause='" + aCause + '\'' +
                ", aContent='" + aContent + '\'' +
                ", aEndTime='" + aEndTime + '\'' +
                ", aId='" + aId + '\'' +
                ", aImg='" + aImg + '\'' +
                ", aJoinCount=" + aJoinCount +
                ", aJoinTime='" + aJoinTime + '\'' +
                ", aScope='" + aScope + '\'' +
                ", aScopeEnd=" + aScopeEnd +
                ", aScopeStart=" + aScopeStart +
                ", aStartTime='" + aStartTime + '\'' +
                ", aStatus=" + aStatus +
                ", aTitle='" + aTitle + '\'' +
                ", oId='" + oId + '\'' +
                ", oName='" + oName + '\'' +
                ", tIds='" + tIds + '\'' +
                ", tUserNames='" + tUserNames + '\'' +
                ", uId='" + uId + '\'' +
                ", studentList=" + studentList +
                '}';
    }
}
