package app.view;

import android.content.Intent;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with a styled-text dialog and navigation by Intent.
 */
public interface SpannableDialogView extends BaseView {
    /**
     * The SpannableString keeps its styling spans. The other three arguments are string resource
     * ids.
     */
    void showSpannableDialog(@StringRes int msgId, SpannableString cashOutText, @StringRes int isInitializedStr, @StringRes int successMsg);
    /**
     * The intent must not be null.
     */
    void navigateTo(@NonNull Intent intent, Class<?> dstActClz, long lessonId);
}
