/*
 * Shows the detail page of one activity. The page has a header photo, a title, labelled rows for
 * unit, time, charge, address, join scope and participants, body text, an HTML description and a
 * join button. presenter.init receives the launch intent and fills the page through the
 * ChildSelectView callbacks. A tap on join goes to the presenter, which can ask this screen for a
 * child-selection dialog or a confirm dialog. The dialog results return to the presenter through
 * onChildrenSelected and onConfirmClick. Tapping the participant row asks the presenter to open
 * the sign-up list.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.ChildSelectView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.LabelTextView;

import app.common.WindowUtils;

import app.presenter.ActivitiesDetailPresenter;

import image.ImageLoader;

import java.util.List;

import app.dialog.ChildSelectDialog;

/**
 * 活动详情页面
 */
@SuppressLint("NonConstantResourceId")
public class ActivitiesDetailActivity extends MVPBaseActivity<ChildSelectView, ActivitiesDetailPresenter>
        implements ChildSelectView {
    //视图
    public Unbinder unbinder;
    //视图
    @BindView(R.id.iv_photo)
    public AppCompatImageView mIvPhoto;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.ltv_unit)
    public LabelTextView mLtvUnit;
    @BindView(R.id.ltv_time)
    public LabelTextView mLtvTime;
    @BindView(R.id.ltv_charge)
    public LabelTextView mLtvCharge;
    @BindView(R.id.ltv_address)
    public LabelTextView mLtvAddress;
    @BindView(R.id.ltv_join_scope)
    public LabelTextView mLtvJoinScope;
    @BindView(R.id.ltv_join_persons)
    public LabelTextView mLtvJoinPersons;
    @BindView(R.id.tv_activities_content)
    public AppCompatTextView mTvActivitiesContent;
    @BindView(R.id.tv_desc)
    public AppCompatTextView mTvDesc;
    @BindView(R.id.btn_join)
    public AppCompatButton mBtnJoin;
    @BindView(R.id.ll_operate)
    public LinearLayoutCompat mLlOperate;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Fired through the participant row's next listener, set in initListener.
     */
    private void onJoinPersonsClick(View v) {
        presenter.openSignUpList();
    }

    /**
     * The presenter decides what follows, for example opening the child dialog or the confirm
     * dialog.
     */
    private void onJoinClick(View v) {
        presenter.onSignUpClicked();
    }

    //儿童选择事件
    private void onChildrenSelected(View view, List<MyChildren> childList) {
        // The view argument is ignored; only the children confirmed in the dialog reach the
        // presenter.
        presenter.onChildrenSelected(childList);
    }

    @Override
    public void setSignUpEnabled(boolean enabled) {
        // A disabled button fires no click, so onJoinClick is not called while sign-up is
        // disabled.
        mBtnJoin.setEnabled(enabled);
    }

    @Override
    public void setOperateVisibility(int visibility) {
        // visibility must be one of the View visibility constants, for example View.GONE to hide
        // the whole operation bar.
        mLlOperate.setVisibility(visibility);
    }

    @Override
    public void setJoinText(int textRes) {
        mBtnJoin.setText(textRes);
    }

    @Override
    public ActivitiesDetailPresenter createPresenter() {
        return new ActivitiesDetailPresenter();
    }

    @Override
    public void showAddress(String address) {
        mLtvAddress.setContent(address);
    }

    @Override
    public void showUnit(String unit) {
        mLtvUnit.setContent(unit);
    }

    @Override
    public void showDesc(String desc) {
        // desc is parsed as HTML markup, so tags in it change how the text is styled rather than
        // being shown as text.
        mTvDesc.setText(Html.fromHtml(desc));
    }

    @Override
    public void showCharge(String charge) {
        mLtvCharge.setContent(charge);
    }

    @Override
    public void showJoinPersons(String persons) {
        mLtvJoinPersons.setContent(persons);
    }

    @Override
    public void showJoinScope(String scope) {
        mLtvJoinScope.setContent(scope);
    }

    /**
     * Holds only the most recently created child dialog; each call to showChildrenDialog replaces
     * it.
     */
    public ChildSelectDialog childrenDialog;

    @Override
    public void showChildrenDialog(@StringRes int titleRes, List<MyChildren> children) {
        // A new dialog is built on every call, so the title and the list always come from this
        // call's arguments.
        childrenDialog = new ChildSelectDialog(this);
        childrenDialog.setTitleRes(titleRes);
        childrenDialog.setChildren(children);
        childrenDialog.setOnConfirmListener(this::onChildrenSelected);
        childrenDialog.show();
    }

    @Override
    public void showTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void showConfirmDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int cancelRes,
            @StringRes int confirmRes) {
        //创建对话框
        CustomAlertDialog dialog = createAlertDialogByRes(titleRes, contentRes);
        dialog.setDismissOnClick(true);
        dialog.setGravity2(Gravity.CENTER);
        // The cancel handler is empty, so cancelling makes no presenter call.
        dialog.setNegativeButtonRes(cancelRes, v -> onDialogCancel(v));
        // Only the confirm button leads to presenter.requestIdentityToggle.
        dialog.setPositiveButtonRes(confirmRes, this::onConfirmClick);
        //显示对话框
        dialog.show();
    }

    //点击取消
    public static void onDialogCancel(View v) {
    }

    //点击确定
    private void onConfirmClick(View v) {
        presenter.requestIdentityToggle();
    }

    @Override
    public void loadPhoto(String photoUrl) {
        // The same rectangle drawable is passed in both fallback positions, so a missing photo and
        // a loading photo look the same.
        ImageLoader.getInstance().loadImage(this, mIvPhoto, photoUrl,
                R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
    }

    @Override
    public void showTime(String time) {
        mLtvTime.setContent(time);
    }

    @Override
    public void showDetail(String detail) {
        mTvActivitiesContent.setText(detail);
    }

    //========================系统方法开始===========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化始布局
        initContentView(R.layout.activity_activities_detail);
    }

    @Override
    public void onDestroy() {
        // The presenter may be null, so it is checked before being unregistered from the event
        // bus.
        super.onDestroy();
        //解绑事件
        if (presenter != null) {
            presenter.unregisterEventBus();
        }
        //解绑视图
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field keeps a later onDestroy from unbinding again, which would throw.
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        // The presenter reads the intent and then pushes the page content back through the show
        // callbacks.
        presenter.init(getIntent());
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mLtvJoinPersons.setOnNextListener(this::onJoinPersonsClick);
        mBtnJoin.setOnClickListener(this::onJoinClick);
    }

    /**
     * Binding must come first, because the sizing and padding below use mIvPhoto and mIbtBack.
     */
    @Override
    public void initView() {
        //绑定视图
        unbinder = ButterKnife.bind(this);
        //设置状态栏
        WindowUtils.setStatusBarAlpha(this, 0F);
        WindowUtils.setLightStatusBar(this, true);
        //设置图片高度
        int screenWidth = ScreenUtils.getScreenWidth();
        mIvPhoto.getLayoutParams().width = screenWidth;
        // The photo keeps a 1.6:1 shape; for example, a 720 px screen width gives a height of 450
        // px, and the cast drops any fraction.
        mIvPhoto.getLayoutParams().height = (int) (screenWidth / 1.6);
        //返回按钮避开状态栏
        int statusBarHeight = WindowUtils.getStatusBarHeight(this);
        int padding = SizeUtils.dp2px(12.0F);
        // The top padding is the status bar height plus a quarter of 12dp. At a density of 3, 12dp
        // is 36 px, and with a 72 px status bar the top padding is 72 + 9 = 81 px while the other
        // sides are 36 px.
        mIbtBack.setPadding(padding, statusBarHeight + padding / 4, padding, padding);
    }
    //========================系统方法结束===========================
}
