/*
 * Fragment host that sets its title from an int value and adds BaseFragment instances.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.base.BaseFragment;

/**
 * Fragment 容器视图
 */
public interface FragmentHostView2 extends BaseView {
    void setTitleText(int resId);
    void addFragment(BaseFragment fragment);
}
