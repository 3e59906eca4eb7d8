package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with state text, a Base64 image and a result dialog.
 */
public interface ResultView extends ListView {
    void setStateText(@StringRes int stateResId);
    void stopLoading();
    /**
     * The image arrives as a Base64 string, not as a URL or a bitmap.
     */
    void showImage(String base64Image);
    void setLevel(int level);
    void showFullInfo(boolean fullInfo);
    /**
     * The first two arguments are plain text, and the last two are string resource ids.
     */
    void showResultDialog(String errorStr, String editResultTxt, @StringRes int subViewState, @StringRes int tonicStr);
}
