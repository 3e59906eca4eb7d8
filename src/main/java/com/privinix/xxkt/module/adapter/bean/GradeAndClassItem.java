/*
 * Describes one row in a grade or class picker: the text shown, a second text for the view or edit
 * action, the class record when the row is a class, and whether a next-step icon appears.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.SchoolClassDetail;

/**
 * 选择年级，班级bean对象
 */
public class GradeAndClassItem {

    /**
     * 显示内容
     */
    private String content;

    /**
     * 查看编辑内容
     */
    private String nextContent;

    /**
     * 班级
     */
    private SchoolClassDetail schoolClassDetail;

    /**
     * 是否显示下一步图标（年级含有班级时显示，班级不显示）
     */
    private boolean hasNext=true;

    public String getContent() {
        return content;
    }

    public String getNextContent() {
        return nextContent;
    }

    public SchoolClassDetail getSchoolClassDetail() {
        return schoolClassDetail;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * hasNext starts true, so code that builds class rows, which show no next icon, has to call
     * this with false; grade rows that contain no classes need the same call.
     */
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setNextContent(String nextContent) {
        this.nextContent = nextContent;
    }

    public void setSchoolClassDetail(SchoolClassDetail schoolClassDetail) {
        this.schoolClassDetail = schoolClassDetail;
    }

    @Override
    public String toString() {
        return "GradeAndClassItem{" +
                "content='" + content + '\'' +
                ", nextContent='" + nextContent + '\'' +
                ", hasNext=" + hasNext +
                ", schoolClassDetail=" + schoolClassDetail +
                '}';
    }
}
