package app.view;

import android.view.View;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View that adds and removes header and footer views, tracks whether an item is selected and shows
 * a confirm dialog.
 */
public interface ViewClickView extends BaseView {
    void addHeaderView(View root);
    void addFooterView(View root);
    void removeHeaderView(View root);
    void setHasSelectItem(boolean hasSelectItem);
    void dismissDialog();
    /**
     * The last argument is a plain int, not a string resource id like the three before it.
     */
    void showConfirmDialog(@StringRes int title, @StringRes int hint1, @StringRes int hint2, int laterIndex);
    void setSensorOrientation(int sensorOrientation);
    void removeFooterView(View root);
}
