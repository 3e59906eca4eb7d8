/*
 * Mutable holder for one record made of sixteen strings, eleven ints, two doubles and three lists:
 * authority entries, files and OrganizationManagerDetail managers. Data only passes through
 * setters and getters. Nothing checks or derives one field from another, and lists are stored and
 * returned by reference rather than copied.
 */
package com.privinix.xxkt.module.bean.org;

import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.authority.AuthorityClerkDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes its lists. Every AuthorityClerkDetail and
 * FileDetail element and each list implementation must be serializable at runtime, or writeObject
 * throws NotSerializableException. No serialVersionUID is declared, so changing members changes
 * the computed one.
 */
public class OrganizationDetail implements Serializable {

    private String administrators;
    /**
     * The count fields are primitive ints, so an unset count reads 0, the same as a genuine zero.
     */
    private int curriculumCount;
    private String oAddress;
    private int oCheck;
    private String oCity;
    private String oCreateBy;
    private String oCreateTime;
    /**
     * oGradeStart, oGradeEnd and oGradeScope are set independently. Nothing here requires start to
     * be at most end or keeps the scope string in step with the two numbers.
     */
    private int oGradeEnd;
    private String oGradeScope;
    private int oGradeStart;
    private String oId;
    /**
     * oLat and oLng default to 0.0. An unset location reads as (0.0, 0.0), which is itself a valid
     * coordinate, so callers cannot tell it from a real one.
     */
    private double oLat;
    private String oLicense;
    private double oLng;
    private String oLogo;
    private String oName;
    private String oPresentation;
    private String oProvince;
    private String oRegion;
    private int oStatus;
    private int oType;
    private int orderCount;
    private String rId;
    private String supplierId;
    private int teacherCount;
    private int tourTeacherCount;

    private int classCount;
    private String tips;

    /**
     * Null until set. Each setter keeps the list it is given and each getter returns that same
     * list, so edits through either side are seen by both.
     */
    private List<AuthorityClerkDetail> authorityList;
    private List<FileDetail> files;
    private List<OrganizationManagerDetail> manageList;

    public String getAdministrators() {
        return administrators;
    }

    public List<AuthorityClerkDetail> getAuthorityList() {
        return authorityList;
    }

    public int getClassCount() {
        return classCount;
    }

    public int getCurriculumCount() {
        return curriculumCount;
    }

    public List<FileDetail> getFiles() {
        return files;
    }

    public List<OrganizationManagerDetail> getManageList() {
        return manageList;
    }

    /**
     * Getter names follow the field names with the first letter raised. java.beans.Introspector
     * reads getOAddress as the property "OAddress", whereas field-based tools see oAddress.
     */
    public String getOAddress() {
        return oAddress;
    }

    public int getOCheck() {
        return oCheck;
    }

    public String getOCity() {
        return oCity;
    }

    public String getOCreateBy() {
        return oCreateBy;
    }

    public String getOCreateTime() {
        return oCreateTime;
    }

    public int getOGradeEnd() {
        return oGradeEnd;
    }

    public String getOGradeScope() {
        return oGradeScope;
    }

    public int getOGradeStart() {
        return oGradeStart;
    }

    public String getOId() {
        return oId;
    }

    public double getOLat() {
        return oLat;
    }

    public String getOLicense() {
        return oLicense;
    }

    public double getOLng() {
        return oLng;
    }

    public String getOLogo() {
        return oLogo;
    }

    public String getOName() {
        return oName;
    }

    public String getOPresentation() {
        return oPresentation;
    }

    public String getOProvince() {
        return oProvince;
    }

    public String getORegion() {
        return oRegion;
    }

    public int getOStatus() {
        return oStatus;
    }

    public int getOType() {
        return oType;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getRId() {
        return rId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public String getTips() {
        return tips;
    }

    public int getTourTeacherCount() {
        return tourTeacherCount;
    }

    public int getOYearMake() {
        return oYearMake;
    }

    /**
     * Declared after its getter; in Java the position of a field in the class body does not affect
     * access, and as an int it defaults to 0.
     */
    private int oYearMake;

    public void setAdministrators(String administrators) {
        this.administrators = administrators;
    }

    public void setAuthorityList(List<AuthorityClerkDetail> authorityList) {
        this.authorityList = authorityList;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public void setCurriculumCount(int curriculumCount) {
        this.curriculumCount = curriculumCount;
    }

    public void setFiles(List<FileDetail> files) {
        this.files = files;
    }

    public void setManageList(List<OrganizationManagerDetail> manageList) {
        this.manageList = manageList;
    }

    public void setOAddress(String oAddress) {
        this.oAddress = oAddress;
    }

    public void setOCheck(int oCheck) {
        this.oCheck = oCheck;
    }

    public void setOCity(String oCity) {
        this.oCity = oCity;
    }

    public void setOCreateBy(String oCreateBy) {
        this.oCreateBy = oCreateBy;
    }

    public void setOCreateTime(String oCreateTime) {
        this.oCreateTime = oCreateTime;
    }

    public void setOGradeEnd(int oGradeEnd) {
        this.oGradeEnd = oGradeEnd;
    }

    public void setOGradeScope(String oGradeScope) {
        this.oGradeScope = oGradeScope;
    }

    public void setOGradeStart(int oGradeStart) {
        this.oGradeStart = oGradeStart;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOLat(double oLat) {
        this.oLat = oLat;
    }

    public void setOLicense(String oLicense) {
        this.oLicense = oLicense;
    }

    public void setOLng(double oLng) {
        this.oLng = oLng;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setOPresentation(String oPresentation) {
        this.oPresentation = oPresentation;
    }

    public void setOProvince(String oProvince) {
        this.oProvince = oProvince;
    }

    public void setORegion(String oRegion) {
        this.oRegion = oRegion;
    }

    public void setOStatus(int oStatus) {
        this.oStatus = oStatus;
    }

    public void setOType(int oType) {
        this.oType = oType;
    }

    public void setOYearMake(int oYearMake) {
        this.oYearMake = oYearMake;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTourTeacherCount(int tourTeacherCount) {
        this.tourTeacherCount = tourTeacherCount;
    }

    @Override
    public String toString() {
        // Written by hand, field by field. Only the fields named in this chain appear, so a new
        // field shows up only once added here. Lists print each element's toString inside
        // brackets, an empty list prints [], and oLat 31.5 prints oLat=31.5.
        return "OrganizationDetail{" +
                "administrators='" + administrators + '\'' +
                ", curriculumCount=" + curriculumCount +
                ", oAddress='" + oAddress + '\'' +
                ", oCheck=" + oCheck +
                ", oCity='" + oCity + '\'' +
                ", oCreateBy='" + oCreateBy + '\'' +
                ", oCreateTime='" + oCreateTime + '\'' +
                ", oId='" + oId + '\'' +
                ", oLat=" + oLat +
                ", oLicense='" + oLicense + '\'' +
                ", oLng=" + oLng +
                ", oLogo='" + oLogo + '\'' +
                ", oName='" + oName + '\'' +
                ", oPresentation='" + oPresentation + '\'' +
                ", oProvince='" + oProvince + '\'' +
                ", oRegion='" + oRegion + '\'' +
                ", oStatus=" + oStatus +
                ", oType=" + oType +
                ", orderCount=" + orderCount +
                ", rId='" + rId + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", teacherCount=" + teacherCount +
                ", tourTeacherCount=" + tourTeacherCount +
                ", classCount=" + classCount +
                ", authorityList=" + authorityList +
                ", files=" + files +
                ", manageList=" + manageList +
                ", tips='" + tips + '\'' +
                '}';
    }
}
