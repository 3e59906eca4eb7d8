package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with text setters and a toast from a string resource id.
 */
public interface TextInputView extends BaseView {
    void setBusinessCard(String businessCardStr);
    void showToast(@StringRes int stateResId);
    void setStateCode(String stateCode);
    void setVision(String vision);
}
