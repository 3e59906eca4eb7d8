/*
 * Holds one page of MyChildren results with paging numbers and an empty params object, matching
 * SchoolClassListBean except for the element type. The paging fields are independent values; none
 * is computed from results or from another field.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class StudentPagerResult implements Serializable {

    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Its size is not compared with pageSize or totalRecord, and it may be null if never set.
     */
    private List<MyChildren> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<MyChildren> getResults() {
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

    public void setResults(List<MyChildren> results) {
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
        return "StudentPagerResult{" +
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
     * Separate from SchoolClassListBean.ParamsDTO despite the same name and shape; it has no
     * fields, so toString shows the default Object form.
     */
    public static class ParamsDTO implements Serializable {
    }
}
