/*
 * Shows a role's details and sends each tap to RoleDetailPresenter. The screen has a header with
 * photo, name, a phone or description line and an optional next label, a container of info rows,
 * an authority option and two bottom buttons. initData registers a result launcher and loads
 * content, but only when readIntentExtras accepts the launching Intent. The RoleInfoView methods
 * below fill the header, add or clear rows, set button texts and visibility, and open a confirm
 * dialog or a one-column picker whose chosen index is passed back. onDestroy releases the view
 * binding and calls unregisterEvents on the presenter.
 */
package com.privinix.xxkt.module.mvp.ui;

import app.dialog.OptionsPickerDialog2;
import app.presenter.RoleDetailPresenter;
import app.view.RoleInfoView;
import image.ImageLoader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import java.util.ArrayList;

/**
 * description:角色详情
 */
@SuppressLint("NonConstantResourceId")
public class RoleDetailActivity extends MVPBaseActivity<RoleInfoView, RoleDetailPresenter> implements RoleInfoView {
    /*逻辑相关*/
    public Unbinder unbinder;
    //状态栏
    @BindView(R.id.status_bar)
    public View mStatusBar;
    /*标题*/
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_photo)
    public AppCompatImageView mIvPhoto;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    @BindView(R.id.tv_phone)
    public AppCompatTextView mTvPhone;
    @BindView(R.id.tv_next)
    public AppCompatTextView mTvNext;
    @BindView(R.id.ll_head_info)
    public LinearLayoutCompat mLlHeadInfo;
    /**
     * Holds the role info rows. addRoleInfoItemView appends to it and clearRoleInfoItemViews
     * empties it.
     */
    @BindView(R.id.ll_container)
    public LinearLayoutCompat mLlContainer;
    /**
     * A tap on this row calls presenter.onViewRefresh. setMenuVisibility shows or hides it, and
     * setAuthorityTitle sets its title.
     */
    @BindView(R.id.oiv_authority)
    public OptionItemView mOivAuthority;
    @BindView(R.id.btn_positive)
    public AppCompatButton mBtnPositive;
    @BindView(R.id.btn_negative)
    public AppCompatButton mBtnNegative;
    //picker dialog
    public OptionsPickerDialog2 pickerDialog;

    @Override
    public RoleDetailPresenter createPresenter() {
        return new RoleDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each @BindView id above must exist in this layout, or binding throws in initView.
        initContentView(R.layout.activity_role_detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // This is checked separately from the unbinder, so events are unregistered even if views
        // were never bound.
        if (presenter != null) {
            presenter.unregisterEvents();
        }
    }

    //生命周期
    @Override
    public void initView() {
        // Binds all view fields and keeps the Unbinder for onDestroy. initListener and every
        // setter below depend on these fields.
        unbinder = ButterKnife.bind(this);
        //状态栏
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
    }

    @Override
    public void initData() {
        // When readIntentExtras returns false, both launcher registration and loading are skipped
        // and the views keep their layout defaults. Otherwise the launcher is registered before
        // loadContent runs.
        if (presenter.readIntentExtras(getIntent())) {
            presenter.registerResultLauncher(this);
            //加载内容
            presenter.loadContent();
        }
    }

    @Override
    public void initListener() {
        //标题栏
        mIbtBack.setOnClickListener(this::onBackClicked);
        //head
        mLlHeadInfo.setOnClickListener(this::onHeadInfoClicked);
        //权限
        mOivAuthority.setOnClickListener(this::onAuthorityClicked);
        //底部按钮
        mBtnPositive.setOnClickListener(this::onPositiveClicked);
        mBtnNegative.setOnClickListener(this::onNegativeClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onHeadInfoClicked(View view) {
        // setHeaderClickable can turn off header taps. Because setOnClickListener makes a view
        // clickable again, setHeaderClickable(false) only lasts if it is called after
        // initListener.
        presenter.onEditTeacherClick();
    }

    private void onAuthorityClicked(View view) {
        presenter.onViewRefresh();
    }

    /**
     * The positive button calls onSecondaryAction and the negative button calls onPrimaryAction.
     * Keep this crossing in mind when changing either side.
     */
    private void onPositiveClicked(View view) {
        presenter.onSecondaryAction();
    }

    private void onNegativeClicked(View view) {
        presenter.onPrimaryAction();
    }

    /*dialog*/
    private void onDialogPositiveClicked(View view) {
        // This is reached only from the confirm dialog's right button, set up in
        // showConfirmDialog.
        presenter.onRemoveConfirmed();
    }

    private void onDialogNegativeClicked(View view) {
        presenter.onViewRefreshNoop();
    }

    /*picker*/
    private void onPickerSelected(View container, int option1, int option2, int option3) {
        // Only the first column index is passed on. showPicker fills just that column and passes
        // null for the second and third option lists, so option2 and option3 carry nothing useful.
        presenter.onPickerItemSelected(option1);
    }
//-----------------------------------------------------------------------------------

    @Override
    public void setPageTitle(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void loadAvatar(String url) {
        ImageLoader.getInstance()
                .displayUrl(
                        this,
                        mIvPhoto,
                        url,
                        R.drawable.ic_normal_portrait_58,
                        R.drawable.ic_normal_portrait_58
                );
    }

    @Override
    public void loadPhotoRes(@DrawableRes int resId) {
        ImageLoader.getInstance().displayResource(this, mIvPhoto, resId);
    }

    @Override
    public void setName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void setDescription(String phone) {
        // The text goes to mTvPhone, even though the interface method calls it a description.
        mTvPhone.setText(phone);
    }

    @Override
    public void setNextText(int resId) {
        mTvNext.setText(resId);
    }

    @Override
    public void setNextVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it through
        // unchanged. The other set...Visibility methods below do the same.
        mTvNext.setVisibility(visible);
    }

    @Override
    public void setHeaderClickable(boolean clickable) {
        // Focusable is changed together with clickable, so a disabled header also cannot be
        // reached by keyboard or D-pad focus.
        mLlHeadInfo.setClickable(clickable);
        mLlHeadInfo.setFocusable(clickable);
    }

    @Override
    public void addRoleInfoItemView(View view) {
        // indexOfChild returns -1 when the view is not a direct child, so adding the same view
        // twice does nothing. A view that already belongs to another parent would still make
        // addView throw.
        int index = mLlContainer.indexOfChild(view);
        if (index == -1) {
            mLlContainer.addView(view);
        }
    }

    @Override
    public void clearRoleInfoItemViews() {
        // After this, the removed views have no parent, so addRoleInfoItemView can add them again.
        mLlContainer.removeAllViews();
    }

    @Override
    public void setMenuVisibility(int visible) {
        mOivAuthority.setVisibility(visible);
    }

    @Override
    public void setAuthorityTitle(int resId) {
        mOivAuthority.setTitle(resId);
    }

    @Override
    public void setConfirmText(int resId) {
        mBtnPositive.setText(resId);
    }

    @Override
    public void setConfirmVisibility(int visible) {
        mBtnPositive.setVisibility(visible);
    }

    @Override
    public void setCancelText(int resId) {
        mBtnNegative.setText(resId);
    }

    @Override
    public void setCancelVisibility(int visible) {
        mBtnNegative.setVisibility(visible);
    }

    @Override
    public void showConfirmDialog(int titleRes, int tipRes, int leftRes, int rightRes) {
        CustomAlertDialog dialog = createAlertDialogByRes(titleRes, tipRes);
        dialog.setDismissOnClick(true);
        // The right (confirm) button runs onRemoveConfirmed through onDialogPositiveClicked. The
        // left button runs onViewRefreshNoop through onDialogNegativeClicked.
        dialog.setNegativeButtonRes(leftRes, this::onDialogNegativeClicked);
        // Both buttons are attached before show, and setDismissOnClick(true) is set before either
        // click can happen.
        dialog.setPositiveButtonRes(rightRes, this::onDialogPositiveClicked);
        dialog.show();
    }

    @Override
    public AppCompatActivity getHostActivity() {
        // Hands out this activity wherever the RoleInfoView contract asks for an
        // AppCompatActivity.
        return this;
    }

    @Override
    public void showPicker(@StringRes int titleRes, ArrayList<PickerDataBean> dataBeans) {
        // A new dialog is built on every call, and this is the only place the field is assigned,
        // so it always refers to the most recently opened picker.
        pickerDialog = new OptionsPickerDialog2(this);
        pickerDialog.setTitleRes(titleRes);
        pickerDialog.setOptionsData(dataBeans, null, null);
        pickerDialog.setOnOptionsSelectListener(this::onPickerSelected);
        pickerDialog.show();
    }
}
