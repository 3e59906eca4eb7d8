package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with state text setters and a confirm dialog.
 */
public interface BottomSheetView extends ListView {
    void showToast(@StringRes int drawNormalResId);
    void stopLoading();
    void setDefaultState(String defaultState);
    void setStateDesc(String stateDesc);
    /**
     * All four arguments are string resource ids.
     */
    void showConfirmDialog(@StringRes int pickerItem, @StringRes int disK_SIZE_NAME_2, @StringRes int speedNameStr, @StringRes int signingFormsNameStr);
}
