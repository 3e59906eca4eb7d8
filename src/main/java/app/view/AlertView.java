package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView plus a title from a string resource id.
 */
public interface AlertView extends ListView {
    void showTitle(int resId);
}
