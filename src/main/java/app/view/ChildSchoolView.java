package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 孩子学校信息编辑视图: title, student number, school and class rows, submit button and tips.
 */
public interface ChildSchoolView extends BaseView {

    void showTitle(@StringRes int titleResId);

    void showStudentNumber(String studentNumber);

    void showSchoolName(String schoolName);

    void setSchoolEnabled(boolean enabled);

    void showClassName(String className);

    void setClassEnabled(boolean enabled);

    void setSubmitText(@StringRes int textResId);

    void setSubmitEnabled(boolean enabled);

    void showRemindTips(@StringRes int textResId);
}
