/*
 * Holds one student row of a class list: id, portrait and name for display, a linked MyChildren
 * record, and separate selected and editable flags. Both flags default to false.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.MyChildren;

//班级学生条目
public class ClassStudentItem {

    //ID
    private String id;

    //头像
    private String portrait;

    //姓名
    private String name;


    //选中状态
    private boolean selected;

    //是否可编辑
    private boolean editable;

    //关联的学生信息
    private MyChildren info;

    //--------------------------------//

    public String getId() {
        return id;
    }

    /**
     * Returns the linked record, which is separate from the id, name and portrait fields and is
     * not kept in step with them.
     */
    public MyChildren getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Editable is independent of selected. A row can be in either state without the other.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(MyChildren info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "ClassStudentItem{" +
                "id='" + id + '\'' +
                ", portrait='" + portrait + '\'' +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                ", editable=" + editable +
                ", info=" + info +
                '}';
    }
}
