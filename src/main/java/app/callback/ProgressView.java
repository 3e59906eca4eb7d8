/*
 * Screen callbacks for messages, a progress value, a loading indicator, string-resource toasts and
 * opening another activity.
 */
package app.callback;

import android.content.Intent;

import androidx.annotation.StringRes;

public interface ProgressView {
    void showMessage(String message);
    void openScreen(Intent intent, Class<?> targetClazz);
    void setProgress(int progress);
    void dismissLoading();
    void showLoading();
    void showToast(@StringRes int resId);
}
