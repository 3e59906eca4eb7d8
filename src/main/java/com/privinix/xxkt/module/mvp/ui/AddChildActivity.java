/*
 * Shows the form for adding a child, with a portrait, name, student number and option rows for
 * sex, school, grade and relation, and hands each user action to AddChildPresenter. The presenter
 * answers through the NameView methods: it fills option rows with setSex, setSchool, setGrade and
 * setRelation, loads the portrait and opens the image picker or a single-option dialog. Name and
 * student number stay in their input views and are read on demand. Focus and text changes of the
 * student number, and soft keyboard height changes, are also forwarded to the presenter. onDestroy
 * closes both dialogs, unbinds the views and cancels the presenter's uploads.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.NameView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.logging.Logger2;

import app.presenter.AddChildPresenter;

import java.util.List;

import image.ImageLoader;

import app.dialog.SingleOptionDialog;
import app.dialog.ImagePickerDialog;

@SuppressLint("NonConstantResourceId")
public class AddChildActivity extends MVPBaseActivity<NameView, AddChildPresenter> implements NameView {

    /**
     * Log tag for the input and keyboard messages below.
     */
    public static final String TAG = "AddChildActivity";

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_portrait)
    public AppCompatImageView mIvPortrait;
    @BindView(R.id.tv_operate)
    public AppCompatTextView mTvOperate;
    @BindView(R.id.ll_portrait)
    public LinearLayoutCompat mLlPortrait;
    @BindView(R.id.liv_name)
    public LabelSingleInputView mLivName;
    @BindView(R.id.liv_student_number)
    public LabelSingleInputView mLivStudentNumber;
    @BindView(R.id.oiv_sex)
    public OptionItemView mOivSex;
    @BindView(R.id.oiv_school)
    public OptionItemView mOivSchool;
    @BindView(R.id.oiv_grade)
    public OptionItemView mOivGrade;
    @BindView(R.id.oiv_relation)
    public OptionItemView mOivRelation;
    @BindView(R.id.btn_save)
    public AppCompatButton mBtnSave;

    public Unbinder unbinder;
    /**
     * Image picker kept across calls and reused; dismissDialog closes it.
     */
    public ImagePickerDialog dialog;
    /**
     * Latest single-option dialog, closed in onDestroy.
     */
    private SingleOptionDialog singleOptionDialog;

    @Override
    public AddChildPresenter createPresenter() {
        return new AddChildPresenter();
    }

    @Override
    public void initData() {
        // The presenter is given this activity and registers its result launchers on it;
        // getActivity returns the same object.
        presenter.attachActivity(this);
        presenter.registerResultLaunchers(this);
    }

    @Override
    public void setPageTitle(int textId) {
        mTvTitle.setText(textId);
    }

    @Override
    public String getName() {
        return mLivName.getContent();
    }

    @Override
    public void loadPortrait(String url) {
        ImageLoader.getInstance().displayUrl(this, mIvPortrait, url, R.drawable.ic_child_normal_portrait_75, R.drawable.ic_child_normal_portrait_75);
    }

    @Override
    public void initView() {
        // Binding must come before any use of the view fields, which stay null until here.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mLlPortrait.setOnClickListener(this::onPortraitClick);
        // Only the student number input reports focus and text changes; the name input is read
        // only when it is needed.
        mLivStudentNumber.setOnInputStateListener(new LabelSingleInputView.InputStateListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus) {
                Logger2.log(TAG, "onFocusChanged = " + hasFocus);
                presenter.onInputFocusChanged(hasFocus);
            }

            @Override
            public void onContentChanged(View view, CharSequence text) {
                Logger2.log(TAG, "onTextChanged = " + text);
                presenter.onInputTextChanged(text);
            }
        });
        // Soft keyboard height changes reach the presenter through onKeyboardHeightChanged.
        KeyboardUtils.registerSoftInputChangedListener(this, this::onKeyboardHeightChanged);
        mOivSex.setOnClickListener(this::onSexClick);
        mOivSchool.setOnClickListener(this::onSchoolClick);
        mOivGrade.setOnClickListener(this::onGradeClick);
        mOivRelation.setOnClickListener(this::onRelationClick);
        mBtnSave.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPortraitClick(View view) {
        // Tapping the portrait only requests album permission here; no picker is opened directly.
        presenter.requestAlbumPermission(this);
    }

    private void onKeyboardHeightChanged(int height) {
        Logger2.log(TAG, "Height = " + height);
        // The height reported by KeyboardUtils is passed on unchanged.
        presenter.onPageScrollStateChanged(height);
    }

    private void onSexClick(View view) {
        presenter.chooseSex();
    }

    private void onSchoolClick(View view) {
        presenter.searchSchool();
    }

    private void onGradeClick(View view) {
        presenter.chooseSchoolClass();
    }

    private void onRelationClick(View view) {
        presenter.chooseRelation();
    }

    private void onSaveClick(View view) {
        submit();
    }

    @Override
    public void setSchool(String text) {
        mOivSchool.setContent(text);
    }

    @Override
    public void setRelation(String text) {
        mOivRelation.setContent(text);
    }

    @Override
    public void setGrade(String text) {
        mOivGrade.setContent(text);
    }

    @Override
    public String getStudentNumber() {
        return mLivStudentNumber.getContent();
    }

    /**
     * Reads name and student number straight from the inputs. The option rows are not read here;
     * their text is set by the presenter through setSex, setSchool, setGrade and setRelation.
     */
    public final void submit() {
        String name = mLivName.getContent();
        String studentId = mLivStudentNumber.getContent();
        presenter.saveChild(name, studentId);
    }

    @Override
    public void clearStudentNumber() {
        mLivStudentNumber.clearAndFocus();
    }

    @Override
    public void showImagePickerDialog(int title) {
        // Created once and reused, but each call still resets the title, the dismiss-on-select
        // flag and the listener.
        if (dialog == null) {
            dialog = new ImagePickerDialog(this);
        }
        dialog.setTitleRes(title);
        dialog.setDismissOnSelect(true);
        // The camera choice goes to presenter.takePhoto and the album choice to
        // presenter.pickPhoto.
        dialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            @Override
            public void onTakePic(View view) {
                presenter.takePhoto();
            }

            @Override
            public void onAlbum(View view) {
                presenter.pickPhoto();
            }
        });
        dialog.show();
    }

    /**
     * This dialog is never stored in the dialog field, so dismissDialog does not dismiss it;
     * onDestroy closes the latest one. Every option dialog sends its selection to onOptionSelected.
     */
    @Override
    public void showSingleOptionDialog(int title, List<ISingleOption> options) {
        SingleOptionDialog dialog = new SingleOptionDialog(this);
        this.singleOptionDialog = dialog;
        dialog.setTitleText(title);
        dialog.setDismissOnClick(true);
        dialog.setCancelButton(R.string.cancel, AddChildActivity::onCancelClick);
        dialog.setOnOptionSelectedListener(this::onOptionSelected);
        dialog.setOptions(options);
        dialog.show();
    }

    /**
     * Does nothing, so the cancel button adds no action of its own.
     */
    public static void onCancelClick(View view) {
    }

    private void onOptionSelected(View view, ISingleOption data) {
        presenter.onSexSelected(data);
    }

    @Override
    public void setSex(String text) {
        mOivSex.setContent(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_child);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the cleanup. Then the image picker and the option dialog are
        // closed, the views are unbound and the presenter's uploads are cancelled.
        super.onDestroy();
        dismissDialog();
        // Dismissed without an isShowing check; the field is then nulled so it is not dismissed
        // twice.
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }
        // Nulling the unbinder keeps a second unbind, which would throw, from happening.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            // The null check skips upload cancellation when no presenter exists.
            presenter.cancelUploads();
        }
    }

    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
