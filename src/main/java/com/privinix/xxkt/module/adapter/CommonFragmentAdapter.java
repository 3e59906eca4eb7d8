/*
 * Pages a ViewPager2 through the BaseFragment instances held in fragments. createFragment returns
 * the stored instance for a position, and the page count is the list size, or zero while no list
 * is set. Item ids and containsItem are left to FragmentStateAdapter's position-based defaults.
 */
package com.privinix.xxkt.module.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.privinix.xxkt.module.base.BaseFragment;

import java.util.List;

public class CommonFragmentAdapter extends FragmentStateAdapter {

    public List<BaseFragment> fragments;

    public CommonFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Delegates unchanged. By default FragmentStateAdapter treats an id as present when it
        // lies from zero up to below getItemCount, which matches the position ids from getItemId.
        return super.containsItem(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The instance stored in the list is returned as is, with no new fragment built here.
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The default id is the position itself, so page 2 has id 2.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }
}
