/*
 * Supplies the CustomTabEntity list used as schedule tab titles.
 */
package app.view;

import java.util.ArrayList;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 项目列表源
 */
public interface ItemListSource {
    ArrayList<CustomTabEntity> getScheduleTabs();
}
