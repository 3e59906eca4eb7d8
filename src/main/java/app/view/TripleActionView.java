package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with input and tip dialogs, the total text and the bottom bar.
 */
public interface TripleActionView extends BaseView {
    void setBottomViewVisibility(int visibility);
    void showTotal(String total);
    void showInputDialog(@StringRes int title, @StringRes int message, @StringRes int hint, @StringRes int negativeButtonText, @StringRes int positiveButtonText);
    void showTipsDialog(@StringRes int title, @StringRes int message, @StringRes int negativeButtonResId, @StringRes int positiveButtonResId);
}
