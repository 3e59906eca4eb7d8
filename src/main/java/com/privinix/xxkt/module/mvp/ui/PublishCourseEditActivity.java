/*
 * Runs the screen for creating or editing a course as the view half of an MVP pair with a
 * CoursePublishPresenter. It binds its widgets, then passes the launch intent to the presenter.
 * The rest of the form setup runs only when the presenter accepts that intent. After that it
 * mostly forwards user input (name, intro text, picker choices, button clicks) to the presenter.
 * It also exposes setters that the presenter calls to fill the header, add option rows, toggle
 * sections and open pickers or dialogs. The presenter's initialized flag decides whether leaving
 * needs a confirmation. Both pickers are kept in fields so they can be closed when the screen is
 * destroyed.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.mvp.BasePresenter;
import app.presenter.CoursePublishPresenter;
import app.view.CourseDetailView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.csdn.roundview.RoundImageView;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleCourseStatusOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;

import java.util.List;

import image.ImageLoader;

import app.dialog.OptionsPickerDialog;
import app.dialog.SingleOptionDialog;

import app.common.EditTextTouchListener;

/**
 * 创建课程页面
 */
@SuppressLint("NonConstantResourceId")
public class PublishCourseEditActivity extends MVPBaseActivity<CourseDetailView, CoursePublishPresenter> implements CourseDetailView {
    /**
     * Passed to setWindowAlphaWithStatusBar in initView, so it must already be bound by then.
     */
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_save_draft)
    public AppCompatTextView mTvSaveDraft;
    @BindView(R.id.riv_head_photo)
    public RoundImageView mRivHeadPhoto;
    @BindView(R.id.tv_head_name)
    public AppCompatTextView mTvHeadName;
    @BindView(R.id.tv_label_one)
    public AppCompatTextView mTvLabelOne;
    @BindView(R.id.tv_label_two)
    public AppCompatTextView mTvLabelTwo;
    @BindView(R.id.tv_label_three)
    public AppCompatTextView mTvLabelThree;
    @BindView(R.id.ll_head_label)
    public LinearLayoutCompat mLlHeadLabel;
    @BindView(R.id.tv_head_desc)
    public AppCompatTextView mTvHeadDesc;
    @BindView(R.id.ll_head_detail)
    public LinearLayoutCompat mLlHeadDetail;
    /**
     * Course name input: its content is read on save and on submit, and any edit marks the
     * presenter as initialized.
     */
    @BindView(R.id.liv_course_name)
    public LabelSingleInputView mLivCourseName;
    @BindView(R.id.tv_intro_label)
    public AppCompatTextView mTvIntroLabel;
    @BindView(R.id.tv_intro_length)
    public AppCompatTextView mTvIntroLength;
    /**
     * Intro editor: every text change is reported to the presenter through onRemarkChanged, and
     * its touch handling goes through an EditTextTouchListener.
     */
    @BindView(R.id.et_intro)
    public AppCompatEditText mEtIntro;
    /**
     * Receives the option rows the presenter adds through addViewToBase, while mLlBaseContainer is
     * the outer block whose visibility is switched separately.
     */
    @BindView(R.id.ll_base_options)
    public LinearLayoutCompat mLlBaseOptions;
    @BindView(R.id.ll_base_container)
    public LinearLayoutCompat mLlBaseContainer;
    /**
     * Serves both as the parent for addViewToMore and as the view whose visibility
     * setMoreVisibility changes.
     */
    @BindView(R.id.ll_more_options)
    public LinearLayoutCompat mLlMoreOptions;
    @BindView(R.id.btn_action)
    public AppCompatButton mBtnAction;

    /**
     * Set by ButterKnife.bind in initView and released in onDestroy; it is nulled after unbinding
     * because calling unbind twice on the same binding throws IllegalStateException.
     */
    public Unbinder unbinder;

    /******************************* 选择器 ************************************/
    public OptionsPickerDialog<GradeScopeBean> gradeScopePicker;
    /**
     * Holds the most recently shown status dialog, only so that onDestroy can dismiss it.
     */
    private SingleOptionDialog singleOptionDialog;

    /***************************************** 生命周期相关 **************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_publish_course_edit);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar back button, so edits get the
        // same exit confirmation.
        tryExit();
    }

    @Override
    public void onDestroy() {
        // Both the bindings and the dialogs are released here; the grade picker goes through
        // dismissGradePicker, which also drops the field.
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        dismissGradePicker();
        if (null != singleOptionDialog) {
            singleOptionDialog.dismiss();
            singleOptionDialog = null;
        }
    }

    /***************************************** 基本框架 **************************************************/

    @Override
    public void initView() {
        // Binding must happen before any m* field is used, and the very next call already reads
        // mStatusBar.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0F, mStatusBar, true);
    }

    @Override
    public void initData() {
        // The three calls that follow run only when initFromIntent returns true, and in this
        // order; on false the form is left unbuilt.
        if (presenter.initFromIntent(getIntent())) {
            presenter.buildFormViews(this);
            presenter.applyCourseTypeState();
            presenter.registerResultLauncher(this);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mTvSaveDraft.setOnClickListener(this::onSaveDraftClicked);

        /************************** 编辑器 ***************************/
        mEtIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Fires on every keystroke, so the presenter sees each intermediate intro value; the
            // presenter is fetched through a static accessor and cast back to
            // CoursePublishPresenter.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((CoursePublishPresenter) getPresenterForIntro(PublishCourseEditActivity.this)).onRemarkChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBtnAction.setOnClickListener(this::onSubmitClicked);
        /************************** 其他 ***************************/
        mLivCourseName.setOnInputStateListener(new LabelSingleInputView.InputStateListener() {
            // Any change to the name text marks the presenter initialized, which makes tryExit ask
            // for confirmation instead of finishing at once.
            @Override
            public void onContentChanged(View label, CharSequence text) {
                ((CoursePublishPresenter) getPresenterForCourseName(PublishCourseEditActivity.this)).markInitialized();
            }

            @Override
            public void onFocusChanged(View label, boolean hasFocus) {

            }
        });
        mEtIntro.setOnTouchListener(new EditTextTouchListener(mEtIntro));
    }

    /***************************************** 点击事件 **************************************************/

    private void onBackClicked(View view) {
        tryExit();
    }

    /**
     * If the presenter reports nothing initialized yet, the activity finishes directly; otherwise
     * the exit confirmation dialog is shown and this method does not finish.
     */
    public final void tryExit() {
        if (presenter.isInitialized()) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    private void onSaveDraftClicked(View view) {
        saveDraft();
    }

    public final void saveDraft() {
        String name = mLivCourseName.getContent();
        // getText on an EditText may return null, so the intro is then sent as an empty string;
        // the name is passed exactly as the input view returns it.
        String intro = mEtIntro.getText() != null ? mEtIntro.getText().toString() : "";
        presenter.saveDraft(name, intro);
    }

    private void onSubmitClicked(View view) {
        submitCourse();
    }

    /**
     * Gathers the input the same way saveDraft does, but leaves checking and sending to the
     * presenter's validateAndSubmit.
     */
    public final void submitCourse() {
        String name = mLivCourseName.getContent();
        String intro = mEtIntro.getText() != null ? mEtIntro.getText().toString() : "";
        presenter.validateAndSubmit(name, intro);
    }

    /**
     * Both static accessors return the same presenter field to the anonymous listeners, whose
     * callers cast the BasePresenter result back to CoursePublishPresenter.
     */
    public static BasePresenter getPresenterForIntro(PublishCourseEditActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForCourseName(PublishCourseEditActivity activity) {
        return activity.presenter;
    }

    /***************************************** 接口实现 **************************************************/

    @Override
    public CoursePublishPresenter createPresenter() {
        return new CoursePublishPresenter();
    }

    /**
     * 显示状态选择器
     */
    @Override
    public void showStatusPicker(@StringRes int titleId, List<SingleCourseStatusOption> options, @StringRes int defLabelId) {
        // A new dialog is built on each call and stored in the field. The cancel button's handler
        // is empty, so with dismiss-on-click it only closes the dialog, while choosing an option
        // goes to presenter.onStatusSelected.
        SingleOptionDialog dialog = new SingleOptionDialog(this);
        this.singleOptionDialog = dialog;
        dialog.setTitleText(titleId);
        dialog.setDismissOnClick(true);
        dialog.setCancelButton(defLabelId, v -> {
        });
        dialog.setOptions(options);
        dialog.setOnOptionSelectedListener((view, entity) -> {
            onStatusOptionSelected(view, entity);
        });
        dialog.show();
    }

    /**
     * 显示年级范围选择器
     */
    @Override
    public void showGradeScopePicker(@StringRes int titleId, List<GradeScopeBean> firstLevel, List<List<GradeScopeBean>> secondLevel) {
        // The picker is created lazily and reused until dismissGradePicker nulls it, so the first
        // call after a selection builds a new one.
        if (null == gradeScopePicker) {
            gradeScopePicker = new OptionsPickerDialog<>(this);
        }
        gradeScopePicker.setTitleText(titleId);
        gradeScopePicker.setData(firstLevel, secondLevel);
        gradeScopePicker.show2();
        gradeScopePicker.setOnOptionsSelectListener((view, position1, position2) -> {
            onGradeScopeSelected(view, position1, position2);
        });
        gradeScopePicker.show();
    }

    /**************************************** UI操作  ***************************************************/

    @Override
    public void setBaseContainerVisibility(int visibility) {
        mLlBaseContainer.setVisibility(visibility);
    }

    @Override
    public void setIntro(String intro) {
        mEtIntro.setText(intro);
    }

    @Override
    public void setIntroLength(String result) {
        // The length text is parsed as HTML, so any markup in the string is shown as styling
        // rather than as literal tags.
        mTvIntroLength.setText(Html.fromHtml(result));
    }

    @Override
    public void addViewToBase(View view) {
        // indexOfChild returns -1 only when the view is not a child yet, so calling this again
        // with the same view adds it once.
        if (mLlBaseOptions.indexOfChild(view) == -1) {
            mLlBaseOptions.addView(view);
        }
    }

    @Override
    public void setCourseName(String name) {
        mLivCourseName.setContent(name);
    }

    @Override
    public void setCourseNameEditable(boolean editable) {
        mLivCourseName.setEditable(editable);
    }

    @Override
    public void setPublishVisibility(int visibility) {
        // Changes only the save-draft text's visibility.
        mTvSaveDraft.setVisibility(visibility);
    }

    @Override
    public void loadHeadPhoto(String url) {
        // The same drawable is passed for both fallback images of the loader.
        ImageLoader.getInstance().displayUrl(this, mRivHeadPhoto, url, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
    }

    @Override
    public void setHeadName(String name) {
        mTvHeadName.setText(name);
    }

    @Override
    public void setLabelOne(String name) {
        mTvLabelOne.setText(name);
    }

    @Override
    public void setLabelTwo(String name) {
        mTvLabelTwo.setText(name);
    }

    @Override
    public void setLabelThree(String name) {
        mTvLabelThree.setText(name);
    }

    @Override
    public void setHeadDetailVisibility(int visibility) {
        mLlHeadDetail.setVisibility(visibility);
    }

    @Override
    public void setHeadDesc(String headDesc) {
        mTvHeadDesc.setText(headDesc);
    }

    @Override
    public void setMoreVisibility(int visibility) {
        mLlMoreOptions.setVisibility(visibility);
    }

    @Override
    public void addViewToMore(View view) {
        if (mLlMoreOptions.indexOfChild(view) == -1) {
            mLlMoreOptions.addView(view);
        }
    }

    @Override
    public void setPageTitle(@StringRes int titleId) {
        mTvTitle.setText(titleId);
    }

    @Override
    public void setActionText(@StringRes int textId) {
        mBtnAction.setText(textId);
    }

    @Override
    public void showRemindDialog(@StringRes int title, @StringRes int message, @StringRes int confirmStringId) {
        // Dismiss-on-click closes the dialog, and the positive button also hands off to
        // presenter.finishEditing through onConfirmClicked.
        CustomAlertDialog alertDialog = createAlertDialogByRes(title, message);
        alertDialog.setDismissOnClick(true);
        alertDialog.setPositiveButtonRes(confirmStringId, this::onConfirmClicked);
        alertDialog.show();
    }

    /***************************************** 选择事件 **************************************************/


    private void onStatusOptionSelected(View v, ISingleOption entity) {
        presenter.onStatusSelected(entity);
    }

    private void onGradeScopeSelected(View v, int position1, int position2) {
        // The picker is dismissed and dropped before the presenter handles the two selected
        // indexes, so a later showGradeScopePicker starts from a fresh instance.
        dismissGradePicker();
        presenter.onScopeSelected(position1, position2);
    }

    private void onConfirmClicked(View view) {
        presenter.finishEditing();
    }

    /**
     * Does nothing when no picker exists; otherwise it dismisses the picker if it is showing and
     * always clears the reference, so both onDestroy and the selection handler can call it.
     */
    public final void dismissGradePicker() {
        if (null != gradeScopePicker) {
            if (gradeScopePicker.isShowing()) {
                gradeScopePicker.dismiss();
            }
            gradeScopePicker = null;
        }
    }


}
