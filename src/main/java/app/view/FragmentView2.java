/*
 * Fragment container that adds BaseFragment instances, sets title and action text by @StringRes
 * ID, and toggles action visibility.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.base.BaseFragment;

/**
 * Fragment 容器视图
 */
public interface FragmentView2 extends BaseView {
    void setActionText(@StringRes int text);
    void setActionVisibility(int visibility);
    void setTitleRes(@StringRes int title);
    void addFragment(BaseFragment fragment);
}
