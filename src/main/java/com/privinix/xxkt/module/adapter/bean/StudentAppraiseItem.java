/*
 * Groups a tsId string, a name, an integer node, a summary string, a time string and a list of
 * StudentAppraiseDetail records, all filled through setters. The list is stored and handed back as
 * the same reference, so changes a caller makes through getDetails show up in this item too. Unset
 * fields stay null, and node stays 0. toString prints every field, including the list's own string
 * form.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.StudentAppraiseDetail;

import java.util.List;

public class StudentAppraiseItem {
    private String tsId;
    private String name;
    private int node;
    /**
     * This single string is kept alongside the details list, and nothing here derives one from the
     * other.
     */
    private String appraiseDetail;
    private String time;
    private List<StudentAppraiseDetail> details;

    public String getAppraiseDetail() {
        return appraiseDetail;
    }

    public List<StudentAppraiseDetail> getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

    public int getNode() {
        return node;
    }

    public String getTime() {
        return time;
    }

    public String getTsId() {
        return tsId;
    }

    public void setAppraiseDetail(String appraiseDetail) {
        this.appraiseDetail = appraiseDetail;
    }

    public void setDetails(List<StudentAppraiseDetail> details) {
        this.details = details;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    @Override
    public String toString() {
        return "StudentAppraiseItem{" +
                "tsId='" + tsId + '\'' +
                ", name='" + name + '\'' +
                ", node=" + node +
                ", appraiseDetail='" + appraiseDetail + '\'' +
                ", time='" + time + '\'' +
                ", details=" + details +
                '}';
    }
}
