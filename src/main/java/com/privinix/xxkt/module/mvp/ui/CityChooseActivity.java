/*
 * Provides an area picker whose option content AreaChoosePresenter places inside the mFlContent
 * frame. The activity supplies the title, the back button and the click bridge. initView binds
 * views, gives the presenter the frame and the activity lifecycle, and registers this activity as
 * the option listener, so onItemClick forwards each tapped item with its position to
 * onOptionClick. initData reads the Intent and registers for the area result.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.callback.ItemClickListener;
import app.presenter.AreaChoosePresenter;
import app.view.HintView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

/**
 * <p>
 * description：地址选择的页面
 */
public class CityChooseActivity extends MVPBaseActivity<HintView, AreaChoosePresenter> implements HintView, ItemClickListener {

    /**
     * Returned by ButterKnife.bind in initView. It is nulled after unbinding so onDestroy never
     * unbinds twice.
     */
    public Unbinder unbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化内容布局
        initContentView(R.layout.activity_city_choose);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshOptionsView is called before unbinding, while mFlContent and the other fields
        // still hold their views.
        presenter.refreshOptionsView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        //传入参数
        presenter.initFromIntent(getIntent());
        //注册选择结果回调
        presenter.registerAreaResult(this);
    }

    @Override
    public void initListener() {
        //左上角点击监听
        mIbtBack.setOnClickListener(this::onBackClicked);

    }

    /**
     * mFlContent is passed to the presenter only after ButterKnife.bind has filled it, and
     * setOptionListener follows initOptionsHolder.
     */
    @Override
    public void initView() {
        //绑定
        unbinder = ButterKnife.bind(this);
        //设置状态栏沉浸
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
        //设置内容
        presenter.initOptionsHolder(this, mFlContent, getLifecycle());
        //内容回调设置
        presenter.setOptionListener(this);
    }

    /**
     * 点击返回
     */
    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public AreaChoosePresenter createPresenter() {
        return new AreaChoosePresenter();
    }

    @Override
    public void showTitle(int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * Forwards the clicked item text and its position unchanged to the presenter.
     */
    @Override
    public void onItemClick(View v, String item, int position) {
        presenter.onOptionClick(item, position);
    }
}
