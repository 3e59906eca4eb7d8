/*
 * Edits the detailed address for a location the presenter reads from the launching Intent. The
 * presenter shows that location's title only when parsing succeeds. Each edit of the text field
 * sends the full text to the presenter, and the confirm button asks it to submit. The presenter
 * sets the title and site label back through the TextHintView methods.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.presenter.DetailedAddressPresenter;
import app.view.TextHintView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

@SuppressLint("NonConstantResourceId")
public class DetailedAddressEditActivity extends MVPBaseActivity<TextHintView, DetailedAddressPresenter> implements TextHintView {

    /**
     * Bound in initView; all these fields are null before that call.
     */
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_confirm)
    public AppCompatTextView mTvConfirm;
    @BindView(R.id.tv_site)
    public AppCompatTextView mTvSite;
    @BindView(R.id.et_content)
    public AppCompatEditText mEtContent;

    public Unbinder unbinder;

    @Override
    public DetailedAddressPresenter createPresenter() {
        // A new DetailedAddressPresenter, reached afterwards through the presenter field.
        return new DetailedAddressPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_detailed_address_edit);
    }

    @Override
    public void initData() {
        // When parsePoiItem returns false, showPoiTitle is skipped and the site label keeps its
        // layout text.
        if (presenter.parsePoiItem(getIntent())) {
            presenter.showPoiTitle();
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mTvConfirm.setOnClickListener(this::onConfirmClicked);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The presenter gets the whole current text on every change, so at confirm time it
                // already holds the latest value without reading mEtContent.
                presenter.setDetailedAddress(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        // Must come before initListener, since the listeners are attached to bound fields.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
    }

    /**
     * 返回按钮点击事件监听
     *
     * @param view v
     */
    private void onBackClicked(View view) {
        finish();
    }

    // 确认提交
    private void onConfirmClicked(View view) {
        // Submits what setDetailedAddress last stored, not a fresh read of the text field.
        presenter.submitAddress();
    }

    @Override
    public void setTitleText(@StringRes int titleRes) {
        mTvTitle.setText(titleRes);
    }

    @Override
    public void setSiteText(String pathName) {
        // Shows the location name the presenter passes in, normally from showPoiTitle.
        mTvSite.setText(pathName);
    }
}
