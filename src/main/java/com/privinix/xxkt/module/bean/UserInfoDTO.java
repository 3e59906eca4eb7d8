/*
 * Holds one user record as a plain serializable bean: a flat set of String, int and boolean fields
 * plus a list of TypeListDTO entries, each with its own accessors. No method checks, converts or
 * derives anything, so every value is exactly what the last setter call stored. Unset fields keep
 * Java defaults: null for Strings and typeList, 0 for ints, false for hasTime. TypeListDTO is
 * nested and serializable so the whole object graph can go through Java serialization together,
 * and toString renders every field, handing each list entry to TypeListDTO.toString.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom hooks, so default field-by-field serialization applies,
 * and every field, including the List object held in typeList, must be serializable for
 * writeObject to succeed.
 */
public class UserInfoDTO implements Serializable {
    /**
     * Primitive fields such as currentType, hasCompleteis, uLevel and uSex read as 0 when never
     * set, which cannot be told apart from an explicitly stored 0.
     */
    private int currentType;
    private int hasCompleteis;
    private boolean hasTime;
    private String tWorkEnd;
    private String tWorkStart;
    private String tWorkWeeks;
    private String uCity;
    private String uCountry;
    private String uCreateTime;
    private String uId;
    private String uImg;
    private int uLevel;
    private String uNickname;
    private String uPassword;
    private String uPhone;
    private String uProvince;
    private String uRealname;
    private String uRegion;
    private int uSex;
    private String uType;
    private String uUnionId;
    private String uUpdateTime;
    private String uWechat;
    private String uWxOpenId;
    /**
     * Stored by reference: setTypeList keeps the caller's list and getTypeList hands that same
     * list back, so changes made to it elsewhere show up here; a null list stays null.
     */
    private List<TypeListDTO> typeList;

    /**
     * Accessor names capitalise the letter after each field's one-letter prefix (getUId for uId,
     * getTWorkEnd for tWorkEnd). Under JavaBeans introspection these yield property names such as
     * UId rather than uId, so renaming a field or an accessor can change how mapping tools bind
     * it.
     */
    public int getCurrentType() {
        return currentType;
    }

    public int getHasCompleteis() {
        return hasCompleteis;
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

    public List<TypeListDTO> getTypeList() {
        return typeList;
    }

    public String getUCity() {
        return uCity;
    }

    public String getUCountry() {
        return uCountry;
    }

    public String getUCreateTime() {
        return uCreateTime;
    }

    public String getUId() {
        return uId;
    }

    public String getUImg() {
        return uImg;
    }

    public int getULevel() {
        return uLevel;
    }

    public String getUNickname() {
        return uNickname;
    }

    public String getUPassword() {
        return uPassword;
    }

    public String getUPhone() {
        return uPhone;
    }

    public String getUProvince() {
        return uProvince;
    }

    public String getURealname() {
        return uRealname;
    }

    public String getURegion() {
        return uRegion;
    }

    public int getUSex() {
        return uSex;
    }

    public String getUType() {
        return uType;
    }

    public String getUUnionId() {
        return uUnionId;
    }

    public String getUUpdateTime() {
        return uUpdateTime;
    }

    public String getUWechat() {
        return uWechat;
    }

    public String getUWxOpenId() {
        return uWxOpenId;
    }

    /**
     * The boolean uses the is-prefix form, so JavaBeans tools see the property hasTime through
     * isHasTime and setHasTime.
     */
    public boolean isHasTime() {
        return hasTime;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setHasCompleteis(int hasCompleteis) {
        this.hasCompleteis = hasCompleteis;
    }

    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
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

    public void setTypeList(List<TypeListDTO> typeList) {
        this.typeList = typeList;
    }

    public void setUCity(String uCity) {
        this.uCity = uCity;
    }

    public void setUCountry(String uCountry) {
        this.uCountry = uCountry;
    }

    public void setUCreateTime(String uCreateTime) {
        this.uCreateTime = uCreateTime;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUImg(String uImg) {
        this.uImg = uImg;
    }

    public void setULevel(int uLevel) {
        this.uLevel = uLevel;
    }

    public void setUNickname(String uNickname) {
        this.uNickname = uNickname;
    }

    public void setUPassword(String uPassword) {
        this.uPassword = uPassword;
    }

    public void setUPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public void setUProvince(String uProvince) {
        this.uProvince = uProvince;
    }

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    public void setURegion(String uRegion) {
        this.uRegion = uRegion;
    }

    public void setUSex(int uSex) {
        this.uSex = uSex;
    }

    public void setUType(String uType) {
        this.uType = uType;
    }

    public void setUUnionId(String uUnionId) {
        this.uUnionId = uUnionId;
    }

    public void setUUpdateTime(String uUpdateTime) {
        this.uUpdateTime = uUpdateTime;
    }

    public void setUWechat(String uWechat) {
        this.uWechat = uWechat;
    }

    public void setUWxOpenId(String uWxOpenId) {
        this.uWxOpenId = uWxOpenId;
    }

    /**
     * Builds the text by plain concatenation, so a null String prints inside quotes, for example
     * uCity='null', a null typeList prints as typeList=null, and a non-null list prints each
     * TypeListDTO through its own toString.
     */
    @Override
    public String toString() {
        return "UserInfoDTO{" +
                "currentType=" + currentType +
                ", hasCompleteis=" + hasCompleteis +
                ", hasTime=" + hasTime +
                ", tWorkEnd='" + tWorkEnd + '\'' +
                ", tWorkStart='" + tWorkStart + '\'' +
                ", tWorkWeeks='" + tWorkWeeks + '\'' +
                ", uCity='" + uCity + '\'' +
                ", uCountry='" + uCountry + '\'' +
                ", uCreateTime='" + uCreateTime + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uLevel=" + uLevel +
                ", uNickname='" + uNickname + '\'' +
                ", uPassword='" + uPassword + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uProvince='" + uProvince + '\'' +
                ", uRealname='" + uRealname + '\'' +
                ", uRegion='" + uRegion + '\'' +
                ", uSex=" + uSex +
                ", uType='" + uType + '\'' +
                ", uUnionId='" + uUnionId + '\'' +
                ", uUpdateTime='" + uUpdateTime + '\'' +
                ", uWechat='" + uWechat + '\'' +
                ", uWxOpenId='" + uWxOpenId + '\'' +
                ", typeList=" + typeList +
                '}';
    }

    /**
     * Static nested, so instances hold no hidden reference to an enclosing UserInfoDTO and can be
     * built or deserialized on their own. It implements Serializable because UserInfoDTO
     * serializes typeList, and a non-serializable element would make that fail.
     */
    public static class TypeListDTO implements Serializable {
        private String cClass;
        private String cGrade;
        private String classId;
        private String oId;
        /**
         * rCheck, uLevel and uType are ints here, while UserInfoDTO keeps uType as a String; the
         * two uType fields are separate and nothing converts between them.
         */
        private int rCheck;
        private String rId;
        private String uId;
        private int uLevel;
        private int uType;

        public String getCClass() {
            return cClass;
        }

        public String getCGrade() {
            return cGrade;
        }

        public String getClassId() {
            return classId;
        }

        public String getOId() {
            return oId;
        }

        public int getRCheck() {
            return rCheck;
        }

        public String getRId() {
            return rId;
        }

        public String getUId() {
            return uId;
        }

        public int getULevel() {
            return uLevel;
        }

        public int getUType() {
            return uType;
        }

        public void setCClass(String cClass) {
            this.cClass = cClass;
        }

        public void setCGrade(String cGrade) {
            this.cGrade = cGrade;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setOId(String oId) {
            this.oId = oId;
        }

        public void setRCheck(int rCheck) {
            this.rCheck = rCheck;
        }

        public void setRId(String rId) {
            this.rId = rId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public void setULevel(int uLevel) {
            this.uLevel = uLevel;
        }

        public void setUType(int uType) {
            this.uType = uType;
        }
        /**
         * Declared after the other accessors but an ordinary field like the rest, and printed last
         * by toString.
         */
        private String oName;

        public String getOName() {
            return oName;
        }

        public void setOName(String oName) {
            this.oName = oName;
        }
        /**
         * Same concatenation pattern as the outer toString, so a UserInfoDTO printout embeds one
         * TypeListDTO{...} block per list entry.
         */
        @Override
        public String toString() {
            return "TypeListDTO{" +
                    "cClass='" + cClass + '\'' +
                    ", cGrade='" + cGrade + '\'' +
                    ", classId='" + classId + '\'' +
                    ", oId='" + oId + '\'' +
                    ", rCheck=" + rCheck +
                    ", rId='" + rId + '\'' +
                    ", uId='" + uId + '\'' +
                    ", uLevel=" + uLevel +
                    ", uType=" + uType +
                    ", oName='" + oName + '\'' +
                    '}';
        }

    }
}
