/*
 * A serializable page wrapper holding a list of CourseOrderDetail records, the same five int page
 * fields as CourseOrderTotalPager, and a ParamsDTO carrying one String, avgAssess. All values are
 * stored as given, with no derivation linking the totals, the sizes and the list. The list and the
 * params object are held by reference, so callers share them with this page.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;
import java.util.List;

public class CourseOrders implements Serializable {
	private int pageNo;
	private int pageSize;
	private ParamsDTO params;
	private int startNo;
	private int totalPage;
	private int totalRecord;
	/**
	 * Each element carries its own nested lists, so a page can become large both when serialized
	 * and when printed by toString.
	 */
	private List<CourseOrderDetail> results;

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public ParamsDTO getParams() {
		return params;
	}

	public List<CourseOrderDetail> getResults() {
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

	public void setResults(List<CourseOrderDetail> results) {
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
	 * avgAssess never appears in this output: ParamsDTO has no toString override, so params prints
	 * as its class name and hash code, or as null when unset.
	 */
	@Override
	public String toString() {
		return "CourseOrders{" +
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
	 * Holds avgAssess as a String, so any numeric use needs parsing by the caller, which must also
	 * handle a null or non-numeric value.
	 */
	public static class ParamsDTO implements Serializable {
		private String avgAssess;

		public String getAvgAssess() {
			return avgAssess;
		}

		public void setAvgAssess(String avgAssess) {
			this.avgAssess = avgAssess;
		}
	}
}
