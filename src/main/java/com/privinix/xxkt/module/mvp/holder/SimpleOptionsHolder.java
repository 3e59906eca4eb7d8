/*
 * Shows a vertical list of options in a RecyclerView and passes item selections on to whatever
 * host is attached. createView inflates the holder layout. initViews looks up the list inside it,
 * gives the list its layout manager and item animator, and then hands it to the presenter to bind
 * an adapter. showOptions passes new data to that presenter and loadData asks it to refresh.
 * Selections come back through onItemSelected.
 */
package com.privinix.xxkt.module.mvp.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.mvp.base.BaseFeatureHolder;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;

import app.callback.ItemClickListener;
import app.callback.ItemClickCallback;

import app.home.OptionListPresenter;

import java.util.List;

/**
 * 通用选项列表
 */
public class SimpleOptionsHolder extends BaseFeatureHolder<ItemClickCallback, OptionListPresenter, ItemClickListener>
        implements ItemClickCallback {
    /**
     * Both fields stay null until initViews runs, so neither may be used before then.
     */
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public SimpleOptionsHolder(Context context) {
        super(context);
    }

    @Override
    public OptionListPresenter createPresenter() {
        return new OptionListPresenter();
    }

    /**
     * Needs recyclerView to be assigned already, which is why initViews looks it up before calling
     * this.
     */
    public final void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new NoneItemAnimator());
    }

    public void loadData() {
        presenter.refreshAdapter();
    }

    public void showOptions(List<SimpleOption> options) {
        presenter.setOptions(options);
    }

    @Override
    public void onItemSelected(View view, String key, int position) {
        // With no host attached, the selection is dropped without any callback.
        if (hasHost()) {
            getHost().onItemClick(view, key, position);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.holder_simple_options_layout, null);
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_options);
        initRecyclerView();
        // Runs last, after the list has its layout manager, so the presenter receives a list that
        // is already configured.
        presenter.bindAdapter(getContext(), recyclerView);
    }
}
