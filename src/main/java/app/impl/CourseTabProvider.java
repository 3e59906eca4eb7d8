/*
 * Picks the tab titles and the content fragments for a course management screen from userType,
 * tabMode and folder. getCourseTabTitles and getCourseFragments share the same branch order, so
 * for combinations both handle, the i-th title labels the i-th fragment. Each fragment gets a
 * Bundle with an int type code built from the user type, the tab mode and the tab position; for
 * example, 413 is userType 4, tabMode 1, fourth tab. Folder tabs also carry the user id.
 */
package app.impl;

import android.os.Bundle;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;
import app.view.FragmentDataSource;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.ui.CourseManagerContentFragment;
import com.privinix.xxkt.module.mvp.ui.PublishCourseListFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseTabProvider implements FragmentDataSource {
    @Override
    public List<BaseFragment> getCourseFragments(int userType, int tabMode, int folder, String userId) {
        List<BaseFragment> tabFragments = new ArrayList<>();

        // folder is tested before userType, so when folder is 1, only userType 5 with tabMode 1 or
        // 2 gets fragments. Every other userType gets an empty list instead of reaching the
        // branches below.
        if (folder == 1){
            if (userType == 5){
                if (tabMode == 1){
                    // Folder tabs use four-digit codes, 5100 to 5103 here and 5200 to 5203 below,
                    // and also put userId under "id".
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5100, userId)));
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5101, userId)));
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5102, userId)));
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5103, userId)));
                }else if (tabMode == 2){
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5200, userId)));
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5201, userId)));
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5202, userId)));
                    tabFragments.add(CourseManagerContentFragment.newInstance(createTypeAndIdArgs(5203, userId)));
                }
            }
        }else if (userType == 1){
            // userType 1 ignores tabMode and always gets three tabs, with codes 110, 111 and 112.
            tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(110)));
            tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(111)));
            tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(112)));
        }else if (userType == 2){
            if (tabMode == 1){
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(210)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(211)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(212)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(213)));
            }else if (tabMode == 2){
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(220)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(221)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(222)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(223)));
            }
        }else if (userType == 4){
            // userType 4 has three modes with four, two and three tabs, matching the title counts
            // in getCourseTabTitles.
            if (tabMode == 1){
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(410)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(411)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(412)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(413)));
            }else if (tabMode == 2){
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(420)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(421)));
            }else if (tabMode == 3){
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(430)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(431)));
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(432)));
            }
        }else if (userType == 5){
            // Both userType 5 tabs get the same code, 510 here or 520 below. They differ only by
            // fragment class: a content list first, then a PublishCourseListFragment.
            if (tabMode == 1){
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(510)));
                tabFragments.add(PublishCourseListFragment.newInstance(createTypeArgs(510)));
            }else if (tabMode == 2){
                tabFragments.add(CourseManagerContentFragment.newInstance(createTypeArgs(520)));
                tabFragments.add(PublishCourseListFragment.newInstance(createTypeArgs(520)));
            }
        }

        return tabFragments;
    }

    /**
     * Follows the branch order of getCourseFragments, with folder tested first, so the titles line
     * up by index with the fragments built from the same arguments.
     */
    @Override
    public ArrayList<CustomTabEntity> getCourseTabTitles(int userType, int tabMode, int folder) {
        ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();

        if (folder == 1){
            if (userType == 5){
                tabTitles.add(TabEntityFactory.create(R.string.under_way));
                tabTitles.add(TabEntityFactory.create(R.string.completed));
                tabTitles.add(TabEntityFactory.create(R.string.has_been_on));
                tabTitles.add(TabEntityFactory.create(R.string.sold_outed));
            }
        }else if (userType == 1){
            tabTitles.add(TabEntityFactory.create(R.string.has_signed_up));
            tabTitles.add(TabEntityFactory.create(R.string.in_the_course));
            tabTitles.add(TabEntityFactory.create(R.string.completed));
        }else if (userType == 2){
            tabTitles.add(TabEntityFactory.create(R.string.under_way));
            tabTitles.add(TabEntityFactory.create(R.string.completed));
            tabTitles.add(TabEntityFactory.create(R.string.has_been_on));
            tabTitles.add(TabEntityFactory.create(R.string.sold_outed));
        }else if (userType == 4){
            if (tabMode == 1){
                tabTitles.add(TabEntityFactory.create(R.string.not_open));
                tabTitles.add(TabEntityFactory.create(R.string.the_registration_of));
                tabTitles.add(TabEntityFactory.create(R.string.in_the_course));
                tabTitles.add(TabEntityFactory.create(R.string.completed));
            }else if (tabMode == 2){
                tabTitles.add(TabEntityFactory.create(R.string.has_signed_up));
                tabTitles.add(TabEntityFactory.create(R.string.in_the_course));
            }else if (tabMode == 3){
                tabTitles.add(TabEntityFactory.create(R.string.the_registration_of));
                tabTitles.add(TabEntityFactory.create(R.string.in_the_course));
                tabTitles.add(TabEntityFactory.create(R.string.completed));
            }
        }else if (userType == 5 && (tabMode == 1 || tabMode == 2)){
            tabTitles.add(TabEntityFactory.create(R.string.has_been_on));
            tabTitles.add(TabEntityFactory.create(R.string.wait_publish));
        }

        return tabTitles;
    }

    /**
     * Holds only the int "type" key; createTypeAndIdArgs below also adds the "id" string used by
     * the folder tabs.
     */
    public final Bundle createTypeArgs(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    public final Bundle createTypeAndIdArgs(int type, String id){
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        return bundle;
    }
}
