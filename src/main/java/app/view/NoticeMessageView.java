package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView plus a title from a string resource id.
 */
public interface NoticeMessageView extends ListView {
    void showTitle(@StringRes int title);
}
