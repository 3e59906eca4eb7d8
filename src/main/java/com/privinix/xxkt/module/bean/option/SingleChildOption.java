/*
 * Option whose text is a child name and whose value is a child id string. Both are taken in the
 * constructor and can be replaced later through the setters.
 */
package com.privinix.xxkt.module.bean.option;

public class SingleChildOption implements ISingleOption<String> {

    private String mChildName;
    private String mChildId;

    public SingleChildOption(String childName, String childId) {
        mChildName = childName;
        mChildId = childId;
    }

    @Override
    public String getText() {
        return mChildName;
    }

    public void setChildId(String childId) {
        mChildId = childId;
    }

    public void setChildName(String childName) {
        mChildName = childName;
    }

    /**
     * Returns the id exactly as last set, including null if null was passed.
     */
    @Override
    public String getValue() {
        return mChildId;
    }
}
