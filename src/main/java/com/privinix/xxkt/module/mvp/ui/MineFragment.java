/*
 * Lays out the "mine" tab as three containers that the presenter fills with its own views, plus a
 * pull-to-refresh layout. initView finds the containers and lets the presenter build its holders
 * against this fragment's lifecycle. lazyInitData registers the event bus, checks personal data,
 * binds identity views and refreshes the holders, and onDestroyView unregisters the bus. onResume
 * reloads the user count, a pull gesture reloads user info, and both the dialog's positive button
 * and setProgress end in onPersonalDataOptionClick.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.view.ViewClickView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.utils.TransitionAnimUtils;

import app.logging.Logger2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.presenter.MinePresenter;

public class MineFragment extends MVPBaseFragment<ViewClickView, MinePresenter> implements ViewClickView {
    /**
     * This TAG labels this fragment's log lines.
     */
    public static final String TAG = MineFragment.class.getSimpleName();

    public View statusBarView;
    public FrameLayout headInfoContainer;
    public FrameLayout childrenContainer;
    // 选项卡控制区域
    public FrameLayout tabControlContainer;
    // 刷新
    public SmartRefreshLayout refreshLayout;

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    public static MineFragment newInstance(Bundle bundle) {
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }


    @Override
    public void exitPage() {
        // The host activity finishes and then uses a leftward pop transition.
        getActivity().finish();
        TransitionAnimUtils.popTransition(getActivity(), TransitionAnimUtils.Anim.LEFT);
    }

    @Override
    public void removeChildrenView(View view) {
        childrenContainer.removeView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregisterBus();
    }

    @Override
    public void addChildrenCardView(View view) {
        // A view is added only if it is not already a child, so repeated calls do not fail.
        // addView throws IllegalStateException for a view that already has a parent.
        if (childrenContainer.indexOfChild(view) == -1) {
            Logger2.log(TAG, "添加ChildrenCardView");
            childrenContainer.addView(view);
        }
    }

    @Override
    public void addTabControlView(View view) {
        if (tabControlContainer.indexOfChild(view) == -1) {
            Logger2.log(TAG, "添加TabControlView");
            tabControlContainer.addView(view);
        }
    }

    @Override
    public void addHeadInfoView(View view) {
        if (headInfoContainer.indexOfChild(view) == -1) {
            Logger2.log(TAG, "添加HeadInfoView");
            headInfoContainer.addView(view);
        }
    }

    @Override
    public void finishRefresh(boolean enabled) {
        // The flag is passed to finishRefresh as its success argument.
        refreshLayout.finishRefresh(enabled);
    }

    @Override
    public void showAlertDialog(int resTitle, int resMessage, int resPosition, int index) {
        CustomAlertDialog alertDialog = createAlertDialogByRes(resTitle, resMessage);
        alertDialog.setDismissOnClick(true);
        // The positive button forwards the same index that setProgress passes directly. Both paths
        // end in onPersonalDataOptionClick.
        alertDialog.setPositiveButtonRes(resPosition, (View dialog) -> onDialogAction(index, dialog));
        alertDialog.show();
    }

    @Override
    public void setProgress(int index) {
        presenter.onPersonalDataOptionClick(index);
    }

    /**
     * The clicked view is ignored, and only the captured index reaches the presenter.
     */
    private void onDialogAction(int index, View dialog) {
        presenter.onPersonalDataOptionClick(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user count is reloaded on every resume, not only on first display.
        presenter.loadUserCount();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_mine_fragment;
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        statusBarView = view.findViewById(R.id.status_bar);
        headInfoContainer = view.findViewById(R.id.fl_head_info);
        childrenContainer = view.findViewById(R.id.fl_children);
        tabControlContainer = view.findViewById(R.id.fl_tab_control);
        refreshLayout = view.findViewById(R.id.srl_refresh);

        setWindowAlpha(0, statusBarView);

        // This runs after the containers are found, so any add...View callback the presenter makes
        // lands in a non-null container.
        presenter.initHolders(getContext(), this, getLifecycle());
        // Only pull-down refresh is used, and load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void lazyInitData() {
        // The registration made here is paired with unregisterBus in onDestroyView.
        presenter.registerBus(getContext());
        presenter.checkCompletePersonalData();
        presenter.bindIdentityViews();
        presenter.refreshHolders();
    }

    private void onRefresh(RefreshLayout content) {
        // A pull-down gesture reloads the user info, and the refreshed layout is passed in unused.
        presenter.loadUserInfo();
    }
}
