package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View whose only operation is showing the title from a string resource id.
 */
public interface HintView extends BaseView {
    void showTitle(int resId);
}
