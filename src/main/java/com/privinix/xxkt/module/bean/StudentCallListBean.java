/*
 * Holds five int counters and a list of StudentListDTO rows, each row with its own id, status and
 * time fields. Values arrive through the setters and are read back unchanged. Nothing recomputes
 * the counters from the list, so they stay consistent only if the code that fills this object
 * makes them so.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class StudentCallListBean implements Serializable {

    /**
     * absent, belate, count, leave and normal are independent ints that default to 0. count is not
     * checked to equal the sum of the others or the size of studentList.
     */
    private int absent;
    private int belate;
    private int count;
    private int leave;
    private int normal;
    /**
     * Null until set; it is returned by reference, so edits made through getStudentList change
     * this object.
     */
    private List<StudentListDTO> studentList;

    public int getAbsent() {
        return absent;
    }

    public int getBelate() {
        return belate;
    }

    public int getCount() {
        return count;
    }

    public int getLeave() {
        return leave;
    }

    public int getNormal() {
        return normal;
    }

    public List<StudentListDTO> getStudentList() {
        return studentList;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public void setBelate(int belate) {
        this.belate = belate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setStudentList(List<StudentListDTO> studentList) {
        this.studentList = studentList;
    }

    /**
     * Prints the counters first, then expands studentList through each StudentListDTO's toString.
     */
    @Override
    public String toString() {
        return "StudentCallListBean{" +
                "absent=" + absent +
                ", belate=" + belate +
                ", count=" + count +
                ", leave=" + leave +
                ", normal=" + normal +
                ", studentList=" + studentList +
                '}';
    }

    /**
     * Static nested class, created on its own as new StudentCallListBean.StudentListDTO(), with no
     * link back to the enclosing bean.
     */
    public static class StudentListDTO implements Serializable {

        /**
         * Stored as raw text with no parsing, so its format is whatever the supplier sent.
         */
        private String cCreateTime;
        private String cId;
        /**
         * int, so an unset status reads as 0, the same as an explicit 0.
         */
        private int cStatus;
        private String sId;
        private String sName;
        private String sPhoto;
        private String tsId;
        private String uId;

        public String getCCreateTime() {
            return cCreateTime;
        }

        public String getCId() {
            return cId;
        }

        public int getCStatus() {
            return cStatus;
        }

        public String getSId() {
            return sId;
        }

        public String getSName() {
            return sName;
        }

        public String getSPhoto() {
            return sPhoto;
        }

        public String getTsId() {
            return tsId;
        }

        public String getUId() {
            return uId;
        }

        public void setCCreateTime(String cCreateTime) {
            this.cCreateTime = cCreateTime;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public void setCStatus(int cStatus) {
            this.cStatus = cStatus;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public void setSPhoto(String sPhoto) {
            this.sPhoto = sPhoto;
        }

        public void setTsId(String tsId) {
            this.tsId = tsId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        /**
         * Prints all eight fields in declaration order.
         */
        @Override
        public String toString() {
            return "StudentListDTO{" +
                    "cCreateTime='" + cCreateTime + '\'' +
                    ", cId='" + cId + '\'' +
                    ", cStatus=" + cStatus +
                    ", sId='" + sId + '\'' +
                    ", sName='" + sName + '\'' +
                    ", sPhoto='" + sPhoto + '\'' +
                    ", tsId='" + tsId + '\'' +
                    ", uId='" + uId + '\'' +
                    '}';
        }
    }
}
