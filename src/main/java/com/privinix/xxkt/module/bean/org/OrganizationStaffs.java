/*
 * Wraps one page of staff membership records with the paging counters sent alongside them. The
 * type only stores and returns values: nothing computes totalPage from totalRecord and pageSize,
 * or checks that results fits pageSize. Serializing an instance needs the list in results to be
 * serializable at runtime.
 */
package com.privinix.xxkt.module.bean.org;

import java.io.Serializable;
import java.util.List;

public class OrganizationStaffs implements Serializable {

    /**
     * These ints default to 0, so a page whose counters were never filled reads as page 0 of 0.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Its type is the empty nested ParamsDTO, so it holds no values and prints as the default
     * class-name-and-hash text.
     */
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until set. setResults keeps the passed list itself, so the caller and this object share
     * one list.
     */
    private List<OrganizationStaffDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<OrganizationStaffDetail> getResults() {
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

    public void setResults(List<OrganizationStaffDetail> results) {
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



    /**
     * Prints the whole results list through the list's own toString, so a long page gives a long
     * line.
     */
    @Override
    public String toString() {
        return "OrganizationStaffs{" +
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
     * Has no fields, so any params sent with a page are not kept in this object.
     */
    public static class ParamsDTO implements Serializable {
    }
}
