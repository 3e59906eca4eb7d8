/*
 * Filterable list screen with refresh and load-more state, empty, search and filter visibility,
 * error and empty text, a LoadingPagerLayout status, and a single-option filter dialog.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.List;

/**
 * 单项选择视图
 */
public interface SingleChoiceView extends BaseView {
    void notifyFilterChanged();
    void refreshData();
    void setFilterVisibility(int visibility);
    void setEmptyVisibility(int visibility);
    void showErrorText(String firstMessage);
    void setFilterTitle(int resId);
    /**
     * Boolean counterpart to the int value taken by setFilterVisibility.
     */
    void setFilterVisible(boolean refreshing);
    void setLoadMoreEnabled(boolean enable);
    /**
     * Both setLoadMoreFinished and setNoMoreData take a noMoreData flag.
     */
    void setLoadMoreFinished(boolean noMoreData);
    void setRefreshSuccess(boolean success);
    void setLoadingStatus(LoadingPagerLayout.Status status);
    void setNoMoreData(boolean noMoreData);
    void setSearchVisibility(int visibility);
    void setSearchText(String keyword);
    void showEmptyText(int resid);
    void showFilterDialog(int headerResId, List<ISingleOption> options, int cancelResId);
}
