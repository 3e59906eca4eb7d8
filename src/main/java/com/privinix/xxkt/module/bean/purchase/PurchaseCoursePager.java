/*
 * Holds one page of purchased-course entries along with the paging numbers sent with it. Each
 * field is plain storage: nothing recomputes startNo from pageNo and pageSize, and nothing checks
 * results against totalRecord. Java serialization succeeds at runtime only if the list in results
 * and its elements are serializable.
 */
package com.privinix.xxkt.module.bean.purchase;

import java.io.Serializable;
import java.util.List;

public class PurchaseCoursePager implements Serializable {

    /**
     * Every counter is an int defaulting to 0, so an unfilled pager reports page 0 with 0 records.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Typed as the empty nested ParamsDTO, so it holds no data; toString prints it as the default
     * object text, or as null.
     */
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until set, and stored by reference, so the caller's list and this object's list are the
     * same object.
     */
    private List<PurchaseCourseDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<PurchaseCourseDetail> getResults() {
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

    public void setResults(List<PurchaseCourseDetail> results) {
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
     * Includes the full results list, printed through each entry's own toString.
     */
    @Override
    public String toString() {
        return "PurchaseCoursePager{" +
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
     * Has no fields, so any params content delivered with a page is dropped from this object.
     */
    public static class ParamsDTO implements Serializable {
    }
}
