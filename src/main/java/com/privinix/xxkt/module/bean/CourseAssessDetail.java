/*
 * Carries one assessment of a course: an overall comment, score and type, several String ids, the
 * user fields uImg, uLevel, uRealname and uType, and a list of DetailsDTO entries. Both classes
 * are plain holders with one getter and setter per field and no logic. Nothing keeps aScore in
 * line with the detail scores. DetailsDTO is Serializable as well, which Java serialization needs
 * for the objects inside details when the outer object is written.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程评价
 */
public class CourseAssessDetail implements Serializable {
    /**
     * No serialVersionUID is declared, so the serialized form's identifier is derived from the
     * class structure. That identifier changes whenever fields are added or removed.
     */
    private String aComment;
    private String aCreateTime;
    private String aId;
    private double aScore;
    private int aType;
    private String coId;
    private String tsId;
    private String uId;
    private String uImg;
    private int uLevel;
    private String uRealname;
    private int uType;
    private List<DetailsDTO> details;

    /**
     * Static nested, so it can be created and serialized without an enclosing CourseAssessDetail.
     * Its own aId is stored independently and is never checked against the parent's aId.
     */
    public static class DetailsDTO implements Serializable {
        private String aId;
        private String dContent;
        private String dId;
        /**
         * Held as a double like aScore, so toString shows values such as 4.5 or 5.0 rather than
         * whole numbers.
         */
        private double dScore;
        private String dTitle;
        private int dType;

        public String getAId() {
            return aId;
        }

        public String getDContent() {
            return dContent;
        }

        public String getDId() {
            return dId;
        }

        public double getDScore() {
            return dScore;
        }

        public String getDTitle() {
            return dTitle;
        }

        public int getDType() {
            return dType;
        }

        public void setAId(String aId) {
            this.aId = aId;
        }

        public void setDContent(String dContent) {
            this.dContent = dContent;
        }

        public void setDId(String dId) {
            this.dId = dId;
        }

        public void setDScore(double dScore) {
            this.dScore = dScore;
        }

        public void setDTitle(String dTitle) {
            this.dTitle = dTitle;
        }

        public void setDType(int dType) {
            this.dType = dType;
        }

        @Override
        public String toString() {
            // Prints every field. String fields are quoted, so a null one shows as 'null' inside
            // the quotes.
            return "DetailsDTO{" +
                    "aId='" + aId + '\'' +
                    ", dContent='" + dContent + '\'' +
                    ", dId='" + dId + '\'' +
                    ", dScore=" + dScore +
                    ", dTitle='" + dTitle + '\'' +
                    ", dType=" + dType +
                    '}';
        }
    }

    public String getAComment() {
        return aComment;
    }

    public String getACreateTime() {
        return aCreateTime;
    }

    public String getAId() {
        return aId;
    }

    public double getAScore() {
        return aScore;
    }

    public int getAType() {
        return aType;
    }

    public String getCoId() {
        return coId;
    }

    /**
     * Returns the stored list itself, null until setDetails is called, so code that iterates must
     * check for null first.
     */
    public List<DetailsDTO> getDetails() {
        return details;
    }

    public String getTsId() {
        return tsId;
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

    public String getURealname() {
        return uRealname;
    }

    public int getUType() {
        return uType;
    }

    public void setAComment(String aComment) {
        this.aComment = aComment;
    }

    public void setACreateTime(String aCreateTime) {
        this.aCreateTime = aCreateTime;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setAScore(double aScore) {
        this.aScore = aScore;
    }

    public void setAType(int aType) {
        this.aType = aType;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    public void setDetails(List<DetailsDTO> details) {
        this.details = details;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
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

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    @Override
    public String toString() {
        // Ends with details, whose standard List toString calls each DetailsDTO.toString, so one
        // string shows the assessment and all its items.
        return "CourseAssessDetail{" +
                "aComment='" + aComment + '\'' +
                ", aCreateTime='" + aCreateTime + '\'' +
                ", aId='" + aId + '\'' +
                ", aScore=" + aScore +
                ", aType=" + aType +
                ", coId='" + coId + '\'' +
                ", tsId='" + tsId + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uLevel=" + uLevel +
                ", uRealname='" + uRealname + '\'' +
                ", uType=" + uType +
                ", details=" + details +
                '}';
    }
}
