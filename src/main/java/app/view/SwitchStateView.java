package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a toast and a checked state.
 */
public interface SwitchStateView extends BaseView {
    void setTabsSpaceEqual(boolean bSpEqual);
    void showTitleRes(int titleId);
}
