/*
 * Gathers the fields of one course (cId, cName, prices, scope bounds, status flags, create and
 * update stamps, o, supplier and u references) into a mutable Serializable bean, together with
 * lists of FileDetail, UserInfoDTO and LessonDirDetail. Every accessor only reads or stores its
 * field; no value is checked, converted or derived, so consistency between, say, cPrice and
 * cOrgPrice or cScopeStart and cScopeEnd depends on the code that fills the bean. Scalar getters
 * come first and their setters after, while each list's getter and setter sit together at the end.
 * toString joins the fields into one line, nested lists included.
 */
package com.privinix.xxkt.module.bean.course;

import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, the three lists included, so each element
 * placed in them must itself be Serializable or writeObject throws NotSerializableException; with
 * no serialVersionUID declared, changing the fields also changes the derived one and breaks
 * reading older serialized instances.
 */
public class CourseDetail implements Serializable {

    private String cAim;
    /**
     * cCheck, cReleaseStatus, cStatus and cTop are bare ints with no constants or checks here; an
     * unset one reads 0, indistinguishable from an explicit 0.
     */
    private int cCheck;
    private String cCreateId;
    private String cCreateName;
    private String cCreateTime;
    private String cId;
    private String cImg;
    /**
     * cLessonMin is a String while cLessonNum is an int, so any arithmetic involving cLessonMin
     * needs parsing first, and that parsing is not done in this class.
     */
    private String cLessonMin;
    private int cLessonNum;
    private String cName;
    /**
     * Prices are doubles, so 0.1 * 3 gives 0.30000000000000004; sums or products of these fields
     * need rounding before display or exact comparison.
     */
    private double cOrgPrice;
    private double cPrice;
    private int cReleaseStatus;
    private String cScope;
    /**
     * cScopeStart and cScopeEnd are independent ints, so nothing keeps start at or below end, and
     * cScope is a separate String that is not built from them.
     */
    private int cScopeEnd;
    private int cScopeStart;
    private String cSiteReq;
    private int cStatus;
    private String cSuppliesReq;
    private String cSynopsis;
    private double cTeacherPrice;
    private int cTop;
    private String cType;
    private String cType2;
    private String cUpdateId;
    private String cUpdateName;
    private String cUpdateTime;
    private String oId;
    private String oName;
    /**
     * orderNum defaults to 0, so every bean that never had it set shares the value 0.
     */
    private int orderNum;
    private String supplierId;
    private String uId;
    /**
     * uIds is a single String beside uId; this class never splits or parses it.
     */
    private String uIds;
    /**
     * The three lists start null, and their setters keep the caller's list object itself, so
     * changes made to that list afterwards show through the getters and toString.
     */
    private List<FileDetail> details;
    private List<UserInfoDTO> userList;
    private List<LessonDirDetail> lessonList;

    /**
     * The JavaBeans case rule applies here as well: getCAim names the property CAim, not cAim,
     * because its first two letters are capitals, so accessor-based tools and field-based tools
     * see different names.
     */
    public String getCAim() {
        return cAim;
    }

    public int getCCheck() {
        return cCheck;
    }

    public String getCCreateId() {
        return cCreateId;
    }

    public String getCCreateName() {
        return cCreateName;
    }

    public String getCCreateTime() {
        return cCreateTime;
    }

    public String getCId() {
        return cId;
    }

    public String getCImg() {
        return cImg;
    }

    public String getCLessonMin() {
        return cLessonMin;
    }

    public int getCLessonNum() {
        return cLessonNum;
    }

    public String getCName() {
        return cName;
    }

    public double getCOrgPrice() {
        return cOrgPrice;
    }

    public double getCPrice() {
        return cPrice;
    }

    public int getCReleaseStatus() {
        return cReleaseStatus;
    }

    public String getCScope() {
        return cScope;
    }

    public int getCScopeEnd() {
        return cScopeEnd;
    }

    public int getCScopeStart() {
        return cScopeStart;
    }

    public String getCSiteReq() {
        return cSiteReq;
    }

    public int getCStatus() {
        return cStatus;
    }

    public String getCSuppliesReq() {
        return cSuppliesReq;
    }

    public String getCSynopsis() {
        return cSynopsis;
    }

    public double getCTeacherPrice() {
        return cTeacherPrice;
    }

    public int getCTop() {
        return cTop;
    }

    public String getCType() {
        return cType;
    }

    public String getCType2() {
        return cType2;
    }

    public String getCUpdateId() {
        return cUpdateId;
    }

    public String getCUpdateName() {
        return cUpdateName;
    }

    public String getCUpdateTime() {
        return cUpdateTime;
    }

    public String getOId() {
        return oId;
    }

    public String getOName() {
        return oName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getUId() {
        return uId;
    }

    public String getUIds() {
        return uIds;
    }

    /**
     * Setters accept any value, including null, empty strings or negative numbers, without checks.
     */
    public void setCAim(String cAim) {
        this.cAim = cAim;
    }

    public void setCCheck(int cCheck) {
        this.cCheck = cCheck;
    }

    public void setCCreateId(String cCreateId) {
        this.cCreateId = cCreateId;
    }

    public void setCCreateName(String cCreateName) {
        this.cCreateName = cCreateName;
    }

    public void setCCreateTime(String cCreateTime) {
        this.cCreateTime = cCreateTime;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCImg(String cImg) {
        this.cImg = cImg;
    }

    public void setCLessonMin(String cLessonMin) {
        this.cLessonMin = cLessonMin;
    }

    public void setCLessonNum(int cLessonNum) {
        this.cLessonNum = cLessonNum;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCOrgPrice(double cOrgPrice) {
        this.cOrgPrice = cOrgPrice;
    }

    public void setCPrice(double cPrice) {
        this.cPrice = cPrice;
    }

    public void setCReleaseStatus(int cReleaseStatus) {
        this.cReleaseStatus = cReleaseStatus;
    }

    public void setCScope(String cScope) {
        this.cScope = cScope;
    }

    public void setCScopeEnd(int cScopeEnd) {
        this.cScopeEnd = cScopeEnd;
    }

    public void setCScopeStart(int cScopeStart) {
        this.cScopeStart = cScopeStart;
    }

    public void setCSiteReq(String cSiteReq) {
        this.cSiteReq = cSiteReq;
    }

    public void setCStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public void setCSuppliesReq(String cSuppliesReq) {
        this.cSuppliesReq = cSuppliesReq;
    }

    public void setCSynopsis(String cSynopsis) {
        this.cSynopsis = cSynopsis;
    }

    public void setCTeacherPrice(double cTeacherPrice) {
        this.cTeacherPrice = cTeacherPrice;
    }

    public void setCTop(int cTop) {
        this.cTop = cTop;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public void setCType2(String cType2) {
        this.cType2 = cType2;
    }

    public void setCUpdateId(String cUpdateId) {
        this.cUpdateId = cUpdateId;
    }

    public void setCUpdateName(String cUpdateName) {
        this.cUpdateName = cUpdateName;
    }

    public void setCUpdateTime(String cUpdateTime) {
        this.cUpdateTime = cUpdateTime;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUIds(String uIds) {
        this.uIds = uIds;
    }

    /**
     * An unset list comes back as null, so iterating the result without a null check throws
     * NullPointerException.
     */
    public List<FileDetail> getDetails() {
        return details;
    }

    public void setDetails(List<FileDetail> details) {
        this.details = details;
    }

    public List<UserInfoDTO> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfoDTO> userList) {
        this.userList = userList;
    }

    public List<LessonDirDetail> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonDirDetail> lessonList) {
        this.lessonList = lessonList;
    }

    @Override
    public String toString() {

        // Null String fields print as 'null' inside quotes, empty lists as [] and unset lists as
        // null, and each list element prints through its own toString.
        return "CourseDetail{" +
                "cAim='" + cAim + '\'' +
                ", cCheck=" + cCheck +
                ", cCreateId='" + cCreateId + '\'' +
                ", cCreateName='" + cCreateName + '\'' +
                ", cCreateTime='" + cCreateTime + '\'' +
                ", cId='" + cId + '\'' +
                ", cImg='" + cImg + '\'' +
                ", cLessonMin='" + cLessonMin + '\'' +
                ", cLessonNum=" + cLessonNum +
                ", cName='" + cName + '\'' +
                ", cOrgPrice=" + cOrgPrice +
                ", cPrice=" + cPrice +
                ", cReleaseStatus=" + cReleaseStatus +
                ", cScope='" + cScope + '\'' +
                ", cScopeEnd=" + cScopeEnd +
                ", cScopeStart=" + cScopeStart +
                ", cSiteReq='" + cSiteReq + '\'' +
                ", cStatus=" + cStatus +
                ", cSuppliesReq='" + cSuppliesReq + '\'' +
                ", cSynopsis='" + cSynopsis + '\'' +
                ", cTeacherPrice=" + cTeacherPrice +
                ", cTop=" + cTop +
                ", cType='" + cType + '\'' +
                ", cType2='" + cType2 + '\'' +
                ", cUpdateId='" + cUpdateId + '\'' +
                ", cUpdateTime='" + cUpdateTime + '\'' +
                ", oId='" + oId + '\'' +
                ", oName='" + oName + '\'' +
                ", orderNum=" + orderNum +
                ", supplierId='" + supplierId + '\'' +
                ", uId='" + uId + '\'' +
                ", uIds='" + uIds + '\'' +
                ", details=" + details +
                ", userList=" + userList +
                ", lessonList=" + lessonList +
                '}';
    }
}
