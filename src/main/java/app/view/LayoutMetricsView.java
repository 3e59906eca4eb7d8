/*
 * Screen with a top row and a bottom row of four tabs each, where each row gets four counts and
 * four @StringRes titles, plus a page title.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 布局度量视图
 */
public interface LayoutMetricsView extends BaseView {
    /**
     * Counts map by position to tabs one through four.
     */
    void setBottomCounts(int one, int two, int three, int four);
    void setBottomTabTitles(@StringRes int oneRes, @StringRes int twoRes, @StringRes int threeRes, @StringRes int fourRes);
    void setTopCounts(int one, int two, int three, int four);
    void setTopTabTitles(@StringRes int oneRes, @StringRes int twoRes, @StringRes int threeRes, @StringRes int fourRes);
    void setTitleRes(int resId);
}
