/*
 * Contract for a refreshable list page with an empty state. The presenter sets the empty icon,
 * text color, message and button, the add button, the title, and the LoadingPagerLayout status
 * with its error text. It also controls refresh, loading and load-more.
 */
package app.view;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.StringRes;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.mvp.BaseView;

public interface ProfileView extends BaseView {
    void autoRefresh();
    void setEmptyIcon(int n, int n2);
    void setEmptyButtonText(int n);
    void setEmptyTextColor(int n);
    void setAddButtonVisibility(int n);
    void setEmptyButtonVisibility(int n);
    void finishRefresh(boolean bl);
    void setTitleText(int n);
    void showEmptyMessage(int n);
    void setErrorText(String string);
    void setStatus(LoadingPagerLayout.Status status);
    void setNoMoreData(boolean bl);
    void setLoading(boolean bl);
    void setLoadMoreEnabled(boolean bl);
}
