package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with option and confirm dialogs, count text and an int orientation.
 */
public interface TripleActionView extends BaseView {
    void setBottomViewVisibility(int visibility);
    void showTotal(String total);
    void showInputDialog(@StringRes int title, @StringRes int message, @StringRes int hint, @StringRes int negativeButtonText, @StringRes int positiveButtonText);
    void showTipsDialog(@StringRes int title, @StringRes int message, @StringRes int negativeButtonResId, @StringRes int positiveButtonResId);
}
