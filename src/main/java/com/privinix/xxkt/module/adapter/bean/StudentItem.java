/*
 * Mutable record of a photo string, a name, a description and two boolean flags, each with a
 * getter and a setter; toString prints all five.
 */
package com.privinix.xxkt.module.adapter.bean;

public class StudentItem {
    private String photo;
    private String name;
    private String desc;
    /**
     * Because the field is named isEdit, its accessors are isEdit() and setEdit(boolean). setEdit
     * assigns without this., since its parameter edit does not shadow the field.
     */
    private boolean isEdit;
    private boolean hasAuth;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "StudentItem{" +
                "photo='" + photo + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", isEdit=" + isEdit +
                ", hasAuth=" + hasAuth +
                '}';
    }
}
