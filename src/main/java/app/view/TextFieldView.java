package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with three text setters and a title.
 */
public interface TextFieldView extends ListView {
    void loadPortrait(String url);
    void showInfo(String info);
    void showName(String name);
    void showTitleRes(int resId);
}
