/*
 * Holds four int counters and a list of StudentShuttleDetail records. All values are stored as
 * given. The counters are not recomputed from the list, so a caller that needs them to match must
 * set them together.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class StudentShuttleListBean implements Serializable {

    /**
     * count, noShuttle, shuttle and unKnown default to 0; count is not checked to equal the sum of
     * the other three or the size of studentList.
     */
    private int count;
    private int noShuttle;
    private int shuttle;
    private int unKnown;
    private List<StudentShuttleDetail> studentList;

    public int getCount() {
        return count;
    }

    public int getNoShuttle() {
        return noShuttle;
    }

    public int getShuttle() {
        return shuttle;
    }

    public List<StudentShuttleDetail> getStudentList() {
        return studentList;
    }

    public int getUnKnown() {
        return unKnown;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNoShuttle(int noShuttle) {
        this.noShuttle = noShuttle;
    }

    public void setShuttle(int shuttle) {
        this.shuttle = shuttle;
    }

    public void setStudentList(List<StudentShuttleDetail> studentList) {
        this.studentList = studentList;
    }

    public void setUnKnown(int unKnown) {
        this.unKnown = unKnown;
    }

    /**
     * Prints the counters, then expands studentList through each StudentShuttleDetail's toString.
     */
    @Override
    public String toString() {
        return "StudentShuttleListBean{" +
                "count=" + count +
                ", noShuttle=" + noShuttle +
                ", shuttle=" + shuttle +
                ", unKnown=" + unKnown +
                ", studentList=" + studentList +
                '}';
    }
}
