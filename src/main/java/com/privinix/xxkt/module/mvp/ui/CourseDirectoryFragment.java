/*
 * Shows a course's directory: a description line above a list of entries. Views are bound and the
 * list is configured when the view is created. The presenter reads the fragment arguments and
 * attaches its adapter only in lazyInitData, and onDestroyView releases the bindings so a
 * recreated view can be bound again.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.InputView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;

import app.presenter.CourseDirectoryPresenter;

import app.common.RecyclerViewHelper;

@SuppressLint("NonConstantResourceId")
public class CourseDirectoryFragment extends MVPBaseFragment<InputView, CourseDirectoryPresenter> implements InputView {

    @BindView(R.id.tv_desc)
    public AppCompatTextView mTvDesc;
    @BindView(R.id.rv_directories)
    public RecyclerView mRvDirectories;

    public Unbinder unbinder;

    /**
     * The bundle is kept as the fragment's arguments and handed to the presenter later, in
     * lazyInitData.
     */
    public static CourseDirectoryFragment newInstance(Bundle args) {
        CourseDirectoryFragment fragment = new CourseDirectoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CourseDirectoryPresenter createPresenter() {
        return new CourseDirectoryPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_directory_fragment;
    }

    @Override
    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        RecyclerViewHelper.setupRecyclerView(getContext(), mRvDirectories);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void lazyInitData() {
        presenter.readArguments(getArguments());
        presenter.setupAdapter(getContext(), mRvDirectories);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on. Unbinding here and nulling the
        // field lets the next initView bind fresh views and keeps unbind from running twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
