package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View showing a date dialog, with a toast and a way to dismiss the dialog.
 */
public interface DateRangeView extends BaseView {
    void showToast(@StringRes int stateResId);
    void dismissDialog();
    /**
     * The first two arguments are plain text, and the last two are string resource ids.
     */
    void showDateDialog(String startDateStr, String leaveTimeCount, @StringRes int replaceDateStr, @StringRes int workTimeStr);
}
