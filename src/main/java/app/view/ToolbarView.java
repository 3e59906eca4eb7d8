package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a toast and an int orientation setter. The orientation has no declared range.
 */
public interface ToolbarView extends BaseView {
    void setEditVisibility(int visibility);
    void showTitle(int titleRes);
}
