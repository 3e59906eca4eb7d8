package app.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View for a screen with a logo, title, background, register text and notice text. Annotated int
 * arguments are resource ids, not literal values.
 */
public interface LogoView extends BaseView {
    /**
     * Takes a string resource id. Plain text goes through the String setters instead.
     */
    void setLogoText(@StringRes int logo);

    void setTitleName(String titleName);

    /**
     * This takes a drawable resource id, as setLogo does.
     */
    void setBackgroundImage(@DrawableRes int bg);

    void setLogo(@DrawableRes int logo);

    void setRegisterText(String registerStr);

    void setNoticeContent(String noticeContent);

    void showToast(@StringRes int resId);
}
