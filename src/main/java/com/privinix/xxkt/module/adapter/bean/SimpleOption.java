/*
 * Mutable holder for a text value and two display flags, with getters, setters and a toString that
 * prints all three fields. Both flags start true, and the constructor sets only content and
 * hasNext, so showLine stays true until setShowLine is called.
 */
package com.privinix.xxkt.module.adapter.bean;

public class SimpleOption {
    private String content;
    private boolean hasNext = true;
    private boolean showLine = true;

    /**
     * This is the only constructor declared, so no no-argument form exists and every instance
     * needs content and hasNext up front.
     */
    public SimpleOption(String content, boolean hasNext) {
        this.content = content;
        this.hasNext = hasNext;
    }

    public String getContent() {
        return content;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    public String toString() {
        return "SimpleOption{" +
                "content='" + content + '\'' +
                ", hasNext=" + hasNext +
                ", showLine=" + showLine +
                '}';
    }
}
