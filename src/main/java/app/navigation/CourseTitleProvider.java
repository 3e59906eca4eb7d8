/*
 * Supplies the two tab entries of a course header, built through TabEntityFactory from two string
 * resources in a fixed order, as a new list on every call.
 */
package app.navigation;

import com.privinix.xxkt.R;

import java.util.ArrayList;

import app.callback.ItemListSource;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;

public class CourseTitleProvider implements ItemListSource {

    @Override
    public ArrayList<CustomTabEntity> getItems() {
        ArrayList<CustomTabEntity> items = new ArrayList<>();
        items.add(TabEntityFactory.create(R.string.choiceness_course));
        items.add(TabEntityFactory.create(R.string.course_activities));
        return items;
    }
}
