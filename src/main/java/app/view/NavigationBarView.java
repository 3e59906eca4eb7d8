/*
 * Navigation bar that toggles back visibility, shows a right button and sets the title by int
 * value.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 导航栏视图
 */
public interface NavigationBarView extends BaseView {
    void setBackVisibility(int visibility);
    void showRightButton();
    void setTitleText(int titleResId);
}
