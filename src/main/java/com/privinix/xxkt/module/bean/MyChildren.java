/*
 * Holds one record made of plain scalar fields plus relList, a list of RelListDTO entries that
 * each carry four more strings. Every getter returns its field exactly as stored, and every setter
 * overwrites it with no check, copy or derived value, so an instance is only as complete as the
 * code that filled it. SchoolClassDetail and StudentPagerResult in this package hold lists of this
 * type. The outer class and RelListDTO both implement Serializable, which serializing this object
 * requires of each relList element.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before the change then fail to deserialize.
 */
public class MyChildren implements Serializable {

    private String cClass;
    private String cGrade;
    /**
     * cGradeNum, sCheck and sSex are int, so a value that was never set reads back as 0 rather
     * than null, and that cannot be told apart from an explicit 0.
     */
    private int cGradeNum;
    private String classId;
    private String formerClass;
    private String formerClassId;
    private String formerGrade;
    private String formerNumber;
    private String formerSchool;
    private String formerSchoolId;
    private String oName;
    private String sBirth;
    private int sCheck;
    private String sId;
    private String sName;
    private String sNumber;
    private String sPhoto;
    private int sSex;
    private String schoolId;
    private String uId;
    /**
     * Stays null until setRelList is called; callers that iterate it must check for null first.
     */
    private List<RelListDTO> relList;

    public String getCClass() {
        return cClass;
    }

    public String getCGrade() {
        return cGrade;
    }

    public int getCGradeNum() {
        return cGradeNum;
    }

    public String getClassId() {
        return classId;
    }

    public String getFormerClass() {
        return formerClass;
    }

    public String getFormerClassId() {
        return formerClassId;
    }

    public String getFormerGrade() {
        return formerGrade;
    }

    public String getFormerNumber() {
        return formerNumber;
    }

    public String getFormerSchool() {
        return formerSchool;
    }

    public String getFormerSchoolId() {
        return formerSchoolId;
    }

    public String getOName() {
        return oName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object.
     */
    public List<RelListDTO> getRelList() {
        return relList;
    }

    public String getSBirth() {
        return sBirth;
    }

    public int getSCheck() {
        return sCheck;
    }

    public String getSId() {
        return sId;
    }

    public String getSName() {
        return sName;
    }

    public String getSNumber() {
        return sNumber;
    }

    public String getSPhoto() {
        return sPhoto;
    }

    public int getSSex() {
        return sSex;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getUId() {
        return uId;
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

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setFormerClass(String formerClass) {
        this.formerClass = formerClass;
    }

    public void setFormerClassId(String formerClassId) {
        this.formerClassId = formerClassId;
    }

    public void setFormerGrade(String formerGrade) {
        this.formerGrade = formerGrade;
    }

    public void setFormerNumber(String formerNumber) {
        this.formerNumber = formerNumber;
    }

    public void setFormerSchool(String formerSchool) {
        this.formerSchool = formerSchool;
    }

    public void setFormerSchoolId(String formerSchoolId) {
        this.formerSchoolId = formerSchoolId;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up through
     * getRelList.
     */
    public void setRelList(List<RelListDTO> relList) {
        this.relList = relList;
    }

    public void setSBirth(String sBirth) {
        this.sBirth = sBirth;
    }

    public void setSCheck(int sCheck) {
        this.sCheck = sCheck;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public void setSNumber(String sNumber) {
        this.sNumber = sNumber;
    }

    public void setSPhoto(String sPhoto) {
        this.sPhoto = sPhoto;
    }

    public void setSSex(int sSex) {
        this.sSex = sSex;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    /**
     * Prints only some fields: formerClass, formerClassId, formerGrade, formerNumber,
     * formerSchool, formerSchoolId, sBirth and sCheck are left out, so log lines built from it
     * never show them. A null string prints inside quotes, for example sName='null', and relList
     * is printed through the list's own toString, which for the usual list types calls
     * RelListDTO.toString on each entry.
     */
    @Override
    public String toString() {
        return "MyChildren{" +
                "cClass='" + cClass + '\'' +
                ", cGrade='" + cGrade + '\'' +
                ", cGradeNum=" + cGradeNum +
                ", classId='" + classId + '\'' +
                ", oName='" + oName + '\'' +
                ", sId='" + sId + '\'' +
                ", sName='" + sName + '\'' +
                ", sNumber='" + sNumber + '\'' +
                ", sPhoto='" + sPhoto + '\'' +
                ", sSex=" + sSex +
                ", schoolId='" + schoolId + '\'' +
                ", uId='" + uId + '\'' +
                ", relList=" + relList +
                '}';
    }

    /**
     * Static nested class, so it holds no reference to an enclosing MyChildren and can be created
     * on its own as new MyChildren.RelListDTO().
     */
    public static class RelListDTO implements Serializable {
        private String relName;
        /**
         * Separate from the outer class's uId; nothing here links the two values or keeps them
         * equal.
         */
        private String uId;
        private String uPhone;
        private String uRealname;


        public String getRelName() {
            return relName;
        }

        public String getUId() {
            return uId;
        }

        public String getUPhone() {
            return uPhone;
        }

        public String getURealname() {
            return uRealname;
        }

        public void setRelName(String relName) {
            this.relName = relName;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public void setUPhone(String uPhone) {
            this.uPhone = uPhone;
        }

        public void setURealname(String uRealname) {
            this.uRealname = uRealname;
        }

        /**
         * Prints uRealname before uPhone, which is not the declaration order.
         */
        @Override
        public String toString() {
            return "RelListDTO{" +
                    "relName='" + relName + '\'' +
                    ", uId='" + uId + '\'' +
                    ", uRealname='" + uRealname + '\'' +
                    ", uPhone='" + uPhone + '\'' +
                    '}';
        }
    }
}
