/*
 * Course info screen filled by string setters for name, date, address, lesson, plan, aim,
 * synopsis, join time, start, maximum and scope, site requirement and not-open text, plus
 * visibility toggles, contact text and added teacher views.
 */
package app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 分享视图
 */
public interface ShareView extends BaseView {
    void addTeacherView(View view);
    void setAddress(String text);
    void setAim(String text);
    void setAimVisibility(int visibility);
    void setContactVisibility(int visibility);
    void setContactText(int stringRes);
    void setCourseName(String text);
    void setDate(String text);
    void setContentVisibility(int visibility);
    void setNotOpenVisibility(int visibility);
    void setJoinTime(String text);
    void setJoinStart(String text);
    void setLesson(String text);
    void setMoreTeacherVisibility(int visibility);
    void setPlan(String text);
    void setJoinMax(String text);
    void setJoinScope(String text);
    void setSiteRequire(String text);
    void setSynopsis(String text);
    void setNotOpenText(String text);
    /**
     * Returns a plain Context rather than an activity type.
     */
    Context getViewContext();
}
