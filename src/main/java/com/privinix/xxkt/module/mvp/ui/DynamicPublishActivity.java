/*
 * Screen for writing and publishing a post: a text field with a length label, a photo grid, an
 * optional staff row and a publish button. Each user action is forwarded to
 * DynamicPublishPresenter. The presenter calls back through StaffPickerView to set the title, the
 * length text and the staff name, and to open the confirm, loading, photo-action and staff-picker
 * dialogs. The activity keeps a reference to each open dialog so that onDestroy can close all of
 * them, unbind the views and stop the upload.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.StaffPickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.picker.StaffChooseBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.DynamicPublishPresenter;

import java.util.ArrayList;
import java.util.List;

import app.dialog.SingleOptionDialog;
import app.dialog.OptionsPickerDialog2;
import app.dialog.LoadingDialog;

@SuppressLint("NonConstantResourceId")
public class DynamicPublishActivity extends MVPBaseActivity<StaffPickerView, DynamicPublishPresenter>
        implements StaffPickerView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_content_length)
    public AppCompatTextView mTvContentLength;
    @BindView(R.id.et_content)
    public AppCompatEditText mEtContent;
    @BindView(R.id.rv_photos)
    public RecyclerView mRvPhotos;
    @BindView(R.id.oiv_teacher)
    public OptionItemView mOivTeacher;
    @BindView(R.id.btn_publish)
    public AppCompatButton mBtnPublish;

    /**
     * Built anew by each showStaffPicker and released by dismissStaffPicker.
     */
    public OptionsPickerDialog2 staffPickerDialog;
    /**
     * Always holds the most recent loading dialog, which updateLoadingMessage and
     * dismissLoadingDialog act on.
     */
    public LoadingDialog loadingDialog3;
    /**
     * Kept only so that onDestroy can close the photo-action dialog if it is still open.
     */
    private SingleOptionDialog singleOptionDialog;

    public Unbinder unbinder;

    @Override
    public DynamicPublishPresenter createPresenter() {
        return new DynamicPublishPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化布局
        initContentView(R.layout.activity_dynamic_publish);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dialogs still showing when the activity is destroyed would leak their windows, so each
        // one is dismissed here.
        dismissStaffPicker();

        dismissLoadingDialog();
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // Any upload still running is stopped once the screen is gone.
        if (presenter != null) {
            presenter.stopUpload();
        }
    }


    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        // Only onTextChanged does any work. It hands the presenter the whole current text after
        // each edit, and the presenter can reply through setContentLengthText.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                presenter.onContentChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mOivTeacher.setOnClickListener(this::onTeacherClick);
        mBtnPublish.setOnClickListener(this::onPublishClick);
    }

    private void onPublishClick(View view) {
        presenter.onSubmitClick();
    }

    private void onTeacherClick(View view) {
        presenter.showStaffPicker();
    }

    @Override
    public void initView() {
        // The views must be bound before the status bar and photo list are set up, since both use
        // bound fields.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        presenter.setupRecyclerView(this, mRvPhotos);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        //解析意图
        if (presenter.parseIntent(getIntent())) {
            //初始化启动器
            presenter.registerTrimLauncher(this);
            //初始化帮助类
            presenter.initHelpers(this);
        }
    }

    /**
     * Lets the presenter reach the activity for work that needs an AppCompatActivity.
     */
    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }


    @Override
    public void setTitleRes(int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setStaffVisibility(int visibility) {
        mOivTeacher.setVisibility(visibility);
    }

    @Override
    public void setStaffName(String name) {
        // The staff name is shown as the row's trailing content.
        mOivTeacher.setNextContent(name);
    }

    @Override
    public void showConfirmDialog(int title, int message, int negativeStrRes, int positiveStrRes) {
        // Dismiss-on-click closes the dialog on either button. Only confirm reaches the presenter,
        // as onItemDeleteConfirmed.
        CustomAlertDialog dialog = createAlertDialogByRes(title, message);
        //点击后退出
        dialog.setDismissOnClick(true);
        dialog.setNegativeButtonRes(negativeStrRes, DynamicPublishActivity::onDialogCancel);
        dialog.setPositiveButtonRes(positiveStrRes, this::onDialogConfirm);
        dialog.show();
    }

    public static void onDialogCancel(View view) {
    }

    private void onDialogConfirm(View view) {
        presenter.onItemDeleteConfirmed();
    }

    @Override
    public void showLoadingDialog(String message) {
        // Each call builds a fresh dialog and replaces the field.
        loadingDialog3 = new LoadingDialog(this);
        loadingDialog3.setMessage(message);
        loadingDialog3.show();
    }

    @Override
    public void updateLoadingMessage(String message) {
        // A message sent when no loading dialog exists is dropped.
        if (loadingDialog3 != null) {
            loadingDialog3.setMessage(message);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog3 != null) {
            // Dismisses only a dialog that is showing, then clears the field, so repeated calls do
            // nothing.
            if (loadingDialog3.isShowing()) {
                loadingDialog3.dismiss();
            }
            loadingDialog3 = null;
        }
    }

    @Override
    public void setContentLengthText(String text) {
        // The text is read as HTML so that markup in it is rendered; if parsing throws, the stack
        // trace is printed and the label keeps its old text.
        try {
            mTvContentLength.setText(Html.fromHtml(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPhotoActions(int title, List<SinglePhotoActionOption> options) {
        // The dialog is stored before it is shown so onDestroy can close it. Cancel only dismisses
        // it, and a chosen option goes to the presenter.
        SingleOptionDialog dialog3 = new SingleOptionDialog(this);
        this.singleOptionDialog = dialog3;
        dialog3.setTitleText(title);
        dialog3.setDismissOnClick(true);
        dialog3.setCancelButton(R.string.cancel, DynamicPublishActivity::onCancelClick);
        dialog3.setOnOptionSelectedListener(this::onPhotoActionSelected);
        dialog3.setOptions(options);
        dialog3.show();
    }

    @Override
    public void showStaffPicker(int requestCode, ArrayList<StaffChooseBean> staffList) {
        // The requestCode argument is used as the picker's title resource.
        staffPickerDialog = new OptionsPickerDialog2(this);
        staffPickerDialog.setTitleRes(requestCode);
        // Only the first level of options is filled; the second and third levels stay null.
        staffPickerDialog.setOptionsData(staffList, null, null);
        staffPickerDialog.setOnOptionsSelectListener(this::onStaffSelected);
        staffPickerDialog.show();
    }

    /**
     * 员工选择回调
     *
     * @param options1 条目
     * @param options2 未使用
     * @param options3 未使用
     */
    private void onStaffSelected(View v, int options1, int options2, int options3) {
        presenter.onStaffSelected(options1);
    }

    /**
     * 关闭员工选择框
     */
    public final void dismissStaffPicker() {
        if (staffPickerDialog != null) {

            //关闭操作
            if (staffPickerDialog.isShowing()) {
                staffPickerDialog.dismiss();
            }

            staffPickerDialog = null;
        }
    }

    private void onPhotoActionSelected(View dialog, ISingleOption option) {
        presenter.onSingleOptionSelected(option);
    }

    /**
     * An empty handler, so the cancel button only dismisses the dialog.
     */
    public static void onCancelClick(View view) {
        //取消
    }
}
