/*
 * Wraps one page of feedback entries with its paging figures: page number, page size, start index,
 * total pages, total records and a params object. It mirrors ShoppingTrolleyResult field for field
 * except that results holds SuggestDetail items. Accessors assign and return fields directly, and
 * no figure is computed or cross-checked here.
 */
package com.privinix.xxkt.module.bean.suggest;

import java.io.Serializable;
import java.util.List;

public class SuggestPager implements Serializable {
    /** 当前第几页 */
    private int pageNo;
    /** 每页显示记录数 */
    private int pageSize;
    /**
     * Its nested ParamsDTO has no fields, so this object carries no filter data.
     */
    private ParamsDTO params;
    /** 开始于第几条数据 */
    private int startNo;
    /** 总页数 */
    private int totalPage;
    /** 总条数 */
    private int totalRecord;
    /**
     * Stored and returned by reference through setResults and getResults, and null until set.
     */
    private List<SuggestDetail> results;

    public int getPageNo() {
        return this.pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public ParamsDTO getParams() {
        return this.params;
    }

    public List<SuggestDetail> getResults() {
        return this.results;
    }

    public int getStartNo() {
        return this.startNo;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public int getTotalRecord() {
        return this.totalRecord;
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

    public void setResults(List<SuggestDetail> results) {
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
        // Includes the params object and the full results list, so each SuggestDetail's own
        // toString appears inside the output.
        return "SuggestPager{" +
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
     * Declares no members; it exists only as the type of the params field.
     */
    public static class ParamsDTO implements Serializable {
    }
}
