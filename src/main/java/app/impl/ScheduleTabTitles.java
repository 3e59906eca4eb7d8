/*
 * Builds a new two-entry tab list, schedule then course_tabel, each time getTabTitles is called.
 */
package app.impl;

import app.view.ItemSource;

import com.privinix.xxkt.R;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;

public class ScheduleTabTitles implements ItemSource {

    @Override
    public ArrayList<CustomTabEntity> getTabTitles() {
        ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
        tabTitles.add(TabEntityFactory.create(R.string.schedule));
        tabTitles.add(TabEntityFactory.create(R.string.course_tabel));
        return tabTitles;
    }
}
