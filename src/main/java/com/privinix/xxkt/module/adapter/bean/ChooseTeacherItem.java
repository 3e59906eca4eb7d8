/*
 * Wraps a TeacherInfo with a selected flag for a teacher picker. The record is stored by
 * reference, and the flag starts false.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.TeacherInfo;

/**
 * 选择老师
 */
public class ChooseTeacherItem {

    //老师信息
    private TeacherInfo mTeacherInfo;

    //选中状态
    private boolean selected;

//-------------------------------------//

    public TeacherInfo getTeacherInfo() {
        return mTeacherInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The getter and setter are named without the m prefix that the field carries.
     */
    public void setTeacherInfo(TeacherInfo teacherInfo) {
        mTeacherInfo = teacherInfo;
    }

    @Override
    public String toString() {
        return "ChooseTeacherItem{" +
                "mTeacherInfo=" + mTeacherInfo +
                ", selected=" + selected +
                '}';
    }


}
