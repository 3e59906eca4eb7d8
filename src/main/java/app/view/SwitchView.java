package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title, tabs and an add button.
 */
public interface SwitchView extends BaseView {
    void initTabs();
    void setAddButtonVisibility(int n);
    void setTabLayoutVisibility(int n);
    void setTabSpaceEqual(boolean bl);
    void setTitleText(int n);
}
