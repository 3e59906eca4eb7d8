// Stand-in for SmartSwipe's resource class (com.billy.android.swipe.R); the library and its resources
// are not served. Its anim_none is an animation that changes nothing; 0 asks
// overridePendingTransition for no animation, which has the same effect.
package com.billy.android.swipe;

public final class R {
    public static final class anim {
        public static final int anim_none = 0;
    }
}
