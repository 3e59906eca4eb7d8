package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 学生管理视图: title, tab bar (shown, spacing, refreshed) and the add button.
 */
public interface StudentManageView extends BaseView {

    void setTabsSpaceEqual(boolean enabled);

    void setTabVisibility(int visibility);

    void showTitleRes(@StringRes int resId);

    void showTitle(String title);

    void setAddVisibility(int visibility);

    void initTabs();
}
