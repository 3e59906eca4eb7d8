/*
 * Supplies the publish-course tabs: titles plus PublishCourseListFragment instances, both chosen
 * from the current type and level that UserInfoCache holds at call time. Only tabIndex 0 with
 * current type 2 and level 1 or 2 yields entries, and any other input gives empty lists. The two
 * methods branch the same way, so level 1 gives three titles and three fragments and level 2 gives
 * two of each. They agree only while the cached values stay unchanged between the two calls.
 */
package app.impl;

import android.os.Bundle;

import app.view.FragmentListSource;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.PublishCourseListFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;

import java.util.ArrayList;
import java.util.List;

public class PublishTabFactory implements FragmentListSource {
    @Override
    public ArrayList<CustomTabEntity> getTabTitles(int tabIndex) {
        ArrayList<CustomTabEntity> titles = new ArrayList<>();
        if (tabIndex == 0) {
            int currentType = UserInfoCache.getInstance().getCurrentType();
            int level = UserInfoCache.getInstance().getLevel();
            if (currentType == 2) {
                if (level == 1) {
                    titles.add(TabEntityFactory.create(R.string.in_the_audit));
                    titles.add(TabEntityFactory.create(R.string.wait_publish));
                    titles.add(TabEntityFactory.create(R.string.draft));
                } else if (level == 2) {
                    titles.add(TabEntityFactory.create(R.string.wait_confirm));
                    titles.add(TabEntityFactory.create(R.string.draft));
                }
            }
        }
        return titles;
    }

    @Override
    public List<BaseFragment> getFragments(int tabIndex) {
        List<BaseFragment> data = new ArrayList<>();
        if (tabIndex == 0) {
            int currentType = UserInfoCache.getInstance().getCurrentType();
            int level = UserInfoCache.getInstance().getLevel();
            if (currentType == 2) {
                if (level == 1) {
                    // Each tab gets its own integer type code, added in the same order as the
                    // titles for the same level.
                    data.add(PublishCourseListFragment.newInstance(createArgs(210)));
                    data.add(PublishCourseListFragment.newInstance(createArgs(211)));
                    data.add(PublishCourseListFragment.newInstance(createArgs(212)));
                } else if (level == 2) {
                    data.add(PublishCourseListFragment.newInstance(createArgs(220)));
                    data.add(PublishCourseListFragment.newInstance(createArgs(221)));
                }
            }
        }
        return data;
    }

    public final Bundle createArgs(int type) {
        Bundle args = new Bundle();
        // The int is autoboxed to Integer and stored as a Serializable under key "type".
        args.putSerializable("type", type);
        return args;
    }
}
