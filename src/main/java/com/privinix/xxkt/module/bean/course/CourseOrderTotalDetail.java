/*
 * A mutable serializable bean holding one row of six int tallies and four String values, filled
 * and read only through plain getters and setters. Each count is stored on its own: nothing here
 * computes a total or checks that the tallies agree with statCount, and an unset count reads 0.
 * toString lists every field.
 */
package com.privinix.xxkt.module.bean.course;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the fields, and any field
 * change makes previously serialized forms fail to read.
 */
public class CourseOrderTotalDetail implements Serializable {
	private int clearCount;
	private int noClearCount;
	private int noOpenCount;
	private String oLogo;
	private String oName;
	private int openCount;
	private String supplierId;
	private int noPayCount;
	private String sId;
	private int statCount;

	public int getClearCount() {
		return clearCount;
	}

	public int getNoClearCount() {
		return noClearCount;
	}

	public int getNoOpenCount() {
		return noOpenCount;
	}

	public int getNoPayCount() {
		return noPayCount;
	}

	public String getOLogo() {
		return oLogo;
	}

	public String getOName() {
		return oName;
	}

	public int getOpenCount() {
		return openCount;
	}

	/**
	 * getSId and getSupplierId read two separate String fields; setting one never fills the other.
	 */
	public String getSId() {
		return sId;
	}

	public int getStatCount() {
		return statCount;
	}

	public String getSupplierId() {
		return supplierId;
	}

	/**
	 * No check is made on the count, so a negative value is stored as given.
	 */
	public void setClearCount(int clearCount) {
		this.clearCount = clearCount;
	}

	public void setNoClearCount(int noClearCount) {
		this.noClearCount = noClearCount;
	}

	public void setNoOpenCount(int noOpenCount) {
		this.noOpenCount = noOpenCount;
	}

	public void setNoPayCount(int noPayCount) {
		this.noPayCount = noPayCount;
	}

	public void setOLogo(String oLogo) {
		this.oLogo = oLogo;
	}

	public void setOName(String oName) {
		this.oName = oName;
	}

	public void setOpenCount(int openCount) {
		this.openCount = openCount;
	}

	public void setSId(String sId) {
		this.sId = sId;
	}

	public void setStatCount(int statCount) {
		this.statCount = statCount;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	/**
	 * Null Strings print inside quotes, as in sId='null'.
	 */
	@Override
	public String toString() {
		return "CourseOrderTotalDetail{" +
				"clearCount=" + clearCount +
				", noClearCount=" + noClearCount +
				", noOpenCount=" + noOpenCount +
				", oLogo='" + oLogo + '\'' +
				", oName='" + oName + '\'' +
				", openCount=" + openCount +
				", supplierId='" + supplierId + '\'' +
				", noPayCount=" + noPayCount +
				", sId='" + sId + '\'' +
				", statCount=" + statCount +
				'}';
	}
}
