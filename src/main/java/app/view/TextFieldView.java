package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with three text setters and a toast.
 */
public interface TextFieldView extends ListView {
    void showToast(@StringRes int stateResId);

    void setChildName(String childName);
    void setAge(String age);
    void setCareerName(String careerName);
}
