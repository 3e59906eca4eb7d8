package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.base.BaseFragment;

import app.mvp.BaseView;

/**
 * View that shows a fragment and switches tabs by a plain int.
 */
public interface FragmentSwitchView extends BaseView {
    void showFragment(BaseFragment targetFragment);
    void setPublishVisibility(int visibility);
    void setTitleText(final int title);
}
