package app.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View for the about screen: logo, slogan, title, company, version, telephone and WeChat. Annotated
 * int arguments are resource ids, not literal values.
 */
public interface LogoView extends BaseView {

    void setLogo(@DrawableRes int logo);
    void showCompany(int resId);
    void showTel(String tel);
    void showWx(String wx);
    void showSlogan(int resId);
    void showTitle(int resId);
    void showVersion(String version);
}
