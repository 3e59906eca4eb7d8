package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * ListView of order rows with a confirm dialog, the submit and total texts, the select-all box and
 * the bottom bar.
 */
public interface ActionView extends ListView {
    void showConfirmDialog(@StringRes int conversionName, @StringRes int priceNameStr, @StringRes int pleaseSend, @StringRes int emojiNameStr);
    void autoRefresh();
    void setSubmitText(@StringRes int textId);
    void setSelectAll(boolean isSelectAll);
    void setTotalText(String text);
    void setBottomVisibility(int visibility);
}
