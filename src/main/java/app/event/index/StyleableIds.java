package app.event.index;

import com.privinix.xxkt.R;

/**
 * Attribute arrays of the custom views, as aapt declares them from res/values/attrs.xml.
 */
public final class StyleableIds {
    public static final int[] LabelSingleInputView = R.styleable.LabelSingleInputView;
    public static final int[] LabelTextView = R.styleable.LabelTextView;
    public static final int[] LoadingPagerLayout = R.styleable.LoadingPagerLayout;
}
