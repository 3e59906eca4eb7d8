/*
 * A serializable page wrapper holding a list of CourseOrderTotalDetail rows, the int fields
 * pageNo, pageSize, startNo, totalPage and totalRecord, and a ParamsDTO. Every value is stored as
 * set: nothing here computes totalPage or startNo from the others, or checks that results holds at
 * most pageSize entries.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * results is stored and returned by reference; a null results means it was never set, not that the
 * page is empty.
 */
public class CourseOrderTotalPager implements Serializable {
	private int pageNo;
	private int pageSize;
	private ParamsDTO params;
	private int startNo;
	private int totalPage;
	private int totalRecord;
	private List<CourseOrderTotalDetail> results;

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public ParamsDTO getParams() {
		return params;
	}

	public List<CourseOrderTotalDetail> getResults() {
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

	public void setResults(List<CourseOrderTotalDetail> results) {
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
	 * params prints as the nested class name plus a hash code, because ParamsDTO does not override
	 * toString, or as null when unset; results prints each row through its own toString.
	 */
	@Override
	public String toString() {
		return "CourseOrderTotalPager{" +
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
	 * An empty nested type with no fields, so it carries no data when serialized. It is a
	 * different class from CourseOrders.ParamsDTO, and neither can be assigned to the other.
	 */
	public static class ParamsDTO implements Serializable {
	}
}
