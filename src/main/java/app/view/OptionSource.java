/*
 * Supplies an ArrayList of CustomTabEntity entries for tab titles.
 */
package app.view;

import java.util.ArrayList;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 选项源
 */
public interface OptionSource {
    ArrayList<CustomTabEntity> getTabTitles();
}
