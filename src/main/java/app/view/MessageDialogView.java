/*
 * Contract that sets the right button text from a resource, shows an alert dialog from four
 * resources and leaves the page.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

public interface MessageDialogView extends BaseView {
    void setRightButtonText(int resManager);
    void showAlertDialog(@StringRes int resTitle, @StringRes int resMessage, @StringRes int resNegative, @StringRes int resPositive);
    void exitPage();
}
