package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with a count, a refresh-state text and a confirm dialog.
 */
public interface CounterView extends ListView {
    void setRefreshState(String refreshState);
    void showConfirmDialog(@StringRes int carouselTwo, @StringRes int hint1, @StringRes int hint2, @StringRes int nonLocalStr);
    void setCount(int count);
}
