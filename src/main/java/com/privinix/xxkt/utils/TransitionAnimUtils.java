package com.privinix.xxkt.utils;

import android.app.Activity;

import com.privinix.xxkt.R;

/**
 * Slide transitions between activities. Anim names the side a page slides from: entering with
 * RIGHT brings the new page in from the right; leaving with RIGHT sends the closing page out to
 * the right. LEFT is the mirror image.
 */
public class TransitionAnimUtils {

    public enum Anim {
        LEFT, RIGHT
    }

    /**
     * After startActivity: the new page comes in from the anim's side.
     */
    public static void enterAnim(Activity activity, Anim anim) {
        if (anim == Anim.LEFT) {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * After finish: the closing page goes out to the anim's side.
     */
    public static void exitAnim(Activity activity, Anim anim) {
        if (anim == Anim.LEFT) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public static void overrideTransition(Activity activity, Anim anim) {
        enterAnim(activity, anim);
    }

    public static void popTransition(Activity activity, Anim anim) {
        exitAnim(activity, anim);
    }

    public static void overrideExitTransition(Activity activity, Anim anim) {
        exitAnim(activity, anim);
    }
}
