package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with course text setters, a cover image and tabs.
 */
public interface EditTextView extends BaseView {
    void selectTab(int position);
    void showTitle(int resId);
    void setSite(String site);
    void setName(String name);
    void loadImage(String url);
    void setStudentCount(String text);
    void initTabs();
    void setTeachers(String text);
}
