package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * Hints have two forms: resource ids for the first, second and third, and Strings for the first
 * and second. The third hint has no String form.
 */
public interface InputFieldView extends BaseView {
    void setIntro(String intro);
    void setIntroLabel(int resId);
    void setSkill(String skill);
    void setSkillLabel(int resId);
    void setLeaveWord(String leaveWord);
    void setLeaveWordLabel(int resId);
}
