/*
 * Displays and edits one class: a header with portrait, name, phone and descriptions, a
 * refreshable student list with select-all, and a bottom action bar, plus dialogs for renaming,
 * picking a menu option and confirming removal. The activity holds no class data of its own; it
 * passes every tap to ClassManagePresenter and shows whatever the presenter sends back through the
 * MultiFieldView methods. ButterKnife fills the view fields in initView, so initListener and
 * initData, which read those fields, need initView to have run first. The two dialogs and the
 * presenter's event bus registration are released in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.MultiFieldView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.picker.PickerDataBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.ClassManagePresenter;

import java.util.ArrayList;

import app.common.RecyclerViewHelper;

import image.ImageLoader;

import app.dialog.OptionsPickerDialog2;
import app.dialog.InputDialog;

@SuppressLint("NonConstantResourceId")
public class ClassInfoManageActivity extends MVPBaseActivity<MultiFieldView, ClassManagePresenter> implements MultiFieldView {

    /**
     * Handle returned by ButterKnife.bind in initView; it is null until then, and its unbind
     * clears every bound view field.
     */
    public Unbinder binding;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.rl_title_bar)
    public RelativeLayout mRlTitleBar;
    @BindView(R.id.iv_more)
    public AppCompatImageView mIvMore;
    @BindView(R.id.iv_portrait)
    public AppCompatImageView mIvPortrait;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    @BindView(R.id.tv_phone)
    public AppCompatTextView mTvPhone;
    @BindView(R.id.tv_desc)
    public AppCompatTextView mTvDesc;
    @BindView(R.id.tv_ext_desc)
    public AppCompatTextView mTvExtDesc;
    @BindView(R.id.tv_ext_desc_label)
    public AppCompatTextView mTvExtDescLabel;
    @BindView(R.id.ll_ext_desc)
    public LinearLayoutCompat mLlExtDesc;
    @BindView(R.id.ll_class_teacher)
    public LinearLayoutCompat mLlClassTeacher;
    @BindView(R.id.rv_students)
    public RecyclerView mRvStudents;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.cb_all)
    public AppCompatCheckBox mCbAll;
    @BindView(R.id.tv_count)
    public AppCompatTextView mTvCount;
    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;
    @BindView(R.id.btn_cancel)
    public AppCompatButton mBtnCancel;
    @BindView(R.id.ll_bottom)
    public LinearLayoutCompat mLlBottom;
    /**
     * 选择框
     */
    public OptionsPickerDialog2 pickerDialog;
    /**
     * 输入框
     */
    public InputDialog menuDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_class_info_manage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before any presenter was created; otherwise
        // the presenter's event bus registration is undone here.
        if (presenter != null) {
            presenter.unregisterEventBus();
        }
        if (binding != null) {
            binding.unbind();
        }
        // Each dialog is dismissed if it is showing and its reference is dropped, so a dialog left
        // open does not outlive the activity's window.
        dismissPickerDialog();
        dismissMenuDialog();
    }

    @Override
    public void initData() {
        // Setup goes ahead only when the presenter accepts the intent arguments; if readIntentArgs
        // returns false, no result launcher, page content or list adapter is set up.
        if (presenter.readIntentArgs(getIntent())) {
            presenter.registerResultLauncher(this);

            presenter.setupPage();
            // The adapter goes onto mRvStudents, which initView has already configured through
            // RecyclerViewHelper.
            presenter.bindAdapter(this, mRvStudents);
        }
    }

    @Override
    public void initListener() {
        // The back button finishes the activity; every other listener only forwards to the
        // presenter and changes no view state itself.
        mIbtBack.setOnClickListener(this::onBackClicked);
        mSrlRefresh.setOnRefreshListener(this::onRefresh);
        mIvMore.setOnClickListener(this::onMoreClicked);
        mLlClassTeacher.setOnClickListener(this::onClassTeacherClicked);
        // CompoundButton fires this listener on every real state change, including changes made by
        // setSelectAll, so a presenter call that flips the box calls presenter.selectAll in turn.
        mCbAll.setOnCheckedChangeListener(this::onSelectAllChanged);
        mBtnSubmit.setOnClickListener(this::onSubmitClicked);
        mBtnCancel.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public void initView() {
        // Binding must come first, because the status bar view and the list used below are null
        // until ButterKnife assigns them.
        binding = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0f, mStatusBar, true);

        RecyclerViewHelper.setup(this, mRvStudents);
        // The list uses pull-to-refresh only; load-more is turned off here and nothing on this
        // page turns it back on.
        mSrlRefresh.setEnableLoadMore(false);
    }

    @Override
    public ClassManagePresenter createPresenter() {
        return new ClassManagePresenter();
    }

    @Override
    public void requestRefresh(boolean enabled) {
        // Ends the refresh animation; the flag is passed to SmartRefreshLayout.finishRefresh as
        // its success argument.
        mSrlRefresh.finishRefresh(enabled);
    }

    @Override
    public void setSelectAll(boolean checked) {
        mCbAll.setChecked(checked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onRefresh(RefreshLayout content) {
        presenter.refresh();
    }

    private void onMoreClicked(View v) {
        presenter.showMenu();
    }

    private void onClassTeacherClicked(View v) {
        presenter.onChangeTeacherClick();
    }

    @Override
    public void showMenuDialog(@StringRes int title, @StringRes int message, @StringRes int hint, @StringRes int cancel, @StringRes int confirm) {
        // A new InputDialog is built on each call and replaces the reference that
        // dismissMenuDialog later releases.
        menuDialog = new InputDialog(this);
        menuDialog.setDismissOnClick(true);
        // The confirm callback receives the entered text as content and sends it through
        // onOptionSelected to presenter.renameClass.
        menuDialog.setInputRequired(true);
        menuDialog.setTitle(title);
        menuDialog.setMessageRes(message);
        menuDialog.setHintRes(hint);
        // Cancel has no callback of its own.
        menuDialog.setNegativeButtonRes(cancel, null);
        menuDialog.setPositiveButtonRes(confirm, this::onOptionSelected);
        menuDialog.show();
    }

    @Override
    public void showPicker(@StringRes int title, ArrayList<PickerDataBean> data) {
        // A new picker is built on each call; only the first option column is filled, and the
        // second and third are passed as null.
        pickerDialog = new OptionsPickerDialog2(this);
        pickerDialog.setTitleRes(title);
        pickerDialog.setOptionsData(data, null, null);
        pickerDialog.setOnOptionsSelectListener(this::onPickerSelected);
        pickerDialog.show();
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.selectAll(isChecked);
    }

    private void onSubmitClicked(View v) {
        presenter.onBatchChangeClick();
    }

    private void onCancelClicked(View v) {
        presenter.cancelSelection();
    }

    private void onOptionSelected(View v, String content) {
        presenter.renameClass(content);
    }

    /**
     * Only the first-column index reaches the presenter, because the picker has a single column;
     * for example, choosing the third entry calls onMenuItemClick(2).
     */
    private void onPickerSelected(View v, int option1, int option2, int option3) {
        presenter.onMenuItemClick(option1);
    }

    @Override
    public void showConfirmDialog(@StringRes int title, @StringRes int message, @StringRes int cancel, @StringRes int confirm) {
        CustomAlertDialog dialog = createAlertDialogByRes(title, message);
        dialog.setDismissOnClick(true);
        // Cancel gets an empty callback, while confirm goes through onRemoveConfirmClicked to
        // presenter.onRemoveClassClick.
        dialog.setNegativeButtonRes(cancel, v -> { });
        dialog.setPositiveButtonRes(confirm, this::onRemoveConfirmClicked);
        dialog.show();
    }

    private void onRemoveConfirmClicked(View v) {
        presenter.onRemoveClassClick();
    }

    @Override
    public void setBottomVisibility(int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE and is passed straight
        // through.
        mLlBottom.setVisibility(visibility);
    }

    @Override
    public void showCount(String count) {
        mTvCount.setText(count);
    }

    @Override
    public void showTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void showName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void showDesc(String desc) {
        mTvDesc.setText(desc);
    }

    @Override
    public void loadPortrait(String url) {
        // The same default portrait drawable is given for both drawable arguments, so any fallback
        // the loader shows is that image.
        ImageLoader.getInstance().loadImage(this, mIvPortrait, url, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
    }

    @Override
    public void showExtDesc(String desc) {
        mTvExtDesc.setText(desc);
    }

    @Override
    public void showExtDescLabel(String desc) {
        mTvExtDescLabel.setText(desc);
    }

    @Override
    public void showPhone(String phone) {
        mTvPhone.setText(phone);
    }

    @Override
    public void showTitleText(String text) {
        mTvTitle.setText(text);
    }

    /**
     * 释放选择框
     */
    public final void dismissPickerDialog() {
        // Calling with no dialog, or twice in a row, does nothing. dismiss runs only when the
        // dialog is on screen, and the reference is cleared either way, so the next showPicker
        // starts from a new instance.
        if (pickerDialog != null) {
            if (pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            }
            pickerDialog = null;
        }
    }

    /**
     * 释放输入框
     */
    public final void dismissMenuDialog() {
        // Uses the same pattern for the input dialog: dismiss only if it is showing, then always
        // drop the reference.
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
            menuDialog = null;
        }
    }
}
