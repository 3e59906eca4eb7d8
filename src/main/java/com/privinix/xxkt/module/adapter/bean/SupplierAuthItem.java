/*
 * Tags an AuthorityDetail with an integer type. The type must be passed to the only constructor
 * declared, so no instance exists without one, though setType can change it later. The detail
 * stays null until setAuthorityDetail is called.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.authority.AuthorityDetail;

public class SupplierAuthItem {
    private int type;
    private AuthorityDetail authorityDetail;

    public SupplierAuthItem(int type) {
        this.type = type;
    }

    public AuthorityDetail getAuthorityDetail() {
        return authorityDetail;
    }

    public int getType() {
        return type;
    }

    public void setAuthorityDetail(AuthorityDetail authorityDetail) {
        this.authorityDetail = authorityDetail;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SupplierAuthItem{" +
                "type=" + type +
                ", authorityDetail=" + authorityDetail +
                '}';
    }
}
