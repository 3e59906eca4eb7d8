package app.view;

import android.view.View;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View that adds and removes header and footer views, tracks whether an item is selected and shows
 * a confirm dialog.
 */
public interface ViewClickView extends BaseView {
    void addChildrenCardView(View view);
    void addTabControlView(View view);
    void removeChildrenView(View view);
    void addHeadInfoView(View view);
    void setRefreshEnabled(boolean enabled);
    void showAlertDialog(int resTitle, int resMessage, int resPosition, int index);
    void setProgress(int index);
    void exitPage();
}
