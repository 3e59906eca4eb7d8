/*
 * Carries a set of int counters, one per field, each with a getter and setter, and toString prints
 * them all in declaration order. The counters are independent: nothing here adds the order, check
 * or shop counts together or keeps any of them non-negative, and a counter that was never set
 * reads 0. The accessors for the five counters declared last sit first in the class, ahead of the
 * rest.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java derives one from the field list. Adding a counter
 * changes that value, and copies serialized before the change then fail to deserialize with
 * InvalidClassException.
 */
public class UserGetCount implements Serializable {
    /**
     * checkCount is a separate field from the commented check counters declared further down, such
     * as personCheckCount, and no code here keeps them in step.
     */
    private int checkCount;
    private int curriculumCheckCount;
    private int curriculumCount;
    private int dynamicCount;
    /**
     * orderCount is stored on its own and is not the sum of the order sub-counts that follow. For
     * example, with orderOpenCount 3 and orderNoOpenCount 2, orderCount keeps whatever value was
     * set, or 0 if none was.
     */
    private int orderCount;
    private int orderNoOpenCount;
    private int orderNoSendCount;
    private int orderOpenCount;
    private int orderOverCount;
    /**
     * orderSubmitCommodityCount and orderSubmitCount are unrelated fields despite the shared
     * prefix, and setting one never touches the other.
     */
    private int orderSubmitCommodityCount;
    private int orderSubmitCount;
    private int orgCount;
    /**
     * schoolCount and schoolCheckCount are distinct fields; the second belongs to the commented
     * group and has its accessors near the top.
     */
    private int schoolCount;
    /**
     * Being int, each counter holds at most 2147483647. An int expression that passes that bound,
     * such as getShopTrolleyCount() + 1 at the maximum, wraps to -2147483648 before the setter
     * ever sees it.
     */
    private int shopCommodityCount;
    private int shopCurriculumCount;
    private int shopTrolleyCount;
    /**
     * studentCount and supplierCount are stored apart from studentCheckCount and
     * supplierCheckCount, which toString prints later in its output.
     */
    private int studentCount;
    private int suggestCount;
    private int supplierCount;
    /**
     * teacherCheckCount and teacherCount are independent, and nothing requires teacherCheckCount
     * to stay at or below teacherCount.
     */
    private int teacherCheckCount;
    private int teacherCount;
    private int personCheckCount;//	int	教师认证审核记录数
    private int studentCheckCount;//	int	学生认证审核记录数
    private int supplierCheckCount;//	int	供应商认证审核记录数
    private int schoolCheckCount;//	int	学校认证审核记录数
    private int applyCount;//	int	申请开放数量

    /**
     * applyCount and the four commented check counters are read and written exactly like the
     * others; only their getters and setters sit earlier in the file.
     */
    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getPersonCheckCount() {
        return personCheckCount;
    }

    public void setPersonCheckCount(int personCheckCount) {
        this.personCheckCount = personCheckCount;
    }

    public int getStudentCheckCount() {
        return studentCheckCount;
    }

    public void setStudentCheckCount(int studentCheckCount) {
        this.studentCheckCount = studentCheckCount;
    }

    public int getSupplierCheckCount() {
        return supplierCheckCount;
    }

    public void setSupplierCheckCount(int supplierCheckCount) {
        this.supplierCheckCount = supplierCheckCount;
    }

    public int getSchoolCheckCount() {
        return schoolCheckCount;
    }

    public void setSchoolCheckCount(int schoolCheckCount) {
        this.schoolCheckCount = schoolCheckCount;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getCurriculumCheckCount() {
        return curriculumCheckCount;
    }

    public void setCurriculumCheckCount(int curriculumCheckCount) {
        this.curriculumCheckCount = curriculumCheckCount;
    }

    public int getCurriculumCount() {
        return curriculumCount;
    }

    public void setCurriculumCount(int curriculumCount) {
        this.curriculumCount = curriculumCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getOrderNoOpenCount() {
        return orderNoOpenCount;
    }

    public void setOrderNoOpenCount(int orderNoOpenCount) {
        this.orderNoOpenCount = orderNoOpenCount;
    }

    public int getOrderNoSendCount() {
        return orderNoSendCount;
    }

    public void setOrderNoSendCount(int orderNoSendCount) {
        this.orderNoSendCount = orderNoSendCount;
    }

    public int getOrderOpenCount() {
        return orderOpenCount;
    }

    public void setOrderOpenCount(int orderOpenCount) {
        this.orderOpenCount = orderOpenCount;
    }

    public int getOrderOverCount() {
        return orderOverCount;
    }

    public void setOrderOverCount(int orderOverCount) {
        this.orderOverCount = orderOverCount;
    }

    public int getOrderSubmitCommodityCount() {
        return orderSubmitCommodityCount;
    }

    public void setOrderSubmitCommodityCount(int orderSubmitCommodityCount) {
        this.orderSubmitCommodityCount = orderSubmitCommodityCount;
    }

    public int getOrderSubmitCount() {
        return orderSubmitCount;
    }

    public void setOrderSubmitCount(int orderSubmitCount) {
        this.orderSubmitCount = orderSubmitCount;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public int getSchoolCount() {
        return schoolCount;
    }

    public void setSchoolCount(int schoolCount) {
        this.schoolCount = schoolCount;
    }

    public int getShopCommodityCount() {
        return shopCommodityCount;
    }

    public void setShopCommodityCount(int shopCommodityCount) {
        this.shopCommodityCount = shopCommodityCount;
    }

    public int getShopCurriculumCount() {
        return shopCurriculumCount;
    }

    public void setShopCurriculumCount(int shopCurriculumCount) {
        this.shopCurriculumCount = shopCurriculumCount;
    }

    public int getShopTrolleyCount() {
        return shopTrolleyCount;
    }

    public void setShopTrolleyCount(int shopTrolleyCount) {
        this.shopTrolleyCount = shopTrolleyCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getSuggestCount() {
        return suggestCount;
    }

    public void setSuggestCount(int suggestCount) {
        this.suggestCount = suggestCount;
    }

    public int getSupplierCount() {
        return supplierCount;
    }

    public void setSupplierCount(int supplierCount) {
        this.supplierCount = supplierCount;
    }

    public int getTeacherCheckCount() {
        return teacherCheckCount;
    }

    public void setTeacherCheckCount(int teacherCheckCount) {
        this.teacherCheckCount = teacherCheckCount;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    /**
     * Each value prints as name=number without quotes. An instance that was never populated prints
     * every counter as 0, from checkCount=0 through applyCount=0.
     */
    @Override
    public String toString() {
        return "UserGetCount{" +
                "checkCount=" + checkCount +
                ", curriculumCheckCount=" + curriculumCheckCount +
                ", curriculumCount=" + curriculumCount +
                ", dynamicCount=" + dynamicCount +
                ", orderCount=" + orderCount +
                ", orderNoOpenCount=" + orderNoOpenCount +
                ", orderNoSendCount=" + orderNoSendCount +
                ", orderOpenCount=" + orderOpenCount +
                ", orderOverCount=" + orderOverCount +
                ", orderSubmitCommodityCount=" + orderSubmitCommodityCount +
                ", orderSubmitCount=" + orderSubmitCount +
                ", orgCount=" + orgCount +
                ", schoolCount=" + schoolCount +
                ", shopCommodityCount=" + shopCommodityCount +
                ", shopCurriculumCount=" + shopCurriculumCount +
                ", shopTrolleyCount=" + shopTrolleyCount +
                ", studentCount=" + studentCount +
                ", suggestCount=" + suggestCount +
                ", supplierCount=" + supplierCount +
                ", teacherCheckCount=" + teacherCheckCount +
                ", teacherCount=" + teacherCount +
                ", personCheckCount=" + personCheckCount +
                ", studentCheckCount=" + studentCheckCount +
                ", supplierCheckCount=" + supplierCheckCount +
                ", schoolCheckCount=" + schoolCheckCount +
                ", applyCount=" + applyCount +
                '}';
    }
}
