package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with state text, a Base64 image and a confirm dialog.
 */
public interface ActionView extends ListView {
    void setStateText(@StringRes int qualificationState);
    void stopLoading();
    void showResult(boolean showResult);
    /**
     * The image arrives as a Base64 string.
     */
    void showImage(String base64Image);
    void setDynamicState(int dynamicState);
    void showConfirmDialog(@StringRes int conversionName, @StringRes int priceNameStr, @StringRes int pleaseSend, @StringRes int emojiNameStr);
}
