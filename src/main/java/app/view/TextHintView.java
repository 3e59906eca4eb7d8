package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title and a plain-text subtitle.
 */
public interface TextHintView extends BaseView {
    void setSiteText(String pathName);
    void setTitleText(@StringRes int titleRes);
}
