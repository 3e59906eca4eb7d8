package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView with state text, a Base64 image and a confirm dialog.
 */
public interface ActionView extends ListView {
    void showConfirmDialog(@StringRes int conversionName, @StringRes int priceNameStr, @StringRes int pleaseSend, @StringRes int emojiNameStr);
    void stopRefresh();
    void setSubmitText(@StringRes int textId);
    void setSelectAll(boolean isSelectAll);
    void setTotalText(String text);
    void setBottomVisibility(int visibility);
}
