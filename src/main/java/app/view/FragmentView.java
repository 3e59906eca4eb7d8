package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.base.BaseFragment;

import app.mvp.BaseView;

/**
 * View that shows a given fragment and a title from a string resource id.
 */
public interface FragmentView extends BaseView {
    void showTitleRes(int resId);
    void addFragment(BaseFragment fragment);
}
