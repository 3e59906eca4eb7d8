package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * View with option and confirm dialogs, count text and an int orientation.
 */
public interface TripleActionView extends BaseView {
    /**
     * All five arguments are string resource ids.
     */
    void showOptionDialog(@StringRes int subTitle, @StringRes int hint1, @StringRes int hint2, @StringRes int callIncomeInfo, @StringRes int feePriceStr);
    void setCountText(String toDayAddCountState);
    /**
     * All four arguments are string resource ids, so swapping two still compiles.
     */
    void showConfirmDialog(@StringRes int title, @StringRes int hint1, @StringRes int hint2, @StringRes int closeExpire);
    void setOrientation(int orientation);
}
