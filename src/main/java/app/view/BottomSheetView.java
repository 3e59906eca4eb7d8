/*
 * ListView contract that adds a confirm dialog from four string resources, an auto refresh
 * trigger, non-null count and max count texts, and a title resource.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;
import androidx.annotation.NonNull;

public interface BottomSheetView extends ListView {
    void showConfirmDialog(@StringRes int pickerItem, @StringRes int disK_SIZE_NAME_2, @StringRes int speedNameStr, @StringRes int signingFormsNameStr);
    void autoRefresh();
    void setCountText(@NonNull String count);
    void setMaxCountText(@NonNull String count);
    void setTitleRes(int resId);
}
