package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a checked state plus two separate integer displays.
 */
public interface SwitchView extends BaseView {
    void showToast(@StringRes int text);
    void setCount(int count);
    void setNumber(int number);
    void resetState();
    void setChecked(boolean checked);
}
