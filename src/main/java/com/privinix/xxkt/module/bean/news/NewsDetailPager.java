/*
 * Same paging shape as EstimateListBean, but its results are NewsDetail records and its ParamsDTO
 * has no members. Values only pass through setters and getters; nothing here links totalPage,
 * totalRecord, pageSize and the list length.
 */
package com.privinix.xxkt.module.bean.news;

import java.io.Serializable;
import java.util.List;

public class NewsDetailPager implements Serializable {

    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until set. setResults stores the reference passed in and getResults returns it
     * unchanged, so the bean and its callers share one list.
     */
    private List<NewsDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<NewsDetail> getResults() {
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

    public void setResults(List<NewsDetail> results) {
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
        // params is printed with its own toString. ParamsDTO has no members and no override, so it
        // shows Object's default of class name, "@" and a hex hash code, or null if never set.
        return "NewsDetailPager{" +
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
     * Has no fields, so serialising it writes only its class identity. It exists as a typed slot
     * for params.
     */
    public static class ParamsDTO implements Serializable {
    }

}
