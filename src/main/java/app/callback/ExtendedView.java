/*
 * Screen callbacks for messages and errors, a progress value and status, a loading indicator, a
 * title, URL-loaded images and icons with drawable placeholders, string-resource toasts and
 * navigation to other activities.
 */
package app.callback;

import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface ExtendedView {
    void showMessageText(String message);
    void showError(String message);
    void setProgressValue(int progress);
    void setStatus(int status);
    void startActivityFrom(Intent intent, Class<?> targetClazz);
    void dismissLoading();
    void showImage(String url, @DrawableRes int placeholder, int radius);
    void showTitle(String title);
    void openDetailScreen(int type, String title, @StringRes int subtitle, Class<?> targetClazz, int flags);
    void showIcon(String url, @DrawableRes int placeholder);
    void showLoading();
    void showToastRes(@StringRes int resId);



}
