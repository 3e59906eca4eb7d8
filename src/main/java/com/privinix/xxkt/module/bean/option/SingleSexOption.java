/*
 * Option pairing display text with an int parameter exposed as Integer. Both are set at
 * construction and remain mutable through setters.
 */
package com.privinix.xxkt.module.bean.option;

public class SingleSexOption implements ISingleOption<Integer> {

    private String mSexText;
    private int mSexParam;

    public SingleSexOption(String sexText, int sexParam) {
        mSexText = sexText;
        mSexParam = sexParam;
    }

    @Override
    public String getText() {
        return mSexText;
    }

    public void setSexParam(int sexParam) {
        mSexParam = sexParam;
    }

    public void setSexText(String sexText) {
        mSexText = sexText;
    }

    /**
     * The int field is autoboxed on each call, so the result is never null. A sexParam of 1 comes
     * back as Integer 1.
     */
    @Override
    public Integer getValue() {
        return mSexParam;
    }
}
