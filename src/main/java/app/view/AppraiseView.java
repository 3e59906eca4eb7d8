/*
 * Contract for a screen with loading states. showStatus switches the LoadingPagerLayout status and
 * showErrorText fills its error text. Dialogs take string resource ids, or a StudentAppraiseDetail
 * list with a showResult flag.
 */
package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.List;

import app.mvp.BaseView;

public interface AppraiseView extends BaseView {
    void setAppraiseButtonVisibility(int visibility);
    void setDefaultAppraiseChecked(boolean checked);
    void showTitleRes(int resId);
    void showErrorText(String msg);
    void showStatus(LoadingPagerLayout.Status status);
    void showCommentsDialog(List<StudentAppraiseDetail> detailList, boolean showResult);
    void showCount(String text);
    void showDialog(int resTitle, int resMsg, int resCancel, int resConfirm);
}
