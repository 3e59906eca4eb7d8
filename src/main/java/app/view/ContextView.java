/*
 * Course detail display filled from strings such as aim, title, subject, class hour, stage, site
 * and intro, with added teacher views and visibility toggles.
 */
package app.view;

import android.content.Context;
import android.view.View;

import app.mvp.BaseView;

/**
 * 上下文视图
 */
public interface ContextView extends BaseView {
    void addTeacherView(View view);
    Context getContext2();
    void setAimVisibility(int visibility);
    void setMoreTeacherVisibility(int visibility);
    void showAim(String aim);
    void showNotOpen(String notOpen);
    void showTitle(String title);
    void showSubject(String subject);
    void showClassHour(String classHour);
    /**
     * Text and visibility arrive together, so the unit price is filled and shown or hidden in one
     * call.
     */
    void showUnitPrice(String unitPrice, int visibility);
    void showStage(String stage);
    void showSite(String site);
    void showIntro(String intro);
}
