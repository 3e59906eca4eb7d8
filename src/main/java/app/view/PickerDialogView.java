package app.view;

import androidx.annotation.StringRes;

import app.dialog.SignInDialog;
import app.mvp.ListView;

/**
 * ListView plus dialogs. Sign-in takes coordinates and a SignInDialog.OnSignInListener.
 */
public interface PickerDialogView extends ListView {
    void dismissDialog();
    /**
     * The last argument, type, is a plain int. Only the four before it are string resource ids.
     */
    void showConfirmDialog(@StringRes int title, @StringRes int hint1, @StringRes int hint2, @StringRes int positiveText, int type);
    void showCodeDialog(String value, String code, @StringRes int currencyName);
    void showSignInDialog(double latitude,double longitude,SignInDialog.OnSignInListener listener);
    void stopLoading();
}
