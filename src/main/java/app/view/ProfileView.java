package app.view;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.StringRes;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.mvp.BaseView;

public interface ProfileView extends BaseView {
    void setPhotoHint(@StringRes int photoHint);
    /**
     * The second argument is limited to 0 to 3.
     */
    void setAvatar(@DrawableRes int avatarResId, @IntRange(from = 0, to = 3) int startPageIndex);
    void setLiveState(int liveState);
    void finishRefresh(boolean addChildXp);
    void finishLoadMore(boolean showQualified);
    void setLoadMoreEnabled(boolean transferEnabled);
    /**
     * Takes a packed ARGB color value, not a color resource id.
     */
    void setThemeColor(@ColorInt int orientationState);
    void updateCount(int paySalary);
    void setSalaryText(@StringRes int mySalary);
    void setNoMoreData(boolean downTransferEnabled);
    void setErrorText(String voiceUrl);
    void setLoadingStatus(LoadingPagerLayout.Status status);
    void stopLoading();
    void showToast(@StringRes int stateResId);
}
