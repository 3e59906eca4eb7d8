/*
 * Lets the user edit an address made of a region and a detailed address, with
 * RegionAddressPresenter holding the data. Tapping the region row opens the presenter's province
 * picker, and the read-only region field shows text the presenter sends through showRegionText.
 * The detailed address is pushed to the presenter on every text change. initData restores state
 * from the launching Intent and, only when that succeeds, registers the result launcher and shows
 * the stored text. The confirm button calls presenter.submit.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.TextInputView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.RegionAddressPresenter;

@SuppressLint("NonConstantResourceId")
public class AddressEditActivity extends MVPBaseActivity<TextInputView, RegionAddressPresenter> implements TextInputView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_region_label)
    public AppCompatTextView mTvRegionLabel;
    @BindView(R.id.et_region)
    public AppCompatEditText mEtRegion;
    @BindView(R.id.ll_region)
    public LinearLayoutCompat mLlRegion;
    @BindView(R.id.et_detailed_address)
    public AppCompatEditText mEtDetailedAddress;
    @BindView(R.id.ll_detailed_address)
    public LinearLayoutCompat mLlDetailedAddress;
    @BindView(R.id.ll_location)
    public LinearLayoutCompat mLlLocation;
    @BindView(R.id.btn_confirm)
    public AppCompatButton mBtnConfirm;

    public Unbinder unbinder;

    @Override
    public RegionAddressPresenter createPresenter() {
        return new RegionAddressPresenter();
    }

    /**
     * One of two overloads: this one takes a string resource id, the other takes literal text.
     */
    @Override
    public void setPageTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    @Override public void setPageTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override public void setDetailedAddress(String content) {
        // If the TextWatcher is already attached, setText fires it, so the presenter gets this
        // text back through setDetailAddress.
        mEtDetailedAddress.setText(content);
        // Moves the cursor to the end; for a 12-character text it sits at 12. Null skips this
        // step, since length would fail.
        if (content != null) {
            mEtDetailedAddress.setSelection(content.length());
        }
    }

    @Override public void showRegionText(String content) {
        mEtRegion.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_address_edit);
    }

    @Override
    public void initData() {
        // If restoreFromIntent returns false, no launcher is registered and no text is shown.
        if (presenter.restoreFromIntent(getIntent())) {
            presenter.registerResultLauncher(this);
            presenter.showAddressText();
        }
    }

    @Override
    public void initView() {
        // Binding must precede initListener, which uses the view fields.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        // With no movement method and no key listener the region field cannot be typed into. Its
        // text changes only through showRegionText.
        mEtRegion.setMovementMethod(null);
        mEtRegion.setKeyListener(null);
        mLlRegion.setOnClickListener(this::onRegionClick);
        mEtDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full current text goes to the presenter on each change, so typing "ab" sends
                // "a" and then "ab".
                getPresenter(AddressEditActivity.this).setDetailAddress(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBtnConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRegionClick(View view) {
        presenter.openProvincePicker();
    }

    private void onConfirmClick(View view) {
        presenter.submit();
    }

    /**
     * Static accessor that the anonymous TextWatcher uses to reach the activity's presenter.
     */
    public static RegionAddressPresenter getPresenter(AddressEditActivity context) {
        return context.presenter;
    }
}
