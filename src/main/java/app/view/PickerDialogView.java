/*
 * ListView contract adding auto refresh, alert and confirm dialogs, and a map dialog at a latitude
 * and longitude that reports to a SignInDialog.OnSignInListener and is closed by dismissMapDialog.
 */
package app.view;

import androidx.annotation.StringRes;

import app.dialog.SignInDialog;
import app.mvp.ListView;

public interface PickerDialogView extends ListView {
    void autoRefresh();
    void dismissMapDialog();
    void showAlertDialog(String title, String message, @StringRes int confirmRes);
    void showConfirmDialog(int titleRes, int messageRes, int cancelRes, int confirmRes, int position);
    void showMap(double latitude, double longitude, SignInDialog.OnSignInListener listener);
}
