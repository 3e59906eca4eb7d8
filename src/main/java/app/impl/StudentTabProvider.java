/*
 * Gives tab setup for a student list screen keyed by an int user type: the heading, the tab titles
 * and which tab positions are shown. Type 3 gets an all-students tab plus an
 * awaiting-authorization tab. Types 0 to 2 and 5 to 9 get only the all-students tab.
 */
package app.impl;

import android.view.View;

import app.view.ScopeDataSource;

import com.privinix.xxkt.R;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;

public class StudentTabProvider implements ScopeDataSource {

    @Override
    public int getVisibility(int type, int position) {
        switch (type) {
            // Type 7 shows every position. Type 3 shows only position 0, so its second tab,
            // wait_auth, gets GONE.
            case 7:
                return View.VISIBLE;
            case 3:
                if (position == 0) {
                    return View.VISIBLE;
                }
                return View.GONE;
            default:
                return View.GONE;
        }
    }

    @Override
    public ArrayList<CustomTabEntity> getTabTitles(int userType) {
        ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
        switch (userType) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                tabTitles.add(TabEntityFactory.create(R.string.all_student));
                break;
            case 3:
                tabTitles.add(TabEntityFactory.create(R.string.all_student));
                tabTitles.add(TabEntityFactory.create(R.string.wait_auth));
                break;
            // Type 4, negative values and values above 9 get an empty list.
            default:
                break;
        }
        return tabTitles;
    }

    @Override
    public int getTitleResId(int type) {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
                return R.string.student;
            // Type 9 is the only type titled children; for example, getTitleResId(4) returns
            // unknown_type.
            case 9:
                return R.string.children;
            default:
                return R.string.unknown_type;
        }
    }
}
