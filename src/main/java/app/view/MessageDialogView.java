package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * Dialog view where every text is a string resource id rather than a String.
 */
public interface MessageDialogView extends BaseView {
    /**
     * The order is title, hint, positive, negative. All four are ints, so swapping two still
     * compiles.
     */
    void showConfirmDialog(@StringRes int title, @StringRes int hint, @StringRes int positiveText, @StringRes int negativeText);
    void showMessage(@StringRes int message);
    void dismissDialog();
}
