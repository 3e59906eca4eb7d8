/*
 * Carries one page of ApplyInfo records plus paging counters, all plain fields with getters and
 * setters. No value is computed here: pageNo, pageSize, startNo, totalPage and totalRecord are
 * stored as given. They are not checked against one another or against the size of results.
 */
package com.privinix.xxkt.module.bean.apply;

import java.util.List;

/**
 * 申请信息分页结果
 */
public class ApplyPagerResult {

    private String data;
    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * The getter and setter hand over the same list reference, so changes made to the list through
     * either side are seen by this object.
     */
    private List<ApplyInfo> results;

    /**
     * Declares no fields, so an instance carries no data, and toString prints it in Object's
     * default class-name-and-hash form.
     */
    public static class ParamsDTO {
    }

    public String getData() {
        return data;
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

    public List<ApplyInfo> getResults() {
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

    public void setData(String data) {
        this.data = data;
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

    public void setResults(List<ApplyInfo> results) {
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
        // results is printed through List.toString, which calls ApplyInfo.toString on each
        // element; a null list prints as results=null.
        return "ApplyPagerResult{" +
                "data='" + data + '\'' +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", params=" + params +
                ", startNo=" + startNo +
                ", totalPage=" + totalPage +
                ", totalRecord=" + totalRecord +
                ", results=" + results +
                '}';
    }
}
