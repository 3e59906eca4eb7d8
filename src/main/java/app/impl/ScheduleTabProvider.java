package app.impl;

import app.model.FeatureItem;
import app.tab.TabEntityFactory;
import app.view.ItemListSource;

import com.privinix.xxkt.R;

import java.util.ArrayList;

public class ScheduleTabProvider implements ItemListSource {
  @Override
  public ArrayList<FeatureItem> getScheduleTabs() {
    // Tab order here fixes each tab's position: schedule, course table, then evaluation.
    ArrayList<FeatureItem> tabs = new ArrayList<>();
    tabs.add(TabEntityFactory.create(R.string.schedule));
    tabs.add(TabEntityFactory.create(R.string.course_tabel));
    tabs.add(TabEntityFactory.create(R.string.evaluate));
    return tabs;
  }
}
