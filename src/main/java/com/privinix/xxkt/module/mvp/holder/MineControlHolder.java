/*
 * Shows the "mine" page's control grid, a three-column RecyclerView whose adapter and data come
 * from a TabHomePresenter. initViews finds the list and sets its layout, spacing and animations
 * before passing it to the presenter. Messages, toasts, loading indicators, progress and screen
 * launches the presenter asks for through ProgressView go to the ViewClickView host. Each of these
 * is dropped when no host is attached. Badge counts arrive through onCountLoaded and go to the
 * presenter.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.view.ViewClickView;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.mvp.base.BaseFeatureHolder;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;

import app.callback.ProgressView;

import app.home.TabHomePresenter;

/**
 * 控制列表
 */
public class MineControlHolder extends BaseFeatureHolder<ProgressView, TabHomePresenter, ViewClickView> implements ProgressView {
    /**
     * 列表
     */
    public RecyclerView recyclerView;
    /**
     * 列表布局管理
     */
    public GridLayoutManager gridLayoutManager;

    public MineControlHolder(Context context, ViewClickView host) {
        super(context, host);
    }

    @Override
    public TabHomePresenter createPresenter() {
        return new TabHomePresenter();
    }

    /**
     * 描述：设置列表
     */
    public final void setupGrid() {
        // Three columns; no span lookup is set here, so each item takes one column.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each call adds one more decoration, so calling setupGrid twice on the same list would
        // double the spacing.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The dp sizes are converted on each call for each item, following the current
                // display density.
                int vn = SizeUtils.dp2px(12);
                int hn = SizeUtils.dp2px(6);

                // Each item gets SizeUtils.dp2px(6) on the left and right and SizeUtils.dp2px(12) below, with no top
                // offset. Two neighbouring items are therefore spaced by twice SizeUtils.dp2px(6).
                outRect.set(hn, 0, hn, vn);
            }
        });
        recyclerView.setItemAnimator(new NoneItemAnimator());
        // As in the feature list, the cast assumes NoneItemAnimator is a SimpleItemAnimator.
        // Change animations are then turned off so item updates redraw without animation.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
    }

    public void loadControls() {
        // Only registers the presenter's session listener; nothing is loaded here directly.
        presenter.registerSessionListener();
    }

    @Override
    public void showMessage(String message) {
        if (hasHost()) {
            getHost().showToast(message);
        }
    }

    @Override
    public void openScreen(Intent intent, Class<?> next) {
        if (hasHost()) {
            getHost().startActivityTo(intent, next);
        }
    }

    @Override
    public void setProgress(int state) {
        if (hasHost()) {
            getHost().setProgress(state);
        }
    }

    @Override
    public void dismissLoading() {
        if (hasHost()) {
            getHost().dismissLoading();
        }
    }

    @Override
    public void showLoading() {
        if (hasHost()) {
            getHost().showLoading();
        }
    }

    /**
     * 描述：更新徽标
     *
     * @param stamp 数量
     */
    public void onCountLoaded(UserGetCount stamp) {
        // The counts go to the presenter, which applies them as badges on the tabs.
        presenter.applyTabBadges(stamp);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.holder_mine_control_layout, null);
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_controls);
        setupGrid();

        // The adapter is attached after the layout manager and decoration are set, so items are
        // laid out in the grid from the start.
        presenter.setupAdapter(getContext(), recyclerView);
    }

    @Override
    public void showToast(int resId) {
        if (hasHost()) {
            getHost().showToastResId(resId);
        }
    }

}
