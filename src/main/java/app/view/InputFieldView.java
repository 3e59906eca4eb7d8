package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * Three labelled texts, intro, skill and leave word, each with its label.
 */
public interface InputFieldView extends BaseView {
    void setIntro(String intro);
    void setIntroLabel(int resId);
    void setSkill(String skill);
    void setSkillLabel(int resId);
    void setLeaveWord(String leaveWord);
    void setLeaveWordLabel(int resId);
}
