package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title, a confirm dialog and a way to close the page.
 */
public interface DateRangeView extends BaseView {
    void closePage();
    void showTitleRes(int resId);
    void showConfirmDialog(String title, String message, @StringRes int negativeResId, @StringRes int positiveResId);
}
