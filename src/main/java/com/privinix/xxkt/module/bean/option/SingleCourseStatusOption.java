package com.privinix.xxkt.module.bean.option;

/**
 * Course status choice: 2 on the shelf, 1 off the shelf, -1 draft.
 */
public class SingleCourseStatusOption implements ISingleOption<Integer> {
    private String text;
    private int value;

    public SingleCourseStatusOption(String text, int value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
