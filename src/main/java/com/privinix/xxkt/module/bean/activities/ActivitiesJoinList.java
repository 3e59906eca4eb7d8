/*
 * Wraps one page of ActivitiesJoinDetail entries with its paging numbers, matching
 * ActivitiesDetailList field for field but with a different result type. Each number is stored as
 * given, and no method computes totalPage, startNo or any other value from the rest.
 */
package com.privinix.xxkt.module.bean.activities;

import java.io.Serializable;
import java.util.List;

public class ActivitiesJoinList implements Serializable {
    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Kept and returned by reference; toString prints each entry through
     * ActivitiesJoinDetail.toString, or null when the list is unset.
     */
    private List<ActivitiesJoinDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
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

    public List<ActivitiesJoinDetail> getResults() {
        return results;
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

    public void setStartNo(int startNo) {
        this.startNo = startNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public void setResults(List<ActivitiesJoinDetail> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ActivitiesJoinList{" +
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
     * Empty nested type with no toString override, so params prints in the default
     * class-name-and-hash form. It is distinct from ActivitiesDetailList.ParamsDTO, so a value of
     * one cannot be passed to the other's setParams.
     */
    public static class ParamsDTO implements Serializable {
    }
}
