package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.mvp.BaseView;

/**
 * View with refresh, load-more, no-more-data and loading-status controls, plus text and size
 * setters.
 */
public interface LoadingView extends BaseView {
    void setType(int type);
    void finishRefresh(boolean transferOn);
    void finishLoadMore(boolean configEnabled);
    void setNoMoreData(boolean allow);
    void showToast(@StringRes int stateResId);
    void setLoadingStatus(LoadingPagerLayout.Status status);
    void setCode(String codeStr);
    void setErrorText(String tagId);
    void setLoadMoreEnabled(boolean hasRightPermission);
    /**
     * Takes a plain int, and no annotation marks its unit.
     */
    void setWaitSize(int freeWaitDimen);
}
