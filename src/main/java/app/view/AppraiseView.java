package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.List;

import app.mvp.BaseView;

/**
 * View with an appraisal detail list, loading status and a confirm dialog.
 */
public interface AppraiseView extends BaseView {
    void setCommentViewHidden(boolean commentViewhide);
    void setAppraise(String appraise);
    /**
     * All four arguments are string resource ids.
     */
    void showConfirmDialog(@StringRes int loginCountParamText, @StringRes int h5LoginCountParamText, @StringRes int customDataKey, @StringRes int customDataValue);
    /**
     * The detail list arrives together with a boolean flag.
     */
    void setAppraiseDetails(List<StudentAppraiseDetail> detailList, boolean isRefreshed);
    void showToast(@StringRes int stateResId);
    void setLoadingStatus(LoadingPagerLayout.Status status);
    void setSayObject(int sayObj);
    void setEvaluateText(String tmpEvaluate);
}
