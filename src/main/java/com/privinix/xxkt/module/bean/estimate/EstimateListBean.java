/*
 * Holds one page of EstimateDetail records, the paging counters that came with them and a
 * ParamsDTO holding an average. Every value arrives through a setter, and nothing here computes or
 * checks pageNo, totalPage or totalRecord against the size of results.
 */
package com.privinix.xxkt.module.bean.estimate;

import java.io.Serializable;
import java.util.List;

public class EstimateListBean implements Serializable {

    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * Null until setResults is called. The getter hands back this same list reference, so changes
     * a caller makes to it show up in this bean.
     */
    private List<EstimateDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<EstimateDetail> getResults() {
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

    public void setResults(List<EstimateDetail> results) {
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
        // params and results are printed through their own toString. A page of n details therefore
        // prints every EstimateDetail in full, and an unset field prints as null.
        return "EstimateListBean{" +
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
     * Carries only avgEscore, a primitive double that defaults to 0.0. When no value was set it is
     * indistinguishable from a true average of zero.
     */
    public static class ParamsDTO implements Serializable {

        private double avgEscore;

        public double getAvgEscore() {
            return avgEscore;
        }

        public void setAvgEscore(double avgEscore) {
            this.avgEscore = avgEscore;
        }

        @Override
        public String toString() {
            return "ParamsDTO{" +
                    "avgEscore=" + avgEscore +
                    '}';
        }
    }

}
