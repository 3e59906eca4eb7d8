package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View whose only operation is showing the title from a string resource id.
 */
public interface SimpleTextView extends BaseView {
    void showTitle(@StringRes int resId);
}
