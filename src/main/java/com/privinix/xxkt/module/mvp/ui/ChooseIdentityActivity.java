/*
 * Shows a titled list of identities to choose from in a RecyclerView, with a back button. In
 * initData the presenter sets the title, registers its launcher and sets up the list. Unlike the
 * other pages, no intent check guards these calls, so they run every time initData does. onDestroy
 * clears the bindings.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.StringMessageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.ChooseIdentityPresenter;

/**
 * 选择身份
 */
public class ChooseIdentityActivity
        extends MVPBaseActivity<StringMessageView, ChooseIdentityPresenter>
        implements StringMessageView {

    /**
     * ButterKnife Unbinder
     */
    public Unbinder unbinder;

    @BindView(R.id.status_bar)
    public View mStatusBar;

    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    /**
     * 返回时的回调
     *
     * @param v 返回实例
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    public ChooseIdentityPresenter createPresenter() {
        return new ChooseIdentityPresenter();
    }

    @Override
    public void setPageTitle(int titleResId) {
        this.mTvTitle.setText(titleResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_choose_identity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the bindings are cleared; nulling the unbinder prevents
        // a second unbind, which would throw.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override
    public void initData() {

        // setupLayout is handed mRvContent, so the list view must already be bound when this runs;
        // the title is set and the launcher registered before the list is set up.
        this.presenter.showTitle();
        this.presenter.registerLauncher(this);
        this.presenter.setupLayout(this, this.mRvContent);

    }

    @Override
    public void initListener() {
        this.mIbtBack.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @Override
    public void initView() {
        this.unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0F, mStatusBar, true);
    }
}
