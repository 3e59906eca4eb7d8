/*
 * Member profile screen: callers add item views to a member list and clear it, fill child name,
 * grade, school, sex and student number, load a portrait URL, and open sex or single-option
 * dialogs.
 */
package app.view;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

/**
 * 会员视图
 */
public interface MemberView extends BaseView {

    /**
     * 添加会员视图
     *
     * @param view 会员视图
     */
    void addMemberItem(View view);
    /**
     * Removes the views added through addMemberItem, so the list can be rebuilt.
     */
    void clearMembers();
    AppCompatActivity getViewContext();
    void setPageTitle(int titleResId);
    void showAuditState(@StringRes int contentResId);
    void showChildName(String name);
    void setGradeContent(String grade);
    void setSchoolContent(String school);
    void loadPortrait(String portrait);
    void showSexDialog(int titleResId);
    void setSexContent(String sexName);
    void showSingleOptionDialog(int titleResId, List<ISingleOption> options);
    void setStudentNumberContent(String status);
}
