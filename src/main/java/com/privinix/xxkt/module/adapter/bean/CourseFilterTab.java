/*
 * Holds one course filter tab: the text shown, a checked flag, and the DictionariesBean the tab
 * stands for. Checked starts false.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.DictionariesBean;

/**
 * 课程筛选
 */
public class CourseFilterTab {

    //内容
    private String content;

    //选中
    private boolean checked;

    //字典对象
    private DictionariesBean bean;

    //----------------------------------//

    public DictionariesBean getBean() {
        return bean;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBean(DictionariesBean bean) {
        this.bean = bean;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CourseFilterTab{" +
                "content='" + content + '\'' +
                ", checked=" + checked +
                ", bean=" + bean +
                '}';
    }
}
