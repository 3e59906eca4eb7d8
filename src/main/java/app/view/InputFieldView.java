package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * Hints have two forms: resource ids for the first, second and third, and Strings for the first
 * and second. The third hint has no String form.
 */
public interface InputFieldView extends BaseView {
    void setFirstHint(@StringRes int hintText);
    void setFirstHintText(String hintText);
    void setSecondHintText(String hintText);
    void setSecondHint(@StringRes int hintText);
    void setInputText(String inputText);
    void setThirdHint(@StringRes int hintText);
}
