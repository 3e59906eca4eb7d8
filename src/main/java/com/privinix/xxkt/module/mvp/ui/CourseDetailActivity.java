/*
 * Shows a course's detail screen: a cover image, a tab bar over a pager that cannot be swiped, an
 * HTML description, an action button and a dialog for choosing children. The activity is a passive
 * ChildrenView. The presenter reads the intent, fills the tabs, builds the pages and calls back to
 * set text, visibility, enabled state and the cover. Views are bound in initView and listeners are
 * attached in initListener. onDestroy closes any open dialogs before releasing the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.view.ChildrenView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.common.WindowUtils;

import app.presenter.CoursePurchasePresenter;

import java.util.List;

import image.ImageLoader;

import app.dialog.ChildSelectDialog;
import app.dialog.OptionsPickerDialog2;

@SuppressLint("NonConstantResourceId")
public class CourseDetailActivity extends MVPBaseActivity<ChildrenView, CoursePurchasePresenter> implements ChildrenView {

    @BindView(R.id.iv_photo)
    public AppCompatImageView mIvPhoto;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;
    @BindView(R.id.tv_desc)
    public AppCompatTextView mTvDesc;
    @BindView(R.id.btn_action)
    public AppCompatButton mBtnAction;
    @BindView(R.id.ll_operate)
    public LinearLayoutCompat mLlOperate;
    @BindView(R.id.btn_contact)
    public AppCompatButton mBtnContact;

    /**
     * Set by ButterKnife.bind in initView. It is null until then and again after onDestroy
     * releases it.
     */
    public Unbinder unbinder;
    public OptionsPickerDialog2 loadingDialog2;
    public ChildSelectDialog chooseDialog;

    @Override
    public CoursePurchasePresenter createPresenter() {
        return new CoursePurchasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_course_detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        dismissChooseDialog();
        // The null check covers a destroy that happens before initView bound the views. Resetting
        // the field stops a second pass from calling unbind again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onActionClicked(View view) {
        presenter.onActionClicked();
    }

    private void onContactClicked(View view) {
        presenter.onDestroyView();
    }

    @Override
    public void setInfoText(String desc) {
        // The description is parsed as HTML, so its tags render as styling rather than appearing
        // as literal text.
        mTvDesc.setText(Html.fromHtml(desc));
    }

    @Override
    public void setActionText(int res) {
        mBtnAction.setText(res);
    }

    @Override
    public void setInfoVisibility(int visibility) {
        mLlOperate.setVisibility(visibility);
    }

    @Override
    public void setActionEnabled(boolean enabled) {
        mBtnAction.setEnabled(enabled);
    }

    /**
     * Dismisses only if the dialog is still showing, but always drops the reference, so a later
     * call does nothing.
     */
    public final void dismissChooseDialog() {
        if (chooseDialog != null) {
            if (chooseDialog.isShowing()) {
                chooseDialog.dismiss();
            }
            chooseDialog = null;
        }
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog2 != null) {
            if (loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            loadingDialog2 = null;
        }
    }

    @Override
    public void showCoverImage(String avatarUrl) {
        ImageLoader.getInstance().loadImage(this, mIvPhoto, avatarUrl, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
    }

    @Override
    public void showChildrenDialog(@StringRes int titleRes, List<MyChildren> children) {
        // A fresh dialog is built on every call, and its confirm callback hands the chosen
        // children back to the presenter.
        chooseDialog = new ChildSelectDialog(this);
        chooseDialog.setTitleRes(titleRes);
        chooseDialog.setChildren(children);
        chooseDialog.setOnConfirmListener(this::onChildrenSelected);
        chooseDialog.show();
    }

    private void onChildrenSelected(View view, List<MyChildren> children) {
        presenter.onChildrenSelected(children);
    }

    @Override
    public void initData() {
        presenter.handleIntent(getIntent());
        presenter.setupTabs(mCtlTabs);
    }

    @Override
    public void stopRefreshing() {
        // When this callback fires, the presenter builds the page fragments and then attaches them
        // to the pager with this activity as host.
        presenter.initFragments();
        presenter.initPager(this, mVpContent);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mBtnAction.setOnClickListener(this::onActionClicked);
        mBtnContact.setOnClickListener(this::onContactClicked);
        mCtlTabs.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without a scroll animation. Swiping is
                // disabled in initView, so users switch pages through the tabs.
                mVpContent.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        WindowUtils.setWindowAlpha(this, 0f);
        WindowUtils.setLightStatusBar(this, true);
        int width = ScreenUtils.getScreenWidth();
        // The cover spans the screen width at a 1.6:1 ratio. For example, 1080 px wide gives
        // (int)(1080 / 1.6) = 675 px tall.
        mIvPhoto.getLayoutParams().width = width;
        mIvPhoto.getLayoutParams().height = (int) (width / 1.6);
        int topMargin = WindowUtils.getStatusBarHeight(this);
        int padding = SizeUtils.dp2px(12f);
        // The top padding adds the status bar height so the back button sits below it. With 12 dp
        // = 36 px on a 3x screen and a 72 px status bar, the top is 36 / 4 + 72 = 81 px, and the
        // other sides stay at 36 px.
        mIbtBack.setPadding(padding, padding / 4 + topMargin, padding, padding);
        mVpContent.setUserInputEnabled(false);
        mVpContent.setOffscreenPageLimit(4);
    }
}
