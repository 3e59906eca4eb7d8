package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with text setters and a title from a string resource id or a String.
 */
public interface TextInputView extends BaseView {
    void setPageTitle(@StringRes int resId);
    void setDetailedAddress(String content);
    void showRegionText(String content);
    void setPageTitle(String title);
}
