/*
 * Supplies a list of CustomTabEntity items for a tab layout.
 */
package app.view;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public interface ListProvider {
    ArrayList<CustomTabEntity> getClassStatusTitles();
}
