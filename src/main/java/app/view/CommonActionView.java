/*
 * Shows an item's site, image, name, student and time as strings, toggles action and estimate
 * visibility, and sets title and action text by int value.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 通用动作视图
 */
public interface CommonActionView extends BaseView {
    void setActionVisibility(int visibility);
    void showSite(String site);
    void showImage(String image);
    void showName(String name);
    void setEstimateVisibility(int visibility);
    void showStudent(String student);
    void showTime(String time);
    void showTitle(int resId);
    /**
     * The four ints are, in order, the title, the content, the negative button and the positive
     * button.
     */
    void showAlertDialog(int title, int content, int negativeBtn, int positiveBtn);
    void setActionText(int resId);
}
