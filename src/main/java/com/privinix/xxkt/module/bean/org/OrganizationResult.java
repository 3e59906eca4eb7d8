/*
 * Holds one page of organization records together with the paging figures that arrived with it.
 * Every member only stores or returns a value, so pageNo, startNo, totalPage, totalRecord and the
 * size of results agree only if whoever fills the object makes them agree. Java serialization of
 * an instance works at runtime only if the list placed in results is itself serializable.
 */
package com.privinix.xxkt.module.bean.org;

import java.io.Serializable;
import java.util.List;

public class OrganizationResult implements Serializable {
    private int pageNo;
    private int pageSize;
    /**
     * Typed as the empty nested ParamsDTO, so it carries no data; toString shows it in the default
     * class-name-and-hash form, or as null when unset.
     */
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * May be null or empty; the setter keeps the caller's list reference, so later edits to that
     * list show through getResults.
     */
    private List<OrganizationDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<OrganizationDetail> getResults() {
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

    public void setResults(List<OrganizationDetail> results) {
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
     * Int fields print bare, so an unset page prints pageNo=0 and results=null.
     */
    @Override
    public String toString() {
        return "OrganizationResult{" +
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
     * Declares no fields, so nothing placed under params survives in this object.
     */
    public static class ParamsDTO implements Serializable {
    }
}
