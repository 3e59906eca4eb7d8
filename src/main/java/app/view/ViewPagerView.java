package app.view;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.mvp.BaseView;

/**
 * View hosting a pager whose pages come from a FragmentStateAdapter.
 */
public interface ViewPagerView extends BaseView {
    /**
     * Only values 0 to 3 are valid for the page index. offsetPixels has no declared range.
     */
    void setCurrentPage(@IntRange(from = 0, to = 3) int startPageIndex, int offsetPixels);
    void checkTab(@IdRes int pageId);
    void setPagerAdapter(FragmentStateAdapter fragmentStateAdapter);
}
