/*
 * Holds one page of course results: paging counters plus a list of CourseDetail records, with
 * plain accessors and a toString. Its layout matches CourseSchedules field for field, except for
 * the element type of results and its own nested ParamsDTO. No counter is derived from another or
 * checked, and unset counters read as 0.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;
import java.util.List;

public class CoursesBean implements Serializable {

    private ParamsDTO params;
    private int pageNo;
    private int pageSize;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * setResults stores the list it is given without copying it, so a caller that later changes
     * that list also changes what getResults returns.
     */
    private List<CourseDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<CourseDetail> getResults() {
        return results;
    }

    public int getStartNo() {
        return startNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setResults(List<CourseDetail> results) {
        this.results = results;
    }

    public void setStartNo(int startNo) {
        this.startNo = startNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    @Override
    public String toString() {
        // ParamsDTO declares nothing to print, so the nested params appears through
        // Object.toString as a class name and hash code.
        return "CoursesBean{" +
                "pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", params=" + params +
                ", startNo=" + startNo +
                ", totalPage=" + totalPage +
                ", totalRecord=" + totalRecord +
                ", results=" + results +
                '}';
    }

    /**
     * ParamsDTO is an empty Serializable type: an instance carries no information beyond being
     * present instead of null.
     */
    public static class ParamsDTO implements Serializable {
    }
}
