/*
 * Supplies a list of HomeFeatureTab entries on request.
 */
package app.callback;

import com.privinix.xxkt.module.adapter.bean.HomeFeatureTab;

import java.util.List;

public interface FeatureTabSource {
    List<HomeFeatureTab> getFeatureTabs();
}
