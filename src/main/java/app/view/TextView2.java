/*
 * ListView screen setting count and detail text plus a @StringRes title.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 文本视图
 */
public interface TextView2 extends ListView {

    void setCountText(String message);
    void setDetailText(String message);
    void setTitleText(@StringRes int titleRes);
}
