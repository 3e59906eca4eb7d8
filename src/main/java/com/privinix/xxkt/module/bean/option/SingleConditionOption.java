/*
 * Pairs a display text with an int filter code. getValue boxes the stored int into the Integer
 * that the ISingleOption interface is typed with.
 */
package com.privinix.xxkt.module.bean.option;

/**
 * List filter choice: 0 by grade, 1 by subject.
 */
public class SingleConditionOption implements ISingleOption<Integer> {
    private String text;
    private int value;

    public SingleConditionOption(String text, int value) {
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
