/*
 * Contract that installs a FragmentStateAdapter on a pager, checks a tab by its id and sets one
 * tab's visibility by index.
 */
package app.view;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.mvp.BaseView;

public interface ViewPagerView extends BaseView {
    void setPagerAdapter(FragmentStateAdapter fragmentStateAdapter);
    void checkTab(int tabId);
    void setTabVisibility(int index, int visibility);
}
