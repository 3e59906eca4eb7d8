/*
 * Profile display filling name, telephone, identity, organization, grade, year scope and
 * certificate text, with grade and year-scope visibility toggles and a two-level GradeScopeBean
 * dialog.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.List;

/**
 * 年级视图
 */
public interface GradeView extends BaseView {
    /**
     * Returns the year-scope visibility as an int, so callers can read back the value that
     * setYearScopeVisibility controls.
     */
    int getYearScopeVisibility();
    void setCertificateCount(String certificates);
    void setCertificateHint(String hint);
    void setGradeVisibility(int visibility);
    void setGrade(String grade);
    void setOrganization(String organization);
    void setOrganizationTitle(int title);
    void setTelephone(String tel);
    void setName(String nickname);
    void setTitleRes(int title);
    void setIdentity(String identity);
    void setYearScope(String yearScope);
    void setYearScopeVisibility(int visibility);
    void showGradeDialog(int title, List<GradeScopeBean> options1 , List<List<GradeScopeBean>> options2);
}
