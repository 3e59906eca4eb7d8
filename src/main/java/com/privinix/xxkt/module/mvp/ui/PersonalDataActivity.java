/*
 * Shows a user's profile screen (portrait, name, phone, sex, region and an extra row) and forwards
 * every row tap to a PersonalDataPresenter, which decides what to open. The presenter pushes
 * values back through the OptionView setters and asks for dialogs through the show methods, so the
 * activity holds no profile data itself. The portrait picker and the latest single-option dialog
 * are kept in fields so that onDestroy can dismiss them. onDestroy also unbinds the views and asks
 * the presenter to cancel a pending upload.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.OptionView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.PersonalDataPresenter;

import app.dialog.ImagePickerDialog;
import app.dialog.SingleOptionDialog;

import java.util.List;

import image.ImageLoader;

@SuppressLint("NonConstantResourceId")
public class PersonalDataActivity extends MVPBaseActivity<OptionView, PersonalDataPresenter> implements OptionView {
    /**
     * Handle returned by ButterKnife.bind in initView. onDestroy unbinds it once and then nulls
     * it, because a second unbind on the same binding throws.
     */
    public Unbinder unbinder;
    /**
     * Created on the first showPortraitDialog call and reused by later calls.
     * dismissPortraitDialog nulls it, so the next call builds a fresh dialog.
     */
    public ImagePickerDialog portraitDialog;
    /**
     * 单选对话框
     */
    private SingleOptionDialog singleOptionDialog;
    // 标题栏
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    // 内容
    @BindView(R.id.ll_portrait)
    public LinearLayoutCompat mLlPortrait;
    @BindView(R.id.iv_portrait)
    public AppCompatImageView mIvPortrait;
    @BindView(R.id.oiv_name)
    public OptionItemView mOivName;
    @BindView(R.id.oiv_telephone)
    public OptionItemView mOivTelephone;
    @BindView(R.id.oiv_sex)
    public OptionItemView mOivSex;
    @BindView(R.id.oiv_region)
    public OptionItemView mOivRegion;
    @BindView(R.id.oiv_more)
    public OptionItemView mOivMore;

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void initData() {
        // Both calls hand this activity to the presenter, attachment first and launcher
        // registration second.
        presenter.attachActivity(this);
        presenter.registerLaunchers(this);
    }

    @Override
    public void initListener() {
        // Each view gets its own private handler. Every handler except back delegates to the
        // presenter, so what a row opens is decided outside the activity.
        mIbtBack.setOnClickListener(this::onBackClick);
        mLlPortrait.setOnClickListener(this::onPortraitClick);
        mOivName.setOnClickListener(this::onNameClick);
        mOivTelephone.setOnClickListener(this::onTelephoneClick);
        mOivSex.setOnClickListener(this::onSexClick);
        mOivRegion.setOnClickListener(this::onRegionClick);
        mOivMore.setOnClickListener(this::onMoreClick);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public PersonalDataPresenter createPresenter() {
        return new PersonalDataPresenter();
    }

    @Override
    public void setTitleText(int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setAvatar(String url) {
        // The default portrait drawable is passed in both drawable slots, so the fallback image is
        // the same whichever one the loader uses.
        ImageLoader.getInstance().displayUrl(this, mIvPortrait, url, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
    }

    @Override
    public void setSex(String text) {
        mOivSex.setNextContent(text);
    }

    @Override
    public void setPhone(String text) {
        mOivTelephone.setNextContent(text);
    }

    @Override
    public void setName(String text) {
        mOivName.setNextContent(text);
    }

    @Override
    public void setOrgInfo(String text) {
        mOivRegion.setNextContent(text);
    }

    @Override
    public void setTeacherTipVisibility(int visibility) {
        // Only the line of the region row changes here; no separate tip view is touched.
        mOivRegion.setLineVisibility(visibility);
    }

    @Override
    public void setTeacherVisibility(int visibility) {
        // The value goes straight to View.setVisibility, so it must be View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        mOivMore.setVisibility(visibility);
    }

    @Override
    public void showPortraitDialog(int title) {
        // Only the dialog instance is reused. Title, dismiss-on-select and listener are set again
        // on every call, so a second call with another title updates the same dialog.
        if (portraitDialog == null)
            portraitDialog = new ImagePickerDialog(this);

        portraitDialog.setTitleRes(title);
        portraitDialog.setDismissOnSelect(true);
        // Both picker choices are routed to the presenter, which does the actual image picking.
        portraitDialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            @Override
            public void onTakePic(View view) {
                presenter.pickImagesWithGallery();
            }

            @Override
            public void onAlbum(View view) {
                presenter.pickImagesWithSelector();
            }
        });
        portraitDialog.show();
    }

    @Override
    public void showSingleOptionDialog(int title, List<ISingleOption> options) {
        // A new dialog is built on every call, and only the latest is kept for onDestroy. A dialog
        // from an earlier call is no longer referenced once it is replaced.
        SingleOptionDialog dialog = new SingleOptionDialog(this);
        this.singleOptionDialog = dialog;
        dialog.setTitleText(title);
        dialog.setDismissOnClick(true);
        dialog.setCancelButton(R.string.cancel, PersonalDataActivity::onCancelClick);
        // A selected option goes to onOptionSelected, which passes it to
        // presenter.onSingleOptionSelected.
        dialog.setOnOptionSelectedListener(this::onOptionSelected);
        dialog.setOptions(options);
        dialog.show();
    }

    @Override
    public void showConfirmDialog(int title, int message, int positive) {
        // All three arguments are string resource ids. Only a positive button is set here, and it
        // leads to presenter.openMorePersonalData.
        CustomAlertDialog dialog = createAlertDialogByRes(title, message);
        dialog.setDismissOnClick(true);
        dialog.setPositiveButtonRes(positive, this::onDialogConfirmClick);
        dialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPortraitClick(View view) {
        // Tapping the portrait asks the presenter for camera permission first; it does not open
        // the picker dialog from here.
        presenter.requestCameraPermission(this);
    }

    private void onNameClick(View view) {
        presenter.openNameEditor();
    }

    private void onTelephoneClick(View view) {
        presenter.openPhoneEditor();
    }

    private void onSexClick(View view) {
        presenter.openSexPicker();
    }

    private void onRegionClick(View view) {
        presenter.openRegionPicker();
    }

    private void onMoreClick(View view) {
        presenter.openTeacherProfile();
    }

    public static void onCancelClick(View view) {

    }

    private void onDialogConfirmClick(View view) {
        presenter.openMorePersonalData();
    }

    private void onOptionSelected(View view, ISingleOption option) {
        presenter.onSingleOptionSelected(option);
    }

    /**
     * Does nothing when no dialog exists. Otherwise it dismisses the dialog only if it is showing,
     * then drops the reference so showPortraitDialog builds a new one.
     */
    public final void dismissPortraitDialog() {
        if (portraitDialog != null) {
            if (portraitDialog.isShowing())
                portraitDialog.dismiss();
            portraitDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        initContentView(R.layout.activity_personal_data);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks let teardown run even when binding never happened. Views are unbound
        // first, then both dialogs are dismissed and dropped, and last the presenter cancels any
        // pending upload.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        dismissPortraitDialog();
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }

        if (presenter != null) {
            presenter.cancelPendingUpload();
        }
    }
}
