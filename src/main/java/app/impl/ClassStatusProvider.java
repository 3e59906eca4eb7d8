package app.impl;

import app.tab.FeatureItem;
import app.util.TabEntityFactory;
import app.view.ListProvider;

import com.privinix.xxkt.R;

import java.util.ArrayList;

/**
 * Two fixed tabs, always in this order: no classes first, then have classes.
 */
public class ClassStatusProvider implements ListProvider {
    @Override
    public ArrayList<FeatureItem> getClassStatusTitles() {
        ArrayList<FeatureItem> tabTitles = new ArrayList<>();
        tabTitles.add(TabEntityFactory.create(R.string.no_classes));
        tabTitles.add(TabEntityFactory.create(R.string.have_classes));
        return tabTitles;
    }
}
