/*
 * Builds the tab titles and the matching list fragments for an activities screen, chosen by user
 * type and level. The two build methods branch the same way, so the tab at each position pairs
 * with the fragment at the same position, and changing one method without the other misaligns
 * them. The R.string.activities_noitce tab with list type 0 always comes first, and each branch
 * adds at most one more. createArgs wraps the list type in a Bundle under the key "type".
 */
package app.impl;

import android.os.Bundle;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;
import app.view.TabFragmentProvider;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.ui.ActivitiesListFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesTabFactory implements TabFragmentProvider {
  @Override
  public ArrayList<CustomTabEntity> buildTabs(int userType, int userLevel) {
    ArrayList<CustomTabEntity> items = new ArrayList<>();

    items.add(TabEntityFactory.create(R.string.activities_noitce));

    // userType 1 gets the joined tab, and types 2, 4 and 5 choose by level; any other type, for
    // example 3, gets only the first tab, and so does a level with no branch.
    if (userType == 1) {
      items.add(TabEntityFactory.create(R.string.activities_my_joined));
    } else if (userType == 2) {
      if (userLevel == 1) {
        items.add(TabEntityFactory.create(R.string.activities_my_publish));
      } else if (userLevel == 2) {
        items.add(TabEntityFactory.create(R.string.activities_my_charge));
      }
    } else if (userType == 4) {
      if (userLevel == 1) {
        items.add(TabEntityFactory.create(R.string.activities_my_publish));
      } else if (userLevel == 2 || userLevel == 3) {
        items.add(TabEntityFactory.create(R.string.activities_my_charge));
      }
    } else if (userType == 5) {
      if (userLevel == 1) {
        items.add(TabEntityFactory.create(R.string.activities_my_publish));
      } else if (userLevel == 2) {
        items.add(TabEntityFactory.create(R.string.activities_my_charge));
      }
    }
    return items;
  }

  @Override
  public List<BaseFragment> buildFragments(int userType, int userLevel) {
    List<BaseFragment> fragments = new ArrayList<>();

    // Type values pair with tabs as follows: 0 for the first tab, 1 for joined, 3 for publish and
    // 2 for charge. For example, userType 2 with userLevel 2 yields fragments with types 0 and 2,
    // matching the tabs activities_noitce and activities_my_charge.
    fragments.add(ActivitiesListFragment.newInstance(createArgs(0)));

    if (userType == 1) {
      fragments.add(ActivitiesListFragment.newInstance(createArgs(1)));
    } else if (userType == 2) {
      if (userLevel == 1) {
        fragments.add(ActivitiesListFragment.newInstance(createArgs(3)));
      } else if (userLevel == 2) {
        fragments.add(ActivitiesListFragment.newInstance(createArgs(2)));
      }
    } else if (userType == 4) {
      if (userLevel == 1) {
        fragments.add(ActivitiesListFragment.newInstance(createArgs(3)));
      } else if (userLevel == 2 || userLevel == 3) {
        fragments.add(ActivitiesListFragment.newInstance(createArgs(2)));
      }
    } else if (userType == 5) {
      if (userLevel == 1) {
        fragments.add(ActivitiesListFragment.newInstance(createArgs(3)));
      } else if (userLevel == 2) {
        fragments.add(ActivitiesListFragment.newInstance(createArgs(2)));
      }
    }
    return fragments;
  }

  /**
   * Each call makes a new Bundle, so no two fragments share one arguments object.
   */
  public final Bundle createArgs(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    return args;
  }
}
