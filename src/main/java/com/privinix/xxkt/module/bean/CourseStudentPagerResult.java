/*
 * Holds one page of CourseStudentDetail rows together with its paging counters, mirroring
 * BannerDetails field for field. All values are stored as given, with nothing derived. totalPage,
 * totalRecord and results.size() are only as consistent as whatever sets them.
 */
package com.privinix.xxkt.module.bean;

import com.privinix.xxkt.module.bean.course.CourseStudentDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 学生课表
 */
public class CourseStudentPagerResult implements Serializable {

    /**
     * pageNo, startNo and the totals default to 0 when never set, which cannot be told apart from
     * a real zero.
     */
    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    private List<CourseStudentDetail> results;

    /**
     * Has no fields. A params value only records presence and prints as the default Object string.
     */
    public static class ParamsDTO implements Serializable {

    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    /**
     * Returns the stored list itself, null until setResults is called, so callers must check
     * before iterating.
     */
    public List<CourseStudentDetail> getResults() {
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

    public void setResults(List<CourseStudentDetail> results) {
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
        return "CourseStudentPagerResult{" +
                "pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", params=" + params +
                ", startNo=" + startNo +
                ", totalPage=" + totalPage +
                ", totalRecord=" + totalRecord +
                ", results=" + results +
                '}';
    }
}
