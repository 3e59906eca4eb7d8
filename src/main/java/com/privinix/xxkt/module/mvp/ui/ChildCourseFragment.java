/*
 * Shows one selected child's portrait, name and info above a tab bar that switches a ViewPager2
 * with swiping turned off. A separate panel with an add button replaces all of this when
 * showNoChildPanel is called. A ParentHomePresenter owns the data and calls back through
 * SelectionView to fill the header, switch between the panels and open a SingleOptionDialog for
 * picking another child. lazyInitData and reloadPage run the same load, tabs, pages and pager
 * sequence, and stop early when loadChildrenIfAny returns false. Only lazyInitData also registers
 * the presenter with the event bus, which onDestroy undoes.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.view.SelectionView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;

import app.presenter.ParentHomePresenter;

import java.util.List;

import image.ImageLoader;

import app.dialog.SingleOptionDialog;

/**
 * ================================================
 * 说明：基础课程
 * <p>
 * ================================================
 */
@SuppressLint("NonConstantResourceId")
public class ChildCourseFragment extends MVPBaseFragment<SelectionView, ParentHomePresenter> implements SelectionView {
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.btn_add_child)
    public AppCompatButton mBtnAddChild;
    @BindView(R.id.ll_not_child)
    public LinearLayoutCompat mLlNotChild;
    @BindView(R.id.iv_portrait)
    public AppCompatImageView mIvPortrait;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    @BindView(R.id.iv_identity)
    public AppCompatImageView mIvIdentity;
    @BindView(R.id.tv_toggle)
    public AppCompatTextView mTvToggle;
    @BindView(R.id.tv_info)
    public AppCompatTextView mTvInfo;
    @BindView(R.id.ctl_tabs)
    public CommonTabLayout mCtlTabs;
    @BindView(R.id.vp_content)
    public ViewPager2 mVpContent;
    @BindView(R.id.ll_content)
    public LinearLayoutCompat mLlContent;

    /**
     * Released in onDestroy, together with the option dialog and the event-bus registration.
     */
    public Unbinder unbinder;
    /**
     * Null until the first call to showOptionDialog; onDestroy dismisses it and clears it.
     */
    private SingleOptionDialog singleOptionDialog;

    /*
     * ====================================================================================*
     * ================================== 系统生命周期 ==================================
     * ====================================================================================*
     */
    public static ChildCourseFragment newInstance(Bundle args) {
        ChildCourseFragment fragment = new ChildCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The event-bus registration made in lazyInitData is undone first, before the views and
        // the dialog are released.
        this.presenter.unregisterEventBus();

        //解绑定Views
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        if (null != this.singleOptionDialog) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }
    }

    /*
     * ====================================================================================*
     * ================================= 事件回调 ====================================
     * ====================================================================================*
     */
    @Override
    public ParentHomePresenter createPresenter() {
        return new ParentHomePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must come before the ViewPager2 setup below, which uses mVpContent.
        this.unbinder = ButterKnife.bind(this, view);

        setWindowAlphaWithStatusBar(0f, mStatusBar, true);

        //禁止滑动
        mVpContent.setUserInputEnabled(false);
        //缓存Page数量
        mVpContent.setOffscreenPageLimit(3);
    }

    @Override
    public void initListener() {
        // Tapping the toggle text only asks the presenter to show the child picker.
        mTvToggle.setOnClickListener(view -> onToggleClick(view));
        //设置选择监听
        mCtlTabs.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                //Nothing
            }

            @Override
            public void onTabSelect(int position) {
                //切换页面并且禁止流畅切换
                mVpContent.setCurrentItem(position, false);

                // With swiping turned off in initView, the user can change pages only by tapping a
                // tab. The pager jumps without animation before the presenter is told the new
                // position.
                presenter.onPageChanged(position);
            }
        });
        mBtnAddChild.setOnClickListener(view -> onAddChildClick(view));
    }

    @Override
    public void lazyInitData() {
        // Registration happens before any loading and is not repeated in reloadPage; onDestroy
        // undoes it.
        this.presenter.registerEventBus();
        //1.刷新页面
        if (this.presenter.loadChildrenIfAny()) {
            //2.设置选项卡
            this.presenter.setupTabs(mCtlTabs);
            //3.设置页面
            this.presenter.rebuildPages();
            //4.绑定页面
            this.presenter.bindPager(getActivity(), mVpContent);
        }
    }

    /**
     * Runs the same sequence as lazyInitData without the event-bus registration. If
     * loadChildrenIfAny returns false, this method leaves the tabs, pages and pager untouched.
     */
    @Override
    public void reloadPage() {
        //1.刷新页面
        if (this.presenter.loadChildrenIfAny()) {
            //2.设置选项卡
            this.presenter.setupTabs(this.mCtlTabs);
            //3.设置页面
            this.presenter.rebuildPages();
            //4.绑定页面
            this.presenter.bindPager(getActivity(), this.mVpContent);
        }
    }

    @Override
    public void setInfo(String text) {
        this.mTvInfo.setText(text);
    }

    @Override
    public void setName(String text) {
        this.mTvName.setText(text);
    }

    @Override
    public void loadPortrait(String portraitUrl) {
        // The same drawable resource is passed in both trailing arguments of loadImage.
        ImageLoader.getInstance().loadImage(this.getContext(), this.mIvPortrait, portraitUrl, R.drawable.ic_child_normal_portrait_58, R.drawable.ic_child_normal_portrait_58);
    }

    @Override
    public void setSwitchChildVisibility(int visible) {
        // The value goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        this.mTvToggle.setVisibility(visible);
    }

    /**
     * showNoChildPanel and showContent always leave exactly one of the two areas visible.
     */
    @Override
    public void showNoChildPanel() {
        this.mLlNotChild.setVisibility(View.VISIBLE);
        this.mLlContent.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        this.mLlNotChild.setVisibility(View.GONE);
        this.mLlContent.setVisibility(View.VISIBLE);
    }

    private void onAddChildClick(View view) {
        this.presenter.openAddChild();
    }

    private void onToggleClick(View view) {
        this.presenter.showChildPicker();
    }

    @Override
    public void showOptionDialog(int titleResId, List<ISingleOption> options, int cancelResId) {
        // A new dialog is built on every call; onDestroy dismisses the latest one.
        SingleOptionDialog dialog = new SingleOptionDialog(getContext());
        this.singleOptionDialog = dialog;
        dialog.setTitleText(titleResId);
        dialog.setDismissOnClick(true);
        dialog.setCancelButton(cancelResId, v -> onOptionCancel(v));
        dialog.setOptions(options);
        // Picking an option goes to onChildOptionSelected; the cancel button goes to the empty
        // onOptionCancel.
        dialog.setOnOptionSelectedListener((v, option) -> onOptionSelected(v, option));
        dialog.show();
    }

    private void onOptionSelected(View v, ISingleOption option) {
        this.presenter.onChildOptionSelected(option);
    }

    /**
     * This method is static and empty, so cancelling runs no presenter code.
     */
    public static void onOptionCancel(View v) {
        //Nothing
    }
}
