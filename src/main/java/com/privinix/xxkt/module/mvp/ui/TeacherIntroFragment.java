/*
 * Fragment showing three labelled text sections about a teacher: skill, leave word and intro. In
 * lazyInitData it passes its arguments Bundle to TeacherIntroPresenter.bindTeacherInfo. The
 * presenter then fills the labels and texts through the InputFieldView setters, labels by string
 * resource id and values as strings. ButterKnife binds the views in initView against the inflated
 * view and releases them in onDestroyView.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.view.InputFieldView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;

import app.presenter.TeacherIntroPresenter;

@SuppressLint("NonConstantResourceId")
public class TeacherIntroFragment extends MVPBaseFragment<InputFieldView, TeacherIntroPresenter> implements InputFieldView {

    public Unbinder unbinder;
    @BindView(R.id.tv_label_skill)
    public AppCompatTextView mTvLabelSkill;
    @BindView(R.id.tv_skill)
    public AppCompatTextView mTvSkill;
    @BindView(R.id.tv_label_leave_word)
    public AppCompatTextView mTvLabelLeaveWord;
    @BindView(R.id.tv_leave_word)
    public AppCompatTextView mTvLeaveWord;
    @BindView(R.id.tv_label_intro)
    public AppCompatTextView mTvLabelIntro;
    @BindView(R.id.tv_intro)
    public AppCompatTextView mTvIntro;

    /**
     * The bundle is stored with setArguments and later read back by lazyInitData.
     */
    public static TeacherIntroFragment newInstance(Bundle args) {
        TeacherIntroFragment fragment = new TeacherIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TeacherIntroPresenter createPresenter() {
        return new TeacherIntroPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_teacher_intro_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void lazyInitData() {
        // getArguments() returns the bundle given to newInstance, or null if none was set. The
        // presenter receives it unchanged.
        presenter.bindTeacherInfo(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Label setters take a string resource id and value setters take text. All of them need the
     * fields bound by initView.
     */
    @Override
    public void setSkillLabel(int resId) {
        mTvLabelSkill.setText(resId);
    }

    @Override
    public void setSkill(String skill) {
        mTvSkill.setText(skill);
    }

    @Override
    public void setLeaveWordLabel(int resId) {
        mTvLabelLeaveWord.setText(resId);
    }

    @Override
    public void setLeaveWord(String leaveWord) {
        mTvLeaveWord.setText(leaveWord);
    }

    @Override
    public void setIntroLabel(int resId) {
        mTvLabelIntro.setText(resId);
    }

    @Override
    public void setIntro(String intro) {
        mTvIntro.setText(intro);
    }

}
