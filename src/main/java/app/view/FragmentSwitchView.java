package app.view;

import androidx.annotation.StringRes;

import com.privinix.xxkt.module.base.BaseFragment;

import app.mvp.BaseView;

/**
 * View that shows a fragment, a title and the publish button.
 */
public interface FragmentSwitchView extends BaseView {
    void showFragment(BaseFragment targetFragment);
    void setPublishVisibility(int visibility);
    void setTitleText(final int title);
}
