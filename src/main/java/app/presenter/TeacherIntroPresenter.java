/*
 * Fills the teacher-introduction form from the "teacherIntro", "teacherSkill" and
 * "teacherLeaveWord" strings, each defaulting to empty, and pairs each with a fixed label; a null
 * bundle or a detached view leaves the form untouched.
 */
package app.presenter;

import android.os.Bundle;

import app.view.InputFieldView;

import com.privinix.xxkt.R;

import app.mvp.BasePresenter;

/**
 * 老师介绍
 */
public class TeacherIntroPresenter extends BasePresenter<InputFieldView> {

    public void bindTeacherInfo(Bundle arguments) {
        if(null != arguments) {
            String introduce = arguments.getString("teacherIntro", "");
            String training = arguments.getString("teacherSkill", "");
            String message = arguments.getString("teacherLeaveWord", "");
            if(isViewAttached()) {
                getView().setIntroLabel(R.string.teacher_intro);
                getView().setIntro(introduce);
                getView().setSkillLabel(R.string.professional_skill);
                getView().setSkill(training);
                getView().setLeaveWordLabel(R.string.a_message_for_parents);
                getView().setLeaveWord(message);
            }
        }
    }

}
