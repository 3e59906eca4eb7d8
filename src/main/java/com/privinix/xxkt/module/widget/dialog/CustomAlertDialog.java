/*
 * Shows an alert with a title, a message and up to two text buttons, using one of two layouts
 * chosen by the `DISPLAY` value. The constructor sets the layout, sizes and centers the window,
 * makes the dialog non-cancelable, then looks up the views by id. Callers then fill in text and
 * buttons through the setters. Each button click runs the caller's listener and dismisses only
 * when `dismissOnClick` is true. In the theme layout the positive button's width depends on
 * whether the negative button is already visible, so setting the negative button first matters.
 */
package com.privinix.xxkt.module.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;

public class CustomAlertDialog extends Dialog {
    public AppCompatTextView titleView;
    public AppCompatTextView messageView;
    public AppCompatTextView negativeButton;
    public AppCompatTextView positiveButton;
    /**
     * Read in `setPositiveButton` to decide whether the half-width rule applies.
     */
    public DISPLAY display = DISPLAY.CUSTOM_THEME;
    /**
     * False by default, so clicking a button leaves the dialog open until the caller's listener
     * dismisses it.
     */
    public boolean dismissOnClick;

    public void setDismissOnClick(boolean toDismiss) {
        dismissOnClick = toDismiss;
    }

    public enum DISPLAY {
        CUSTOM_THEME, CUSTOM_IOS
    }

    public CustomAlertDialog(@NonNull Context context, DISPLAY display) {
        this(context, R.style.common_dialog_style_one, display);
    }

    /**
     * `setContentView` must run before `bindViews`, because `findViewById` searches the content
     * just set; views missing from a layout leave their field null, which the setters check for.
     */
    public CustomAlertDialog(@NonNull Context context, int themeResId, DISPLAY display) {
        super(context, themeResId);
        this.display = display;
        if (display == DISPLAY.CUSTOM_IOS) {
            setContentView(R.layout.dialog_custom_alert_ios);
            // Width is 75% of the screen and height wraps content, for example 810 px on a 1080 px
            // wide screen.
            setSize(0.75f, -1);
        } else {
            setContentView(R.layout.dialog_custom_alert_theme);
            setSize(0.8f, -1);
        }
        setGravity2(Gravity.CENTER);
        // Together with the next line, only a button or the caller's code can close the dialog;
        // back and outside taps do nothing.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        bindViews();
    }

    /**
     * Final so a subclass cannot change the lookups that the constructor runs.
     */
    public final void bindViews() {
        LinearLayoutCompat llRoot = findViewById(R.id.ll_root);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        negativeButton = findViewById(R.id.tv_negative);
        positiveButton = findViewById(R.id.tv_positive);
    }

    /**
     * Sizes the window as fractions of the screen; a negative fraction means wrap content.
     */
    public void setSize(float widthPercent, float heightPercent) {
        // Fractions are applied to the full display size and truncated, so 0.8 on a 1080 px wide
        // screen gives 864 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (widthPercent < 0 && heightPercent < 0) {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (widthPercent < 0) {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (dm.heightPixels * heightPercent));
        } else if (heightPercent < 0) {
            getWindow().setLayout((int) (dm.widthPixels * widthPercent), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (dm.widthPixels * widthPercent), (int) (dm.heightPixels * heightPercent));
        }
    }

    public void setGravity2(int gravity) {
        getWindow().setGravity(gravity);
    }


    public void setMessageRes(int resId) {
        setMessage(getContext().getString(resId));
    }

    /**
     * `LinkMovementMethod` makes clickable spans in the text respond to taps. The transparent
     * highlight stops a colored box from flashing over the tapped span.
     */
    public void setMessageSpannable(SpannableString msg) {
        if (messageView != null) {
            messageView.setText(msg);
            messageView.setHighlightColor(Color.TRANSPARENT);
            messageView.setMovementMethod(new LinkMovementMethod());
        }
    }

    public void setMessage(String msg) {
        setMessageWithHtml(msg, false);
    }

    /**
     * With `isUseHtml` true the string is parsed as HTML markup into styled text; otherwise it is
     * shown literally, tags included.
     */
    public void setMessageWithHtml(String msg, boolean isUseHtml) {
        if (messageView != null) {
            if (isUseHtml) {
                Spanned sp = Html.fromHtml(msg);
                messageView.setText(sp);
            } else {
                messageView.setText(msg);
            }
        }
    }

    public void setMessageGravity(int gravity) {
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
    }

    public void setNegativeButtonRes(int resId, final View.OnClickListener listener) {
        setNegativeButton(getContext().getString(resId), listener);
    }

    /**
     * A null or empty text leaves the button untouched, including its visibility and any earlier
     * listener.
     */
    public void setNegativeButton(String text, final View.OnClickListener listener) {
        if (negativeButton != null && !TextUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            negativeButton.setOnClickListener(view -> onNegativeClicked(listener, view));
        }
    }

    public void setPositiveButtonRes(int resId, final View.OnClickListener listener) {
        setPositiveButton(getContext().getString(resId), listener);
    }

    /**
     * Call after `setNegativeButton`: if the negative button is not yet visible when this runs,
     * the positive button is fixed to half width and keeps that width after the negative button
     * appears.
     */
    public void setPositiveButton(String text, final View.OnClickListener listener) {
        if (positiveButton != null && !TextUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            positiveButton.setOnClickListener(view -> onPositiveClicked(listener, view));
            if (display == DISPLAY.CUSTOM_THEME) {
                // Without a visible negative button, the positive button takes half the screen width
                if (negativeButton != null && negativeButton.getVisibility() != View.VISIBLE) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                    params.weight = 0;
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // Half the screen, e.g. 540 px on a 1080 px wide display; weight 0 stops the
                    // layout from stretching it past this width.
                    params.width = dm.widthPixels / 2;
                    positiveButton.setLayoutParams(params);
                }
            }
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Redirected to the layout's title view instead of the window title that `Dialog` would set.
     */
    @Override
    public void setTitle(int titleId) {
        setTitleText(getContext().getString(titleId));
    }

    /**
     * The listener runs before any dismissal, so it can still read the dialog's views. A null
     * listener still allows the dismissal.
     */
    private void onPositiveClicked(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        if (dismissOnClick) {
            dismiss();
        }
    }

    private void onNegativeClicked(View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        if (dismissOnClick) {
            dismiss();
        }
    }

}
