/*
 * ListView contract adding a count text, its visibility, and an alert dialog built from four
 * string resources.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

public interface CounterView extends ListView {
    void setCountText(String text);
    void setCountVisibility(int visibility);
    void showAlertDialog(@StringRes int title, @StringRes int message, @StringRes int negativeStrRes, @StringRes int positiveStrRes);
}
