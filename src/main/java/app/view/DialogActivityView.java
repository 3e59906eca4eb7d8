/*
 * ListView-based dialog screen with host-activity access, scroll to top, city and search text and
 * focus, a title resource and float size, and a loading dialog with a @StringRes message.
 */
package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.ListView;

/**
 * 对话框活动视图
 */
public interface DialogActivityView extends ListView {

    AppCompatActivity getHostActivity();
    void scrollToTop();
    void setCity(String province);
    void setSearchFocus(boolean isFocus);
    void setSearchText(String selectedSearchText);
    void setTitleRes(int taskContentTitleRes);
    void setTitleSize(float textSizeDp);
    void showLoadingDialog(@StringRes int messageRes);
}
