/*
 * Holds the text for one node in an organization's course catalog detail view: node text, title,
 * introduction and teaching aim, each a plain string that stays null until set.
 */
package com.privinix.xxkt.module.adapter.bean;

/**
 * 机构管理 - 课程目录详情 bean 对象
 */
public class LessonDirDetailItem {
    /**
     * 标题
     */
    private String nodeText;
    /**
     * Kept apart from nodeText, which carries the title comment above; the two are set and read on
     * their own, and nothing keeps them in step.
     */
    private String title;

    /**
     * 简介
     */
    private String intro;

    /**
     * 教学目的
     */
    private String aim;

    public String getAim() {
        return aim;
    }

    public String getIntro() {
        return intro;
    }

    public String getNodeText() {
        return nodeText;
    }

    public String getTitle() {
        return title;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNodeText(String nodeText) {
        this.nodeText = nodeText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "LessonDirDetailItem{" +
                "nodeText='" + nodeText + '\'' +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", aim='" + aim + '\'' +
                '}';
    }
}
