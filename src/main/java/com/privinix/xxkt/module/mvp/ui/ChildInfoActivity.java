/*
 * Shows and edits a child's profile: portrait, name, sex, student number, school audit state,
 * school, grade and a list of family members. Each row tap is forwarded to ChildInfoPresenter,
 * which answers through the MemberView methods here to fill text, load the portrait, rebuild the
 * member list or open dialogs. Views are bound in initView, and the presenter is started in
 * initData only when parseIntent accepts the launching intent. onDestroy releases the presenter,
 * clears the bindings and dismisses both dialogs.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.mvp.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.MemberView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.ChildInfoPresenter;

import java.util.List;

import image.ImageLoader;

import app.dialog.ImagePickerDialog;

import app.dialog.SingleOptionDialog;

/**
 * 孩子信息
 */
@SuppressLint("NonConstantResourceId")
public class ChildInfoActivity
        extends MVPBaseActivity<MemberView, ChildInfoPresenter>
        implements MemberView {

    /**
     * ButterKnife Unbinder
     */
    public Unbinder unbinder;

    /**
     * 图片选择器对话框
     */
    public ImagePickerDialog dialog;

    /**
     * 单选对话框
     */
    private SingleOptionDialog singleOptionDialog;

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.iv_portrait)
    public AppCompatImageView mIvPortrait;

    @BindView(R.id.ll_portrait)
    public LinearLayoutCompat mLlPortrait;

    @BindView(R.id.oiv_name)
    public OptionItemView mOivName;

    @BindView(R.id.oiv_student_number)
    public OptionItemView mOivStudentNumber;

    @BindView(R.id.oiv_sex)
    public OptionItemView mOivSex;

    @BindView(R.id.oiv_school_info)
    public OptionItemView mOivSchoolInfo;

    @BindView(R.id.oiv_school)
    public OptionItemView mOivSchool;

    @BindView(R.id.oiv_grade)
    public OptionItemView mOivGrade;

    /**
     * addMemberItem only appends, so member rows build up until clearMembers removes all of them.
     */
    @BindView(R.id.ll_member_container)
    public LinearLayoutCompat mLlMemberContainer;

    @BindView(R.id.oiv_add_member)
    public OptionItemView mOivAddMember;

    /**
     * 头像点击时的回调
     *
     * @param v 头像实例
     */
    private void onPortraitClick(View v) {
        this.presenter.changePortrait(ChildInfoActivity.this);
    }

    @Override
    public void loadPortrait(String portrait) {
        // Both resource arguments are the same drawable, so whichever of them the loader uses, the
        // image view shows the same picture.
        ImageLoader.getInstance().load(
                ChildInfoActivity.this,
                this.mIvPortrait,
                portrait,
                R.drawable.ic_child_normal_portrait_58,
                R.drawable.ic_child_normal_portrait_58
        );
    }

    /**
     * 处理昵称单击时的回调
     * 可进入昵称编辑页面
     *
     * @param v 昵称实体
     */
    private void onNameClick(View v) {
        this.presenter.openAlterName();
    }

    @Override
    public void showChildName(String name) {
        this.mOivName.setNextContent(name);
    }

    /**
     * 处理性别单击时的回调
     * 可控制弹出性别选择器
     *
     * @param v 性别实体
     */
    private void onSexClick(View v) {
        this.presenter.showSexPicker();
    }

    @Override
    public void setSexContent(String sexName) {
        this.mOivSex.setNextContent(sexName);
    }

    /**
     * 点击添加家庭成员时的回调
     *
     * @param v 添加家庭成员实例
     */
    private void onAddMemberClick(View v) {
        this.presenter.openFamilyEdit();
    }

    @Override
    public void clearMembers() {
        this.mLlMemberContainer.removeAllViews();
    }

    @Override
    public void addMemberItem(View view) {
        this.mLlMemberContainer.addView(view);
    }

    /**
     * 点击学校信息时的回调
     *
     * @param v 学校信息实例
     */
    private void onSchoolInfoClick(View v) {
        this.presenter.openSchoolEdit();
    }

    @Override
    public void setStudentNumberContent(String status) {
        this.mOivStudentNumber.setNextContent(status);
    }

    @Override
    public void showAuditState(@StringRes int contentResId) {
        // Unlike the other rows, this one takes a string resource id, so the presenter passes a
        // resource rather than resolved text.
        this.mOivSchoolInfo.setNextContent(contentResId);
    }

    @Override
    public void setSchoolContent(String school) {
        this.mOivSchool.setNextContent(school);
    }

    @Override
    public void setGradeContent(String grade) {
        this.mOivGrade.setNextContent(grade);
    }

    @Override
    public void setPageTitle(int titleResId) {
        this.mTvTitle.setText(titleResId);
    }

    @Override
    public ChildInfoPresenter createPresenter() {
        return new ChildInfoPresenter();
    }

    @Override
    public void showSexDialog(int titleResId) {
        // The picker dialog is created once and then reused; its title, dismiss flag and listener
        // are set again on every call.
        if (this.dialog == null) {
            this.dialog = new ImagePickerDialog(this);
        }
        this.dialog.setTitleRes(titleResId);
        this.dialog.setDismissOnSelect(true);
        this.dialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            // Taking a picture calls pickImageMultiple and choosing from the album calls
            // pickImageSingle; both getters return the same presenter field, so the getter used
            // does not change which presenter is reached.
            @Override
            public void onTakePic(View view) {
                ((ChildInfoPresenter) getPresenterForNameEdit(ChildInfoActivity.this)).pickImageMultiple();
            }

            @Override
            public void onAlbum(View view) {
                ((ChildInfoPresenter) getPresenterForSexEdit(ChildInfoActivity.this)).pickImageSingle();
            }
        });
        this.dialog.show();
    }

    /**
     * Static accessor used from the anonymous listener above; it returns the presenter field typed
     * as BasePresenter, which the callers cast back.
     */
    public static BasePresenter getPresenterForSexEdit(ChildInfoActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForNameEdit(ChildInfoActivity activity) {
        return activity.presenter;
    }

    @Override
    public void showSingleOptionDialog(int titleResId, List<ISingleOption> options) {
        // A new dialog is built on every call and is not kept in the dialog field, so
        // dismissDialog never closes it; onDestroy closes the latest one.
        SingleOptionDialog dialog = new SingleOptionDialog(this);
        this.singleOptionDialog = dialog;
        dialog.setTitleText(titleResId);
        dialog.setDismissOnClick(true);
        dialog.setCancelButton(R.string.cancel, v -> onCancelClick(v));

        dialog.setOnOptionSelectedListener((v, option) -> onSingleOptionSelected(v, option));
        dialog.setOptions(options);
        dialog.show();
    }

    private void onSingleOptionSelected(View v, ISingleOption option) {
        // Every option picked in the single-option dialog goes to the sex handler, whatever list
        // showSingleOptionDialog was given.
        this.presenter.onSexOptionSelected(option);
    }

    /**
     * 关闭对话框实体
     */
    public final void dismissDialog() {
        // The field is nulled even when the dialog is not showing, so the next showSexDialog
        // builds a fresh dialog.
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            this.dialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_child_info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; then the presenter is released if one exists, the bindings
        // are cleared once, and both dialog fields are dismissed and nulled.
        if (this.presenter != null) {
            this.presenter.release();
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }

        dismissDialog();
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }
    }

    @Override
    public void initData() {
        // A rejected intent leaves no launcher registered and no activity attached, so nothing
        // here starts loading or filling the rows.
        if (this.presenter.parseIntent(getIntent())) {
            this.presenter.registerResultLauncher(this);
            this.presenter.attachActivity(this);
        }
    }

    @Override
    public void initListener() {
        this.mIbtBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        this.mLlPortrait.setOnClickListener(v -> {
            onPortraitClick(v);
        });
        this.mOivName.setOnClickListener(v -> {
            onNameClick(v);
        });
        this.mOivSex.setOnClickListener(v -> {
            onSexClick(v);
        });
        this.mOivAddMember.setOnClickListener(v -> {
            onAddMemberClick(v);
        });
        this.mOivSchoolInfo.setOnClickListener(v -> {
            onSchoolInfoClick(v);
        });
    }

    /**
     * The body is empty, so the cancel button adds no action of its own beyond what the dialog
     * does when clicked.
     */
    public static void onCancelClick(View v) {
        // 取消
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public AppCompatActivity getViewContext() {
        return ChildInfoActivity.this;
    }

    @Override
    public void initView() {
        // Binding comes before setWindowAlphaWithStatusBar because that call is given mStatusBar,
        // which is null until bound.
        this.unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
    }
}
