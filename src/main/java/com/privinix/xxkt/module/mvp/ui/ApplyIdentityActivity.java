/*
 * Form for applying for an identity within an organization. initData passes the launching Intent
 * to OrgIdentityPresenter and registers the presenter's launchers with this activity. The
 * presenter then fills the form through the GradeView setters: organization, identity, name,
 * telephone, grade, certificates and year scope. It also shows or hides the grade row and the
 * year-scope section. Taps on grade, certificates, year scope and submit go to the presenter with
 * no local logic. showGradeDialog opens a two-column picker held in dialog. A choice there closes
 * the dialog and reports both column indexes to onYearScopeSelected.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.OptionsPickerDialog;
import app.presenter.OrgIdentityPresenter;
import app.view.GradeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import java.util.List;

/**
 * <p>申请身份</p>
 *
 */
@SuppressLint("NonConstantResourceId")
public class ApplyIdentityActivity extends MVPBaseActivity<GradeView, OrgIdentityPresenter>
        implements GradeView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.oiv_organization)
    public OptionItemView mOivOrganization;
    @BindView(R.id.oiv_identity)
    public OptionItemView mOivIdentity;
    @BindView(R.id.oiv_grade)
    public OptionItemView mOivGrade;
    @BindView(R.id.oiv_name)
    public OptionItemView mOivName;
    @BindView(R.id.oiv_telephone)
    public OptionItemView mOivTelephone;
    @BindView(R.id.oiv_certificate)
    public OptionItemView mOivCertificate;
    @BindView(R.id.ll_year_scope)
    public LinearLayoutCompat mLlYearScope;
    @BindView(R.id.oiv_year_scope)
    public OptionItemView mOivYearScope;
    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;

    /**
     * Set in initView and released in onDestroy. It is null before binding and after release.
     */
    public Unbinder unbinder;
    /**
     * 年级范围选择对话框
     */
    public OptionsPickerDialog<GradeScopeBean> dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_apply_identity);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a picker still on screen before the bindings are released. This is harmless when
        // no dialog exists, because dismissDialog checks for null.
        dismissDialog();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * <p>销毁对话框</p>
     */
    public final void dismissDialog() {
        if (null != dialog) {
            // The dialog is dismissed only if it is showing. Either way the reference is dropped,
            // so no stale dialog is reused.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void initData() {
        // The presenter takes its starting values from the Intent. registerLaunchers then receives
        // this activity as the registration owner.
        presenter.init(getIntent());
        presenter.registerLaunchers(this);
    }

    /**
     * <p>返回按钮点击事件</p>
     *
     * @param view 视图
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * <p>年级点击事件</p>
     *
     * @param view 视图
     */
    private void onGradeClick(View view) {
        presenter.chooseClass();
    }

    /**
     * <p>证书点击事件</p>
     *
     * @param view 视图
     */
    private void onCertificateClick(View view) {
        presenter.editCertificates();
    }

    /**
     * <p>年份范围点击事件</p>
     *
     * @param view 视图
     */
    private void onYearScopeClick(View view) {
        presenter.onYearScopeClick();
    }

    /**
     * <p>提交按钮</p>
     *
     * @param view 视图
     */
    private void onSubmitClick(View view) {
        presenter.submit();
    }

    /**
     * <p>选择完成</p>
     *
     * @param view        视图
     * @param firstIndex  第一列选中项
     * @param secondIndex 第二列选中项
     */
    private void onScopeSelected(View view, int firstIndex, int secondIndex) {
        // The dialog is dismissed and cleared before the presenter is told. If the presenter opens
        // the picker again from onYearScopeSelected, showGradeDialog sees a null field and builds
        // a new dialog.
        dismissDialog();
        presenter.onYearScopeSelected(firstIndex, secondIndex);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mOivGrade.setOnClickListener(this::onGradeClick);
        mOivCertificate.setOnClickListener(this::onCertificateClick);
        mOivYearScope.setOnClickListener(this::onYearScopeClick);
        mBtnSubmit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
    }

    /**
     * <p>设置标题</p>
     *
     * @param title 标题
     */
    @Override
    public void setTitleRes(int title) {
        mTvTitle.setText(title);
    }

    /**
     * <p>设置电话号码</p>
     *
     * @param tel 电话号码
     */
    @Override
    public void setTelephone(String tel) {
        mOivTelephone.setNextContent(tel);
    }

    /**
     * <p>设置姓名</p>
     *
     * @param nickname 姓名
     */
    @Override
    public void setName(String nickname) {
        mOivName.setNextContent(nickname);
    }

    @Override
    public void setYearScopeVisibility(int visibility) {
        // Takes a View visibility constant, VISIBLE, INVISIBLE or GONE, and applies it to the
        // whole year-scope container, not just the row inside it.
        mLlYearScope.setVisibility(visibility);
    }

    /**
     * <p>获取年份范围可见性</p>
     *
     * @return 可见性
     */
    @Override
    public int getYearScopeVisibility() {
        // Returns the container's current visibility so the presenter can read back the state it
        // set earlier.
        return mLlYearScope.getVisibility();
    }

    /**
     * <p>设置机构名称标题</p>
     *
     * @param title 标题
     */
    @Override
    public void setOrganizationTitle(int title) {
        // Takes a string resource id, not text. Only the row's title changes, not its content.
        mOivOrganization.setTitle(title);
    }

    /**
     * <p>设置机构</p>
     *
     * @param organization 机构
     */
    @Override
    public void setOrganization(String organization) {
        mOivOrganization.setNextContent(organization);
    }

    /**
     * <p>设置身份</p>
     *
     * @param identity 身份
     */
    @Override
    public void setIdentity(String identity) {
        mOivIdentity.setNextContent(identity);
    }

    /**
     * <p>设置年级</p>
     *
     * @param grade 年级
     */
    @Override
    public void setGrade(String grade) {
        mOivGrade.setNextContent(grade);
    }

    /**
     * <p>设置年级可见性</p>
     *
     * @param visibility 可见性
     */
    @Override
    public void setGradeVisibility(int visibility) {
        mOivGrade.setVisibility(visibility);
    }

    @Override
    public void setCertificateHint(String hint) {
        mOivCertificate.setNextContentHint(hint);
    }

    /**
     * <p>设置证书</p>
     *
     * @param certificates 证书
     */
    @Override
    public void setCertificateCount(String certificates) {
        // The argument is ready-made display text, and it is shown as the row's content unchanged.
        mOivCertificate.setNextContent(certificates);
    }


    /**
     * <p>设置年份范围</p>
     *
     * @param yearScope 年份范围
     */
    @Override
    public void setYearScope(String yearScope) {
        mOivYearScope.setNextContent(yearScope);
    }

    @Override
    public void showGradeDialog(int title, List<GradeScopeBean> options1
            , List<List<GradeScopeBean>> options2) {
        // An existing dialog is reused, so repeated calls only replace its title and data.
        if (null == dialog) {
            dialog = new OptionsPickerDialog<>(this);
        }
        dialog.setTitleText(title);
        dialog.setData(options1, options2);
        dialog.show2();

        // The select listener is attached before the final show, so a choice made in the displayed
        // picker reaches onScopeSelected.
        dialog.setOnOptionsSelectListener(this::onScopeSelected);
        dialog.show();
    }

    /**
     * <p>创建presenter</p>
     *
     * @return presenter
     */
    @Override
    public OrgIdentityPresenter createPresenter() {
        return new OrgIdentityPresenter();
    }
}
