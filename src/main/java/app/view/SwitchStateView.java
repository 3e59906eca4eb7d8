package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title and tab spacing.
 */
public interface SwitchStateView extends BaseView {
    void setTabsSpaceEqual(boolean bSpEqual);
    void showTitleRes(int titleId);
}
