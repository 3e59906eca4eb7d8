/*
 * Wraps a teacher record for a teacher picker used when opening a course, with enabled, checked
 * and idle flags and a text of intention labels; all three flags start false.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.UserInfoDTO;

/**
 * 开课 - 选择老师列表bean
 */
public class OpenChooseTeacherItem {
    /**
     * 老师
     */
    private UserInfoDTO teacher;

    /**
     * 是否可用 true 可选 false不可选
     */
    private boolean enabled;

    /**
     * 是否选中 true 选中 false 未选中
     */
    private boolean checked;

    /**
     * 老师标识 可上门（上） 可线下（下），经验（教），志愿者（志）
     */
    private String intention;

    /**
     * 当前老师是否空闲 true 空闲 false 非空闲
     */
    private boolean isIdle;

    public String getIntention() {
        return intention;
    }

    public UserInfoDTO getTeacher() {
        return teacher;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The field is named isIdle but is read through isIdle() and written through setIdle, which is
     * the form bean tools expect for a boolean property named idle.
     */
    public boolean isIdle() {
        return isIdle;
    }

    /**
     * Sets checked without looking at enabled, so a disabled teacher can still be marked checked
     * unless the caller prevents it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIdle(boolean idle) {
        isIdle = idle;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setTeacher(UserInfoDTO teacher) {
        this.teacher = teacher;
    }

    @Override
    public String toString() {
        return "OpenChooseTeacherItem{" +
                "teacher=" + teacher +
                ", enabled=" + enabled +
                ", checked=" + checked +
                ", intention='" + intention + '\'' +
                ", isIdle=" + isIdle +
                '}';
    }
}
