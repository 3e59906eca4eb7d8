/*
 * Wraps one page of cart entries with its paging figures: page number, page size, start index,
 * total pages, total records and a params object. Every figure is a plain field set and read
 * through direct accessors, and nothing here checks the figures against each other or against the
 * size of the results list.
 */
package com.privinix.xxkt.module.bean.shopping;

import java.io.Serializable;
import java.util.List;

public class ShoppingTrolleyResult implements Serializable {
    /**当前第几页*/
    private int pageNo;
    /**每页显示记录数*/
    private int pageSize;
    /**
     * ParamsDTO declares no fields, so this holds no query data and prints in default Object form
     * in toString.
     */
    private ParamsDTO params;
    /**开始于第几条数据*/
    private int startNo;
    /**总页数*/
    private int totalPage;
    /**总条数*/
    private int totalRecord;
    /**
     * The setter stores the given list reference and the getter returns it, so changes made
     * through either side show here; it stays null until setResults is called.
     */
    private List<ShoppingTrolleyDetail> results;

    public int getPageNo() {
        return this.pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public ParamsDTO getParams() {
        return this.params;
    }

    public List<ShoppingTrolleyDetail> getResults() {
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

    public void setResults(List<ShoppingTrolleyDetail> results) {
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
        return "ShoppingTrolleyResult{" +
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
     * Declares no members, so each instance carries no data and toString gives the class name and
     * hash code.
     */
    public static class ParamsDTO implements Serializable {
    }
}
