package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 老师主页视图: title, teacher header (photo, name, subject) and the tabs with their pages.
 */
public interface TeacherHomeView extends BaseView {

    void setTitleText(@StringRes int resId);

    void loadPhoto(String url);

    void setName(String name);

    void setDesc(String desc);

    void setupTabsAndPager();
}
