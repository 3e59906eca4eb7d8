/*
 * Holds one page of SchoolClassDetail results together with paging numbers and an empty params
 * object. All values are set from outside; the class does no paging arithmetic itself.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolClassListBean implements Serializable{

    private int pageNo;
    private int pageSize;
    /**
     * ParamsDTO here is this class's own nested type, distinct from StudentPagerResult.ParamsDTO,
     * so one cannot be assigned to the other.
     */
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    /**
     * None of the paging ints is derived from another: with totalRecord 45 and pageSize 10,
     * totalPage stays at whatever was set, 0 if it was never set, rather than becoming 5.
     */
    private int totalRecord;
    private List<SchoolClassDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<SchoolClassDetail> getResults() {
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

    public void setResults(List<SchoolClassDetail> results) {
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
        return "SchoolClassListBean{" +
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
     * Declares no fields, so its toString is Object's default class-name-and-hash form, and
     * serializing it keeps nothing but its type.
     */
    public static class ParamsDTO implements Serializable {
    }
}
