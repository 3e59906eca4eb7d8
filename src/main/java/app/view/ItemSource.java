/*
 * Supplies an ArrayList of CustomTabEntity entries for tab titles.
 */
package app.view;

import java.util.ArrayList;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 项目源
 */
public interface ItemSource {
    ArrayList<CustomTabEntity> getTabTitles();
}
