/*
 * Holds one staff row for a picker. It keeps the source OrganizationStaffDetail next to flattened
 * display fields (photo, name, phone, description, user id) and a selected flag. The fields are
 * independent setters, so nothing keeps the flat fields in step with the source record. The caller
 * must fill both sides.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.org.OrganizationStaffDetail;

/**
 * 选择员工
 */
public class ChooseStaffItem {

    //数据来源
    private OrganizationStaffDetail organizationStaffDetail;

    //头像
    private String photo;

    //姓名
    private String name;

    //手机号
    private String phone;

    //描述
    private String desc;

    //用户Id
    private String userId;

    //选中状态
    private boolean selected;

    //------------------------------------//

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the source record kept beside the flattened fields, possibly null.
     */
    public OrganizationStaffDetail getOrganizationStaffDetail() {
        return organizationStaffDetail;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationStaffDetail(OrganizationStaffDetail organizationStaffDetail) {
        this.organizationStaffDetail = organizationStaffDetail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Selection starts false and changes only through this setter.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The string output includes the phone number and every other field.
        return "ChooseStaffItem{" +
                "organizationStaffDetail=" + organizationStaffDetail +
                ", photo='" + photo + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", desc='" + desc + '\'' +
                ", userId='" + userId + '\'' +
                ", selected=" + selected +
                '}';
    }
}
