package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CoursePhotoPresenter;
import app.view.LoadingStatusView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.common.RecyclerViewHelper;

/**
 * <p>
 * 课程照片详情Fragment.
 * </p>
 */
@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId"})
public class CoursePhotoDetailFragment
        extends MVPBaseFragment<LoadingStatusView, CoursePhotoPresenter>
        implements LoadingStatusView {

    public Unbinder unbinder;

    @BindView(R.id.rv_photos)
    public RecyclerView mRvPhotos;

    @BindView(R.id.lpl_container)
    public LoadingPagerLayout mLplContainer;

    /** 获取FragmentView的布局. */
    @Override
    public int getLayoutResId() {
        return R.layout.layout_course_photo_detail_fragment;
    }

    /**
     * 获取一个Fragment实例.
     */
    public static CoursePhotoDetailFragment newInstance(Bundle bundle) {
        // This bundle is read back by presenter.loadCourseDetail in lazyInitData.
        CoursePhotoDetailFragment fragment = new CoursePhotoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 创建一个自定义Presenter对象实例. */
    @Override
    public CoursePhotoPresenter createPresenter() {
        return new CoursePhotoPresenter();
    }

    /** 初始化监听器. */
    @Override
    public void initListener() {
    }

    /** 初始化视图相关工作，譬如状态栏之类的. */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // 绑定视图
        unbinder = ButterKnife.bind(this, view);
        // 初始化RecyclerView
        RecyclerViewHelper.setup(getContext(), mRvPhotos);
    }

    /**
     * 初始化数据.
     */
    @Override
    public void lazyInitData() {
        // Null if the fragment was created with a null bundle or without newInstance.
        Bundle bundle = getArguments();
        // When the presenter rejects the arguments, the list never gets an adapter and nothing is
        // loaded.
        if (!presenter.loadCourseDetail(bundle)) {
            return;
        }
        // 参数有效时初始化照片列表
        presenter.setupPhotoList(this.getContext(), mRvPhotos);
    }

    // region 实现View接口.

    /**
     * 显示视图状态.
     *
     * @param status 状态.
     */
    @Override
    public void showStatus(LoadingPagerLayout.Status status) {
        // The presenter drives the loading, empty and error pages through this call.
        mLplContainer.setStatus(status);
    }

    // endregion 实现View接口.

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // Unbinding follows the superclass call. The fields are null afterwards until the next
        // initView.
        super.onDestroyView();
        // 解绑视图
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
