package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with text setters and an input that can be cleared.
 */
public interface EditTextView extends BaseView {
    void setTextColor(int flateTextSizeColor);
    void setPrice(String price);
    void clearInput();
    void setJoinNumber(String joinNumberText);
    void setNoticeHint(String noticeHint);
    void showToast(@StringRes int stateResId);
    void setInputText(String i);
    void setOrderNumber(String orderNumberStr);
}
