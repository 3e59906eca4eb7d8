/*
 * Builds the fixed four-entry tab list (introduce, course, dynamic, evaluate) for a tab layout
 * that takes CustomTabEntity items.
 */
package app.impl;

import app.view.OptionSource;

import com.privinix.xxkt.R;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;

public class IntroTabTitles implements OptionSource {

    @Override
    public ArrayList<CustomTabEntity> getTabTitles() {
        // A new list is made on each call, so a caller can change it without affecting later
        // calls.
        ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
        tabTitles.add(TabEntityFactory.create(R.string.introduce));
        tabTitles.add(TabEntityFactory.create(R.string.course));
        tabTitles.add(TabEntityFactory.create(R.string.dynamic));
        tabTitles.add(TabEntityFactory.create(R.string.evaluate));
        return tabTitles;
    }

}
