/*
 * Shows the home page's feature list as a horizontal RecyclerView whose content comes from a
 * HomeFeaturesPresenter. initViews finds the list and sets its layout and animations, and initData
 * then hands it to the presenter with the context, so initData relies on initViews having run.
 * Activity launches requested through ActivityLauncher are passed to the host and dropped when no
 * host is attached.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.view.NavigationView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.BaseFeatureHolder;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;

import app.callback.ActivityLauncher;

import app.home.HomeFeaturesPresenter;

/**
 * 功能列表
 */
public class HomeFeatureHolder extends BaseFeatureHolder<ActivityLauncher, HomeFeaturesPresenter, NavigationView> implements ActivityLauncher {

    /**
     * 列表
     */
    public RecyclerView recyclerView;

    public HomeFeatureHolder(Context context, NavigationView host) {
        super(context, host);
    }

    @Override
    public HomeFeaturesPresenter createPresenter() {
        return new HomeFeaturesPresenter();
    }

    /**
     * 描述：设置列表
     */
    public final void setupRecyclerView() {
        // Horizontal and not reversed, so the items run left to right in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new NoneItemAnimator());
        // The cast assumes NoneItemAnimator is a SimpleItemAnimator and throws ClassCastException
        // otherwise. Turning off change animations and setting their duration to zero makes item
        // updates redraw in place.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
    }

    public void loadFeatures() {
        // Reloads the features through the presenter without passing the list again, unlike
        // initData.
        presenter.reloadFeatures();
    }

    @Override
    public void startActivity(Intent intent, Class<?> next) {
        if (hasHost()) {
            // Without a host the launch request is dropped.
            getHost().startTargetActivity(intent, next);
        }
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.holder_home_feature_layout, null);
    }

    @Override
    public void initData() {
        presenter.setupFeatures(getContext(), recyclerView);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_features);

        setupRecyclerView();
    }

}
