/*
 * Mutable data holder for one assessment option; every setter stores its value as given, so until
 * set, title and content are null, star and type are 0 and enabled is false.
 */
package com.privinix.xxkt.module.adapter.bean;

/**
 * Assessment option row: a title, its text and a star rating; enabled rows can be edited.
 */
public class CourseAssessOptionItem {
    private String title;
    private String content;
    /**
     * Stored without range checks, so any bounds on the star count are left to callers.
     */
    private int star;
    private int type;
    private boolean enabled;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStar() {
        return star;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
