/*
 * Form screen for a family member's name, phone and relation, with FamilyMemberPresenter doing the
 * work. The presenter reads the intent, pulls the two inputs through getName and getPhone, and
 * handles choosing the relation. It writes the title and the chosen relation back through
 * setTitleRes and showRelation. Data is sent only through submitMember; the back button finishes
 * without telling the presenter.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.TextInputView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.FamilyMemberPresenter;

@SuppressLint("NonConstantResourceId")
public class FamilyMemberEditActivity extends MVPBaseActivity<TextInputView2, FamilyMemberPresenter> implements TextInputView2 {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.liv_name)
    public LabelSingleInputView mLivName;
    @BindView(R.id.liv_phone)
    public LabelSingleInputView mLivPhone;
    @BindView(R.id.oiv_relation)
    public OptionItemView mOivRelation;
    @BindView(R.id.btn_confirm)
    public AppCompatButton mBtnConfirm;

    /**
     * Binding object from ButterKnife.bind in initView, cleared in onDestroy.
     */
    public Unbinder unbinder;

    //region Base
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_family_member_edit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the bound fields are cleared. Nulling unbinder stops a
        // repeated call from reaching the binding's already-cleared check.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
    }

    @Override
    public void initData() {
        // The intent is parsed before the presenter gets the view. The result is not checked, so
        // registerResultLauncher runs even when parsing finds nothing.
        presenter.initData(this, getIntent());
        presenter.registerResultLauncher(this);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        //关系选项
        mOivRelation.setOnClickListener(this::onRelationClicked);
        //提交
        mBtnConfirm.setOnClickListener(this::onConfirmClicked);
    }

    private void onBackClicked(View view) {
        // Leaves without calling submitMember, so input that was not submitted is not sent.
        finish();
    }

    private void onRelationClicked(View view) {
        presenter.chooseRelation();
    }

    private void onConfirmClicked(View view) {
        presenter.submitMember();
    }

    @Override
    public FamilyMemberPresenter createPresenter() {
        return new FamilyMemberPresenter();
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    @Override
    public void setTitleRes(int title) {
        mTvTitle.setText(title);
    }

    /**
     * 获取姓名
     *
     * @return 姓名
     */
    @Override
    public String getName() {
        // Read at call time; the presenter pulls the values instead of the view pushing them on
        // each change.
        return mLivName.getContent();
    }

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    @Override
    public String getPhone() {
        return mLivPhone.getContent();
    }

    @Override
    public void showRelation(String relationValue) {
        // Shows whatever display text the presenter passes for the relation.
        mOivRelation.setContent(relationValue);
    }
    //endregion

}
