/*
 * Carries one page of AuthoritySchoolDetail entries with the same paging fields as
 * ApplyPagerResult, stored as given with no cross-checks. Unlike that class it is Serializable.
 * Its nested ParamsDTO is Serializable too, which Java serialization needs because params is a
 * non-transient field. Elements of results must also be serializable, and AuthoritySchoolDetail
 * is.
 */
package com.privinix.xxkt.module.bean.authority;

import java.io.Serializable;
import java.util.List;

/**
 * 学校列表分页结果
 */
public class AuthoritySchoolListDetail implements Serializable {

    private String data;
    private int pageNo;
    private int pageSize;
    private ParamsDTO params;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    /**
     * The getter and setter share the same list reference, so edits to the returned list change
     * this object's contents.
     */
    private List<AuthoritySchoolDetail> results;

    /**
     * Empty, so it adds nothing to the serialized form beyond its class, and toString shows it in
     * Object's default form.
     */
    public static class ParamsDTO implements Serializable {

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

    public List<AuthoritySchoolDetail> getResults() {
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

    public void setResults(List<AuthoritySchoolDetail> results) {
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
        // Each school is printed through AuthoritySchoolDetail.toString via List.toString. A page
        // that was never filled shows pageNo=0 and results=null.
        return "AuthoritySchoolListDetail{" +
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
