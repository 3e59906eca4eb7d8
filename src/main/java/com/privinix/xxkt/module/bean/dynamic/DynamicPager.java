/*
 * Carries one page of dynamic entries as DynamicDetail objects in results, together with paging
 * counters and an empty params object. Every value is stored exactly as set. Nothing here derives
 * totalPage or startNo from the other counters, or checks that results holds at most pageSize
 * items.
 */
package com.privinix.xxkt.module.bean.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicPager implements Serializable {

    /**
     * pageNo : 1
     * pageSize : 10
     * params : {}
     * startNo : 0
     * totalPage : 1
     * totalRecord : 2
     */

    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until setResults is called, and the reference is kept rather than copied.
     */
    private List<DynamicDetail> results;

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

    public List<DynamicDetail> getResults() {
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

    public void setResults(List<DynamicDetail> results) {
        this.results = results;
    }

    /**
     * Declares no fields and does not override toString. The pager's toString therefore prints its
     * class name and identity hash, or null when params is unset.
     */
    public static class ParamsDTO implements Serializable {
    }

    @Override
    public String toString() {
        return "DynamicPager{" +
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
