/*
 * Extends the text-plus-two-flags shape of SimpleOption with an item type taken from three int
 * constants, an integer realPosition and a DividerBean reference. The constructor sets only
 * content and hasNext. That leaves itemType at TYPE_CONTENT, showLine at true, realPosition at 0
 * and the divider at null until their setters run.
 */
package com.privinix.xxkt.module.adapter.bean;

public class TreeSimpleOption {
    /**
     * setItemType accepts any int, and nothing here checks that the value is one of these three
     * constants.
     */
    public static final int TYPE_DIVIDER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_OTHER = 2;

    /**
     * 默认为1
     */
    private int itemType = TYPE_CONTENT;
    private String content;
    /**
     * This value is only stored and returned, and no code here computes it from the item's place
     * in any list.
     */
    private int realPosition;
    private boolean hasNext = true;
    private boolean showLine = true;
    /**
     * Stored independently of itemType, so setting a divider does not switch itemType to
     * TYPE_DIVIDER, and setting TYPE_DIVIDER does not create a divider.
     */
    private DividerBean mDividerBean;

    public TreeSimpleOption(String content, boolean hasNext) {
        this.content = content;
        this.hasNext = hasNext;
    }

    public String getContent() {
        return content;
    }

    public DividerBean getDividerBean() {
        return mDividerBean;
    }

    public int getItemType() {
        return itemType;
    }

    public int getRealPosition() {
        return realPosition;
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

    public void setDividerBean(DividerBean dividerBean) {
        mDividerBean = dividerBean;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    public String toString() {
        return "TreeSimpleOption{" +
                "itemType=" + itemType +
                ", content='" + content + '\'' +
                ", realPosition=" + realPosition +
                ", hasNext=" + hasNext +
                ", showLine=" + showLine +
                ", mDividerBean=" + mDividerBean +
                '}';
    }
}
