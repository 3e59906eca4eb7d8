/*
 * Has the same shape as TeacherAssesses but pages TeacherInfo records: paging ints, an empty
 * ParamsDTO and a results list. Values are stored exactly as set, with no consistency checks among
 * pageNo, pageSize, startNo, totalPage and totalRecord.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherInfoListEntity implements Serializable {

    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * toString prints this list through List.toString, which calls TeacherInfo.toString on each
     * element. One page can therefore yield a very long string that includes every nested course
     * and file list.
     */
    private List<TeacherInfo> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<TeacherInfo> getResults() {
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

    public void setResults(List<TeacherInfo> results) {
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
        return "TeacherInfoListEntity{" +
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
     * Declares no fields and is a distinct type from TeacherAssesses.ParamsDTO even though both
     * are empty, so a value of one cannot be assigned to the other.
     */
    public static class ParamsDTO implements Serializable {
    }

}
