/*
 * Wraps one ApplyInfo together with org and supplier ids and names, each a plain field with a
 * getter and setter and no validation.
 */
package com.privinix.xxkt.module.bean.apply;

/**
 * 申请详情
 */
public class ApplyInfoDetail {

    /**
     * Nested record; when it is null, toString prints apply=null instead of the ApplyInfo text.
     */
    private ApplyInfo apply;
    private String orgId;
    private String orgName;
    private String supplierId;
    private String supplierName;

    public ApplyInfo getApply() {
        return apply;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setApply(ApplyInfo apply) {
        this.apply = apply;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public String toString() {
        // Concatenation calls ApplyInfo.toString, so the output contains the full nested field
        // list inside the outer braces.
        return "ApplyInfoDetail{" +
                "apply=" + apply +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                '}';
    }
}
