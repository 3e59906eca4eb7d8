package app.view;

import android.view.View;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View that adds and removes the Mine page sections, ends refreshing, shows an alert and opens
 * personal data.
 */
public interface ViewClickView extends BaseView {
    void addChildrenCardView(View view);
    void addTabControlView(View view);
    void removeChildrenView(View view);
    void addHeadInfoView(View view);
    void finishRefresh(boolean enabled);
    void showAlertDialog(int resTitle, int resMessage, int resPosition, int index);
    void setProgress(int index);
    void exitPage();
}
