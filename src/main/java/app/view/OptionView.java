/*
 * Profile options screen: it exposes the AppCompatActivity, fills avatar URL, name, organization,
 * phone and sex, toggles teacher sections, and opens portrait, confirm and single-option dialogs
 * by int title.
 */
package app.view;

import androidx.annotation.StringRes;

import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

/**
 * 选择视图
 */
public interface OptionView extends BaseView {

    /**
     * 获取活动
     */
    AppCompatActivity getActivity();
    void setAvatar(String url);
    void setName(String text);
    void setOrgInfo(String text);
    void setPhone(String text);
    void setSex(String text);
    void setTeacherTipVisibility(int visibility);
    void setTeacherVisibility(int visibility);
    void setTitleText(int title);
    void showPortraitDialog(int title);
    /**
     * Takes a title, a message and a positive-button int, with no negative-button argument.
     */
    void showConfirmDialog(int title, int message, int positive);
    void showSingleOptionDialog(int title, List<ISingleOption> options);
}
