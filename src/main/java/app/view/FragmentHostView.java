package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.base.BaseFragment;

import app.mvp.BaseView;

/**
 * View that shows a given fragment and a title from a string resource id.
 */
public interface FragmentHostView extends BaseView {
    void showFragment(BaseFragment targetFragment);
    void showTitle(int titleRes);
}
