/*
 * Pairs a StudentShuttleDetail with two flags, editable and remarkChanged, all set through setters
 * and false or null by default.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.StudentShuttleDetail;

public class StudentShuttleItem {
    private StudentShuttleDetail shuttleDetail;

    /**
     * This flag is set and read only through its accessors, and nothing in this class changes it
     * when the detail changes.
     */
    private boolean remarkChanged;

    private boolean editable;

    /**
     * 是否是编辑模式下
     */
    public boolean isEditable() {
        return editable;
    }

    public boolean isRemarkChanged() {
        return remarkChanged;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setRemarkChanged(boolean remarkChanged) {
        this.remarkChanged = remarkChanged;
    }

    public StudentShuttleDetail getShuttleDetail() {
        return shuttleDetail;
    }

    public void setShuttleDetail(StudentShuttleDetail shuttleDetail) {
        this.shuttleDetail = shuttleDetail;
    }

    /**
     * toString prints editable and shuttleDetail only, so remarkChanged never appears in its
     * output.
     */
    @Override
    public String toString() {
        return "StudentShuttleItem{" +
                "editable=" + editable +
                ", shuttleDetail=" + shuttleDetail +
                '}';
    }
}
