package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.base.BaseFragment;

/**
 * Fragment 容器视图
 */
public interface FragmentHostView2 extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息资源 ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 添加 Fragment 到宿主容器
     *
     * @param fragment 需要添加的 Fragment
     */
    void addFragment(BaseFragment fragment);
}
