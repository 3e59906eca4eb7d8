// Stand-in for SmartSwipe's SwipeListener (com.billy.android.swipe.listener): told when a swipe has
// opened its consumer fully (for a swipe-back consumer: the page is to close).
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public interface SwipeListener {
    void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);
}
