package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View showing a date dialog, with a toast and a way to dismiss the dialog.
 */
public interface DateRangeView extends BaseView {
    void closePage();
    void showTitleRes(int resId);
    void showConfirmDialog(String title, String message, @StringRes int negativeResId, @StringRes int positiveResId);
}
