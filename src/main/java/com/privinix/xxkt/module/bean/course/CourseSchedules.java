/*
 * Holds one page of schedule results: paging counters plus a list of CourseScheduleDetail records,
 * all read and written through plain accessors. No field is derived from another or checked
 * against it, so pageNo, pageSize, startNo, totalPage and totalRecord keep whatever values were
 * set even if they disagree. For example, totalRecord 45 with pageSize 10 is stored next to any
 * totalPage a caller supplies. An unset results list is null, not empty.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseSchedules implements Serializable {

    private ParamsDTO params;
    private int pageNo;
    private int pageSize;
    private int startNo;
    private int totalPage;
    private int totalRecord;
    private List<CourseScheduleDetail> results;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public List<CourseScheduleDetail> getResults() {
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

    public void setResults(List<CourseScheduleDetail> results) {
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
        // ParamsDTO overrides nothing, so params prints through Object.toString as a class name
        // and hash code rather than as field values.
        return "CourseSchedules{" +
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
     * ParamsDTO declares no members and so carries no data. It is a different type from
     * CoursesBean.ParamsDTO, and one cannot be assigned to the other.
     */
    public static class ParamsDTO  implements Serializable{
    }
}
