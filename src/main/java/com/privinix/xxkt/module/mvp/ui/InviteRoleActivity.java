/*
 * Screen for inviting someone into a role by phone number, driven by an InvitePresenter through
 * the MessageView2 callbacks. onCreate hands the layout to initContentView. initView binds the
 * views, initData gives the starting intent to the presenter and registers a launcher, and
 * initListener wires the back, grade, confirm and text-change handlers. The confirm button is
 * enabled only while the phone field has text, and a tap sends that text to the presenter for
 * validation. The presenter sets the title and the grade row and asks for a confirmation dialog,
 * and onDestroy clears the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.MessageView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.InvitePresenter;

/**
 * @desc 功能：角色邀请界面
 */
@SuppressLint("NonConstantResourceId")
public class InviteRoleActivity extends MVPBaseActivity<MessageView2, InvitePresenter> implements MessageView2 {

    /**
     * 状态栏
     */
    @BindView(R.id.status_bar)
    public View mStatusBar;

    /**
     * 返回按钮
     */
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    /**
     * 年级
     */
    @BindView(R.id.oiv_class_grade)
    public OptionItemView mOivClassGrade;

    /**
     * 电话输入框
     */
    @BindView(R.id.et_phone)
    public AppCompatEditText mEtPhone;

    /**
     * 确定按钮
     */
    @BindView(R.id.btn_confirm)
    public AppCompatButton mBtnConfirm;

    /**
     * 视图绑定
     */
    public Unbinder unbinder;

    /* Override Methods */

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    public void setGradeContent(String content) {
        mOivClassGrade.setNextContent(content);
    }

    @Override
    public void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setGradeVisibility(int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE, passed straight to the
        // grade row.
        mOivClassGrade.setVisibility(visibility);
    }

    /**
     * An empty string is returned instead of null when there is no Editable, so validateAndInvite
     * always gets a non-null value.
     */
    public String getContent() {
        Editable editable = mEtPhone.getText();
        return (editable != null) ? editable.toString() : "";
    }

    @Override
    public void showConfirmDialog(String title, String content, int role) {
        //构建弹窗
        CustomAlertDialog dialog = createAlertDialog(title, content);
        // Touching outside closes the dialog. role goes to setPositiveButtonRes together with
        // onDialogConfirm, which does nothing, so tapping that button runs no code here.
        dialog.setCanceledOnTouchOutside(true);
        //设置按钮
        dialog.setPositiveButtonRes(role, InviteRoleActivity::onDialogConfirm);
        //显示弹窗
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置内容视图
        initContentView(R.layout.activity_invite_role);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //视图解除绑定
        if (unbinder != null) {
            // unbind throws if called twice, so the field is nulled right after. The null check
            // also covers a destroy that comes before initView has bound anything.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Parses the starting intent first, then registers this activity as the launcher host; both
     * steps are carried out by the presenter.
     */
    @Override
    public void initData() {
        //解析intent数据
        presenter.initFromIntent(getIntent());
        //初始化
        presenter.registerLauncher(this);
    }

    @Override
    public void initListener() {
        //返回按钮事件
        mIbtBack.setOnClickListener(this::onBackClick);
        //年级选择事件
        mOivClassGrade.setOnClickListener(this::onGradeClick);
        //确定按钮
        mBtnConfirm.setOnClickListener(this::onConfirmClick);
        //输入框改变事件
        mEtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled state follows the text after each edit: empty text disables confirm
                // and any character enables it. For example, typing one digit enables it and
                // deleting that digit disables it again. Nothing here sets the state before the
                // first edit.
                if (TextUtils.isEmpty(s))
                    mBtnConfirm.setEnabled(false);
                else
                    mBtnConfirm.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        // Binding must run before mStatusBar is read on the next line, and before listeners are
        // attached to any bound field.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
    }

    /*===========================*/
    // Inner Methods

    private void onBackClick(View view) {
        //直接关闭
        finish();
    }

    /**
     * Tapping the grade row only asks the presenter to open its role chooser.
     */
    private void onGradeClick(View view) {
        //选择年级
        presenter.openRoleChooser();
    }

    /**
     * Sends the current phone text, possibly empty, to the presenter. The button is off while the
     * field is empty, but text made only of spaces still gets through to validation.
     */
    private void onConfirmClick(View view) {
        //提交输入内容
        presenter.validateAndInvite(getContent());
    }

    /**
     * Public and static so it can be passed as a method reference to the dialog; the clicked view
     * is ignored.
     */
    public static void onDialogConfirm(View view) {
        //点击后不做处理
    }
}
