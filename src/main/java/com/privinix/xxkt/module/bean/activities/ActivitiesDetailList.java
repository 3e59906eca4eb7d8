/*
 * Wraps one page of ActivitiesDetail results together with its paging numbers as a serializable
 * bean. pageNo, pageSize, startNo, totalPage and totalRecord are each set independently. Nothing
 * here derives totalPage from totalRecord and pageSize, or startNo from pageNo, so these numbers
 * are only as consistent as the values stored.
 */
package com.privinix.xxkt.module.bean.activities;

import java.io.Serializable;
import java.util.List;

public class ActivitiesDetailList implements Serializable {
    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Kept and returned by reference, and null until setResults is called.
     */
    private List<ActivitiesDetail> results;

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

    public List<ActivitiesDetail> getResults() {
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

    public void setResults(List<ActivitiesDetail> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ActivitiesDetailList{" +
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
     * Empty and without its own toString, so params prints in toString in the default
     * class-name-and-hash form. It is a different type from ActivitiesJoinList.ParamsDTO despite
     * the shared simple name.
     */
    public static class ParamsDTO implements Serializable{
    }
}
