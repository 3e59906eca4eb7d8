/*
 * Screen for choosing a region. initData hands the launching Intent to RegionPresenter.readRegion.
 * initView gives the presenter this activity, the mFlContent container and the activity lifecycle,
 * then calls applyFilter with the activity. Item taps arrive through the ItemClickListener
 * callback and go to onOptionSelected with their id and position. onDestroy asks the presenter to
 * clear its options before releasing the view bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.callback.ItemClickListener;
import app.presenter.RegionPresenter;
import app.view.ToastHostView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

/**
 * <p>区域选择</p>
 *
 */
@SuppressLint("NonConstantResourceId")
public class AreaChooseActivity extends MVPBaseActivity<ToastHostView, RegionPresenter>
        implements ToastHostView, ItemClickListener {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_area_choose);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearOptions runs before unbind, while the bound views still exist.
        presenter.clearOptions();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initData() {
        presenter.readRegion(getIntent());
    }

    /**
     * <p>返回按钮点击事件</p>
     *
     * @param view 视图
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * <p>条目点击事件</p>
     *
     * @param view 条目
     */
    @Override
    public void onItemClick(View view, String itemId, int position) {
        // Both the item id and the position are passed on. The tapped view itself is not used.
        presenter.onOptionSelected(itemId, position);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
        // This must follow ButterKnife.bind, otherwise mFlContent would still be null when handed
        // to the presenter.
        presenter.attachHolder(this, mFlContent, getLifecycle());
        // applyFilter runs only after attachHolder, so the presenter already holds the container
        // and lifecycle when it receives this activity again.
        presenter.applyFilter(this);
    }

    /**
     * <p>标题</p>
     *
     * @param titleResId 标题ID
     */
    @Override
    public void setTitleRes(@StringRes int titleResId) {
        mTvTitle.setText(titleResId);
    }

    @Override
    public RegionPresenter createPresenter() {
        return new RegionPresenter();
    }

}
