package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with tip and confirm dialogs and an int match type.
 */
public interface ButtonGroupView extends BaseView {
    void setButtonVisibility(int visibility);
    void setTitleRes(int titleRes);
    void showChoiceDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int negativeRes, @StringRes int positiveRes);
    void showAcknowledgeDialog(@StringRes int contentRes, @StringRes int messageRes, @StringRes int buttonRes);
}
