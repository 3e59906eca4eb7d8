/*
 * Drives a children screen: action enabled state and text, info text and visibility, a cover image
 * from a URL, a children dialog with a @StringRes title, and ending a refresh.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.MyChildren;

import java.util.List;

/**
 * 孩子视图
 */
public interface ChildrenView extends BaseView {
    void setActionEnabled(boolean enabled);
    void setActionText(int res);
    void setInfoText(String desc);
    void setInfoVisibility(int visibility);
    void showChildrenDialog(@StringRes int titleRes, List<MyChildren> children);
    void showCoverImage(String avatarUrl);
    void stopRefreshing();
}
