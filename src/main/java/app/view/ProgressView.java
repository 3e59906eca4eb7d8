/*
 * Toggles tab visibility and sets a title by int value.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 进度条视图
 */
public interface ProgressView extends BaseView {
    void setTabsVisibility(int visibility);
    void setTitleText(int title);
}
