/*
 * ListView contract adding an auto refresh trigger and an input dialog built from five string
 * resources.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

public interface DialogView extends ListView {
    void autoRefresh();
    void showInputDialog(@StringRes int title, @StringRes int desc, @StringRes int hint, @StringRes int cancelText, @StringRes int okText);
}
