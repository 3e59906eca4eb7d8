package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.base.BaseFragment;

/**
 * Fragment 容器视图
 */
public interface FragmentView2 extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示资源 ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示标题
     *
     * @param titleTextId 标题资源 ID
     */
    void showTitle(@StringRes int titleTextId);

    /**
     * 添加 Fragment 到宿主容器
     *
     * @param fragment 待添加的 Fragment 实例
     */
    void addFragment(BaseFragment fragment);

    /**
     * 设置当前页面索引
     *
     * @param index 页面索引
     */
    void setPageIndex(int index);
}
