/*
 * Shows a teacher-selection list with a confirm button, an ignore-intention switch and an
 * idle-teacher summary, all driven by a ChooseTeachersPresenter. initView binds the views and sets
 * up the list. initData passes the launch intent to the presenter and lets it attach the adapter.
 * initListener sends the back, empty, error, confirm and switch events on to the presenter. The
 * presenter writes back through the LoadingView2 methods here, which touch only bound views, so
 * they need initView to have run first.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.LoadingView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.presenter.ChooseTeachersPresenter;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class OpenChooseTeacherActivity extends MVPBaseActivity<LoadingView2, ChooseTeachersPresenter> implements LoadingView2 {

    /**
     * Non-null only between initView and onDestroy; it is nulled after unbinding because a second
     * unbind throws.
     */
    public Unbinder unbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.tv_confirm)
    public AppCompatTextView mTvConfirm;

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    @BindView(R.id.sw_ignore)
    public Switch mSwIgnore;

    @BindView(R.id.tv_idle_count)
    public AppCompatTextView mTvIdleCount;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    @Override
    public ChooseTeachersPresenter createPresenter() {
        return new ChooseTeachersPresenter();
    }

    @Override
    public void showTitle(int titleRes) {
        // 设置标题文字
        mTvTitle.setText(titleRes);
    }

    @Override
    public void setStatus(LoadingPagerLayout.Status status) {
        // 切换状态信息
        mLplContainer.setStatus(status);
    }

    @Override
    public void showError(String error) {
        // 显示错误信息
        mLplContainer.setErrorText(error);
    }

    /**
     * The string is parsed as HTML, so any markup in it becomes styled text. Any exception from
     * parsing or setting the text is printed and swallowed, and the previous summary stays on
     * screen.
     */
    @Override
    public void showIdleCount(String count) {
        // 显示空闲老师汇总
        try {
            mTvIdleCount.setText(Html.fromHtml(count));
        } catch (Exception e) {
            // 捕获到闪退异常
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        initContentView(R.layout.activity_open_choose_teacher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑控件
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * CompoundButton.setChecked fires the change listener only when the state really changes. Once
     * the listener is attached, a call here also reaches setIgnoreIntention: with the switch off,
     * setIgnoreChecked(true) leads to setIgnoreIntention(true), while setIgnoreChecked(false)
     * calls nothing.
     */
    @Override
    public void setIgnoreChecked(boolean state) {
        // 改变开关控件
        mSwIgnore.setChecked(state);
    }

    /**
     * No result from readIntent gates the adapter setup here; both calls run every time, in this
     * order.
     */
    @Override
    public void initData() {
        // 取出意图数据
        presenter.readIntent(getIntent());
        // 创建列表数据
        presenter.setupAdapter(this, mRvContent);
    }

    @Override
    public void initListener() {
        // 通用返回按钮点击事件
        mIbtBack.setOnClickListener(this::onBackClick);
        // 列表空状态点击事件
        mLplContainer.setOnEmptyButtonListener(this::onEmptyButtonClick);
        // 列表错误状态点击事件
        mLplContainer.setOnErrorButtonListener(this::onErrorButtonClick);
        // 确定按钮点击事件
        mTvConfirm.setOnClickListener(this::onConfirmClick);
        // 忽略老师意向被点击事件
        mSwIgnore.setOnCheckedChangeListener(this::onIgnoreCheckedChanged);
    }

    @Override
    public void initView() {
        // 绑定控件
        unbinder = ButterKnife.bind(this);
        // 设置状态栏透明
        setWindowAlphaWithStatusBar(0, mStatusBar, true);
        // 设置列表控件
        RecyclerViewHelper.setup(this, mRvContent);
    }

    private void onBackClick(View view) {
        // 点击后退按钮
        finish();
    }

    /**
     * The empty-state button calls refreshTeachers, while the error button calls reloadTeachers.
     */
    private void onEmptyButtonClick(View view) {
        // 刷新数据
        presenter.refreshTeachers();
    }

    private void onErrorButtonClick(View view) {
        // 重试按钮点击事件
        presenter.reloadTeachers();
    }

    /**
     * Confirm hands over to presenter.returnResult, and the activity does not finish itself here.
     */
    private void onConfirmClick(View view) {
        // 点击确定按钮
        presenter.returnResult();
    }

    private void onIgnoreCheckedChanged(CompoundButton view, boolean check) {
        // 切换忽略开关
        presenter.setIgnoreIntention(check);
    }
}
