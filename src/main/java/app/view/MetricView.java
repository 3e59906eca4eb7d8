/*
 * Rating screen: getScore reads a float score back, while title, course name, photo URL, teachers
 * and an alert dialog are pushed out.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 单位视图
 */
public interface MetricView extends BaseView {
    float getScore();
    void showTitle(int resId);
    void showCourseName(String name);
    void loadPhoto(String url);
    void showAlertDialog(@StringRes int title, @StringRes int content, @StringRes int negativeBtn, @StringRes int positiveBtn);
    void showTeachers(String teachers);
}
