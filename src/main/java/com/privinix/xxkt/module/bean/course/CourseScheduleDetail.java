/*
 * Holds one schedule record as a mutable Serializable bean. Each private field has a plain getter
 * and setter with no validation, conversion or side effects, and toString prints every field.
 * Nothing is computed or kept consistent across fields, so the flags, coordinates and time strings
 * hold exactly what a caller last set. A field that is never set keeps its Java default: null for
 * strings, 0 for ints, 0.0 for doubles and false for booleans.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class CourseScheduleDetail implements Serializable {

    /**
     * No code here sets firstItem or lastItem from a position in a list; both stay false unless a
     * caller sets them explicitly.
     */
    private boolean firstItem;
    private boolean lastItem;
    private String cId;
    private String cLessonMin;
    /**
     * cStatus is a raw int, so a status that was never set reads as 0 and cannot be told apart
     * from an explicit 0; tsStatus, tsNode, tsAppraise and oShuttle behave the same way.
     */
    private int cStatus;
    private String cType;
    private String coId;
    private String oAddress;
    /**
     * The coordinates are primitives, so an unset location reads as 0.0, 0.0 rather than null, and
     * callers cannot tell a missing point from a real one at 0.0, 0.0.
     */
    private double oLatitude;
    private double oLongitude;
    private String oName;
    private int oShuttle;
    private String tNames;
    private int tsAppraise;
    /**
     * tsDropTime, tsEndTime, tsSignTime and tsStartTime are raw strings with no parsing or format
     * check here, so any comparison or date arithmetic happens in callers, on the text as
     * received.
     */
    private String tsDropTime;
    private String tsEndTime;
    private String tsId;
    private int tsNode;
    private String tsSignAddress;
    private String tsSignTime;
    private String tsStartTime;
    private int tsStatus;
    private String tsAim;
    private String tsSyllabus;
    private String tsTitle;
    private String uId;
    /**
     * uIds is a single String, not a list; any splitting of it is left to the code that reads it.
     */
    private String uIds;

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    /**
     * Under JavaBeans rules, getCId and setCId define a property named CId, not cId, because
     * Introspector.decapitalize leaves a name unchanged when its first two letters are capitals.
     * The same applies to every accessor here with a one-letter lowercase prefix, so bean-based
     * tools and field-based tools see different names for the same value.
     */
    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getCLessonMin() {
        return cLessonMin;
    }

    public void setCLessonMin(String cLessonMin) {
        this.cLessonMin = cLessonMin;
    }

    public int getCStatus() {
        return cStatus;
    }

    public void setCStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public String getCType() {
        return cType;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public String getCoId() {
        return coId;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    public String getOAddress() {
        return oAddress;
    }

    public void setOAddress(String oAddress) {
        this.oAddress = oAddress;
    }

    public double getOLatitude() {
        return oLatitude;
    }

    public void setOLatitude(double oLatitude) {
        this.oLatitude = oLatitude;
    }

    public double getOLongitude() {
        return oLongitude;
    }

    public void setOLongitude(double oLongitude) {
        this.oLongitude = oLongitude;
    }

    public String getOName() {
        return oName;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public int getOShuttle() {
        return oShuttle;
    }

    public void setOShuttle(int oShuttle) {
        this.oShuttle = oShuttle;
    }

    public String getTNames() {
        return tNames;
    }

    public void setTNames(String tNames) {
        this.tNames = tNames;
    }

    public int getTsAppraise() {
        return tsAppraise;
    }

    public void setTsAppraise(int tsAppraise) {
        this.tsAppraise = tsAppraise;
    }

    public String getTsDropTime() {
        return tsDropTime;
    }

    public void setTsDropTime(String tsDropTime) {
        this.tsDropTime = tsDropTime;
    }

    public String getTsEndTime() {
        return tsEndTime;
    }

    public void setTsEndTime(String tsEndTime) {
        this.tsEndTime = tsEndTime;
    }

    public String getTsId() {
        return tsId;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    public int getTsNode() {
        return tsNode;
    }

    public void setTsNode(int tsNode) {
        this.tsNode = tsNode;
    }

    public String getTsSignAddress() {
        return tsSignAddress;
    }

    public void setTsSignAddress(String tsSignAddress) {
        this.tsSignAddress = tsSignAddress;
    }

    public String getTsSignTime() {
        return tsSignTime;
    }

    public void setTsSignTime(String tsSignTime) {
        this.tsSignTime = tsSignTime;
    }

    public String getTsStartTime() {
        return tsStartTime;
    }

    public void setTsStartTime(String tsStartTime) {
        this.tsStartTime = tsStartTime;
    }

    public int getTsStatus() {
        return tsStatus;
    }

    public void setTsStatus(int tsStatus) {
        this.tsStatus = tsStatus;
    }

    public String getTsAim() {
        return tsAim;
    }

    public void setTsAim(String tsAim) {
        this.tsAim = tsAim;
    }

    public String getTsSyllabus() {
        return tsSyllabus;
    }

    public void setTsSyllabus(String tsSyllabus) {
        this.tsSyllabus = tsSyllabus;
    }

    public String getTsTitle() {
        return tsTitle;
    }

    public void setTsTitle(String tsTitle) {
        this.tsTitle = tsTitle;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUIds() {
        return uIds;
    }

    public void setUIds(String uIds) {
        this.uIds = uIds;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so a null field prints as 'null' and
        // looks the same as the literal text null; numbers and booleans print bare.
        return "CourseScheduleDetail{" +
                "firstItem=" + firstItem +
                ", lastItem=" + lastItem +
                ", cId='" + cId + '\'' +
                ", cLessonMin='" + cLessonMin + '\'' +
                ", cStatus=" + cStatus +
                ", cType='" + cType + '\'' +
                ", coId='" + coId + '\'' +
                ", oAddress='" + oAddress + '\'' +
                ", oLatitude=" + oLatitude +
                ", oLongitude=" + oLongitude +
                ", oName='" + oName + '\'' +
                ", oShuttle=" + oShuttle +
                ", tNames='" + tNames + '\'' +
                ", tsAppraise=" + tsAppraise +
                ", tsDropTime='" + tsDropTime + '\'' +
                ", tsEndTime='" + tsEndTime + '\'' +
                ", tsId='" + tsId + '\'' +
                ", tsNode=" + tsNode +
                ", tsSignAddress='" + tsSignAddress + '\'' +
                ", tsSignTime='" + tsSignTime + '\'' +
                ", tsStartTime='" + tsStartTime + '\'' +
                ", tsStatus=" + tsStatus +
                ", tsAim='" + tsAim + '\'' +
                ", tsSyllabus='" + tsSyllabus + '\'' +
                ", tsTitle='" + tsTitle + '\'' +
                ", uId='" + uId + '\'' +
                ", uIds='" + uIds + '\'' +
                '}';
    }
}
