/*
 * Groups the data around one schedule: a CourseScheduleDetail, a DynamicPager, three lists of
 * student entries and an evaluate string, each behind a plain getter and setter with no checks.
 * Setters store the reference they are given and getters return it without copying, so a caller
 * that later changes a list it passed in sees that change through the getter. Members that are
 * never set stay null.
 */
package com.privinix.xxkt.module.bean.course;

import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.bean.StudentCallListBean;
import com.privinix.xxkt.module.bean.StudentShuttleDetail;
import com.privinix.xxkt.module.bean.dynamic.DynamicPager;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null referenced object, including
 * the DynamicPager and each list element, is itself serializable.
 */
public class CourseScheduleInfo implements Serializable {


    private DynamicPager dynamicList;
    private CourseScheduleDetail schedule;

    private List<StudentAppraiseDetail> appraiseList;
    private List<StudentCallListBean.StudentListDTO> callList;
    private List<StudentShuttleDetail> shuttleList;

    private String evaluate;

    public List<StudentAppraiseDetail> getAppraiseList() {
        return appraiseList;
    }

    public List<StudentCallListBean.StudentListDTO> getCallList() {
        return callList;
    }

    public DynamicPager getDynamicList() {
        return dynamicList;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public CourseScheduleDetail getSchedule() {
        return schedule;
    }

    public List<StudentShuttleDetail> getShuttleList() {
        return shuttleList;
    }

    public void setAppraiseList(List<StudentAppraiseDetail> appraiseList) {
        this.appraiseList = appraiseList;
    }

    public void setCallList(List<StudentCallListBean.StudentListDTO> callList) {
        this.callList = callList;
    }

    public void setDynamicList(DynamicPager dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setSchedule(CourseScheduleDetail schedule) {
        this.schedule = schedule;
    }

    public void setShuttleList(List<StudentShuttleDetail> shuttleList) {
        this.shuttleList = shuttleList;
    }

    @Override
    public String toString() {
        // The concatenation calls each member's own toString. The schedule prints in full through
        // CourseScheduleDetail.toString, each list prints its elements inside brackets, and a null
        // member prints as null.
        return "CourseScheduleInfo{" +
                "dynamicList=" + dynamicList +
                ", schedule=" + schedule +
                ", appraiseList=" + appraiseList +
                ", callList=" + callList +
                ", shuttleList=" + shuttleList +
                ", evaluate='" + evaluate + '\'' +
                '}';
    }
}
