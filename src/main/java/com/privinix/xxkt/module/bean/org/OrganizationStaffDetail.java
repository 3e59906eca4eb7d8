/*
 * Flattens one staff membership into a single record, with class, organization, relation and user
 * values side by side and a one-letter name prefix grouping each set. Nothing here derives or
 * checks a value: each setter stores its argument and each getter returns it. Int codes read 0
 * until set, and String fields stay null. toString lists every field in declaration order.
 */
package com.privinix.xxkt.module.bean.org;

import java.io.Serializable;

public class OrganizationStaffDetail implements Serializable {
    private String cClass; // 班级名称
    private String cGrade; // 年级id
    private String cId; // 班级id
    /**
     * An int, so a missing count reads 0, which cannot be told apart from a real zero.
     */
    private int sCount; // 学员数
    private String oLogo; // 机构logo
    private String oName; // 机构名称
    /**
     * No constants here give its values meaning; it defaults to 0 when never set.
     */
    private int rCheck; // 审核状态
    /**
     * Kept as the raw text it was set with; nothing in this class parses or formats it.
     */
    private String rCreateTime; // 创建时间
    private String rId; // tb_relation表主见
    private String rRegulateEntity; // 班级id
    /**
     * Stored as given; no setter rejects a number outside the listed kinds.
     */
    private int rRegulateType; // 关系类型 1-机构和老师,2-机构和学员,3-班级和老师,4班级和学员
    private String rRegulateid; // 机构id
    /**
     * No comment or check here defines its codes, and like the other int codes it reads 0 when
     * unset.
     */
    private int rRelationType;
    private String rRelationUserid; // 学员或老师的id
    private String uImg; // 老师头像
    private String uPhone; // 电话
    private String uRealname; // 真实姓名
    /**
     * A bare int code; this class maps no value to a label.
     */
    private int uSex; // 性别
    /**
     * Held as text rather than an int code, so callers compare it with equals, not with ==.
     */
    private String uType; // (老师或学员)

    /**
     * Accessor names upper-case the letter after get or set, so field cClass is read by getCClass
     * and written by setCClass. Every field in this class follows that pattern.
     */
    public String getCClass() {
        return cClass;
    }

    public String getCGrade() {
        return cGrade;
    }

    public String getCId() {
        return cId;
    }

    public String getOLogo() {
        return oLogo;
    }

    public String getOName() {
        return oName;
    }

    public int getRCheck() {
        return rCheck;
    }

    public String getRCreateTime() {
        return rCreateTime;
    }

    public String getRId() {
        return rId;
    }

    public String getRRegulateEntity() {
        return rRegulateEntity;
    }

    public int getRRegulateType() {
        return rRegulateType;
    }

    public String getRRegulateid() {
        return rRegulateid;
    }

    public int getRRelationType() {
        return rRelationType;
    }

    public String getRRelationUserid() {
        return rRelationUserid;
    }

    public int getSCount() {
        return sCount;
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

    public int getUSex() {
        return uSex;
    }

    public String getUType() {
        return uType;
    }

    /**
     * No setter validates its argument; null, empty text or negative numbers are stored unchanged.
     */
    public void setCClass(String cClass) {
        this.cClass = cClass;
    }

    public void setCGrade(String cGrade) {
        this.cGrade = cGrade;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setOLogo(String oLogo) {
        this.oLogo = oLogo;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setRCheck(int rCheck) {
        this.rCheck = rCheck;
    }

    public void setRCreateTime(String rCreateTime) {
        this.rCreateTime = rCreateTime;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public void setRRegulateEntity(String rRegulateEntity) {
        this.rRegulateEntity = rRegulateEntity;
    }

    public void setRRegulateType(int rRegulateType) {
        this.rRegulateType = rRegulateType;
    }

    public void setRRegulateid(String rRegulateid) {
        this.rRegulateid = rRegulateid;
    }

    public void setRRelationType(int rRelationType) {
        this.rRelationType = rRelationType;
    }

    public void setRRelationUserid(String rRelationUserid) {
        this.rRelationUserid = rRelationUserid;
    }

    public void setSCount(int sCount) {
        this.sCount = sCount;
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

    public void setUSex(int uSex) {
        this.uSex = uSex;
    }

    public void setUType(String uType) {
        this.uType = uType;
    }


    /**
     * String fields are wrapped in single quotes and int fields are left bare, so an unset oName
     * prints as oName='null' while an unset sCount prints as sCount=0.
     */
    @Override
    public String toString() {
        return "OrganizationStaffDetail{" +
                "cClass='" + cClass + '\'' +
                ", cGrade='" + cGrade + '\'' +
                ", cId='" + cId + '\'' +
                ", sCount=" + sCount +
                ", oLogo='" + oLogo + '\'' +
                ", oName='" + oName + '\'' +
                ", rCheck=" + rCheck +
                ", rCreateTime='" + rCreateTime + '\'' +
                ", rId='" + rId + '\'' +
                ", rRegulateEntity='" + rRegulateEntity + '\'' +
                ", rRegulateType=" + rRegulateType +
                ", rRegulateid='" + rRegulateid + '\'' +
                ", rRelationType=" + rRelationType +
                ", rRelationUserid='" + rRelationUserid + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                ", uSex=" + uSex +
                ", uType='" + uType + '\'' +
                '}';
    }
}
