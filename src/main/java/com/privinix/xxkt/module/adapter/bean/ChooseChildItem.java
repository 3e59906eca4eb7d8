/*
 * Wraps a MyChildren record with a checked flag that a selection list can toggle per row. The flag
 * starts false, and the record stays null until set.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.MyChildren;

//选择孩子
public class ChooseChildItem {

    //孩子
    private MyChildren child;

    //选中状态
    private boolean checked;

    /**
     * Returns the wrapped record as set, possibly null.
     */
    public MyChildren getChild() {
        return child;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChild(MyChildren child) {
        this.child = child;
    }

    @Override
    public String toString() {
        return "ChooseChildItem{" +
                "child=" + child +
                ", checked=" + checked +
                '}';
    }
}
