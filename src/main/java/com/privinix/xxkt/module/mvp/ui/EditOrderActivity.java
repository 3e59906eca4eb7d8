/*
 * A title-bar screen that hosts one content fragment in fl_container. EditOrderPresenter2 reads
 * the intent in handleIntent and drives the screen through FragmentView2: it sets the title and
 * the action text, chooses whether the action is visible, and supplies the fragment to add.
 * Tapping the action forwards to the hosted fragment's performAdd when that fragment is an
 * EditOrderContentFragment.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.view.FragmentView2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;

import app.presenter.EditOrderPresenter2;

@SuppressLint("NonConstantResourceId")
public class EditOrderActivity extends MVPBaseActivity<FragmentView2, EditOrderPresenter2>
        implements FragmentView2 {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_action)
    public AppCompatTextView mTvAction;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    public Unbinder unbinder;

    @Override
    public EditOrderPresenter2 createPresenter() {
        return new EditOrderPresenter2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_edit_order);
    }

    @Override
    public void initData() {
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mTvAction.setOnClickListener(this::onActionClick);
    }

    @Override
    public void initView() {
        // The views must be bound first; setWindowAlphaWithStatusBar uses the bound mStatusBar.
        unbinder = ButterKnife.bind(this);
        setWindowAlphaWithStatusBar(0f, mStatusBar, true);
    }

    private void onActionClick(View view) {
        dispatchActionToFragment();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void setTitleRes(@StringRes int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setActionText(@StringRes int text) {
        mTvAction.setText(text);
    }

    @Override
    public void setActionVisibility(int visibility) {
        mTvAction.setVisibility(visibility);
    }

    @Override
    public void addFragment(BaseFragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Each call adds one more fragment to the container; nothing here removes or replaces an
        // earlier one.
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.fl_container, fragment);
        // The transaction runs later on the main thread, so an action tap made before it runs
        // finds no fragment and does nothing.
        fragmentTransaction.commit();
    }

    /**
     * 分发事件
     */
    public final void dispatchActionToFragment() {
        // Takes whichever fragment the manager holds for the container. With none, the tap is
        // ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);

        if (fragment != null) {
            // When the fragment is of another type, the cast throws, the trace is printed and
            // nothing else happens.
            try {
                EditOrderContentFragment fragment2 = (EditOrderContentFragment) fragment;
                fragment2.performAdd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
