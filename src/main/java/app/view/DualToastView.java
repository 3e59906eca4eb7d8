/*
 * ListView screen adding an automatic refresh trigger and a confirm dialog from four @StringRes
 * IDs.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 双提示视图
 */
public interface DualToastView extends ListView {
    void autoRefresh();
    void showConfirmDialog(@StringRes int title, @StringRes int message, @StringRes int closeStringId, @StringRes int actionStringId);
}
