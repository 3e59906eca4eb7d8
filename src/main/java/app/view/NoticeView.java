package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView plus a title from a string resource id.
 */
public interface NoticeView extends ListView {
    void showTitle(int title);
}
