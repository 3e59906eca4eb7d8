package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with text setters and a toast from a string resource id.
 */
public interface TextInputView extends BaseView {
    void setPageTitle(@StringRes int resId);
    void setDetailedAddress(String content);
    void showRegionText(String content);
    void setPageTitle(String title);
}
