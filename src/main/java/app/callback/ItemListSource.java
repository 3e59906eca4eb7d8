package app.callback;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Supplies the current list of CustomTabEntity entries.
 */
public interface ItemListSource {
    ArrayList<CustomTabEntity> getItems();
}
