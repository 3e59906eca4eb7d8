/*
 * Describes one entry of a course outline: an int node plus title, syllabus and aim strings, all
 * set through plain setters.
 */
package com.privinix.xxkt.module.adapter.bean;

//课程目录
public class CourseDirItem {

    //节点
    private int node;

    //主题
    private String title;

    //教学大纲
    private String syllabus;

    //课时目标
    private String aim;

    //-------------------------------------------------//

    public String getAim() {
        return aim;
    }

    /**
     * The node is an int that defaults to 0 when never set.
     */
    public int getNode() {
        return node;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public String getTitle() {
        return title;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CourseDirItem{" +
                "title='" + title + '\'' +
                ", syllabus='" + syllabus + '\'' +
                ", aim='" + aim + '\'' +
                '}';
    }
}
