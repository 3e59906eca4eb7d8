/*
 * ListView screen for refreshing the list, toggling search visibility and showing a four-int
 * confirm dialog.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 错误视图
 */
public interface ErrorView extends ListView {
    void refreshList();
    void setSearchVisibility(int visible);
    void showConfirmDialog(int titleRes, int tipRes, int leftRes, int rightRes);
}
