/*
 * Plain serializable result of editing a member. It holds several String ids, the member's phone
 * and real name, and a tips string. Every field is a String with one accessor pair and no checks,
 * so any of them may be null. toString quotes all of them and prints tips last rather than in
 * declaration order.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;

/**
 * 附属成员编辑返回结果
 */
public class FMemberEditResult implements Serializable {
    private String dId;
    private String rId;
    private String sId;
    /**
     * Free text kept as given; nothing here limits or formats it.
     */
    private String tips;
    private String uId;
    private String uPhone;
    private String uRealname;

    public String getDId() {
        return dId;
    }

    public String getRId() {
        return rId;
    }

    public String getSId() {
        return sId;
    }

    public String getTips() {
        return tips;
    }

    public String getUId() {
        return uId;
    }

    public String getUPhone() {
        return uPhone;
    }

    public String getURealname() {
        return uRealname;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    @Override
    public String toString() {
        return "FMemberEditResult{" +
                "dId='" + dId + '\'' +
                ", rId='" + rId + '\'' +
                ", sId='" + sId + '\'' +
                ", uId='" + uId + '\'' +
                ", uPhone='" + uPhone + '\'' +
                ", uRealname='" + uRealname + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }
}
