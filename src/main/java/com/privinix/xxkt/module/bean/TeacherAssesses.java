/*
 * Wraps one page of TeacherAssessDetail results with its paging numbers and an empty ParamsDTO.
 * Every field is stored exactly as set. Nothing here derives totalPage from totalRecord and
 * pageSize or computes startNo, so an unset int reads 0 and an unset reference reads null.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherAssesses implements Serializable {

    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    private List<TeacherAssessDetail> results;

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
     * Returns the same list object that setResults stored, so changes made through either
     * reference are shared.
     */
    public List<TeacherAssessDetail> getResults() {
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

    public void setResults(List<TeacherAssessDetail> results) {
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
        return "TeacherAssesses{" +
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
     * Has no fields, so it inherits Object.toString. In the parent's toString it prints as its
     * class name plus a hash, for example TeacherAssesses$ParamsDTO@1b6d3586, or as null when
     * unset.
     */
    public static class ParamsDTO implements Serializable {
    }
}
