package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title, a submit bar and acknowledge and choice dialogs.
 */
public interface ButtonGroupView extends BaseView {
    void setButtonVisibility(int visibility);
    void setTitleRes(int titleRes);
    void showChoiceDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int negativeRes, @StringRes int positiveRes);
    void showAcknowledgeDialog(@StringRes int contentRes, @StringRes int messageRes, @StringRes int buttonRes);
}
