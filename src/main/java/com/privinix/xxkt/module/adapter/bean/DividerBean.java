/*
 * Holds the settings for a divider drawn around a list item: a height that defaults to 8, and two
 * flags, both on by default, that say whether a top line and a bottom line are drawn.
 */
package com.privinix.xxkt.module.adapter.bean;

/**
 * RecyclerView Item 分割线条 bean
 */
public class DividerBean {

    /**
     * item bottom 高度
     */
    private float height = 8;

    /**
     * 是否绘制 顶部线条
     */
    private boolean topLine = true;

    /**
     * 是否绘制底部线条
     */
    private boolean bottomLine = true;

    /**
     * Sets all three values at once and replaces every default; the no-argument constructor keeps
     * height 8 with both lines on.
     */
    public DividerBean(float height, boolean top, boolean bottom) {
        this.height = height;
        this.topLine = top;
        this.bottomLine = bottom;
    }

    public DividerBean() {
    }

    public float getHeight() {
        return height;
    }

    public boolean isBottomLine() {
        return bottomLine;
    }

    public boolean isTopLine() {
        return topLine;
    }

    public void setBottomLine(boolean bottomLine) {
        this.bottomLine = bottomLine;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTopLine(boolean topLine) {
        this.topLine = topLine;
    }

    @Override
    public String toString() {
        return "DividerBean{" +
                "height=" + height +
                ", topLine=" + topLine +
                ", bottomLine=" + bottomLine +
                '}';
    }
}
