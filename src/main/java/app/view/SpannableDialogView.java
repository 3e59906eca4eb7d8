/*
 * Contract that shows a dialog whose message is a SpannableString, keeping its styled spans, and
 * starts an activity after a delay in milliseconds.
 */
package app.view;

import android.content.Intent;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.mvp.BaseView;

public interface SpannableDialogView extends BaseView {
    void showDialog(int resTitle, SpannableString msg, int resCancel, int resConfirm);
    void startActivityDelayed(@NonNull Intent intent, Class<?> cls, long delayMillis);
}
