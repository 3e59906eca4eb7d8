// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view), which is not served.
// The picker's root (filled with the outside colour) holds a content container with the custom
// layout; show adds the root to the decor view (the builder's, else the activity's content) and
// dismiss removes it. Wheels are the custom layout's WheelViews with the library's ids, looked up by
// name in the app's resources; missing ones are added in a row below the layout.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {
    protected final Context context;
    protected PickerOptions mPickerOptions;
    protected FrameLayout rootView;
    protected LinearLayout contentContainer;
    protected View clickView;
    private LinearLayout extraWheels;
    private boolean keyBackCancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mPickerOptions.outSideColor != -1) {
            rootView.setBackgroundColor(mPickerOptions.outSideColor);
        }
        if (mPickerOptions.cancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (mPickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
        }
    }

    /** The custom layout's wheel with the library's id name, or a new wheel added below the layout. */
    protected WheelView findWheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id != 0 ? contentContainer.findViewById(id) : null;
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (extraWheels == null) {
            extraWheels = new LinearLayout(context);
            extraWheels.setOrientation(LinearLayout.HORIZONTAL);
            contentContainer.addView(extraWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        WheelView wheel = new WheelView(context);
        extraWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected void styleWheel(WheelView wheel) {
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decorView = mPickerOptions.decorView;
        if (decorView == null && context instanceof Activity) {
            // Without a builder decor view this falls back to the activity's content view, where
            // the library falls back to the window's decor view, and no entry animation is played.
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
        if (decorView != null) {
            decorView.addView(rootView);
            rootView.requestFocus();
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // Removes the picker at once; the library's dismiss first plays the exit animation, when
        // animation is on, and removes the view only after it ends.
        dismissImmediately();
    }

    public void dismissImmediately() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        this.keyBackCancelable = isCancelable;
    }
}
