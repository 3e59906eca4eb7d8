/*
 * Holds the display fields for one child card (portrait, name, info line, child id) plus an int
 * type, all set through plain setters. The type defaults to 0, and the string fields stay null
 * until set.
 */
package com.privinix.xxkt.module.adapter.bean;

//孩子信息
public class ChildCardInfo {

    //头像
    private String portrait;

    //名称
    private String name;

    //信息
    private String info;

    //孩子Id
    private String childId;

    //类型
    private int type;

    //---------------------//


    public String getChildId() {
        return childId;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getType() {
        return type;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field, with the string fields quoted, for logging.
     */
    @Override
    public String toString() {
        return "ChildCardInfo{" +
                "portrait='" + portrait + '\'' +
                ", name='" + name + '\'' +
                ", info='" + info + '\'' +
                ", childId='" + childId + '\'' +
                ", type=" + type +
                '}';
    }
}
