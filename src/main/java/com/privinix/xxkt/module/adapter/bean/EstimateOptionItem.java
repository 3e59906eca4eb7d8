/*
 * Holds one estimate option row: a type code, its text and a checked flag. Only the flag can
 * change after construction, through setChecked; type and content stay as built.
 */
package com.privinix.xxkt.module.adapter.bean;

/**
 * Estimate option row: a ready-made comment that can be checked.
 */
public class EstimateOptionItem {
    private int type;
    private String content;
    private boolean checked;

    public EstimateOptionItem(int type, String content, boolean checked) {
        this.type = type;
        this.content = content;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
