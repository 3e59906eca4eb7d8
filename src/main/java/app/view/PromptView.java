/*
 * ListView screen adding a photo URL, name and description strings, and an int title.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 提示视图
 */
public interface PromptView extends ListView {

    void loadPhoto(String url);
    void setName(String name);
    void setDesc(String desc);
    void setTitleText(int titleResId);
}
