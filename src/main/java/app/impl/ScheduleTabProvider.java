/*
 * Supplies three fixed schedule tab titles, built as a new list on each call in the order
 * R.string.schedule, R.string.course_tabel, R.string.evaluate. The list position is the tab index.
 */
package app.impl;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;
import app.view.ItemListSource;

import com.privinix.xxkt.R;

import java.util.ArrayList;

public class ScheduleTabProvider implements ItemListSource {
  @Override
  public ArrayList<CustomTabEntity> getScheduleTabs() {
    ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    tabs.add(TabEntityFactory.create(R.string.schedule));
    tabs.add(TabEntityFactory.create(R.string.course_tabel));
    tabs.add(TabEntityFactory.create(R.string.evaluate));
    return tabs;
  }
}
