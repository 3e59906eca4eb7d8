/*
 * Initializes tabs, sets equal tab spacing, toggles publish visibility and sets a title string.
 */
package app.view;

import app.mvp.BaseView;

/**
 * 开关视图
 */
public interface SwitchView2 extends BaseView {
    void initTabs();
    void setPublishVisibility(int visibility);
    void setTitle(String title);
    void setTabsSpaceEqual(boolean equal);
}
