/*
 * Holds one page of banner entries together with the paging counters that came with them. Every
 * field is set and read only through plain accessors. No method here computes or checks one
 * counter against another, so pageNo, totalPage and the size of results are only as consistent as
 * whatever sets them. Java serialization can write the results list because BannerItem is
 * Serializable too.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class BannerDetails implements Serializable {
    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private List<BannerItem> results;
    private int startNo;
    private int totalPage;
    private int totalRecord;

    /**
     * Declares no fields, so a params value carries nothing beyond whether it is null. toString
     * prints it in the default Object form of class name and hash.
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
     * Returns the stored list itself, which is null until setResults is called.
     */
    public List<BannerItem> getResults() {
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

    public void setResults(List<BannerItem> results) {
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
        return "BannerDetails{" +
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
