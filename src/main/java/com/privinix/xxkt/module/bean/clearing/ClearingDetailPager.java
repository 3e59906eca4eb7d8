/*
 * Wraps one page of ClearingDetail results together with its paging numbers and an empty
 * ParamsDTO, as a Serializable bean with plain accessors. No field is computed from another, so
 * pageNo, pageSize, startNo, totalPage and totalRecord agree only if the code setting them makes
 * them agree.
 */
package com.privinix.xxkt.module.bean.clearing;

import java.io.Serializable;
import java.util.List;

public class ClearingDetailPager implements Serializable {

    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * results is held by reference and is null until set.
     */
    private List<ClearingDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public int getStartNo() {
        return startNo;
    }

    public void setStartNo(int startNo) {
        this.startNo = startNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public List<ClearingDetail> getResults() {
        return results;
    }

    public void setResults(List<ClearingDetail> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ClearingDetailPager{" +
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
     * ParamsDTO declares no fields, so params carries nothing beyond being null or not, and in
     * toString it prints through Object's default form: the class name, an @ and a hex hash code.
     */
    public static class ParamsDTO implements Serializable{
    }
}
