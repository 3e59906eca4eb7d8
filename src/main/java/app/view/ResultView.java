package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView of the shopping trolley with select-all, total and submit texts and a confirm dialog.
 */
public interface ResultView extends ListView {
    void autoRefresh();
    void showCheckAll(int visibility);
    void setSelectAllChecked(boolean chenkAll);
    void setSubmitTextRes(int resId);
    void showTotal(String total);
    void showConfirmDialog(String title, String message, @StringRes int negativeResId, @StringRes int positiveResId);
}
