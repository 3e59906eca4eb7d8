/*
 * Carries display text for one option together with a DictionariesBean reference and three flags:
 * hasNext, selectable and selected. Each field starts false or null and is set through its setter.
 * No code here keeps selected consistent with selectable, so an item can be marked selected while
 * selectable is false. toString includes srcData through its own toString.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.DictionariesBean;

public class SubjectOptionItem {
    private String content;
    private boolean hasNext;
    private boolean selectable;
    /**
     * Stored as a reference; content is set separately and is never read from this object here.
     */
    private DictionariesBean srcData;

    private boolean selected;

    public String getContent() {
        return content;
    }

    public DictionariesBean getSrcData() {
        return srcData;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSrcData(DictionariesBean srcData) {
        this.srcData = srcData;
    }

    @Override
    public String toString() {
        return "SubjectOptionItem{" +
                "content='" + content + '\'' +
                ", hasNext=" + hasNext +
                ", selectable=" + selectable +
                ", selected=" + selected +
                ", srcData=" + srcData +
                '}';
    }
}
