/*
 * Collects the fields of one event entry (name, picture, start and end time, address, content,
 * person in charge, join scope, join limit and join deadline) and leaves all logic to
 * PublishActivityPresenter. initView binds the views through ButterKnife, initData attaches the
 * presenter and sets it up, and initListener sends every row tap and the submit button to a
 * presenter call. The presenter replies through the CalendarPickerView methods below, which put
 * text into the option rows or open the time, photo-action and grade-scope dialogs, and each
 * selection goes back to it. onDestroy releases the presenter, unbinds the views and closes the
 * open dialogs.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.presenter.PublishActivityPresenter;
import app.view.CalendarPickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.dialog.DateTimePickerDialog;
import app.dialog.OptionsPickerDialog;
import app.dialog.SingleOptionDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import image.ImageLoader;

/**
 * The activity passes itself as its own view type, so attachView hands this instance to the
 * presenter, and the presenter calls back through the CalendarPickerView methods.
 */
@SuppressLint("NonConstantResourceId")
public class ActivitiesEditActivity extends MVPBaseActivity<CalendarPickerView, PublishActivityPresenter>
        implements CalendarPickerView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.et_name)
    public AppCompatEditText mEtName;
    @BindView(R.id.iv_image)
    public AppCompatImageView mIvImage;
    @BindView(R.id.fl_image)
    public FrameLayout mFlImage;
    @BindView(R.id.oiv_start_time)
    public OptionItemView mOivStartTime;
    @BindView(R.id.oiv_end_time)
    public OptionItemView mOivEndTime;
    @BindView(R.id.oiv_address)
    public OptionItemView mOivAddress;
    @BindView(R.id.oiv_content)
    public OptionItemView mOivContent;
    @BindView(R.id.oiv_charge)
    public OptionItemView mOivCharge;
    @BindView(R.id.oiv_join_scope)
    public OptionItemView mOivJoinScope;
    @BindView(R.id.oiv_join_limit)
    public OptionItemView mOivJoinLimit;
    @BindView(R.id.oiv_join_abort_time)
    public OptionItemView mOivJoinAbortTime;
    @BindView(R.id.btn_action)
    public AppCompatButton mBtnAction;

    /**
     * Set by ButterKnife.bind in initView. onDestroy calls unbind once and then nulls this field,
     * because a second unbind would throw.
     */
    public Unbinder unbinder;

    // 时间选择
    public DateTimePickerDialog timePickerDialog;
    // 班级年级选择对话框
    public OptionsPickerDialog<GradeScopeBean> gradeScopePicker;
    // 单选对话框
    private SingleOptionDialog singleOptionDialog;

    /**
     * Only sets the layout. View binding, data loading and listener setup are done in the
     * initView, initData and initListener overrides.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_activities_edit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PublishActivityPresenter p = presenter;
        if (p != null) p.release();
        // Unbinding nulls every bound view field. Clearing unbinder afterwards means a repeated
        // pass never calls unbind again, which would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Closes any dialog still showing and drops the references, so no dialog is kept past the
        // activity.
        dismissTimePickerDialog();
        dismissGradeScopeDialog();
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }
    }

    /**
     * Dismisses the picker only if it is showing, but always nulls the field, so the next
     * showGradeScopePicker builds a new dialog.
     */
    public final void dismissGradeScopeDialog() {
        // 班级年级选择对话框
        if (gradeScopePicker != null) {
            if (gradeScopePicker.isShowing()) {
                gradeScopePicker.dismiss();
            }
            gradeScopePicker = null;
        }
    }

    /**
     * Same pattern as the grade picker, although showTimePickerDialog makes a new dialog on every
     * call.
     */
    public final void dismissTimePickerDialog() {
        // 时间选择
        if (timePickerDialog != null) {
            if (timePickerDialog.isShowing()) {
                timePickerDialog.dismiss();
            }
            timePickerDialog = null;
        }
    }

    @Override
    public void initView() {
        // Binding must run first, because setWindowAlphaWithStatusBar and every listener in
        // initListener use bound fields that stay null until this returns.
        unbinder = ButterKnife.bind(this);
        // 设置状态栏
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
    }

    @Override
    public void initData() {
        // 将界面交给 presenter 并加载数据
        presenter.attachView(this);
        // Attaching comes first, so the presenter already holds this view when
        // registerResultLauncher and setup run.
        presenter.registerResultLauncher(this);
        presenter.setup(this);
    }

    @Override
    public void initListener() {
        // 返回按钮点击事件
        mIbtBack.setOnClickListener(this::onBackButtonClick);
        // 活动名称变更事件
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the name field, typed or set from code. It sends the
                // current text to the presenter and marks the form as touched, and from then on
                // back can show the exit confirmation instead of finishing.
                presenter.setTitle(s);
                // 通知初始化过信息
                presenter.markInitialized();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 图片点击事件
        mFlImage.setOnClickListener(this::onImageClick);
        // 开始、结束时间选择
        mOivStartTime.setOnClickListener(this::onStartTimeClick);
        mOivEndTime.setOnClickListener(this::onEndTimeClick);
        // 地址选择
        mOivAddress.setOnClickListener(this::onAddressClick);
        // 内容编辑
        mOivContent.setOnClickListener(this::onContentClick);
        // 负责人选择事件
        mOivCharge.setOnClickListener(this::onChargeClick);
        // 参加范围
        mOivJoinScope.setOnClickListener(this::onJoinScopeClick);
        // 人数限制
        mOivJoinLimit.setOnClickListener(this::onJoinLimitClick);
        // 时间选择
        mOivJoinAbortTime.setOnClickListener(this::onJoinAbortClick);
        // 提交按钮
        mBtnAction.setOnClickListener(this::onActionClick);
    }

    /**
     * The toolbar back button and the system back key both go through onBackRequested, so they
     * behave the same.
     */
    private void onBackButtonClick(View view) {
        // 与返回键相同处理
        onBackRequested();
    }

    private void onImageClick(View view) {
        // 弹出来选择图片
        presenter.requestPermissionThenPick();
    }

    /**
     * Checking and sending the form are both done by the presenter. The activity only passes on
     * the click.
     */
    private void onActionClick(View view) {
        // 验证结果
        presenter.validateAndSubmit();
    }

    private void onStartTimeClick(View view) {
        // 选择开始,结束时间
        presenter.pickStartTime();
    }

    private void onEndTimeClick(View view) {
        // 选择开始,结束时间
        presenter.pickEndTime();
    }

    private void onAddressClick(View view) {
        // 选择地址
        presenter.editAddress();
    }

    private void onContentClick(View view) {
        // 选择内容
        presenter.editContent();
    }

    private void onChargeClick(View view) {
        // 选择负责人
        presenter.selectChargeStaff();
    }

    private void onJoinScopeClick(View view) {
        // 选择参与范围
        presenter.chooseJoinScope();
    }

    private void onJoinLimitClick(View view) {
        // 人数限制
        presenter.editJoinLimit();
    }

    private void onJoinAbortClick(View view) {
        // 截止时间
        presenter.pickJoinAbortTime();
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    public final void onBackRequested() {
        // Example: open the screen and press back, and it finishes at once. After one keystroke in
        // the name field, markInitialized has run, and if isInitialized then returns true, the
        // exit confirmation is shown instead.
        if (presenter.isInitialized()) {
            // 发生变化
            showExitConfirmDialog();
        } else {
            // 没有变化
            finish();
        }
    }

    @NonNull
    @Override
    public PublishActivityPresenter createPresenter() {
        return new PublishActivityPresenter();
    }

    @Override
    public AppCompatActivity getViewContext() {
        // Gives the presenter this activity as its context.
        return this;
    }

    @Override
    public void setTitleRes(int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void setAddressText(String address) {
        // The row setters only pass on text the presenter has already prepared. Nothing is
        // formatted or checked here.
        mOivAddress.setNextContent(address);
    }

    @Override
    public void setContentText(String content) {
        mOivContent.setNextContent(content);
    }

    @Override
    public void showChargePeople(String content) {
        mOivCharge.setNextContent(content);
    }

    @Override
    public void setStartTimeText(String content) {
        mOivStartTime.setNextContent(content);
    }

    @Override
    public void setEndTimeText(String content) {
        mOivEndTime.setNextContent(content);
    }

    @Override
    public void setJoinScopeText(String content) {
        mOivJoinScope.setNextContent(content);
    }

    @Override
    public void showJoinLimit(String content) {
        mOivJoinLimit.setNextContent(content);
    }

    @Override
    public void setJoinAbortTimeText(String content) {
        mOivJoinAbortTime.setNextContent(content);
    }

    @Override
    public void showIllustration(String path) {
        // The same drawable resource is passed for both drawable arguments of load.
        ImageLoader.getInstance()
                .load(this, mIvImage, path, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
    }

    /**
     * Builds a new dialog on each call. typeFlag sets which fields the picker uses, and min and
     * max limit the range. All three time rows share onDateSelected, which passes only the date,
     * so the presenter must track whether it asked for start, end or join deadline.
     */
    @Override
    public void showTimePickerDialog(int titleRes,
                                     boolean[] typeFlag,
                                     Calendar min,
                                     Calendar max) {
        // 创建时间选择对话框
        timePickerDialog = new DateTimePickerDialog(this);
        // 设置标题
        timePickerDialog.setTitleRes(titleRes);
        // 设置类型
        timePickerDialog.setTypeFlags(typeFlag);
        // 设置时间范围
        timePickerDialog.setDateRange(min, max);
        // 设置选择事件
        timePickerDialog.setDateListener(this::onDateSelected);

        // 显示对话框
        timePickerDialog.show();
    }

    // 选择图片的选项
    @Override
    public void showPhotoActions(int titleRes, List<SinglePhotoActionOption> options) {
        // 弹出图片选择框
        SingleOptionDialog o = new SingleOptionDialog(this);
        // Kept in a field only so onDestroy can dismiss it. Each call replaces the earlier
        // reference.
        this.singleOptionDialog = o;
        // 设置标题
        o.setTitleText(titleRes);
        // 按钮点击后立刻消失
        o.setDismissOnClick(true);
        // 设置取消
        o.setCancelButton(R.string.cancel, ActivitiesEditActivity::onCancelClick);
        // 设置选项选择回调
        o.setOnOptionSelectedListener(this::onSingleOptionSelected);
        // 设置选项
        o.setOptions(options);
        // 展示
        o.show();
    }

    /**
     * Does nothing. With dismiss-on-click set, pressing cancel just closes the dialog.
     */
    public static void onCancelClick(View view) {

    }

    @Override
    public void showGradeScopePicker(int titleRes, List<GradeScopeBean> era,
                                     List<List<GradeScopeBean>> scope) {
        // 创建选择器
        if (gradeScopePicker == null)
            gradeScopePicker = new OptionsPickerDialog<>(this);
        // The picker is reused while the field is non-null, and its title, data and listener are
        // set again on each call. era and the nested scope lists are passed together to setData.
        gradeScopePicker.setTitleText(titleRes);
        // 绑定数据
        gradeScopePicker.setData(era, scope);
        gradeScopePicker.show2();
        // 选择器点击事件
        gradeScopePicker.setOnOptionsSelectListener(this::onGradeScopeSelected);
        // 展示
        gradeScopePicker.show();
    }

    private void onDateSelected(View view, Date date) {
        presenter.onDateSelected(date);
    }

    private void onSingleOptionSelected(View view, ISingleOption option) {
        // The option arrives as ISingleOption, although the dialog was filled with
        // SinglePhotoActionOption items. It goes to the presenter unchanged.
        presenter.onPhotoActionSelected(option);
    }

    private void onGradeScopeSelected(View v, int era, int scope) {
        // The picker is dismissed and nulled before the presenter runs, so a picker opened later
        // starts new. Example: a selection reported as era 1, scope 0 reaches onGradeSelected as
        // (1, 0).
        dismissGradeScopeDialog();
        presenter.onGradeSelected(era, scope);
    }
}
