package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a toast and an input dialog.
 */
public interface DoubleInputView extends BaseView {
    void showToast(@StringRes int stateResId);
    /**
     * The first two arguments are plain text, and the last two are string resource ids.
     */
    void showInputDialog(String amountText, String badge, @StringRes int inputText, @StringRes int sImgCommentText);
}
