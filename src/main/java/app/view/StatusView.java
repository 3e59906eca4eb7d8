/*
 * ListView screen with auto refresh, add visibility, a title by int value or String, and a
 * @StringRes action description.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 状态视图
 */
public interface StatusView extends ListView {

    void autoRefresh();
    void setAddVisibility(int visibility);
    void setTitleRes(int title);
    void setTitleText(String title);
    void showActionDesc(@StringRes int res);
}
