/*
 * Keeps a list of fragments in one container and shows only the one at a chosen index, hiding the
 * rest. The constructor adds every fragment hidden and then shows the first.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    public FragmentManager fragmentManager;
    public int containerId;
    public ArrayList<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fs) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        fragments = fs;
        attachFragments();
    }

    public final void attachFragments() {
        for (Fragment f : fragments) {
            fragmentManager.beginTransaction().add(containerId, f).hide(f).commit();
        }
        // With an empty list this shows nothing and throws nothing.
        selectFragment(0);
    }

    /**
     * Each fragment gets its own committed transaction. An index outside the list hides every
     * fragment, because no position matches it.
     */
    public void selectFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment f = fragments.get(i);
            if (i == index)
                ft.show(f);
            else
                ft.hide(f);
            ft.commit();
        }
    }
}
