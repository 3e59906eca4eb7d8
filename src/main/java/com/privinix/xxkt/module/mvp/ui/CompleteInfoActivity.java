/*
 * Lets the user complete a profile with a portrait image, a name input and a sex option, then save
 * it with one button. initView looks the views up with findViewById rather than Butter Knife, and
 * clicks are forwarded to the presenter. The presenter updates the screen through the
 * OptionSheetView methods: it sets the title, shows the portrait or sex text, and opens the photo
 * picker or the option dialog. Both the on-screen back button and the system back key go to
 * presenter.closePage. onDestroy dismisses open dialogs and calls presenter.cancelUpload.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.OptionSheetView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.UserProfilePresenter;

import java.util.List;

import image.ImageLoader;

import app.dialog.SingleOptionDialog;
import app.dialog.ImagePickerDialog;

/**
 * 作用: 完善个人信息界面
 */
public class CompleteInfoActivity extends MVPBaseActivity<OptionSheetView, UserProfilePresenter> implements OptionSheetView {

    public View mStatusBar;
    public AppCompatImageButton mIbtBack;
    public AppCompatTextView mTvTitle;
    public LinearLayoutCompat mLlPortrait;
    public AppCompatImageView mIvPortrait;
    public LabelSingleInputView mLivName;
    public OptionItemView mOivSex;
    public AppCompatButton mBtnSave;

    /**
     * Reused across showPhotoPicker calls. dismissDialog closes it and drops the reference, so the
     * next call builds a new one.
     */
    public ImagePickerDialog mDialog;

    /**
     * 单选对话框
     */
    private SingleOptionDialog singleOptionDialog;

    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }

    /**
     * Dismisses the dialog only if it is showing, but clears the reference in either case.
     */
    public final void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_complete_person_info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }
        // The presenter is null-checked before cancelUpload is called during teardown.
        if (presenter != null) {
            presenter.cancelUpload();
        }
    }

    @Override
    public void setTitleRes(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void showPortrait(String url) {
        // Loads url into the portrait view and passes the default portrait drawable as both of the
        // loader's drawable arguments.
        ImageLoader.getInstance().load(this, mIvPortrait, url, R.drawable.ic_normal_portrait_75, R.drawable.ic_normal_portrait_75);
    }

    @Override
    public void setSexText(String content) {
        mOivSex.setContent(content);
    }

    @Override
    public void showPhotoPicker(int titleRes) {
        if (mDialog == null) {
            mDialog = new ImagePickerDialog(this);
        }
        // Title, dismiss-on-select and listener are set on every call, because the dialog may be
        // one reused from an earlier call.
        mDialog.setTitleRes(titleRes);
        mDialog.setDismissOnSelect(true);
        mDialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            @Override
            public void onTakePic(View view) {
                presenter.choosePhoto();
            }

            @Override
            public void onAlbum(View view) {
                presenter.capturePhoto();
            }
        });
        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes to the presenter, just like the on-screen back button, and does
        // not call super.
        presenter.closePage();
    }

    @Override
    public void showOptionDialog(int titleRes, List<ISingleOption> options) {
        // A new dialog is built on each call and replaces the stored reference, so onDestroy
        // dismisses only the most recent one.
        SingleOptionDialog dialog = new SingleOptionDialog(this);
        this.singleOptionDialog = dialog;
        dialog.setTitleText(titleRes);
        dialog.setDismissOnClick(true);
        dialog.setCancelButton(R.string.cancel, CompleteInfoActivity::onCancelClick);
        dialog.setOnOptionSelectedListener((view, option) -> onSexOptionSelected(view, option));
        dialog.setOptions(options);
        dialog.show();
    }

    @Override
    public void initData() {
        presenter.initHelpers(this);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(v -> onBackClick(v));
        mLlPortrait.setOnClickListener(v -> onPortraitClick(v));
        mOivSex.setOnClickListener(v -> onSexClick(v));
        mBtnSave.setOnClickListener(v -> onSaveClick(v));
    }

    @Override
    public void initView() {
        mStatusBar = findViewById(R.id.status_bar);
        mIbtBack = findViewById(R.id.ibt_back);
        mTvTitle = findViewById(R.id.tv_title);
        mLlPortrait = findViewById(R.id.ll_portrait);
        mIvPortrait = findViewById(R.id.iv_portrait);
        AppCompatTextView mTvOperate = findViewById(R.id.tv_operate);
        mLivName = findViewById(R.id.liv_name);
        mOivSex = findViewById(R.id.oiv_sex);
        mBtnSave = findViewById(R.id.btn_save);
        // Runs after all the lookups, because it needs mStatusBar.
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    private void onBackClick(View view) {
        presenter.closePage();
    }

    private void onPortraitClick(View view) {
        presenter.pickPortrait(this);
    }

    private void onSexClick(View view) {
        presenter.pickSex();
    }

    private void onSaveClick(View view) {
        submitInput();
    }

    private void onSexOptionSelected(View view, ISingleOption option) {
        presenter.onSexSelected(option);
    }

    /**
     * Reads the current text of the name input and passes only that to presenter.submitUserInfo;
     * the sex and portrait are not passed here.
     */
    public final void submitInput() {
        String newValue = mLivName.getContent();
        presenter.submitUserInfo(newValue);
    }

    public static void onCancelClick(View view) {

    }
}
