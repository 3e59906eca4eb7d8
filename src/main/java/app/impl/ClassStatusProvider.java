/*
 * Returns a two-tab title list for class status, no-classes first and have-classes second, built
 * anew on each call.
 */
package app.impl;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;
import app.view.ListProvider;

import com.privinix.xxkt.R;

import java.util.ArrayList;

public class ClassStatusProvider implements ListProvider {
    @Override
    public ArrayList<CustomTabEntity> getClassStatusTitles() {
        ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
        tabTitles.add(TabEntityFactory.create(R.string.no_classes));
        tabTitles.add(TabEntityFactory.create(R.string.have_classes));
        return tabTitles;
    }
}
