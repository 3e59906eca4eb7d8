/*
 * Pairs a label with a hidden parameter for a picker row. The picker library reads content through
 * getPickerViewText, and param goes back to whoever handles the selected row.
 */
package com.privinix.xxkt.module.bean.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerDataBean implements IPickerViewData {
    private String content;
    private String param;

    /**
     * Leaves content and param null until they are set.
     */
    public PickerDataBean() {
    }

    public PickerDataBean(String content, String param) {
        this.content = content;
        this.param = param;
    }

    public String getContent() {
        return content;
    }

    /**
     * Never displayed; only the code handling the selected row reads it.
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
        return "SchoolTimeBean{" +
                "content='" + content + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
