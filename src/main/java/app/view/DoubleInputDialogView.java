package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a toast and an input dialog.
 */
public interface DoubleInputDialogView extends BaseView {
    void showToast(@StringRes int subtitleResId);
    /**
     * The first two arguments are plain text, and the last two are string resource ids.
     */
    void showInputDialog(String title, String currencyName, @StringRes int getNowTimeStr, @StringRes int pleaseSendYourWeight);
}
