/*
 * Holds an integer type, a photo URL string, content text, an AuthorityClerkDetail and an
 * AuthorityDetail. The single constructor requires the type, and every other field is null until
 * its setter runs. Nothing here requires either detail, or both, to be set for a given type.
 * toString prints all five fields, passing to each detail's own toString.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.authority.AuthorityClerkDetail;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;

public class SupplierAuthManageItem {
    /**
     * No constants are declared for type in this class, so its value is whatever int the caller
     * passes to the constructor or to setType.
     */
    private int type;
    private String photoUrl;
    private String content;
    private AuthorityClerkDetail authorityClerkDetail;
    private AuthorityDetail authorityDetail;

    public SupplierAuthManageItem(int type) {
        this.type = type;
    }

    public AuthorityClerkDetail getAuthorityClerkDetail() {
        return authorityClerkDetail;
    }

    public AuthorityDetail getAuthorityDetail() {
        return authorityDetail;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getType() {
        return type;
    }

    public void setAuthorityClerkDetail(AuthorityClerkDetail authorityClerkDetail) {
        this.authorityClerkDetail = authorityClerkDetail;
    }

    public void setAuthorityDetail(AuthorityDetail authorityDetail) {
        this.authorityDetail = authorityDetail;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SupplierAuthManageItem{" +
                "type=" + type +
                ", photoUrl='" + photoUrl + '\'' +
                ", content='" + content + '\'' +
                ", authorityClerkDetail=" + authorityClerkDetail +
                ", authorityDetail=" + authorityDetail +
                '}';
    }
}
