package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with two text setters and a toast.
 */
public interface DualTextView extends ListView {
    void setSignName(String signName);
    void setInputTime(String inputTime);
    void showToast(@StringRes int stateResId);
}
