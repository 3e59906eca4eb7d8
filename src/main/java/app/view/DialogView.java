package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with a five-text option dialog.
 */
public interface DialogView extends ListView {
    /**
     * All five arguments are string resource ids.
     */
    void showOptionDialog(@StringRes int addressStr, @StringRes int thanksStr, @StringRes int hint1, @StringRes int hint2, @StringRes int hint3);
    void stopLoading();
}
