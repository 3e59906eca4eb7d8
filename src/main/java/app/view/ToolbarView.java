package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a title and the edit button's visibility.
 */
public interface ToolbarView extends BaseView {
    void setEditVisibility(int visibility);
    void showTitle(int titleRes);
}
