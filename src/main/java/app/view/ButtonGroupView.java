package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with tip and confirm dialogs and an int match type.
 */
public interface ButtonGroupView extends BaseView {
    void showToast(@StringRes int helpResId);
    /**
     * All three arguments are string resource ids.
     */
    void showTipDialog(@StringRes int successName, @StringRes int alertAlwaysHint, @StringRes int address);
    void setMatchType(int matchType);
    /**
     * All four arguments are string resource ids.
     */
    void showConfirmDialog(@StringRes int localRecordName, @StringRes int serviceCenterName, @StringRes int patrolTimeTitle, @StringRes int repair);
}
