/*
 * Lesson detail screen: comment, dynamic, evaluate, roll call and shuttle text arrive as a String
 * or a @StringRes ID, alongside sign-in styling, a status with an icon, syllabus, time, name, and
 * shuttle and confirm dialogs.
 */
package app.view;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 资源视图
 */
public interface ResourceView extends BaseView {
    void setCommentTextRes(@StringRes int commentsRes);
    void setDynamicContent(String dynamicMessage);
    void setDynamicContentRes(@StringRes int dynamicRes);
    void setRollCallTextRes(@StringRes int attendanceRes);
    void setEvaluateContent(String evaluateContent);
    void setEvaluateContentRes(@StringRes int evaluateResStringId);
    void setShuttleTextRes(@StringRes int shuttleRes);
    void setShuttleVisibility(int visibility);
    void setSignButtonStyle(@DrawableRes int btnBgRes, @ColorRes int textColorRes, boolean buttonState);
    void setSignInVisibility(int visibility);
    void setSignText(@StringRes int hintText);
    /**
     * Pairs the status text with a compound drawable resource ID.
     */
    void setStatus(String hintText, @DrawableRes int compoundDrawableResId);
    void setSyllabus(String intro);
    void setSyllabusVisibility(int visibility);
    void setTime(String time);
    void setTitleRes(@StringRes int titleRes);
    void setName(String name);
    void showShuttleDialog(int titleRes, int okTextRes, int cancelTextRes, int okStateTextRes, int dialogId);
    void showConfirmDialog(String title, String content, @StringRes int confirmBtnTextRes);
}
