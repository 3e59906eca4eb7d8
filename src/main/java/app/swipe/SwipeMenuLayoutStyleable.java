/*
 * Holds a styleable attribute id array plus one index constant per attribute; each index constant
 * selects its attribute's entry in SwipeMenuLayout.
 */
package app.swipe;

public final class SwipeMenuLayoutStyleable {
    public static final int SwipeMenuLayout_ios = 0;
    public static final int SwipeMenuLayout_leftSwipe = 1;
    public static final int SwipeMenuLayout_swipeEnable = 2;
    // Attribute ids of ios, leftSwipe and swipeEnable
    public static final int[] SwipeMenuLayout = new int[]{
            2130969089,
            2130969202,
            2130969624
    };
}
