/*
 * Wraps one StudentAppraiseDetail with two boolean flags and a description string. Only the
 * implicit no-argument constructor exists, so every field is filled through its setter after
 * construction. Until then the booleans are false and the object references null. toString embeds
 * the detail's own toString output.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.StudentAppraiseDetail;

public class StudentAppraiseEditItem {
    private StudentAppraiseDetail studentAppraiseDetail;
    /**
     * editable and enabled are separate flags that are set and read on their own, and nothing in
     * this class ties one to the other.
     */
    private boolean editable;
    private boolean enabled;
    private String description;

    public String getDescription() {
        return description;
    }

    public StudentAppraiseDetail getStudentAppraiseDetail() {
        return studentAppraiseDetail;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStudentAppraiseDetail(StudentAppraiseDetail studentAppraiseDetail) {
        this.studentAppraiseDetail = studentAppraiseDetail;
    }

    @Override
    public String toString() {
        return "StudentAppraiseEditItem{" +
                "studentAppraiseDetail=" + studentAppraiseDetail +
                ", editable=" + editable +
                ", enabled=" + enabled +
                ", description='" + description + '\'' +
                '}';
    }
}
