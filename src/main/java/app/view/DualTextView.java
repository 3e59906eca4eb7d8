package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with two text setters and a title.
 */
public interface DualTextView extends ListView {
    void showScore(String msg);
    void showCount(String msg);
    void showTitle(int titleId);
}
