package app.impl;

import app.view.ItemSource;

import com.privinix.xxkt.R;

import java.util.ArrayList;

import entity.FeatureItem;
import util.TabEntityFactory;

/**
 * Fixed two-tab header; list order sets the tab positions.
 */
public class ScheduleTabTitles implements ItemSource {

    /**
     * Returns a new list on every call, so a caller may modify it freely.
     */
    @Override
    public ArrayList<FeatureItem> getTabTitles() {
        ArrayList<FeatureItem> tabTitles = new ArrayList<>();
        tabTitles.add(TabEntityFactory.create(R.string.schedule));
        tabTitles.add(TabEntityFactory.create(R.string.course_tabel));
        return tabTitles;
    }
}
