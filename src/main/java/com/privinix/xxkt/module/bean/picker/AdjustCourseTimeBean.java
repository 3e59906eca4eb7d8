/*
 * Pairs display text with a hidden parameter for an item in a picker wheel: the picker library
 * shows content through getPickerViewText, while param travels with the chosen item for the caller
 * to read back.
 */
package com.privinix.xxkt.module.bean.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class AdjustCourseTimeBean implements IPickerViewData {
    private String content;
    private String param;

    /**
     * Leaves both fields null, so the picker would show null until setContent is called.
     */
    public AdjustCourseTimeBean() {
    }

    public AdjustCourseTimeBean(String content, String param) {
        this.content = content;
        this.param = param;
    }

    public String getContent() {
        return content;
    }

    /**
     * Never shown in the picker; only code that holds the selected item reads it.
     */
    public String getParam() {
        return param;
    }

    @Override
    public String getPickerViewText() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParam(String param) {
        this.param = param;
    }


    @Override
    public String toString() {
        return "AdjustCourseTimeBean{" +
                "content='" + content + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
