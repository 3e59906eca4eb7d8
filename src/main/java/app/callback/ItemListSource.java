package app.callback;

import model.FeatureItem;

import java.util.ArrayList;

/**
 * Supplies the current list of FeatureItem entries.
 */
public interface ItemListSource {
    ArrayList<FeatureItem> getItems();
}
