package app.view;

import java.util.ArrayList;

/**
 * Supplies tab entries with no parameters and returns an ArrayList rather than a List.
 */
public interface ListProvider {
    public ArrayList<FeatureItem> getTabEntities();

}
